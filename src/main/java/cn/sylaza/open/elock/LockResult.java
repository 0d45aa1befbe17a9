package cn.sylaza.open.elock;

/**
 * Result code of a lock operation. 0 (the default) means success; the error codes are the ER_*
 * values of {@link LockService}, {@link ConnectRequest}, {@link DeviceDiscovery} and {@link Consts}.
 */
public class LockResult {

	public static final int RES_OK = 0;

	protected final int result;

	public LockResult() {
		this(RES_OK);
	}

	public LockResult(final int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[result=" + result + "]";
	}
}
