/*
 * Requests the home-page advertising configuration for a fixed merchant number and passes the
 * parsed APIM_AdvertisingList to an HttpRequest.HttpCallback. The reply is accepted only when its
 * status equals 100; otherwise the server message is toasted and the callback receives no result.
 */
package com.galremex.drive.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.apiModel.APIM_AdvertisingList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

public class AdvertisingLogic {

    /**
     * 首页广告页
     * @param mContext
     * @param callback
     */
    public static void AdvertisingConfigs(final Context mContext, final HttpRequest.HttpCallback callback){
        StringRequest redPackList = new StringRequest(DriveUrls.AdvertisingConfigs, RequestMethod.POST);
        // The merchant number is a constant, so callers cannot choose a different merchant through
        // this method.
        redPackList.add("MerchantNum", "00001");
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AdvertisingList data = JsonUtil.jsonToObject(response.get(), APIM_AdvertisingList.class);
                // When parsing gives null the handler returns silently, and the caller sees only
                // the start and finish callbacks.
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
                // Only transport-level failures reach callback.onFailed; a server status other
                // than 100 is handled by the toast above.
                callback.onFailed();
            }
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, redPackList, simpleResponseListener);
    }
}
