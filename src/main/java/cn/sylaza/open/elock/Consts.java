package cn.sylaza.open.elock;

/**
 * SDK wide constants.
 */
public final class Consts {

	/**
	 * Verbose protocol logging (frame dumps and parser states).
	 */
	public static final boolean DEBUG = false;

	/**
	 * 协议错误: a reply with a bad CRC, too short or not matching its request.
	 */
	public static final int ER_PROTO = 0x1000;

	public static final ErrorResult E_PROTO = new ErrorResult(ER_PROTO, "协议错误");

	private Consts() {
	}
}
