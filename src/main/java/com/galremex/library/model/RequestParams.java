/*
 * Contract for supplying a request's string fields, file uploads and JSON body.
 */
package com.galremex.library.model;

import java.io.File;
import java.util.Map;

public interface RequestParams {
    Map<String, String> getStringParams();

    Map<String, File> getFileParams();

    String getJsonParams();
}
