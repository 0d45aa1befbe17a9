// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves: a file part of a multipart/form-data upload.
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.io.OutputStream;

public interface Binary {

    /** The file name sent in the part's Content-Disposition. */
    String getFileName();

    /** The part's Content-Type. */
    String getMimeType();

    /** Writes the part's content. */
    void writeTo(OutputStream out) throws IOException;
}
