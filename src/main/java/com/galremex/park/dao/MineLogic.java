/*
 * Fetches the detail of one recharge record or one withdrawal record by ID, each with a single
 * POST through the shared CallServer queue. Both methods build a StringRequest with one ID
 * parameter and attach a listener that forwards start, failure and finish to the caller's
 * HttpCallback. On success each parses the JSON body into its own type, so onSucceed receives an
 * APIM_RechargeInfo or an APIM_Withdraw depending on which method was called.
 */
package com.galremex.park.dao;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.APIM_RechargeInfo;
import com.galremex.park.model.apimodel.APIM_Withdraw;
import com.galremex.park.util.ToastUtil;

public class MineLogic {

    /**
     * 充值记录详情
     *
     * @param rechargeID
     */
    public static void user_recharge_info(String rechargeID, final HttpRequest.HttpCallback callback) {

        // rechargeID is the only parameter posted. The what tag is 0 here and the listener never
        // reads it, so separate requests are told apart only by their own listener instances.
        StringRequest request = new StringRequest(Urls.User_recharge_info, RequestMethod.POST);
        request.add("rechargeID", rechargeID);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_RechargeInfo p = JsonUtil.jsonToObject(response.get(), APIM_RechargeInfo.class);
                // A body that JsonUtil cannot turn into an object leaves p null. Returning here
                // skips both the callback and the toast.
                if (p == null)
                    return;
                // A result whose status is not 1 is reported only as a toast of its info text. The
                // callback gets neither onSucceed nor onFailed for it.
                if (p.getStatus() == 1) {
                    callback.onSucceed(p);
                } else {
                    ToastUtil.showMessage(p.getInfo());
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
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 提现记录详情
     *
     * @param withdrawID
     */
    public static void user_withdraw_info(String withdrawID, final HttpRequest.HttpCallback callback) {

        StringRequest request = new StringRequest(Urls.User_withdraw_info, RequestMethod.POST);
        request.add("withdrawID", withdrawID);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_Withdraw p = JsonUtil.jsonToObject(response.get(), APIM_Withdraw.class);
                if (p == null)
                    return;
                // Same handling as the recharge detail: status 1 passes the APIM_Withdraw to
                // onSucceed, other statuses become a toast, and a null parse is dropped without
                // notice.
                if (p.getStatus() == 1) {
                    callback.onSucceed(p);
                } else {
                    ToastUtil.showMessage(p.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Failures reach the caller through onFailed with no arguments, so the Response
                // and its cause are not available from the callback.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }

        };
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

}
