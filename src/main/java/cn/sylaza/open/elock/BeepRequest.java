/*
 * Carries one beep effect value, set only through Builder; build() accepts effects from 1 to 10
 * inclusive and otherwise throws, and an effect never set stays E_YOWL (10).
 */
package cn.sylaza.open.elock;

public class BeepRequest {
	
	public static final int E_YOWL = 10;
	public static final int E_CAUTION = 5;
	
	private int effect = E_YOWL;

	public int getEffect() {
		return effect;
	}
	
	private BeepRequest() {
		
	}

	public static final Builder newBuilder() {
		return new Builder();
	}
	
	public static class Builder {
		private final BeepRequest target = new BeepRequest();

		private Builder() {
		}

		public Builder setEffect(int effect) {
			target.effect = effect;
			return this;
		}
		public BeepRequest build() throws IllegalArgumentException {
			int i = target.effect;
			// Example: setEffect(0) or setEffect(11) throws here, while E_CAUTION (5) passes.
			if (i < 1 || i > 10) {
				throw new IllegalArgumentException("effect: " + i);
			}
			return target;
		}
	}

}
