package com.galremex.park.util;

/**
 * Display formatting of the park screens: the library's Convert plus the share-time and rent-date
 * ranges.
 */
public class Convert extends com.galremex.library.util.Convert {

    /**
     * A daily time window, e.g. "08:00:00" and "18:30:00" give "08:00-18:30". Blank ends give "".
     */
    public static String getShareTime(String beginTime, String endTime) {
        if (StringUtils.isBlank(beginTime) || StringUtils.isBlank(endTime)) {
            return "";
        }
        return hourMinute(beginTime) + "-" + hourMinute(endTime);
    }

    /**
     * A date range, e.g. "2019-03-01 00:00:00" and "2019-05-31 23:59:59" give
     * "2019-03-01至2019-05-31". Blank ends give "".
     */
    public static String getRentDate(String beginDate, String endDate) {
        if (StringUtils.isBlank(beginDate) || StringUtils.isBlank(endDate)) {
            return "";
        }
        return day(beginDate) + "至" + day(endDate);
    }

    /** "HH:mm" out of "HH:mm:ss", "yyyy-MM-dd HH:mm:ss" or "HH:mm". */
    private static String hourMinute(String time) {
        String t = time.trim();
        int space = t.lastIndexOf(' ');
        if (space >= 0) {
            t = t.substring(space + 1);
        }
        String[] parts = t.split(":");
        if (parts.length >= 2) {
            return parts[0] + ":" + parts[1];
        }
        return t;
    }

    /** "yyyy-MM-dd" out of "yyyy-MM-dd HH:mm:ss". */
    private static String day(String date) {
        String d = date.trim();
        int space = d.indexOf(' ');
        return space > 0 ? d.substring(0, space) : d;
    }
}
