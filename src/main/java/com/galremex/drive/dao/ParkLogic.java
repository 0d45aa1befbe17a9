/*
 * Wraps four parking-lock server calls as static helpers. Each one builds a NoHttp POST form
 * request, attaches a listener that turns the library's lifecycle events into
 * HttpRequest.HttpCallback calls, and queues the request on the shared CallServer. Each success
 * handler parses the JSON body and passes a result to the callback only when its status field
 * equals 1. Otherwise it shows the server's info text as a toast. Three of the calls identify the
 * user by the park user ID held in LibraryHelper's user manager, so that user must be set before
 * they are called.
 */
package com.galremex.drive.dao;

import android.content.Context;

import cn.trinea.android.common.util.DigestUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.apiModel.APIM_LockList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

public class ParkLogic {

    /**
     * 支付密码验证
     * @param mContext
     * @param paypassword
     * @param callback
     */
    public static void userPayPasswordCheck(final Context mContext, String paypassword, final HttpRequest.HttpCallback callback) {

        // The password is replaced by its MD5 digest before it is added to the form, so only the
        // hash goes into the request body.
        paypassword = DigestUtils.md5(paypassword);
        Request<String> request = new StringRequest(DriveUrls.USER_PAYPASSWORD_CHECK, RequestMethod.POST);
        // userID comes from the current park user and is read when the call is made rather than
        // passed in by the caller.
        request.add("userID", LibraryHelper.userManager().getParkUserID())
                .add("paypassword", paypassword);

        // Each lifecycle method calls the superclass first and then the matching callback method,
        // so onStart, onFailed and onFinish reach the caller unchanged; only onSucceed filters
        // what it forwards.
        OnResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The body is parsed as CommonResult. A status of 1 counts as success and the
                // parsed object is passed on. Any other status shows getInfo() as a toast, and
                // neither onSucceed nor onFailed reaches the caller for that response.
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // When parsing yields null, the handler returns with no toast and no onSucceed.
                if (commonResult == null) return;
                if (commonResult.getStatus() == 1) {
                    callback.onSucceed(commonResult);
                } else {
                    ToastUtil.showMessage(mContext, commonResult.getInfo());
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

        // The request is queued with what code 0, which no listener here reads, because each call
        // gets its own listener instance.
        CallServer.getInstance().request(0, request, responseListener);

    }

    /**
     * 锁列表
     * @param mContext
     * @param center
     * @param lotID
     * @param page
     * @param rows
     * @param callback
     */
    public static void common_lock_list(final Context mContext, String center, String lotID,
                                             int page,int rows,
                                             final HttpRequest.HttpCallback callback) {

        // The lock list query sends no user ID. It filters by the given center and lotID and pages
        // with page and rows, all sent as form fields.
        Request<String> request = new StringRequest(DriveUrls.COMMON_LOCK_LIST, RequestMethod.POST);
        request.add("center", center)
                .add("lotID", lotID)
                .add("page",page)
                .add("rows",rows);

        OnResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The body is parsed into APIM_LockList, so on status 1 the caller receives the
                // typed list response rather than a plain CommonResult.
                APIM_LockList result = JsonUtil.jsonToObject(response.get(), APIM_LockList.class);
                if (result == null) return;
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext, result.getInfo());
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
     * 锁支付记录查询
     * @param mContext
     * @param orderID
     * @param callback
     */
    public static void common_lock_check_hxj_record(final Context mContext, String orderID,
                                         final HttpRequest.HttpCallback callback) {

        // Queries the payment record of one order for the current park user.
        Request<String> request = new StringRequest(DriveUrls.Common_lock_check_hxj_record, RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getParkUserID())
                .add("orderID", orderID);

        OnResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result == null) return;
                if (result.getStatus() == 1) {
                    // Unlike the first two methods, success passes the raw response string rather
                    // than the parsed CommonResult, so the caller must parse it into whatever
                    // model it needs; the CommonResult parse here only reads status and info.
                    callback.onSucceed(response.get());
                } else {
                    ToastUtil.showMessage(mContext, result.getInfo());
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
     * 锁添加支付记录
     * @param mContext
     * @param MAC
     * @param orderID
     * @param callback
     */
    public static void common_lock_recode_hxj_add_2(final Context mContext, String MAC, String orderID,
                                                    final HttpRequest.HttpCallback callback) {

        // Adds a payment record that ties the given MAC and orderID to the current park user.
        Request<String> request = new StringRequest(DriveUrls.Common_lock_recode_hxj_add_2, RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getParkUserID())
                .add("MAC", MAC)
                .add("orderID", orderID);

        OnResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result == null) return;
                if (result.getStatus() == 1) {
                    // As with the record query, onSucceed receives the raw JSON string, not the
                    // parsed object.
                    callback.onSucceed(response.get());
                } else {
                    ToastUtil.showMessage(mContext, result.getInfo());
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

}
