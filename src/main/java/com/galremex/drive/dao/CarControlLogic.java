/*
 * Sends a vehicle control command, made of a device SN and a command value, as a JSON POST body
 * and reports the parsed CommonResult to an HttpRequest.HttpCallback. The outcome follows the same
 * rule as the other service calls: status 100 calls onSucceed, other statuses toast the server
 * message, and transport errors call onFailed. The value string is passed through untouched, so
 * its format is set by the caller and the server.
 */
package com.galremex.drive.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.apiModel.CommonResult;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆控制Logic
 */

public class CarControlLogic {

    /**
     * 车辆控制命令
     * @param mContext
     * @param sn
     * @param value
     * @param callback
     */
    public static void Command(final Context mContext,
                               String sn,
                               String value,
                               final HttpRequest.HttpCallback callback){
        StringRequest logout = new StringRequest(DriveUrls.Command, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // Neither the SN nor the value is checked here; a null argument makes org.json leave
            // that key out of the body.
            jsonObject.put("SN", sn)
                    .put("Value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logout.setDefineRequestBodyForJson(jsonObject);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>(){

            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // The reply is parsed as CommonResult rather than a command-specific model, and
                // the status check below decides whether the caller is told of success.
                CommonResult data = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (data==null)return;
                if(data.getStatus() == 100){
                    callback.onSucceed(data);
                }else {
                    ToastUtil.showMessage(mContext,data.getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A failed network call reaches the caller here, but a command answered with a
                // non-100 status does not.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, logout, simpleResponseListener);
    }
}
