package com.galremex.library.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of the library-based modules, in the order they were opened.
 */
public class ActivityCollector {

    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** True when a screen of this class is open. */
    public static boolean isActivityExist(Context context, Class<?> clazz) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(clazz) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
