/*
 * Fetches the system configuration list with a POST that has no parameters. When the reply's
 * status is 100, the parsed APIM_SysConfList is forwarded to the caller's HttpCallback. Any other
 * status shows the server message as a toast instead. Transport failures go to onFailed, and start
 * and finish events are passed through unchanged.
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
import com.galremex.drive.model.apiModel.APIM_SysConfList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

/**
 * Function: 基础配置
 */
public class SysConfLogic {

    /**
     * 查询系统配置
     */
    public static void SysConfs(final Context mContext, final HttpRequest.HttpCallback callback) {
        // No parameters are added; the URL alone selects the configuration query.
        Request<String> request = new StringRequest(DriveUrls.SysConfs, RequestMethod.POST);

        OnResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // If parsing yields null, the handler returns with neither a toast nor onSucceed.
                APIM_SysConfList result = JsonUtil.jsonToObject(response.get(), APIM_SysConfList.class);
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

        CallServer.getInstance().request(0, request, responseListener);

    }

}
