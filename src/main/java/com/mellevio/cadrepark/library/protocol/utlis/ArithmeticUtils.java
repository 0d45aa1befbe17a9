package com.mellevio.cadrepark.library.protocol.utlis;

public final class ArithmeticUtils {

	private ArithmeticUtils() {
	}

	/**
	 * a followed by b.
	 */
	public static byte[] byte2byte(byte[] a, byte[] b) {
		final byte[] r = new byte[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	/**
	 * XOR of all bytes, the frame check: FD FE FF 0E 46 and eight 00 give B4.
	 */
	public static byte getXor(byte[] data) {
		byte x = 0;
		for (byte b : data) {
			x ^= b;
		}
		return x;
	}

	/**
	 * The ASCII code of c: 'F' gives 0x46.
	 */
	public static byte charToByteAscii(char c) {
		return (byte) c;
	}

	/**
	 * The ASCII code of c as a one-byte array: '0' gives {0x30}.
	 */
	public static byte[] ChartoASCII(char c) {
		return new byte[]{(byte) c};
	}
}
