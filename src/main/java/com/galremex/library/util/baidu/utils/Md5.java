package com.galremex.library.util.baidu.utils;

import java.security.MessageDigest;

public class Md5 {

    /** Lower-case hex MD5 of the text encoded in charset; "" if it cannot be computed. */
    public static String MD5(String text, String charset) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
