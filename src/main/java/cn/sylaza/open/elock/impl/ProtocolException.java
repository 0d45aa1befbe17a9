package cn.sylaza.open.elock.impl;

/**
 * A received frame broke the protocol. When thrown by
 * {@link BleLockProtocol#readFrame(byte[], int, int)} it carries the offset in the GATT packet
 * where reading resumes (after clearing the in-buffer); when thrown by
 * {@link BleLockProtocol#parseFrame()} the frame was read whole and the position is -1.
 *
 * @hide
 */
public class ProtocolException extends Exception {

	private final int position;

	public ProtocolException(int position) {
		super("protocol error at " + position);
		this.position = position;
	}

	public ProtocolException(String message) {
		super(message);
		this.position = -1;
	}

	public int getPosition() {
		return position;
	}
}
