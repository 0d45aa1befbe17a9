// Stand-in for the Alipay SDK (com.alipay.sdk.app), which no registry serves: the payment call. No
// payment can be made here, so every payment ends as cancelled by the user (resultStatus "6001");
// nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the payment for the signed order string and returns its outcome with the keys
     * "resultStatus", "result" and "memo". Must not be called on the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
