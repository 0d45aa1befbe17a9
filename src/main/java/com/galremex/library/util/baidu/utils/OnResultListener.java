/*
 * A callback pair for an asynchronous request: one result value, or a FaceError.
 */
package com.galremex.library.util.baidu.utils;

import com.galremex.library.parser.FaceError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(FaceError error);
}
