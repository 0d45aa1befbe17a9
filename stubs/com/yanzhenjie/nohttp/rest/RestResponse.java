// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.rest), which no registry serves: the Response a
// RequestQueue delivers.
package com.yanzhenjie.nohttp.rest;

/**
 * This response holds only the status code, the result and the exception. NoHttp's response also
 * carries the response headers, whether it came from the cache, and the network time.
 */
class RestResponse<T> implements Response<T> {

    private final int responseCode;
    private final T result;
    private final Exception exception;

    RestResponse(int responseCode, T result, Exception exception) {
        this.responseCode = responseCode;
        this.result = result;
        this.exception = exception;
    }

    @Override
    public T get() {
        return result;
    }

    @Override
    public boolean isSucceed() {
        return exception == null;
    }

    @Override
    public int responseCode() {
        return responseCode;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
