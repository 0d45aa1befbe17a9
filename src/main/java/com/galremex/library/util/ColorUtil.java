/*
 * Resolves a colour resource to its colour value for the given context, through ContextCompat.
 */
package com.galremex.library.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorUtil {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
