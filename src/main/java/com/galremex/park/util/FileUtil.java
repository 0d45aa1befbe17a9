/*
 * Sorts attachment file names into sound, image or other by their extension, and writes base64
 * text to a file on disk. The type codes are plain ints, so callers compare the getType result
 * with the TYPE constants. Saving reports failure as false and logs the reason under the FileUtil
 * tag instead of throwing.
 */
package com.galremex.park.util;

import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of chat attachments.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_SOUND = 1;
    public static final int TYPE_IMAGE = 2;

    /**
     * Kind of file by its extension: TYPE_SOUND (1) for audio, TYPE_IMAGE (2) for pictures,
     * TYPE_OTHER (0) otherwise.
     */
    public static int getType(String fileName) {
        if (fileName == null) {
            return TYPE_OTHER;
        }
        // Lower-casing first makes "PHOTO.JPG" match the "jpg" case.
        String name = fileName.toLowerCase();
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot counts: "voice.amr" gives "amr", "archive.tar.gz" gives
        // "gz", and a name with no dot or ending in a dot gives "", which falls to TYPE_OTHER.
        String ext = dot >= 0 ? name.substring(dot + 1) : "";
        switch (ext) {
            case "amr":
            case "mp3":
            case "wav":
            case "aac":
            case "m4a":
            case "3gp":
                return TYPE_SOUND;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return TYPE_IMAGE;
            default:
                return TYPE_OTHER;
        }
    }

    /**
     * Decodes base64 data and writes it to path, creating the parent folders.
     *
     * @return false when the data is not base64 or the file cannot be written
     */
    public static boolean saveFileByBase64(String base64, String path) {
        if (base64 == null || path == null) {
            return false;
        }
        byte[] data;
        try {
            // Android's Base64.decode throws IllegalArgumentException on bad padding, which is
            // turned into false here instead of reaching the caller.
            data = Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "not base64: " + path);
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // getParentFile is null for a bare file name, so no folder is made then; a missing folder
        // that mkdirs cannot create stops the save before any file is opened.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return false;
        }
        FileOutputStream out = null;
        try {
            // FileOutputStream without an append flag truncates an existing file, so saving twice
            // to one path leaves only the second data.
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + path, e);
            return false;
        } finally {
            // A close error is ignored, so the result reflects only whether the write itself
            // threw.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
