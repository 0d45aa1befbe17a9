package cn.sylaza.open.elock.sec;

import java.util.zip.CRC32;

/**
 * HMAC construction of RFC 2104 with CRC32 (java.util.zip.CRC32) as the hash: block size 64
 * bytes, hash output the 4 CRC bytes big-endian (0xcbf43926 is cb f4 39 26), so the sign is 4
 * bytes:
 *
 * <pre>
 * H(K ^ opad || H(K ^ ipad || msg)),  ipad = 0x36.., opad = 0x5c..
 * </pre>
 *
 * A key longer than 64 bytes is replaced by its hash first.
 */
public class HmacCRC32Signer extends HmacSigner {

	static final int BLOCK = 64;

	public HmacCRC32Signer(String address, int timestamp, String key) {
		super(address, timestamp, key);
	}

	@Override
	public int getSignSize() {
		return 4;
	}

	@Override
	protected byte[] hmac(byte[] key, byte[] msg) {
		if (key.length > BLOCK) {
			key = crc32(key, null);
		}
		final byte[] ik = new byte[BLOCK];
		final byte[] ok = new byte[BLOCK];
		for (int i = 0; i < BLOCK; i++) {
			final byte k = i < key.length ? key[i] : 0;
			ik[i] = (byte) (k ^ 0x36);
			ok[i] = (byte) (k ^ 0x5c);
		}
		return crc32(ok, crc32(ik, msg));
	}

	/**
	 * CRC32 of a followed by b (b may be null), big-endian.
	 */
	static byte[] crc32(byte[] a, byte[] b) {
		final CRC32 crc = new CRC32();
		crc.update(a, 0, a.length);
		if (b != null) {
			crc.update(b, 0, b.length);
		}
		final long v = crc.getValue();
		return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
	}
}
