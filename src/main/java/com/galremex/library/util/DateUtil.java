package com.galremex.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and text conversions in the fixed formats the screens use.
 */
public class DateUtil {

    public static final String FORMAT_YMD = "yyyy-MM-dd";
    public static final String FORMAT_YMDHM = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static String dateToStr(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String dateToStr_yyyy_MM_dd(Date date) {
        return dateToStr(date, FORMAT_YMD);
    }

    public static String dateToStr_yyyy_MM_dd_HH_mm(Date date) {
        return dateToStr(date, FORMAT_YMDHM);
    }

    public static String dateToStr_yyyy_MM_dd_HH_mm_ss(Date date) {
        return dateToStr(date, FORMAT_YMDHMS);
    }

    public static String now_yyyy_MM_dd_HH_mm() {
        return dateToStr(new Date(), FORMAT_YMDHM);
    }

    public static String now_yyyy_MM_dd_HH_mm_ss() {
        return dateToStr(new Date(), FORMAT_YMDHMS);
    }

    /** Text in "yyyy-MM-dd HH:mm" as a date; null when it does not parse. */
    public static Date strToDateCN_yyyy_MM_dd_HH_mm(String str) {
        return strToDate(str, FORMAT_YMDHM);
    }

    /** Text in "yyyy-MM-dd HH:mm:ss" as a date; null when it does not parse. */
    public static Date strToDateCN_yyyy_MM_dd_HH_mm_ss(String str) {
        return strToDate(str, FORMAT_YMDHMS);
    }

    private static Date strToDate(String str, String format) {
        if (StringUtils.isBlank(str)) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
