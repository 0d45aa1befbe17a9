// Stand-in for trinea-android-common (cn.trinea.android.common.util), which no registry serves: list helpers.
package cn.trinea.android.common.util;

import java.util.List;

public class ListUtils {

    /** The separator join uses when none (or null) is given. */
    private static final String DEFAULT_JOIN_SEPARATOR = ",";

    private ListUtils() {
    }

    /** True when the list is null or has no elements. */
    public static <V> boolean isEmpty(List<V> sourceList) {
        return sourceList == null || sourceList.size() == 0;
    }

    /** The number of elements; 0 for a null list. */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }

    /** Joins the elements with ","; "" for a null or empty list. */
    public static String join(List<String> list) {
        return join(list, DEFAULT_JOIN_SEPARATOR);
    }

    /** Joins the elements with separator (null means ","); "" for a null or empty list. */
    public static String join(List<String> list, String separator) {
        if (isEmpty(list)) return "";
        if (separator == null) separator = DEFAULT_JOIN_SEPARATOR;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
