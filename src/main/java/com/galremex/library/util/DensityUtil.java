/*
 * Converts dp and sp sizes to pixels and reports the window's width and height in pixels. Each
 * conversion multiplies by a density factor and adds 0.5 before the int cast, so the result rounds
 * to the nearest pixel.
 */
package com.galremex.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, with density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28 px; without the 0.5
        // a value like 27.9 would drop to 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /** Uses the system display density, for callers without a context. */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity also includes the user's font size setting, so sp sizes grow with it while
        // dp sizes do not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // An activity is measured through its window's display; any other context falls back to
        // the metrics of its resources.
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm;
        }
        return context.getResources().getDisplayMetrics();
    }
}
