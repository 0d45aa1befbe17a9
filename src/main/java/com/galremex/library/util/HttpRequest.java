package com.galremex.library.util;

/**
 * 网络请求工具类
 */
public abstract class HttpRequest {

    /**
     * 自定义回调接口
     *
     */
    public static interface HttpCallback<T>{
        /**
         * Request listener. onSucceed receives the parsed result, typed as the listener declares.
         */
        public void onStart();
        public void onFailed();
        public void onSucceed(T o);

        public void onFinish();
    }
}
