// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves: the entry point holding
// the global configuration and making request queues.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.RequestQueue;

public class NoHttp {

    private static InitializationConfig sConfig;

    private NoHttp() {
    }

    /** Sets up the global configuration; requests also work without calling this. */
    public static void initialize(Context context) {
        getInitializeConfig();
    }

    public static synchronized InitializationConfig getInitializeConfig() {
        if (sConfig == null) sConfig = new InitializationConfig();
        return sConfig;
    }

    /** A queue running three requests at a time. */
    public static RequestQueue newRequestQueue() {
        return newRequestQueue(3);
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }
}
