// Stand-in for trinea-android-common (cn.trinea.android.common.util), which no registry serves: file helpers.
package cn.trinea.android.common.util;

import java.io.File;

public class FileUtils {

    private FileUtils() {
    }

    /** The size in bytes of the file at path, or -1 when the path is blank or no such file exists. */
    public static long getFileSize(String path) {
        if (StringUtils.isBlank(path)) return -1;
        File file = new File(path);
        return file.exists() && file.isFile() ? file.length() : -1;
    }
}
