/*
 * Holds a mode, M_MANUAL or M_AUTO, and a period counted in units of P_UVAL, built through Builder
 * whose build() checks both.
 */
package cn.sylaza.open.elock;

public class LockModeSetting {
	
	/**
	 * 手动
	 */
	public static final int M_MANUAL = 0;
	/**
	 * 自动
	 */
	public static final int M_AUTO = 1;
	
	public static final int P_UVAL = 15;

	public static final byte RAM_ADDR = 8;
	
	/**
	 * 模式
	 */
	private int mode = M_AUTO;
	private int period = -2;
	
	public int getMode() {
		return mode;
	}

	public int getPeriod() {
		return period;
	}
	
	/**
	 * Integer division: a period of 45 gives 3, and the unset -2 gives 0.
	 */
	public int getPeriodTimes() {
		return (getPeriod() / P_UVAL);
	}

	private LockModeSetting() {
		
	}
	
	public static Builder newBuilder() {
		return new Builder();
	}
	
	public static class Builder {
		
		final LockModeSetting target = new LockModeSetting();

		private Builder() {
		}
		
		public Builder setMode(int v) {
			target.mode = v;
			return this;
		}
		
		public Builder setPeriod(int v) {
			target.period = v;
			return this;
		}
		
		public LockModeSetting build() {
			final int m = target.getMode();
			switch (m) {
			case M_AUTO:
			case M_MANUAL:
				break;
			default:
				throw new IllegalArgumentException("mode = " + m);
			}
			final int p = target.getPeriod();
			// -2 marks an unset period and skips the check; otherwise it must be non-negative and
			// a multiple of 15, so 30 passes and 20 throws.
			if (-2 != p) {
				if (p < 0 || p % LockModeSetting.P_UVAL != 0) {
					throw new IllegalArgumentException("period = " + p);
				}
			}
			return target;
		}
		
	}

}
