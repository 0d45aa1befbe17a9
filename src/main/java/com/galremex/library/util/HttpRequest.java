package com.galremex.library.util;

/**
 * 网络请求工具类
 */
public abstract class HttpRequest {

    /**
     * 自定义回调接口
     *
     */
    public static interface HttpCallback{
        /**
         * Request listener. onSucceed receives an untyped result that the listener must cast.
         */
        public void onStart();
        public void onFailed();
        public void onSucceed(Object o);

        public void onFinish();
    }
}
