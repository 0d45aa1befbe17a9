package com.galremex.park.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the requests to the lock vendor's cloud: HMAC-MD5 of the parameter string with the app
 * secret, as lower-case hex.
 */
public class TestSign {

    private static final String ALGORITHM = "HmacMD5";

    /**
     * @param secret the app secret (an empty secret cannot sign and throws)
     * @param data   the string to sign
     */
    public static String showSign(String secret, String data) throws Exception {
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), ALGORITHM));
        byte[] sign = mac.doFinal(data.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : sign) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
