/*
 * Collects the parameters for authenticating a connection and turns them into an authorization
 * packet through an HmacSigner. dumpAuth() obtains the lazily created signer, calls sign() for the
 * signature bytes and has the signer write them into the caller's packet. In AUTH_LOCALS mode the
 * signer generates the signature and nonce itself; in AUTH_SERVER mode the caller's nonce and hex
 * sign are used, with fixed fallbacks.
 */
package cn.sylaza.open.elock;

import cn.sylaza.open.elock.sec.HmacCRC32Signer;
import cn.sylaza.open.elock.sec.HmacMD5Signer;
import cn.sylaza.open.elock.sec.HmacSigner;
import cn.sylaza.open.elock.util.ByteUtil;

public class ConnectRequest {

	public static final String SIGN_CRC32 = "CRC32";
	public static final String SIGN_MD5 = "MD5";

	public static final int TIMEO = 15;
	/**
	 * 服务器授权模式
	 */
	public static final int AUTH_SERVER = 0;
	/**
	 * 本地授权模式
	 */
	public static final int AUTH_LOCALS = 1;

	public static final int ER_ARGS = 1;
	/**
	 * 授权失败
	 */
	public static final int ER_AUTH = 2;
	public static final int ER_NETW = 4;
	public static final int ER_SERV = 8;

	public static final ErrorResult E_ARGS = new ErrorResult(
			ER_ARGS, "参数错误");
	public static final ErrorResult E_AUTH = new ErrorResult(ER_AUTH, "认证错误");
	public static final ErrorResult E_NETW = new ErrorResult(ER_NETW,
			"网络故障");
	public static final ErrorResult E_SERV = new ErrorResult(ER_SERV,
			"服务异常");

	/**
	 * Handed to the signer as its valid time on every sign() call; stays 0 unless set.
	 */
	private int validity;

	private int method = AUTH_SERVER;

	private String nonce;
	private String sign;

	private String key;
	private String signType = SIGN_MD5;

	private String address;
	private long timestamp;

	public int getMethod() {
		return method;
	}

	public String getSignType() {
		return signType;
	}

	public String getAddress() {
		return address;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getNonce() {
		return nonce;
	}

	public String getSign() {
		return sign;
	}

	public String getKey() {
		return key;
	}

	public int getValidity() {
		return validity;
	}

	private HmacSigner signer;

	/**
	 * Creates the signer on first use from address, timestamp, key and sign type, then caches it;
	 * Builder changes to those fields made after that point do not reach the cached signer.
	 */
	public HmacSigner getSigner() {
		HmacSigner result = signer;
		if (result == null) {
			final String siga = getAddress();
			final String sigk = getKey();
			// The long timestamp is narrowed to int, so a value outside the int range loses its
			// high bits.
			final int sigt = (int) getTimestamp();
			if (isMD5Sign()) {
				signer = result = new HmacMD5Signer(siga, sigt, sigk);
			} else if (isCRC32Sign()) {
				signer = result = new HmacCRC32Signer(siga, sigt, sigk);
			} else {
				throw new IllegalArgumentException("signType error: "
						+ getSignType());
			}
		}
		return result;
	}

	final boolean isMD5Sign() {
		return SIGN_MD5.equalsIgnoreCase(getSignType());
	}

	final boolean isCRC32Sign() {
		return SIGN_CRC32.equalsIgnoreCase(getSignType());
	}

	/**
	 * 生成签名，或者将签名还原成token
	 * 
	 * @return
	 */
	public final byte[] sign() {
		// The valid time is reset on each call, so a validity change is still applied to a cached
		// signer.
		final HmacSigner hs = getSigner();
		hs.setValidTime(getValidity());
		if (AUTH_LOCALS == getMethod()) {
			// Local mode: the signer produces a fresh signature and nonce, and the nonce is copied
			// back so getNonce() reports it.
			hs.genSign();
			nonce = hs.getNonce();
			return hs.getSign();
		}
		// Server mode: a missing nonce or sign falls back to a fixed string, stored in the field
		// so later calls and getters see the same value.
		if (nonce == null)
			nonce = "CAFE";
		hs.setNonce(nonce);
		if (sign == null)
			sign = "000102030405060708090a0b0c0d0e0f";
		return ByteUtil.parsehex(sign);
	}

	public int getAuthBufferSize() {
		return getSigner().getAuthBufferSize();
	}

	/**
	 * 生成请求包
	 * 
	 * @param packet
	 * @param off
	 * @param len
	 * @return
	 */
	public byte[] dumpAuth(final byte[] packet, final int off,
			final int len) {
		// sign() runs on every call, so in local mode each packet gets a newly generated signature
		// and nonce.
		return getSigner().dumpAuth(sign(), packet, off, len);
	}


	public static Builder newBuilder() {
		return new Builder(new ConnectRequest());
	}

	public static class Builder {
		final ConnectRequest target;

		public Builder(ConnectRequest v) {
			target = v;
		}

		public ConnectRequest build() {
			return target;
		}

		public Builder setMethod(int method) throws IllegalArgumentException {
			switch (method) {
			case AUTH_LOCALS:
			case AUTH_SERVER:
				target.method = method;
				break;
			default:
				throw new IllegalArgumentException(method + "");
			}
			return this;
		}

		/**
		 * The value is stored as given; isMD5Sign and isCRC32Sign ignore case, so "md5" is
		 * accepted and picks the MD5 signer.
		 */
		public Builder setSignType(String v) throws IllegalArgumentException {
			if (SIGN_CRC32.equalsIgnoreCase(v)
					|| SIGN_MD5.equalsIgnoreCase(v)) {
				target.signType = v;
			} else {
				throw new IllegalArgumentException(v);
			}
			return this;
		}

		public Builder setAddress(String v) throws NullPointerException {
			if (v == null)
				throw new NullPointerException("address null");
			target.address = v;
			return this;
		}

		public Builder setTimestamp(long v) {
			target.timestamp = v;
			return this;
		}

		public Builder setNonce(String nonce) {
			target.nonce = nonce;
			return this;
		}

		public Builder setSign(String sign) {
			target.sign = sign;
			return this;
		}

		public Builder setKey(String key) {
			target.key = key;
			return this;
		}

		public Builder setValidity(int validity) {
			target.validity = validity;
			return this;
		}
	}

}
