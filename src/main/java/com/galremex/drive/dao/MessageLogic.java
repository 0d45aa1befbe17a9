/*
 * Fetches the signed-in user's messages page by page and marks a single message as read, sending
 * both as JSON POSTs through NoHttp's CallServer queue. Each method builds its body and attaches a
 * listener that passes start, success, failure and finish on to the caller's HttpCallback. It then
 * queues the request with what set to 0. Success is reported only when the response parses and
 * carries status 100; any other status is shown as a toast with the server's message.
 */
package com.galremex.drive.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.apiModel.APIM_MessageList;
import com.galremex.drive.model.apiModel.CommonResult;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageLogic {

    // 获取消息列表
    public static void Messages(final Context mContext, int page, final HttpRequest.HttpCallback callback) {

        StringRequest mRequest = new StringRequest(DriveUrls.Messages, RequestMethod.POST);

        JSONObject jsonObject = new JSONObject();

        try {
            // The list is limited to the user's park user ID and the fixed merchant number, at 20
            // rows per page. The caller chooses which page to load.
            jsonObject.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("MerchantNum", "00001")
                    .put("page", page)
                    .put("rows", 20);
        } catch (JSONException e) {
            // If a put fails, the trace is printed and the request still goes out with the fields
            // added so far.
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

                // The body is parsed into APIM_MessageList and handed to the caller whole, and the
                // caller unpacks the list itself.
                APIM_MessageList result = JsonUtil.jsonToObject(response.get(), APIM_MessageList.class);

                // A body that cannot be mapped ends handling here, with no success call and no
                // toast.
                if (result == null) return;

                // For a status other than 100, the caller gets only onStart and onFinish. Any
                // loading state must therefore be cleared in onFinish, not only in onSucceed.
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

        CallServer.getInstance().request(0, mRequest, listener);
    }


    // 设置消息为已读
    public static void MessageSetRead(final Context mContext, String messageOID, final HttpRequest.HttpCallback callback) {

        StringRequest mRequest = new StringRequest(DriveUrls.MessageSetRead, RequestMethod.POST);

        JSONObject jsonObject = new JSONObject();

        try {
            // Only the message ID is sent, with no user or merchant field as in the list call. A
            // null messageOID removes the key and leaves an empty body.
            jsonObject.put("MessagePushOID", messageOID);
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

                // Marking a message as read returns only a status and a message, which are mapped
                // to CommonResult.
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
                // Network failures are reported without details, so the caller cannot tell which
                // message failed unless it tracks the ID itself.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };

        // The request is queued asynchronously, and the result arrives only through the callback.
        CallServer.getInstance().request(0, mRequest, listener);
    }
}
