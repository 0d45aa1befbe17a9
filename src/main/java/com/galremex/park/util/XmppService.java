package com.galremex.park.util;

import android.content.Context;
import android.provider.Settings;

import com.galremex.library.util.SPUtils;
import com.galremex.park.app.AppApplication;
import com.galremex.park.config.Constants;

import java.util.Date;

/**
 * Starts and ends the app's XMPP session (messages pushed to the 消息 tab, the single-login check):
 * log-in after every log-in to the app, the automatic one too (LoginPresenter), log-out with the
 * app's (BaseActivity.logout). The network work runs off the main thread.
 */
public class XmppService {

    public static void login(Context context, String username, String password) {
        String serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Constants.serialNum = serial == null ? "" : serial;
        SPUtils.put(context, "SP_LOGIN_TIME", DateTimeUtil.getFormatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // the home screen opens on the map, not on the message list: new messages count as unread
        AppApplication.instance().cFragment = 1;
        new XmppRunnable(username, password).start();
    }

    public static void logout() {
        new Thread("XmppLogout") {
            @Override
            public void run() {
                XmppConnection.getInstance().closeConnection();
            }
        }.start();
    }
}
