package cn.sylaza.open.elock.util;

/**
 * Checksums of the lock protocol.
 * <p/>
 * The frame check is one byte over LEN, CMD and data. Its callers give no parameters, so it is
 * the plain CRC-8 the name implies: polynomial x^8 + x^2 + x + 1 (0x07), initial value 0x00, no
 * reflection, no final XOR (CRC-8/SMBUS; "123456789" gives 0xF4).
 */
public final class CRCUtil {

	private static final byte[] TABLE = new byte[256];

	static {
		for (int i = 0; i < 256; i++) {
			int c = i;
			for (int k = 0; k < 8; k++) {
				c = (c & 0x80) != 0 ? (c << 1) ^ 0x07 : c << 1;
			}
			TABLE[i] = (byte) c;
		}
	}

	private CRCUtil() {
	}

	public static byte crc8(byte[] data) {
		return crc8(data, 0, data.length);
	}

	/**
	 * CRC-8 of len bytes from off.
	 */
	public static byte crc8(byte[] data, int off, int len) {
		int crc = 0;
		for (int i = off, end = off + len; i < end; i++) {
			crc = TABLE[(crc ^ data[i]) & 0xff] & 0xff;
		}
		return (byte) crc;
	}
}
