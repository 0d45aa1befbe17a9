package com.galremex.library.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;

    public static void showMessage(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        // One toast is reused, so quick successive messages replace each other instead of queueing.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showNetErrorMessage(Context context) {
        showMessage(context, "网络异常，请检查网络后重试");
    }
}
