package com.galremex.park.util.ble;

/**
 * Byte formatting for the BLE logs.
 */
public class CodeUtil {

    /**
     * The bytes as upper-case hex separated by spaces, e.g. "EB 9A 01"; "" for null.
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }
}
