package com.galremex.auto.util;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.library.util.CallServer;

import java.util.Map;

/**
 * 网络请求工具类 (汽服)
 * Extends the library helper, so HttpRequest.HttpCallback is reachable through this class too.
 */
public abstract class HttpRequest extends com.galremex.library.util.HttpRequest {

    /**
     * 汽服接口回调. The dao classes parse the reply themselves and pass the parsed model to
     * onSucceed only when its status (or result flag) says success.
     */
    public interface AutoCallback<T> {
        void onStart();

        void onFailed();

        void onSucceed(T t);

        void onFinish();
    }

    /**
     * Raw listener: gets the NoHttp callbacks as they come, with the unparsed reply.
     */
    public interface HttpListener<T> extends OnResponseListener<T> {
    }

    /**
     * Posts the parameters to a method of the public function service (AutoUrls.AutoURL + method)
     * and hands the raw reply to the listener.
     */
    public static void request(String method, Map<String, Object> params, HttpListener<String> listener) {
        StringRequest request = new StringRequest(AutoUrls.AutoURL + method, RequestMethod.POST);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Binary) {
                    request.add(entry.getKey(), (Binary) value);
                } else {
                    request.add(entry.getKey(), value == null ? "" : String.valueOf(value));
                }
            }
        }
        CallServer.getInstance().request(0, request, listener);
    }
}
