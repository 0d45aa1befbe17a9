package com.galremex.park.util;

import java.util.Date;

/**
 * The library's DateUtil plus the short chat time stamp.
 */
public class DateUtil extends com.galremex.library.util.DateUtil {

    /** Now as "MM-dd HH:mm:ss". */
    public static String now_MM_dd_HH_mm_ss() {
        return dateToStr(new Date(), "MM-dd HH:mm:ss");
    }
}
