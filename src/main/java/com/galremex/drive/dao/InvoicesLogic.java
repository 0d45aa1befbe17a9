/*
 * Sends invoice requests to the server with NoHttp: one call pages through the signed-in user's
 * invoices and the other submits a new invoice. Each method builds a JSON body that starts with
 * the user's park user ID and the fixed merchant number, then posts it through the shared
 * CallServer queue with what set to 0. The start, success, failure and finish events are passed on
 * to the caller's HttpCallback. A response reaches callback.onSucceed only when it parses and its
 * status is 100; any other status shows the server's message as a toast instead.
 */
package com.galremex.drive.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.M_Invoices;
import com.galremex.drive.model.apiModel.APIM_Invoicess;
import com.galremex.drive.model.apiModel.CommonResult;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoicesLogic {

    // 发票列表
    public static void Invoicess(final Context mContext, int page, final HttpRequest.HttpCallback callback) {

        StringRequest mRequest = new StringRequest(DriveUrls.Invoicess, RequestMethod.POST);

        JSONObject jsonObject = new JSONObject();

        try {
            // Each page asks for 20 rows. The page number is passed through as given, so the
            // caller keeps track of which page comes next.
            jsonObject.put("MerchantNum", "00001")
                    .put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("page", page)
                    .put("rows", 20);
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the request is still sent,
            // carrying only the fields added before the failing put.
            e.printStackTrace();
        }

        // The object is sent as the raw JSON request body, not as form parameters.
        mRequest.setDefineRequestBodyForJson(jsonObject);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // The whole body is mapped to APIM_Invoicess and passed to the callback unchanged.
                APIM_Invoicess results = JsonUtil.jsonToObject(response.get(), APIM_Invoicess.class);

                // A body that maps to null stops here, so neither callback.onSucceed nor a toast
                // follows.
                if (results == null) return;

                // Only status 100 counts as success. Any other value shows the server's message,
                // and the callback gets neither onSucceed nor onFailed for that response.
                if (results.getStatus() == 100) {
                    callback.onSucceed(results);
                } else {
                    ToastUtil.showMessage(mContext, results.getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Transport failures reach the caller only as onFailed, with no message or
                // response attached.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };

        // The request is queued asynchronously, so this method returns before any listener method
        // runs.
        CallServer.getInstance().request(0, mRequest, listener);
    }


    // 发票添加
    public static void Invoices_add(final Context mContext, M_Invoices mInfo, final HttpRequest.HttpCallback callback) {

        StringRequest mRequest = new StringRequest(DriveUrls.Invoices_add, RequestMethod.POST);

        JSONObject jsonObject = new JSONObject();

        try {
            // Each M_Invoices getter value is put as it is. JSONObject.put with a null value
            // removes the key, so unset fields are left out of the body.
            jsonObject.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("MerchantNum", "00001")
                    .put("InvoicesTitle", mInfo.getInvoicesTitle()) // 发票抬头
                    .put("InvoiceType", mInfo.getInvoiceType())    // 发票类型
                    .put("TaxPayerNumber", mInfo.getTaxPayerNumber()) // 纳税人识别号
                    .put("InvoiceContent", mInfo.getInvoiceContent()) // 发票内容
                    .put("InvoiceValue", mInfo.getInvoiceValue()) // 发票金额
                    .put("AddresseeName", mInfo.getAddresseeName()) // 收件人名称
                    .put("AddresseePhone", mInfo.getAddresseePhone()) // 收件人电话
                    .put("Address", mInfo.getAddress()); // 收件人地址
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRequest.setDefineRequestBodyForJson(jsonObject);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // Adding an invoice only needs a status and a message, so the body is mapped to
                // the generic CommonResult.
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);

                if (result == null) return;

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

        // Each call builds its own listener, so this request shares no handling state with the
        // list request, even though both use what 0.
        CallServer.getInstance().request(0, mRequest, listener);
    }

}
