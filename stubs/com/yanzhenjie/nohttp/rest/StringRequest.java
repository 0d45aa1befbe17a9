// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.rest), which no registry serves: a request whose
// result is the response body as text.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    String parseResponse(byte[] body, String charset) throws Exception {
        return new String(body, charset);
    }
}
