/*
 * Supplies HmacSigner with an HMAC-MD5 computed by the platform's JCE provider. The base class
 * builds the key bytes and the signed message, and this class only turns them into the 16-byte
 * MAC.
 */
package cn.sylaza.open.elock.sec;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-MD5 (RFC 2104) signer, 16-byte sign.
 */
public class HmacMD5Signer extends HmacSigner {

	public static final String ALGORITHM = "HmacMD5";

	public HmacMD5Signer(String address, int timestamp, String key) {
		super(address, timestamp, key);
	}

	@Override
	public int getSignSize() {
		return 16;
	}

	@Override
	protected byte[] hmac(byte[] key, byte[] msg) {
		try {
			// A fresh Mac is created on each call, so one signer holds no Mac state between signs.
			// A missing algorithm or a rejected key surfaces as an unchecked exception.
			final Mac mac = Mac.getInstance(ALGORITHM);
			mac.init(new SecretKeySpec(key, ALGORITHM));
			return mac.doFinal(msg);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
