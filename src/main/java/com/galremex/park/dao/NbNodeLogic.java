/*
 * Handles the parking-fee record endpoints: list a car's records a page at a time, load one
 * record's detail, pay a record as the current user, and cancel a payment. Each method builds one
 * POST StringRequest, queues it on the shared CallServer with what 0, and relays NoHttp's start,
 * failure and finish events to the caller's HttpCallback. The pay and cancel requests read the
 * user ID from ParkHelper.userManager() while the request is being built, so a user must already
 * be in place when they are called.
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
import com.galremex.park.model.apimodel.APIM_RecordInfo;
import com.galremex.park.model.apimodel.APIM_RecordList;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class NbNodeLogic {

    /**
     * 收费记录
     *
     * @param carNumber
     * @param page
     */
    public static void nbnode_record_unpay_list(String carNumber, int page,
                                                final HttpRequest.HttpCallback callback) {

        StringRequest request = new StringRequest(Urls.Nbnode_record_unpay_list, RequestMethod.POST);
        request.add("carNumber", carNumber);
        request.add("page", page);
        // Only carNumber and page vary between calls. The page size, sent as rows, is fixed at 20.
        request.add("rows", 20);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_RecordList p = JsonUtil.jsonToObject(response.get(), APIM_RecordList.class);
                if (p == null)
                    return;
                // Status 1 hands the APIM_RecordList to onSucceed. Any other status only shows the
                // server info as a toast, so the caller gets neither a success nor a failure event
                // for that response.
                if (p.getStatus() == 1) {
                    callback.onSucceed(p);
                } else {
                    ToastUtil.showMessage(p.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // onFailed and onFinish are forwarded without arguments, so the caller learns that
                // a failure happened but not its cause.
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
     * 收费记录详情
     *
     * @param nodeRecordID
     */
    public static void nbnode_record_info(String nodeRecordID,
                                          final HttpRequest.HttpCallback callback) {

        StringRequest request = new StringRequest(Urls.Nbnode_record_info, RequestMethod.POST);
        // The single-record detail is keyed by nodeRecordID. Its result is parsed as
        // APIM_RecordInfo and follows the same status-1 rule as the list.
        request.add("nodeRecordID", nodeRecordID);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_RecordInfo p = JsonUtil.jsonToObject(response.get(), APIM_RecordInfo.class);
                if (p == null)
                    return;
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
     * 支付
     *
     * @param nodeRecordID
     */
    public static void nbnode_record_pay_user(String nodeRecordID,
                                              final HttpRequest.HttpCallback callback) {

        StringRequest request = new StringRequest(Urls.Nbnode_record_pay_user, RequestMethod.POST);
        // userID is read from ParkHelper.userManager() when this request is built, not when the
        // response arrives. A user change after queuing therefore does not alter the request
        // already sent.
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("nodeRecordID", nodeRecordID);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // The payment response is parsed only as a CommonResult, so the caller receives
                // the generic result rather than a record type.
                CommonResult p = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (p == null)
                    return;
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
     * 支付取消
     *
     * @param payID
     */
    public static void nbnode_record_pay_cancel(String payID,
                                                final HttpRequest.HttpCallback callback) {

        StringRequest request = new StringRequest(Urls.Nbnode_record_pay_cancel, RequestMethod.POST);
        // Cancelling sends the current user's ID together with the payID, in the same way as the
        // pay request.
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("payID", payID);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult p = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (p == null)
                    return;

                // Unlike the other methods here, the status is not checked. Any non-null
                // CommonResult goes to onSucceed, including one whose status is not 1. The caller
                // must read getStatus itself, and no toast is shown.
                callback.onSucceed(p);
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
        // what is 0 for every request in this class, as in the other dao classes, and the
        // listeners ignore it.
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

}
