package com.galremex.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Date arithmetic and display helpers.
 */
public class DateTimeUtil {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** The date as "yyyy-MM-dd". */
    public static String getFormatDate(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    public static String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** Text in the given pattern as a date; null when it does not parse. */
    public static Date getDateFromString(String str, String format) {
        if (StringUtils.isBlank(str)) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getDate(String str, String format) {
        return getDateFromString(str, format);
    }

    /** A date such as "2019-05-01" split by separator into year, month and day. */
    public static Date getDateObj(String str, String separator) {
        if (StringUtils.isBlank(str)) {
            return null;
        }
        String[] parts = str.split(Pattern.quote(separator));
        if (parts.length < 3) {
            return null;
        }
        try {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1, Integer.parseInt(parts[2].trim().substring(0, Math.min(2, parts[2].trim().length()))));
            return c.getTime();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "yyyy-MM-dd" (or a longer date-time) reformatted with the pattern given. */
    public static String dateFormat(String date, String format) {
        Date d = parseAny(date);
        return d == null ? date : formatDate(d, format);
    }

    /** "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") shown as "yyyy-MM-dd". */
    public static String dateFormat(String date) {
        return dateFormat(date, "yyyy-MM-dd");
    }

    /** The weekday of a "yyyy-MM-dd" date, e.g. "周一". */
    public static String getChinaDayofWeek(String date) {
        Date d = getDateFromString(date, "yyyy-MM-dd");
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Whole days from time2 to time1 (both "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"). */
    public static int getDiffDay(String time1, String time2) {
        Date d1 = parseAny(time1);
        Date d2 = parseAny(time2);
        if (d1 == null || d2 == null) {
            return 0;
        }
        return (int) ((d1.getTime() - d2.getTime()) / (24L * 60 * 60 * 1000));
    }

    /** Seconds from time2 to time1 (both "yyyy-MM-dd HH:mm:ss"). */
    public static long getDiff(String time1, String time2) {
        Date d1 = parseAny(time1);
        Date d2 = parseAny(time2);
        if (d1 == null || d2 == null) {
            return 0;
        }
        return (d1.getTime() - d2.getTime()) / 1000;
    }

    /** True when time1 is earlier than time2 (both "yyyy-MM-dd HH:mm:ss"). */
    public static boolean time1BeforeTime2(String time1, String time2) {
        Date d1 = parseAny(time1);
        Date d2 = parseAny(time2);
        return d1 != null && d2 != null && d1.before(d2);
    }

    /** The date days after date (negative goes back). */
    public static Date getDateAdd(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** Minutes as "X天X小时X分钟", leaving out leading zero parts, e.g. 65 gives "1小时5分钟". */
    public static String parkTimeInfo(long minutes) {
        if (minutes < 0) {
            minutes = 0;
        }
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(mins).append("分钟");
        return sb.toString();
    }

    /** Minutes of parking as "X小时X分钟" (hours not split into days). */
    public static String getHomeParkTime(long minutes) {
        if (minutes < 0) {
            minutes = 0;
        }
        long hours = minutes / 60;
        long mins = minutes % 60;
        return hours > 0 ? hours + "小时" + mins + "分钟" : mins + "分钟";
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return formatDate(new Date(), "yyyy-MM-dd");
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentYear() {
        return formatDate(new Date(), "yyyy");
    }

    public static String getCurrentMonth() {
        return formatDate(new Date(), "MM");
    }

    private static Date parseAny(String str) {
        if (StringUtils.isBlank(str)) {
            return null;
        }
        String s = str.trim().replace('/', '-').replace('.', '-').replace('T', ' ');
        String[] formats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String f : formats) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(f, Locale.CHINA);
                sdf.setLenient(false);
                return sdf.parse(s);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
