/*
 * Keeps one lazily created instance whose phoneType builds a device model name from the Build
 * fields, treating a missing field as empty.
 */
package com.galremex.park.util;

import android.os.Build;

/**
 * Device information sent with the login.
 */
public class Util {

    private static Util instance;

    public static synchronized Util getInstance() {
        if (instance == null) {
            instance = new Util();
        }
        return instance;
    }

    /**
     * The phone model, e.g. "Xiaomi MI 8".
     */
    public String phoneType() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        // The check ignores case and skips the manufacturer when the model already starts with it.
        // Manufacturer "Google" with model "Pixel 5" gives "Google Pixel 5". An empty manufacturer
        // matches any model, so only the model is returned.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return (manufacturer + " " + model).trim();
    }
}
