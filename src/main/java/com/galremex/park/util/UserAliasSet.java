package com.galremex.park.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Registers the logged-in user's login name as this device's push alias, so the server can push
 * to the user (BaseActivity deletes it again at logout).
 */
public class UserAliasSet {

    /**
     * Sequence number tagging the alias requests.
     */
    private static final int SEQUENCE = 0;

    public static void setAlias(Context context, String alias) {
        if (StringUtils.isBlank(alias)) {
            return;
        }
        JPushInterface.setAlias(context.getApplicationContext(), SEQUENCE, alias);
    }
}
