// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves: a Binary that uploads a file.
package com.yanzhenjie.nohttp;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileBinary implements Binary {

    private final File file;

    public FileBinary(File file) {
        if (file == null) throw new IllegalArgumentException("file == null");
        this.file = file;
    }

    @Override
    public String getFileName() {
        return file.getName();
    }

    @Override
    public String getMimeType() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        }
        return type != null ? type : "application/octet-stream";
    }

    /**
     * This writes the file without reporting upload progress. NoHttp's FileBinary reports progress
     * to an upload listener set on the binary.
     */
    @Override
    public void writeTo(OutputStream out) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
