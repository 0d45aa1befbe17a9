// Stand-in for KLog (com.socks.library), which no registry serves: logging that delegates to
// android.util.Log.
package com.socks.library;

import android.util.Log;

public class KLog {

    private static final String TAG = "KLog";

    private KLog() {
    }

    /** Logs String.valueOf(msg) at INFO level. */
    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
