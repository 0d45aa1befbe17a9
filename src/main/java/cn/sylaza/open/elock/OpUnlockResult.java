/*
 * Same shape as OpLockResult: a LockResult plus an int cval, with one constructor that leaves the
 * result to LockResult's no-argument constructor.
 */
package cn.sylaza.open.elock;

public class OpUnlockResult extends LockResult {
	
	protected final int cval;
	
	public OpUnlockResult(final int cval) {
		this.cval = cval;
	}
	
	public OpUnlockResult(final int result, final int cval) {
		super(result);
		this.cval = cval;
	}

	public int getCval() {
		return cval;
	}
	
}
