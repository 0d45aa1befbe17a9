package com.galremex.library.util;

public class StringUtils {

    /** True for null, "" and text made only of whitespace. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Puts separator at offset index, e.g. ("苏D12345", "-", 2) gives "苏D-12345". A text no longer
     * than index, or one that already has the separator there, is returned as it is.
     */
    public static String insertSeparator(String str, String separator, int index) {
        if (str == null || str.length() <= index) {
            return str;
        }
        if (str.startsWith(separator, index)) {
            return str;
        }
        return str.substring(0, index) + separator + str.substring(index);
    }
}
