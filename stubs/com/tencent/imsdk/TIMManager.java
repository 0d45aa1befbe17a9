// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves and which needs native
// libraries: the IM session. There is no IM server here: login succeeds locally and records the user,
// logout forgets it; the callback runs on the main looper.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

public class TIMManager {

    /** The code reported when login is given no user id. */
    private static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private volatile String loginUser = "";
    private volatile int sdkAppId;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Sets the SDK up for the app's IM account; nothing is contacted. */
    public boolean init(android.content.Context context, TIMSdkConfig config) {
        sdkAppId = config.getSdkAppId();
        return true;
    }

    /** The logged-in user id, or "" when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public void login(final String identifier, String userSig, final TIMCallBack callBack) {
        final boolean valid = identifier != null && identifier.length() > 0;
        if (valid) loginUser = identifier;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) return;
                if (valid) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(ERR_INVALID_PARAMETERS, "identifier is empty");
                }
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        loginUser = "";
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onSuccess();
            }
        });
    }

    /** A handler on the main looper (made per use, so a long-lived instance never holds a stale looper). */
    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
