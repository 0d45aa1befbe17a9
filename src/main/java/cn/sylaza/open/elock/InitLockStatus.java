/*
 * Holds a result code, meant to be compared with RES_OK (1) or RES_ER (2), an error code and two
 * long readings, angular and geomag, assembled through Builder without any checks; each field not
 * set reads -2.
 */
package cn.sylaza.open.elock;

public class InitLockStatus {
	
	public static final int RES_OK = 1;
	public static final int RES_ER = 2;
	
	private int result = -2;
	private int error = -2;
	private long angular = -2;
	private long geomag = -2;
	
	public int getResult() {
		return result;
	}
	
	public int getError() {
		return error;
	}

	public long getAngular() {
		return angular;
	}

	public long getGeomag() {
		return geomag;
	}
	
	public static Builder newBuilder() {
		return new Builder(new InitLockStatus());
	}
	
	public static class Builder {
		
		final InitLockStatus target;
		
		public Builder(InitLockStatus v) {
			target = v;
		}
		
		/**
		 * Returns the live target, so the Builder and the result share one object.
		 */
		public InitLockStatus build() {
			return target;
		}
		
		public Builder setResult(int result) {
			target.result = result;
			return this;
		}
		
		public Builder setError(int error) {
			target.error = error;
			return this;
		}
		
		public Builder setAngular(long angular) {
			target.angular = angular;
			return this;
		}

		public Builder setGeomag(long geomag) {
			target.geomag = geomag;
			return this;
		}
		
	}

}
