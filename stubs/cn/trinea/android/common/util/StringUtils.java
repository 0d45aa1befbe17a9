// Stand-in for trinea-android-common (cn.trinea.android.common.util), which no registry serves: string checks.
package cn.trinea.android.common.util;

public class StringUtils {

    private StringUtils() {
    }

    /** True when str is null or has only whitespace. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** True when str is null or has length 0. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
