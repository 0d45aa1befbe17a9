/*
 * Sends quality-check requests for work orders and fetches the order detail tied to a group chat,
 * all as POSTs under the AutoUrls.WorkCheck base. Each method builds a StringRequest with its form
 * fields and attaches a listener that forwards start, failure and finish to the caller's
 * AutoCallback. The request is then queued through the shared CallServer with what 0. On success
 * the body is parsed and checked for status 1. The two check calls parse only CommonResult and
 * pass the raw JSON string on, while get_orderByIM parses the full APIM_OrderDetailAppoint and
 * passes that object.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.apimodel.APIM_OrderDetailAppoint;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

/**
 * 工单质检接口
 */

public class WorkCheckLogic {

    /**
     * 工单质检（群聊）
     */
    public static void workCheck_IM(final Context mContext, String groupID, final HttpRequest.AutoCallback callback) {
        StringRequest request = new StringRequest(AutoUrls.WorkCheck + "workCheck_IM", RequestMethod.POST);
        // This check is keyed only by the chat group ID, and no order fields are sent.
        request.add("groupID", groupID);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);

                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // CommonResult is parsed only to read status and info; the parsed object itself is
                // not forwarded.
                CommonResult baseResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // An unparsable body returns with no onSucceed or onFailed, so the caller sees
                // only the start and finish callbacks.
                if(baseResult == null){
                    return;
                }
                if (baseResult.getStatus() == 1) {
                    // The caller receives the raw response string, not a parsed object, and must
                    // parse any further fields itself.
                    callback.onSucceed(response.get());
                }else {
                    // A status other than 1 shows the server's info as a toast and does not call
                    // onFailed.
                    ToastUtil.showMessage(mContext, baseResult.getInfo());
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
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 工单质检（按工单）
     */
    public static void workCheck_advance(final Context mContext, String orderID, int orderType, String businessID, final HttpRequest.AutoCallback callback) {
        StringRequest request = new StringRequest(AutoUrls.WorkCheck + "workCheck_advance", RequestMethod.POST);
        request.add("orderID", orderID);
        // orderType is added as an int, next to the two string identifiers, so all three travel as
        // form fields of the same POST.
        request.add("orderType", orderType);
        request.add("businessID", businessID);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);

                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The same CommonResult parse as in workCheck_IM decides success from status and
                // info alone.
                CommonResult baseResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if(baseResult == null){
                    return;
                }
                if (baseResult.getStatus() == 1) {
                    // As in workCheck_IM, success passes the raw JSON string, so callers of both
                    // check methods handle onSucceed the same way.
                    callback.onSucceed(response.get());
                }else {
                    ToastUtil.showMessage(mContext, baseResult.getInfo());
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
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 群聊中工单详情
     */
    public static void get_orderByIM(final Context mContext, String groupID, final HttpRequest.AutoCallback callback) {
        // Like workCheck_IM, the order is located only by the chat group ID.
        StringRequest request = new StringRequest(AutoUrls.WorkCheck + "get_orderByIM", RequestMethod.POST);
        request.add("groupID", groupID);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);

                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // This call parses the whole order detail model, which also carries status and
                // info, so one parse serves both the status check and the result.
                APIM_OrderDetailAppoint baseResult = JsonUtil.jsonToObject(response.get(), APIM_OrderDetailAppoint.class);
                if(baseResult == null){
                    // As in the check methods, an unparsable body gives no success or failure
                    // callback.
                    return;
                }
                if (baseResult.getStatus() == 1) {
                    // Unlike the two check methods, onSucceed receives the parsed
                    // APIM_OrderDetailAppoint object, so the callback must cast to that type.
                    callback.onSucceed(baseResult);
                }else {
                    ToastUtil.showMessage(mContext, baseResult.getInfo());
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
        // what is 0 for every request in this class. The listeners do not read it, so it does not
        // tell concurrent calls apart.
        CallServer.getInstance().request(0, request, responseListener);
    }

}
