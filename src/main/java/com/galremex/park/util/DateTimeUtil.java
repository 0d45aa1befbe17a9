package com.galremex.park.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration helpers of the park screens: the library's DateTimeUtil plus the durations
 * given as minute strings, pay countdowns and month bounds.
 */
public class DateTimeUtil extends com.galremex.library.util.DateTimeUtil {

    /**
     * A duration given in minutes as text ("95", "95.0"), e.g. "1小时35分钟"; blank or unreadable
     * text counts as 0.
     */
    public static String getTimeLong(String minutes) {
        return parkTimeInfo(toMinutes(minutes));
    }

    /**
     * The same duration in the short home-screen form (hours and minutes, no days).
     */
    public static String getHomeTimeLong(String minutes) {
        return getHomeParkTime(toMinutes(minutes));
    }

    public static String getFormatDateTime(Date date, String format) {
        return formatDate(date, format);
    }

    /**
     * Whole minutes left of a window of limitMin minutes that began at startTime
     * ("yyyy-MM-dd HH:mm:ss"), rounded up; 0 or less once it has passed or when startTime is
     * unreadable.
     */
    public static int strLeftTime(String startTime, int limitMin) {
        if (StringUtils.isBlank(startTime)) {
            return 0;
        }
        Date start;
        try {
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(startTime.trim());
        } catch (ParseException e) {
            return 0;
        }
        long leftMs = start.getTime() + limitMin * 60000L - System.currentTimeMillis();
        if (leftMs <= 0) {
            return (int) (leftMs / 60000L);
        }
        return (int) ((leftMs + 59999L) / 60000L);
    }

    /**
     * First day of the month (1-12) of this year, "yyyy-MM-dd".
     */
    public static String getFirstDayOfMonth(int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1);
        return formatDate(cal.getTime(), "yyyy-MM-dd");
    }

    /**
     * Last day of the month (1-12) of this year, "yyyy-MM-dd".
     */
    public static String getLastDayOfMonth(int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDate(cal.getTime(), "yyyy-MM-dd");
    }

    private static long toMinutes(String minutes) {
        if (StringUtils.isBlank(minutes)) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(minutes.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
