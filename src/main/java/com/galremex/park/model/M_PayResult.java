/*
 * Copies the resultStatus, result and memo entries of a payment result map into fields and ignores
 * every other key. A null map leaves all three fields null.
 */
package com.galremex.park.model;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果 (the map PayTask.payV2 returns: resultStatus, result, memo).
 */
public class M_PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public M_PayResult(Map<String, String> rawResult) {
        // Returning early keeps the fields null, so toString then prints "null" inside each pair
        // of braces, as in resultStatus={null}.
        if (rawResult == null) {
            return;
        }
        // TextUtils.equals accepts a null key without throwing, so a null key matches none of the
        // three names and is skipped.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * 9000 success, 8000 processing, others failed.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
