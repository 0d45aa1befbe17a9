package com.mellevio.cadrepark.library.offlinemode;

/**
 * Hex text of frames as the lock commands are written: upper case, no separators
 * ("FDFEFF0E46...").
 */
public final class BytesUtil {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private BytesUtil() {
	}

	/**
	 * {0xFD, 0x0E} gives "FD0E".
	 */
	public static String byte2string(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		final StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
		}
		return sb.toString();
	}

	/**
	 * The reverse of {@link #byte2string}; either case, spaces ignored, an odd last digit dropped.
	 *
	 * @throws IllegalArgumentException on a non-hex character
	 */
	public static byte[] string2byte(String hex) {
		final String s = hex.replace(" ", "");
		final byte[] r = new byte[s.length() / 2];
		for (int i = 0; i < r.length; i++) {
			final int hi = Character.digit(s.charAt(2 * i), 16);
			final int lo = Character.digit(s.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("not hex: " + hex);
			}
			r[i] = (byte) (hi << 4 | lo);
		}
		return r;
	}

	/**
	 * The byte as an ASCII character: 0x4E gives "N".
	 */
	public static String byte2ASCII(byte b) {
		return String.valueOf((char) (b & 0xff));
	}
}
