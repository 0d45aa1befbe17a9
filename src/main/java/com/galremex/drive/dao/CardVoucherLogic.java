/*
 * Calls three voucher endpoints, each by building a POST StringRequest to a DriveUrls address with
 * a JSON body and queueing it on the shared CallServer. Each call's listener relays NoHttp's
 * start, failure and finish events to the caller's HttpCallback, and JsonUtil parses a success
 * body into an API model. Only a model with status 100 reaches callback.onSucceed. Any other
 * status becomes a toast through the given Context, and an unparseable body is dropped, so in both
 * cases the caller gets only onStart and onFinish.
 */
package com.galremex.drive.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.apiModel.APIM_CardVoucherInfo;
import com.galremex.drive.model.apiModel.APIM_CardVouchers;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state: every method is static and builds its own request and listener, so concurrent
 * calls share only the CallServer instance and the user manager they read.
 */
public class CardVoucherLogic {

    /**
     * Asks for one page of the current user's vouchers; status, useConditions, page and rows go
     * into the body unchanged, so any paging or filter rules live on the server.
     */
    public static void CardVouchers(final Context mContext, String status, String useConditions, final int page, int rows, final HttpRequest.HttpCallback callback){
        StringRequest request = new StringRequest(DriveUrls.CardVouchers, RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            // The user ID is read from LibraryHelper's user manager on every call rather than
            // cached. MerchantNum is the same fixed literal that
            // CompanyLogic.Company_Certification sends, so a change to it must be made in both
            // places.
            object.put("UserID", LibraryHelper.userManager().getParkUserID())
                    .put("MerchantNum", "00001")
                    .put("Status", status)
                    .put("UseConditions", useConditions)
                    .put("page", page)
                    .put("rows", rows);
        } catch (JSONException e1) {
            // A JSONException is only logged; the request is still sent, carrying whichever keys
            // were put before the failing one.
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(object);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // jsonToObject can yield null, checked next; in that case the handler returns
                // without calling onSucceed or onFailed, leaving the caller with only onStart and
                // onFinish.
                APIM_CardVouchers apiMod = JsonUtil.jsonToObject(response.get(), APIM_CardVouchers.class);
                if (apiMod == null) {
                    return;
                }
                // Only status 100 counts as success here, unlike
                // CompanyLogic.BigCustomerUseCarAuditList, which also accepts 104; any other
                // status shows the server's message as a toast and the caller is not told.
                if (apiMod.getStatus() == 100) {
                    callback.onSucceed(apiMod);
                } else {
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Transport failures pass no detail on: the Response is not read and no toast is
                // shown, unlike FileLogic.UploadImage.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        // Every request in these classes uses what-code 0, so the listener cannot tell calls apart
        // by it; each call instead gets its own listener instance bound to its own callback.
        CallServer.getInstance().request(0, request, listener);
    }

    public static void CardVoucher(final Context mContext, String CardVoucherID, final HttpRequest.HttpCallback callback){
        StringRequest request = new StringRequest(DriveUrls.CardVoucher, RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            // Only the voucher ID is sent; unlike the other two calls here, the body has no user
            // ID.
            object.put("CardVoucherID", CardVoucherID);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(object);
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CardVoucherInfo apiMod = JsonUtil.jsonToObject(response.get(), APIM_CardVoucherInfo.class);
                if (apiMod == null) {
                    return;
                }
                if (apiMod.getStatus() == 100) {
                    callback.onSucceed(apiMod);
                } else {
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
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
        CallServer.getInstance().request(0, request, queueListener);
    }

    public static void GetCardVoucher(final Context mContext, String CardModelID,String ActivityType, final HttpRequest.HttpCallback callback){
        StringRequest request = new StringRequest(DriveUrls.GetCardVoucher, RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            // The current user's ID is sent with CardModelID and ActivityType exactly as given,
            // and the reply is parsed into the same APIM_CardVoucherInfo model as CardVoucher, so
            // one handler fits both.
            object.put("UserID", LibraryHelper.userManager().getParkUserID())
                    .put("CardModelID", CardModelID)
                    .put("ActivityType", ActivityType);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(object);
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CardVoucherInfo apiMod = JsonUtil.jsonToObject(response.get(), APIM_CardVoucherInfo.class);
                if (apiMod == null) {
                    return;
                }
                if (apiMod.getStatus() == 100) {
                    callback.onSucceed(apiMod);
                } else {
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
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
        CallServer.getInstance().request(0, request, queueListener);
    }
}
