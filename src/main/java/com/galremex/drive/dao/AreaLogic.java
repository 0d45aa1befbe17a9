/*
 * Fetches the list of area cities with a POST that carries no parameters and passes the parsed
 * APIM_AreaList to an HttpRequest.HttpCallback. Status 100 alone decides success; any other status
 * produces a toast of the server message and no onSucceed or onFailed call.
 */
package com.galremex.drive.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.apiModel.APIM_AreaList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

/**
 * 区域相关服务接口
 */
public class AreaLogic {

    /**
     * 获取区域城市
     * @param mContext
     * @param callback
     */
    public static void Citys(final Context mContext,
                           final HttpRequest.HttpCallback callback){
        // No body or form field is added, so the result does not depend on the signed-in user or
        // on a merchant number.
        StringRequest advertising = new StringRequest(DriveUrls.Citys, RequestMethod.POST);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AreaList data = JsonUtil.jsonToObject(response.get(), APIM_AreaList.class);
                // A null parse result ends the handler without notifying the caller, who sees only
                // onStart and onFinish.
                if (data==null)return;
                if(data.getStatus() == 100){
                    callback.onSucceed(data);
                }else {
                    ToastUtil.showMessage(mContext, data.getMessage());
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
                // onFinish is passed on after either outcome, which makes it the place to release
                // any loading state.
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, advertising, simpleResponseListener);
    }
}
