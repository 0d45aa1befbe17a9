package com.galremex.library.util;

import android.icu.text.Transliterator;

import java.util.Locale;

public class PinyinUtils {

    private static Transliterator transliterator;

    /** Chinese text in lower-case pinyin without tones or spaces, e.g. "常州" gives "changzhou". */
    public static String getPinYin(String text) {
        if (StringUtils.isBlank(text)) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text).replace(" ", "").toLowerCase(Locale.ROOT);
    }

    /** The upper-case first letter of a pinyin text, or "#" when it does not start with a letter. */
    public static String getFirstLetter(String pinyin) {
        if (StringUtils.isBlank(pinyin)) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.trim().charAt(0));
        return (c >= 'A' && c <= 'Z') ? String.valueOf(c) : "#";
    }
}
