// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.rest), which no registry serves: the outcome of a
// request, handed to OnResponseListener. (An interface, as the callers' casts need.)
package com.yanzhenjie.nohttp.rest;

public interface Response<T> {

    /** The parsed result; null when the request failed. */
    T get();

    boolean isSucceed();

    /** The HTTP status code, or -1 when no response arrived. */
    int responseCode();

    /** Why the request failed; null when it succeeded. */
    Exception getException();
}
