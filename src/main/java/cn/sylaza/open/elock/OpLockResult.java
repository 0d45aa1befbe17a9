/*
 * A LockResult that adds an int cval; the one-argument constructor sets only cval and leaves the
 * result code to LockResult's no-argument constructor.
 */
package cn.sylaza.open.elock;

public class OpLockResult extends LockResult {
	
	protected final int cval;
	
	public OpLockResult(final int cval) {
		this.cval = cval;
	}
	
	public OpLockResult(final int result, final int cval) {
		super(result);
		this.cval = cval;
	}

	public int getCval() {
		return cval;
	}
	
}
