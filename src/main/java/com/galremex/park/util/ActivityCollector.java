package com.galremex.park.util;

import android.app.Activity;

import com.galremex.park.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open park activities (a list of their own, apart from the library's) and closing all of them
 * except the login screen.
 */
public class ActivityCollector {

    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllExceptLogin() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof LoginActivity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
