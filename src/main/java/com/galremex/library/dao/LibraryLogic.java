/*
 * Static helpers that send three POST requests to the server: an app version check, a request to
 * send a verification code to a phone, and a check of a code against a message id. Each method
 * builds a StringRequest, adds its form fields and wraps the caller's HttpRequest.HttpCallback in
 * a SimpleResponseListener. It then queues the request through the CallServer singleton. The
 * listener passes start, failure and finish straight to the callback. On success it parses the
 * JSON body and calls onSucceed only when status is 1; any other status is shown as a toast
 * instead.
 */
package com.galremex.library.dao;

import android.content.Context;

import cn.trinea.android.common.util.DigestUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.library.config.LibraryUrls;
import com.galremex.library.model.apimodel.APIM_CommonAppVersion;
import com.galremex.library.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.HttpRequest;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

/**
 * Holds no state, so the methods can be called in any order. Chaining, such as sending a code and
 * then checking it, is left to the caller's callbacks.
 */
public class LibraryLogic {

    /**
     * 检测APP升级
     * 请求方式: HTTP POST
     */
    public static void common_app_new_version(final Context mContext, final HttpRequest.HttpCallback callback){
        StringRequest request = new StringRequest(LibraryUrls.COMMON_APP_NEW_VERSION, RequestMethod.POST);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The parsed object is the one handed to callback.onSucceed, so callers can cast
                // it back to APIM_CommonAppVersion to read getAppInfo().
                APIM_CommonAppVersion result = JsonUtil.jsonToObject(response.get(), APIM_CommonAppVersion.class);
                // If the body cannot be parsed, the method returns without calling onSucceed or
                // onFailed; the caller only gets its start and finish calls.
                if (result == null)
                    return;
                // Only a status of exactly 1 counts as success. An unset status stays 0 and falls
                // into the toast branch.
                if(result.getStatus() == 1){
                    callback.onSucceed(result);
                }else {
                    // A server-side rejection does not reach callback.onFailed, which is called
                    // only from the listener's onFailed. Callers must not wait on onFailed to
                    // learn that the server refused.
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

        // All three methods pass 0 as the what id; each request has its own listener, so the id is
        // not used to tell responses apart.
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 发送验证码
     * 请求方式: HTTP POST
     */
    public static void common_send_code(final Context mContext, String phone, final HttpRequest.HttpCallback callback){
        StringRequest request = new StringRequest(LibraryUrls.COMMON_SENDCODE_APP, RequestMethod.POST);

        // The phone number is sent exactly as given, with no trimming or format check here.
        request.add("phone", phone);

        // 校验码：手机号与当前日期拼接后的MD5
        String checkCode = DigestUtils.md5(phone + DateTimeUtil.getCurrentDate());
        // Because the current date is part of the hashed text, the same phone gives a different
        // code value on a different date. The phone and date strings are joined with no separator
        // before hashing.
        request.add("code", checkCode);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsed as a plain CommonResult, so a msg_id in the reply is available to the
                // caller through getMsg_id().
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result == null)
                    return;
                if(result.getStatus() == 1){
                    callback.onSucceed(result);
                }else {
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

        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 验证验证码和发送的手机号信息是否一致
     * 请求方式: HTTP POST
     */
    public static void common_check_code(final Context mContext, String msg_id, String code, final HttpRequest.HttpCallback callback){
        StringRequest request = new StringRequest(LibraryUrls.COMMON_CHECKCODE, RequestMethod.POST);

        // msg_id is the same name as the CommonResult field filled from the send-code reply. The
        // value is passed through unchanged.
        request.add("msg_id", msg_id);
        request.add("code", code);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result == null)
                    return;
                if(result.getStatus() == 1){
                    callback.onSucceed(result);
                }else {
                    // A mismatched or rejected code shows the server's info text here; the
                    // callback gets neither onSucceed nor onFailed.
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

        CallServer.getInstance().request(0, request, listener);
    }
}
