package com.galremex.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Library-wide store: settings and JSON entries are kept in SharedPreferences, so they (and the
 * user saved through userManager()) survive a restart. An instance is made once the application
 * context exists (the base screens do "new LibraryHelper(context)"); the rest is static.
 */
public class LibraryHelper {

    private static final String PREFS_NAME = "library_settings";

    public static final Gson gson = new Gson();

    private static Context appContext;

    public LibraryHelper(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static UserManager userManager() {
        return UserManager.instance();
    }

    private static SharedPreferences prefs() {
        if (appContext == null) {
            throw new IllegalStateException("LibraryHelper is used before new LibraryHelper(context)");
        }
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getSettingString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    /** A null value removes the entry. */
    public static void setSettingString(String key, String value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    public static boolean getSettingBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void setSettingBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The JSON object saved under key, or null when there is none or it does not parse. */
    public static JSONObject getJson(String key) {
        String json = prefs().getString("JSON_" + key, null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void saveJson(String key, JSONObject json) {
        if (json == null) {
            clearData(key);
        } else {
            prefs().edit().putString("JSON_" + key, json.toString()).apply();
        }
    }

    public static void clearData(String key) {
        prefs().edit().remove("JSON_" + key).apply();
    }
}
