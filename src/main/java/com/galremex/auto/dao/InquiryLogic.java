/*
 * Wraps four inquiry server calls. Each is a static method that builds a POST StringRequest
 * against a base URL supplied by the caller, queues it on the shared CallServer instance and
 * passes the outcome to a HttpRequest.AutoCallback. Every method follows the same sequence.
 * onStart is forwarded when the request begins, and the JSON body is parsed into a response model.
 * A status of 1 hands that model to callback.onSucceed, any other status shows the server's info
 * text as a toast, and network failure and completion are forwarded as onFailed and onFinish. No
 * state is kept between calls; any user ID sent is read from LibraryHelper's user manager when the
 * request is built.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_InquiryOfferInfo;
import com.galremex.auto.model.apimodel.APIM_InquiryState;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

public class InquiryLogic {

    /**
     * 询价结果
     */
    public static void inquiry_offerInfo(final Context mContext,String url, String id, final HttpRequest.AutoCallback callback){
        // The endpoint name is concatenated directly onto url with nothing in between, so url must
        // already end with the separator the server expects; a base ending in "api/" yields
        // "api/inquiry_offerInfo".
        StringRequest stringRequest = new StringRequest(url + "inquiry_offerInfo", RequestMethod.POST);
        stringRequest.add("inquiryID", id);
        // The service user ID is read from the user manager at build time, so a later change of
        // the logged-in auto user does not alter this request once it is queued.
        stringRequest.add("serviceUserID", LibraryHelper.userManager().getAutoUserID());
        // Each call creates its own listener. NoHttp invokes onStart, then onSucceed or onFailed,
        // then onFinish, and each step is mirrored onto callback in that same order.
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // When jsonToObject returns null, this handler returns at once: neither onSucceed
                // nor a toast happens, and the caller only sees onFinish afterwards.
                APIM_InquiryOfferInfo object = JsonUtil.jsonToObject(response.get(), APIM_InquiryOfferInfo.class);
                if (object == null) return;
                // Status 1 is the only value treated as success. A reply with status 0 and info
                // "no offer" skips onSucceed and shows "no offer" as a toast, so for a server-side
                // rejection the callback gets neither onSucceed nor onFailed.
                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext,object.getInfo());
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
        // The what code is always 0; the result is routed by this request's own listener, not by
        // what.
        CallServer.getInstance().request(0, stringRequest, listener);
    }

    /**
     * 询价确认
     */
    public static void inquiry_offerConfirm(final Context mContext,String url, String id, int type, final HttpRequest.AutoCallback callback){
        StringRequest stringRequest = new StringRequest(url + "inquiry_offerConfirm", RequestMethod.POST);
        stringRequest.add("inquiryID", id);//询价序列号
        stringRequest.add("customerID", LibraryHelper.userManager().getAutoUserID());//终端用户ID
        // getAutoUserInfo() is dereferenced without a check, so the auto user's info must be
        // loaded before this method is called.
        stringRequest.add("customerName", LibraryHelper.userManager().getAutoUserInfo().getUserName());//客户姓名
        stringRequest.add("confirmSign", "");//电子签名
        // type is sent as the integer the caller passes; this method applies no range check to it.
        stringRequest.add("confirmType", type);//确认类型
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Unlike the other three methods, the reply here is parsed as the generic
                // M_AutoResult, so onSucceed receives that type rather than a dedicated model.
                M_AutoResult object = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                if (object == null) return;
                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext,object.getInfo());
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
        CallServer.getInstance().request(0, stringRequest, listener);
    }

    /**
     * 获取车辆信息
     */
    public static void inquiry_carInfo(final Context mContext,String url, String carId, final HttpRequest.AutoCallback callback){
        StringRequest stringRequest = new StringRequest(url + "inquiry_carInfo", RequestMethod.POST);
        // Only the car ID is sent; unlike the two offer calls, no user ID is attached.
        stringRequest.add("carID", carId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A status-1 reply is handed to onSucceed as an APIM_Car; any other status is
                // shown as a toast instead.
                APIM_Car object = JsonUtil.jsonToObject(response.get(), APIM_Car.class);
                if (object == null) return;
                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext,object.getInfo());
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
        CallServer.getInstance().request(0, stringRequest, listener);
    }

    /**
     * 询价状态
     */
    public static void inquiry_getInquiryState(final Context mContext,String url, String inquiryId, final HttpRequest.AutoCallback callback){
        StringRequest stringRequest = new StringRequest(url + "inquiry_getInquiryState", RequestMethod.POST);
        // The inquiry ID is the only parameter; no user ID is attached.
        stringRequest.add("inquiryID", inquiryId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is parsed into APIM_InquiryState; success and toast handling match the
                // other methods in this class.
                APIM_InquiryState object = JsonUtil.jsonToObject(response.get(), APIM_InquiryState.class);
                if (object == null) return;
                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext,object.getInfo());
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
        // As in every method here, the request is queued with what 0 and completes asynchronously,
        // so this method returns before any callback fires.
        CallServer.getInstance().request(0, stringRequest, listener);
    }

}
