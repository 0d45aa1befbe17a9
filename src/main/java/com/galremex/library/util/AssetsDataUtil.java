/*
 * Reads a text file from the app's assets into one string.
 */
package com.galremex.library.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsDataUtil {

    /** The text of an assets file (UTF-8), or "" when it cannot be read. */
    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks and they are not added back, so "a\nb" comes back as
                // "ab", which is harmless for JSON.
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        // After a read error, the text read so far is returned, and "" if the file could not be
        // opened.
        return sb.toString();
    }
}
