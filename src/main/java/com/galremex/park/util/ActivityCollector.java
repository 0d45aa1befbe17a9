package com.galremex.park.util;

import android.app.Activity;

import com.galremex.park.activity.LoginActivity;

import java.util.ArrayList;

/**
 * The open activities (the library's list) plus closing all of them except the login screen.
 */
public class ActivityCollector extends com.galremex.library.util.ActivityCollector {

    public static void finishAllExceptLogin() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof LoginActivity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
