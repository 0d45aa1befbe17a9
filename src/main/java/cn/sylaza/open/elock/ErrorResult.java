/*
 * A LockResult that also carries a readable message next to its result code.
 */
package cn.sylaza.open.elock;

public class ErrorResult extends LockResult {
	protected final String message;

	public ErrorResult(final int result, final String message) {
		super(result);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

}
