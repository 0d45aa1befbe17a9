package cn.sylaza.open.elock.util;

import android.util.Log;

/**
 * Hex and integer helpers for the lock protocol. Integers are packed in the protocol byte order
 * BleLockProtocol.BORD (little-endian): 0x12345678 is 78 56 34 12.
 */
public final class ByteUtil {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private ByteUtil() {
	}

	/**
	 * Lower-case hex of len bytes from off, separated by spaces, e.g. {0xeb, 0x91} gives "eb 91".
	 */
	public static String tohex(byte[] b, int off, int len) {
		final StringBuilder sb = new StringBuilder(len * 3);
		for (int i = off, end = off + len; i < end; i++) {
			if (i > off) sb.append(' ');
			sb.append(HEX[(b[i] >> 4) & 0x0f]).append(HEX[b[i] & 0x0f]);
		}
		return sb.toString();
	}

	/**
	 * Writes len bytes from off as hex to the debug log under tag.
	 */
	public static void dumphex(String tag, byte[] b, int off, int len) {
		if (b == null) {
			Log.d(tag, "null");
			return;
		}
		Log.d(tag, tohex(b, off, Math.max(0, Math.min(len, b.length - off))));
	}

	/**
	 * Parses a hex string, two digits a byte, either case; spaces and ':' are skipped, so both
	 * "000102" and "00:01:02" give {0, 1, 2}. An odd trailing digit is ignored.
	 *
	 * @throws IllegalArgumentException on any other character
	 */
	public static byte[] parsehex(String s) throws IllegalArgumentException {
		final StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			final char c = s.charAt(i);
			if (c != ' ' && c != ':') sb.append(c);
		}
		final byte[] r = new byte[sb.length() / 2];
		for (int i = 0; i < r.length; i++) {
			final int hi = Character.digit(sb.charAt(2 * i), 16);
			final int lo = Character.digit(sb.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("not hex: " + s);
			}
			r[i] = (byte) (hi << 4 | lo);
		}
		return r;
	}

	/**
	 * Writes v as four little-endian bytes at off.
	 */
	public static void putInt(byte[] b, int off, int v) {
		b[off] = (byte) v;
		b[off + 1] = (byte) (v >> 8);
		b[off + 2] = (byte) (v >> 16);
		b[off + 3] = (byte) (v >> 24);
	}

	/**
	 * Reads four little-endian bytes at off.
	 */
	public static int getInt(byte[] b, int off) {
		return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16
				| (b[off + 3] & 0xff) << 24;
	}
}
