package cn.sylaza.open.elock.sec;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Locale;

import cn.sylaza.open.elock.util.ByteUtil;

/**
 * Signs the authentication frame of a connection.
 * <p/>
 * Auth data written by {@link #dumpAuth} after the CMD_AUTH byte (integers little-endian):
 *
 * <pre>
 * tmstmp[4] validity[4] nonce[2] sign[getSignSize()]
 * </pre>
 *
 * The sign is the HMAC, keyed with the UTF-8 bytes of the lock key, over
 *
 * <pre>
 * mac[6] tmstmp[4] validity[4] nonce[2]
 * </pre>
 *
 * where mac is the lock's Bluetooth address as printed ("AA:BB:CC:DD:EE:FF" gives aa bb cc dd ee
 * ff), and the other fields are the same bytes as in the frame. The nonce is a 16-bit value
 * written as four hex digits ("CAFE" is sent as ca fe).
 */
public abstract class HmacSigner {

	public static final int NONCE_SIZE = 2;

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final SecureRandom RANDOM = new SecureRandom();

	protected final String address;
	protected final int timestamp;
	protected final String key;

	private int validTime;
	private String nonce;
	private byte[] sign;

	protected HmacSigner(String address, int timestamp, String key) {
		this.address = address;
		this.timestamp = timestamp;
		this.key = key;
	}

	/**
	 * @return size of the sign in bytes
	 */
	public abstract int getSignSize();

	/**
	 * HMAC of msg under key.
	 */
	protected abstract byte[] hmac(byte[] key, byte[] msg);

	public int getValidTime() {
		return validTime;
	}

	public void setValidTime(int validTime) {
		this.validTime = validTime;
	}

	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	/**
	 * @return the sign made by the last {@link #genSign()}, or null before it
	 */
	public byte[] getSign() {
		return sign;
	}

	public int getTimestamp() {
		return timestamp;
	}

	/**
	 * Draws a fresh random nonce and signs address, timestamp, validity and nonce (local
	 * authorisation mode).
	 */
	public void genSign() {
		nonce = String.format(Locale.US, "%04X", RANDOM.nextInt(0x10000));
		sign = hmac(keyBytes(), message());
	}

	/**
	 * Size of the auth data written by {@link #dumpAuth}.
	 */
	public int getAuthBufferSize() {
		return 4 + 4 + NONCE_SIZE + getSignSize();
	}

	/**
	 * Writes tmstmp, validity, nonce and the given sign into packet from off. A sign longer than
	 * {@link #getSignSize()} is cut, a shorter one is padded with zeros; at most len bytes are
	 * written.
	 *
	 * @return packet
	 */
	public byte[] dumpAuth(byte[] sign, byte[] packet, int off, int len) {
		final byte[] auth = new byte[getAuthBufferSize()];
		fillHeader(auth, 0);
		if (sign != null) {
			System.arraycopy(sign, 0, auth, 10, Math.min(sign.length, getSignSize()));
		}
		System.arraycopy(auth, 0, packet, off, Math.min(len, auth.length));
		return packet;
	}

	private void fillHeader(byte[] b, int off) {
		ByteUtil.putInt(b, off, timestamp);
		ByteUtil.putInt(b, off + 4, validTime);
		final byte[] n = nonceBytes();
		System.arraycopy(n, 0, b, off + 8, NONCE_SIZE);
	}

	/**
	 * The signed message: mac[6] tmstmp[4] validity[4] nonce[2].
	 */
	protected byte[] message() {
		final byte[] mac = macBytes();
		final byte[] msg = new byte[mac.length + 4 + 4 + NONCE_SIZE];
		System.arraycopy(mac, 0, msg, 0, mac.length);
		fillHeader(msg, mac.length);
		return msg;
	}

	private byte[] macBytes() {
		if (address == null) {
			return new byte[0];
		}
		try {
			return ByteUtil.parsehex(address);
		} catch (IllegalArgumentException e) {
			return address.getBytes(UTF8);
		}
	}

	private byte[] nonceBytes() {
		final byte[] n = new byte[NONCE_SIZE];
		if (nonce != null) {
			final byte[] p = ByteUtil.parsehex(nonce);
			System.arraycopy(p, 0, n, 0, Math.min(p.length, NONCE_SIZE));
		}
		return n;
	}

	/**
	 * UTF-8 bytes of the key. HMAC pads the key with zeros to the block size, so an empty key is
	 * the same as the single byte 0, which is used instead (empty keys are refused by JCE).
	 */
	protected byte[] keyBytes() {
		final byte[] k = key == null ? new byte[0] : key.getBytes(UTF8);
		return k.length == 0 ? new byte[1] : k;
	}
}
