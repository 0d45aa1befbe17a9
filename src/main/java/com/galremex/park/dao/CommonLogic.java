/*
 * Requests a verification code for a phone number with one POST to the send-code endpoint through
 * the shared CallServer queue. The request carries the phone and a digest derived from it. The
 * anonymous listener forwards each NoHttp lifecycle event to the caller's HttpCallback and parses
 * a successful body as a CommonResult.
 */
package com.galremex.park.dao;

import cn.trinea.android.common.util.DigestUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.park.util.ToastUtil;

public class CommonLogic {

    /**
     * 发送验证码
     *
     * @param phone
     */
    public static void common_sendcode_app(String phone, final HttpRequest.HttpCallback callback) {

        StringRequest request = new StringRequest(Urls.COMMON_SENDCODE_APP, RequestMethod.POST);
        request.add("phone", phone);
        // The code field is the MD5 of the phone string joined directly to
        // DateTimeUtil.getCurrentDate(), with no separator. For phone 13800000000 the digest input
        // is that number followed immediately by the date text.
        request.add("code", DigestUtils.md5(phone + DateTimeUtil.getCurrentDate()));

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult p = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (p == null)
                    return;
                // Only status 1 reaches callback.onSucceed. Any other status shows the server's
                // info as a toast instead, and a body that parses to null produces neither.
                if (p.getStatus() == 1) {
                    callback.onSucceed(p);
                } else {
                    ToastUtil.showMessage(p.getInfo());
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
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

}
