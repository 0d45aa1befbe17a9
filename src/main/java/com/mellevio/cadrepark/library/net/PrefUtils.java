/*
 * Static helpers that read and write single booleans, strings and ints in one private
 * SharedPreferences store, fetched afresh from the KDE context on each call. Each write opens an
 * editor, sets or removes one key and commits it before returning.
 */
package com.mellevio.cadrepark.library.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellevio.cadrepark.library.KDE;

public class PrefUtils {
    public static void putBoolean(String key, boolean value) {
        // commit() blocks until the value is written, and its boolean result is not passed back to
        // callers.
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void removeString(String key) {
        getPreferences().edit().remove(key).commit();
    }

    public static SharedPreferences getPreferences() {
        return KDE.getContext().getSharedPreferences("", Context.MODE_PRIVATE);
    }
}
