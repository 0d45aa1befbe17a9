/*
 * Joins two byte arrays by passing them to ArithmeticUtils.byte2byte.
 */
package com.mellevio.cadrepark.library.protocol.utlis;

public final class NumberStringUtil {

	private NumberStringUtil() {
	}

	/**
	 * a followed by b.
	 */
	public static byte[] byteArrayAdd(byte[] a, byte[] b) {
		return ArithmeticUtils.byte2byte(a, b);
	}
}
