/*
 * Turns the payment SDK's result map into three string fields. The no-arg constructor leaves all
 * three null so they can be filled through the setters.
 */
package com.galremex.auto.model;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.Map;

/**
 * 支付宝支付结果: resultStatus "9000" is success; result is the signed reply to verify.
 */
public class M_AutoPayResult implements Serializable {

    private String resultStatus;
    private String result;
    private String memo;

    public M_AutoPayResult() {
    }

    /**
     * Reads the map PayTask.payV2 returns.
     */
    public M_AutoPayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus, result and memo all null.
        if (rawResult == null) {
            return;
        }
        // Only the three known keys are copied, and other keys are ignored. For example,
        // {"resultStatus":"9000","memo":""} gives resultStatus "9000", memo "" and a null result.
        for (String key : rawResult.keySet()) {
            // TextUtils.equals treats two nulls as equal and never throws, so a null key in the
            // map is simply skipped.
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
