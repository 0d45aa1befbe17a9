package com.galremex.park.util;

import java.util.regex.Pattern;

/**
 * Input checks: the library's StringMatchUtils plus Chinese names and ID card numbers.
 */
public class StringMatchUtils extends com.galremex.library.util.StringMatchUtils {

    private static final Pattern ALL_CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5·]+$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{15}$|^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** true when the text is made of Chinese characters only (a middle dot is allowed in names). */
    public static boolean isAllChinese(String str) {
        return str != null && ALL_CHINESE.matcher(str).matches();
    }

    /** A 15-digit, or an 18-digit ID card number whose check digit is right. */
    public static boolean isIdCard(String idCard) {
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        if (idCard.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK[sum % 11];
    }
}
