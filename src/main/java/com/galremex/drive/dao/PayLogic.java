/*
 * Sends the app's Alipay payment request. The order fields are packed into a JSON object that
 * becomes the body of a POST, and the reply is parsed into the drive package's CommonResult.
 * Success here is status 100, unlike the status 1 checked in ParkLogic. Any other status shows
 * getMessage() as a toast, and transport failures are forwarded to the callback's onFailed.
 */
package com.galremex.drive.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.apiModel.CommonResult;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 支付相关接口
 */
public class PayLogic {


    /**
     *  APP支付宝支付
     */
    public static void AppAliPay(final Context mContext, String OrderNo, String OrderType,
                                 String DepositType, double Total,
                                  final HttpRequest.HttpCallback callback) {

        // Unlike the form requests elsewhere, this call carries its parameters only in the JSON
        // body set below.
        Request<String> request = new StringRequest(DriveUrls.Invoicess, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // CustomerInfoOID is the current park user ID. Total is put as a double, so the JSON
            // carries it as a number rather than a string.
            jsonObject.put("MerchantsMOID","00001")
                    .put("CustomerInfoOID",LibraryHelper.userManager().getParkUserID())
                    .put("OrderNo",OrderNo)
                    .put("OrderType",OrderType)
                    .put("DepositType",DepositType)
                    .put("Total",Total);

        } catch (JSONException e) {
            // A failing put is only printed, and the request still goes out. For example, a NaN or
            // infinite Total makes JSONObject.put throw, so Total is left out of the body.
            e.printStackTrace();
        }

        request.setDefineRequestBodyForJson(jsonObject);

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
                // A status of 100 passes the parsed result on. Any other status shows getMessage()
                // and calls neither onSucceed nor onFailed; a null parse returns without any of
                // these.
                if (result.getStatus() == 100) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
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
