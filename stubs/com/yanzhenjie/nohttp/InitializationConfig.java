// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves: the global settings every
// request uses (cookies and cache).
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.cache.CacheStore;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class InitializationConfig {

    private final CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    private final CacheStore cacheStore = new CacheStore();

    InitializationConfig() {
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }

    public CacheStore getCacheStore() {
        return cacheStore;
    }
}
