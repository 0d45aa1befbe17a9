// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.rest), which no registry serves: one HTTP request with
// its url, method, parameters (text and file parts), optional JSON body and cancel sign. A RequestQueue
// runs it.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.RequestMethod;

import org.json.JSONObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    /** Parameters in the order added; each value is a String or a Binary. */
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private String jsonBody;
    private Object cancelSign;
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    private Request<T> put(String key, Object value) {
        params.add(new AbstractMap.SimpleImmutableEntry<>(key, value));
        return this;
    }

    public Request<T> add(String key, String value) {
        return put(key, value == null ? "" : value);
    }

    public Request<T> add(String key, int value) {
        return put(key, Integer.toString(value));
    }

    public Request<T> add(String key, long value) {
        return put(key, Long.toString(value));
    }

    public Request<T> add(String key, double value) {
        return put(key, Double.toString(value));
    }

    public Request<T> add(String key, Binary binary) {
        return put(key, binary);
    }

    /** Adds every binary under the same key. */
    public Request<T> add(String key, List<Binary> binaries) {
        if (binaries != null) {
            for (Binary binary : binaries) put(key, binary);
        }
        return this;
    }

    /** Sends the object as the JSON request body; added parameters then go into the query string. */
    public void setDefineRequestBodyForJson(JSONObject jsonBody) {
        this.jsonBody = jsonBody == null ? null : jsonBody.toString();
    }

    /** Sends the text as the JSON request body; added parameters then go into the query string. */
    public void setDefineRequestBodyForJson(String jsonBody) {
        this.jsonBody = jsonBody;
    }

    /** The sign RequestQueue.cancelBySign matches (with equals). */
    public void setCancelSign(Object sign) {
        this.cancelSign = sign;
    }

    /** Cancels the request: it is not sent if it has not started, and no result is delivered. */
    public void cancel() {
        canceled = true;
    }

    boolean isCanceled() {
        return canceled;
    }

    List<Map.Entry<String, Object>> params() {
        return params;
    }

    String jsonBody() {
        return jsonBody;
    }

    Object cancelSign() {
        return cancelSign;
    }

    /** Turns the response body into the result. */
    abstract T parseResponse(byte[] body, String charset) throws Exception;
}
