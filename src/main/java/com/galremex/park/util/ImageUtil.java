/*
 * Overloads of the library's browserPics that always pass ImageBrowserActivity as the screen
 * class, with either index 0 or a given position.
 */
package com.galremex.park.util;

import android.content.Context;

import com.galremex.park.util.imagePicker.ImageBrowserActivity;

/**
 * The park's pictures (lots, locks) are shown view-only, in ImageBrowserActivity.
 */
public class ImageUtil extends com.galremex.library.util.ImageUtil {

    public static void browserPics(String pics, Context context) {
        // With no position given, browsing starts at index 0.
        browserPics(pics, context, 0, ImageBrowserActivity.class);
    }

    public static void browserPics(String pics, Context context, int position) {
        browserPics(pics, context, position, ImageBrowserActivity.class);
    }
}
