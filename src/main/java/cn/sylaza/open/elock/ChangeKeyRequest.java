/*
 * Holds an old and a new key for a key change, made through Builder, whose build() checks both
 * keys against KEY_REG (8 to 20 characters from letters, digits and a fixed punctuation set) and
 * rejects a new key that parses as a number. getTarget() hands out the request without running any
 * of these checks.
 */
package cn.sylaza.open.elock;

import java.util.regex.Pattern;

public class ChangeKeyRequest {
	/**
	 * 正则表达
	 */
	public static final Pattern KEY_REG = Pattern.compile("^[a-zA-Z0-9\\-\\~\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\.\\?\\/\\|\\{\\}\\[\\]\\\\\\:\\;\\<\\>\\`\\']{8,20}$");
	public static final int ER_NONE = 0;
	public static final int ER_ERROR = 1;

	private String oldKey;
	private String newKey;

	public String getNewKey() {
		return newKey;
	}

	public String getOldKey() {
		return oldKey;
	}

	private ChangeKeyRequest() {

	}

	public static final Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private final ChangeKeyRequest target = new ChangeKeyRequest();

		private Builder() {
		}

		public Builder setNewKey(String newKey) {
			target.newKey = newKey;
			return this;
		}

		public Builder setOldKey(String oldKey) {
			target.oldKey = oldKey;
			return this;
		}

		public ChangeKeyRequest build() {
			String newKey = target.newKey;
			// The new key is checked first; a key never set is null, and passing null to matcher
			// throws NullPointerException rather than IllegalArgumentException.
			if (!KEY_REG.matcher(newKey).matches()) {
				throw new IllegalArgumentException("the new key format error");
			}
			String oldKey = target.oldKey;
			if (!KEY_REG.matcher(oldKey).matches()) {
				throw new IllegalArgumentException(
						"the old key format error");
			}
			// "12345678" parses and is refused; "abc12345" makes parseDouble throw
			// NumberFormatException, which the catch swallows so the request is returned. The
			// IllegalArgumentException thrown inside is not a NumberFormatException, so the catch
			// does not absorb it.
			try {
				Double.parseDouble(newKey);
				throw new IllegalArgumentException("the new key can't be number");
			} catch (final NumberFormatException e) {
				// not a number: accepted
			}
			return target;
		}

		public ChangeKeyRequest getTarget() {
			return target;
		}
	}
}
