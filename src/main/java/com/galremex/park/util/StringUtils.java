package com.galremex.park.util;

/**
 * String helpers of the park module.
 */
public class StringUtils {

    public static boolean isBlank(String str) {
        return com.galremex.library.util.StringUtils.isBlank(str);
    }

    /**
     * Reverses the byte order of a MAC address, keeping its form: "AA:BB:CC:DD:EE:FF" gives
     * "FF:EE:DD:CC:BB:AA" and "AABBCCDDEEFF" gives "FFEEDDCCBBAA". Some locks advertise their
     * address in the opposite byte order to the one the server stores.
     */
    public static String reverseMAC(String mac) {
        if (isBlank(mac)) {
            return mac;
        }
        String separator = mac.contains(":") ? ":" : (mac.contains("-") ? "-" : "");
        String[] parts;
        if (separator.isEmpty()) {
            int n = mac.length() / 2;
            parts = new String[n + mac.length() % 2];
            for (int i = 0; i < parts.length; i++) {
                parts[i] = mac.substring(i * 2, Math.min(mac.length(), i * 2 + 2));
            }
        } else {
            parts = mac.split(separator);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = parts.length - 1; i >= 0; i--) {
            sb.append(parts[i]);
            if (i > 0) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
