/*
 * Wraps two POST calls to a remote traffic violation service. One looks up plate prefix data for a
 * plate number, and the other queries violations from the fields of an M_ViolationSearch. Each
 * builds a StringRequest and attaches a listener that forwards start, failure and finish to the
 * caller's AutoCallback. The listener parses the body with JsonUtil into an API model, and the
 * request is queued through the shared CallServer. The two differ in how they judge a response:
 * getCarPre accepts any body that parses, while getViolations also requires error code 0.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.model.M_ViolationSearch;
import com.galremex.auto.model.apimodel.APIM_CarPre;
import com.galremex.auto.model.apimodel.APIM_Violation;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

/**
 * 违章查询接口
 */

public class ViolationLogic {

    /**
     * 按号牌号码查询车牌前缀信息
     */
    public static void getCarPre(final Context mContext, final String hphm , final HttpRequest.AutoCallback callback) {
        StringRequest request = new StringRequest("http://v.juhe.cn/wz/carPre", RequestMethod.POST);
        // The service expects its access key in the key field, sent alongside the plate number in
        // hphm.
        request.add("key", "YOUR_JUHE_API_KEY");//申请的聚合接口key
        request.add("hphm", hphm);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);

                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CarPre baseResult = JsonUtil.jsonToObject(response.get(), APIM_CarPre.class);
                // Here a body that fails to parse is reported as onFailed, so every successful
                // HTTP response ends in exactly one of onSucceed or onFailed.
                if(baseResult == null){
                    callback.onFailed();
                }else {
                    // No status or error code is checked, so any parsed APIM_CarPre is passed on
                    // as a success.
                    callback.onSucceed(baseResult);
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

    /**
     * search must be non-null, because each of its getters is read while the request is built. Its
     * key field supplies the access key instead of a fixed value.
     */
    public static void getViolations(final Context mContext, M_ViolationSearch search , final HttpRequest.AutoCallback callback) {
        StringRequest request = new StringRequest("http://v.juhe.cn/wz/query", RequestMethod.POST);
        request.add("key", search.getKey());//申请的聚合接口key
        request.add("city", search.getCity());
        request.add("hphm", search.getHphm());
        request.add("hpzl", search.getHpzl());
        request.add("engineno", search.getEngineno());
        request.add("classno", search.getClassno());
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);

                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_Violation baseResult = JsonUtil.jsonToObject(response.get(), APIM_Violation.class);
                if(baseResult == null){
                    callback.onFailed();
                }else if(baseResult.getError_code() == 0){
                    callback.onSucceed(baseResult);
                }else {
                    ToastUtil.showMessage(mContext, baseResult.getReason());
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
        // Queued with what 0 like the other calls. The listener never reads what.
        CallServer.getInstance().request(0, request, responseListener);
    }


}
