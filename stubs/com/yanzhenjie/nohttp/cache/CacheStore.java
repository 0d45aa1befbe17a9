// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.cache), which no registry serves. This stand-in keeps
// no response cache, so the store is always empty.
package com.yanzhenjie.nohttp.cache;

public class CacheStore {

    /** Removes every cached response; returns true when the store is empty afterwards. */
    public boolean clear() {
        return true;
    }
}
