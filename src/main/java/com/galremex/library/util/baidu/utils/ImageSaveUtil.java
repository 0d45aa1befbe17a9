package com.galremex.library.util.baidu.utils;

import android.content.Context;

import java.io.File;

public class ImageSaveUtil {

    /** The path of the camera picture saved under this name in the app's files folder. */
    public static String loadCameraBitmapPath(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName).getAbsolutePath();
    }
}
