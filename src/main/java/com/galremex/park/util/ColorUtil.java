package com.galremex.park.util;

import com.galremex.park.app.AppApplication;

/**
 * Colour resources read through the application context.
 */
public class ColorUtil {

    public static int getColor(int colorRes) {
        return com.galremex.library.util.ColorUtil.getColor(AppApplication.getContext(), colorRes);
    }
}
