package com.galremex.park.util;

import android.widget.Toast;

import com.galremex.park.app.AppApplication;

/**
 * Toasts from the park screens, shown on the application context (the library's ToastUtil does
 * the work).
 */
public class ToastUtil {

    public static void showMessage(String msg) {
        com.galremex.library.util.ToastUtil.showMessage(AppApplication.getContext(), msg);
    }

    public static void showNetErrorMessage() {
        com.galremex.library.util.ToastUtil.showNetErrorMessage(AppApplication.getContext());
    }

    public static void showMessageLong(String msg) {
        if (AppApplication.getContext() == null || msg == null) {
            return;
        }
        Toast.makeText(AppApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
