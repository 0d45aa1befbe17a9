/*
 * Asks the server to prepare a payment for a given payID over one of two channels, using the same
 * request-and-listener pattern as the other logic classes. Each method posts payID to its own
 * endpoint on AutoUrls.AutoURL and passes the listener's start, failure and finish events to the
 * HttpRequest.AutoCallback. A status of 1 passes the parsed reply to callback.onSucceed; any other
 * status only shows the server's info text as a toast.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.apimodel.APIM_WXPay;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

/**
 * Stateless holder of static calls; the two methods differ only in endpoint and response model.
 */
public class PayLogic {

    // 使用微信支付
    public static void user_pay_weixin(final Context mContext, String payId, final HttpRequest.AutoCallback callback) {
        StringRequest request = new StringRequest(AutoUrls.AutoURL + "user_pay_weixin", RequestMethod.POST);
        // Only the payment id is sent; the amount and order details are not part of this request.
        request.add("payID", payId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The WeChat reply is parsed into APIM_WXPay, a richer model than the alipay
                // branch uses.
                APIM_WXPay tag = JsonUtil.jsonToObject(response.get(), APIM_WXPay.class);
                // 判断 是否成功
                if (tag.getStatus() == 1) {
                    callback.onSucceed(tag);
                } else {
                    ToastUtil.showMessage(mContext, tag.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    // 使用支付宝
    public static void user_pay_alipay(final Context mContext, String payId, final HttpRequest.AutoCallback callback) {
        // Same payID field as the WeChat call; only the endpoint path differs.
        StringRequest request = new StringRequest(AutoUrls.AutoURL + "user_pay_alipay", RequestMethod.POST);
        request.add("payID", payId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The alipay reply is read as the bare M_AutoResult, so any payment data must be
                // taken from fields of that type.
                M_AutoResult tag = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                // 判断 是否成功
                if (tag.getStatus() == 1) {
                    callback.onSucceed(tag);
                } else {
                    ToastUtil.showMessage(mContext, tag.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }
}
