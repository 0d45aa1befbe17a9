// Stand-in for the JPush client SDK (cn.jpush.android.api), which no registry serves and which needs
// native libraries: push registration. There is no push service here; calls only log.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private JPushInterface() {
    }

    /** Registers this device under an alias; sequence tags the request. */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias " + alias + ", sequence " + sequence);
    }

    /** Removes the alias this device is registered under; sequence tags the request. */
    public static void deleteAlias(Context context, int sequence) {
        Log.i(TAG, "deleteAlias, sequence " + sequence);
    }
}
