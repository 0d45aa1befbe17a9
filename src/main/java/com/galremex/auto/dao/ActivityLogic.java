/*
 * Sends requests to the activity-center service and turns each JSON reply into a typed model that
 * is handed to the caller's AutoCallback. Every method follows the same path. It builds a
 * StringRequest on AutoUrls.ActivityCenterUrl and attaches a SimpleResponseListener that forwards
 * onStart, onFailed and onFinish to the callback. It then queues the request on the shared
 * CallServer instance. On success the body is parsed: a null parse ends quietly, a true result
 * flag reaches callback.onSucceed, and a false one shows the server's error message as a toast. No
 * state is kept between calls.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.apimodel.APIM_618timeout;
import com.galremex.auto.model.apimodel.APIM_ActivityList;
import com.galremex.auto.model.apimodel.APIM_HomePromotion;
import com.galremex.auto.model.apimodel.APIM_ServiceTel;
import com.galremex.auto.model.apimodel.APIM_Share;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLogic {

    public static void activity_config_list(Context mContext, int page, int rows, final HttpRequest.AutoCallback callback) {
        // String.format puts page and rows into the path, so page 2 and rows 10 give
        // ActivityCenterUrl + "config/page/2/10".
        StringRequest request = new StringRequest(String.format(AutoUrls.ActivityCenterUrl + "config/page/%d/%d", page, rows), RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            // All five filter fields are always sent, fixed at -1 or an empty string, so only page
            // and rows vary from call to call.
            object.put("activityLimits", -1);
            object.put("activityName", "");
            object.put("activityType", -1);
            object.put("beginAt", "");
            object.put("endAt", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object becomes the raw request body rather than form parameters, unlike the add
        // calls used in BillLogic.
        request.setDefineRequestBodyForJson(object);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_ActivityList model = JsonUtil.jsonToObject(response.get(), APIM_ActivityList.class);
                // A reply that cannot be parsed is dropped without a toast or an onSucceed call,
                // so a caller waiting on onSucceed gets nothing.
                if (model == null) return;
                if (model.isResult()) {
                    callback.onSucceed(model);
                } else {
                    // On a false result the caller is not given the model; the server's message is
                    // shown to the user instead.
                    ToastUtil.showMessage(mContext, model.getError().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Network or HTTP failures show a generic toast first, then let the caller react
                // through onFailed.
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        // Every request here uses what-code 0; the listener never reads what, so sharing the code
        // is harmless.
        CallServer.getInstance().request(0, request, listener);
    }

    //获取当前活动
    public static void getPromotion(Context mContext, final HttpRequest.AutoCallback callback) {
        // A plain GET with no body and no cancel sign.
        StringRequest request = new StringRequest(AutoUrls.ActivityCenterUrl + "homePage/promotion/get", RequestMethod.GET);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_HomePromotion m_homePromotion = JsonUtil.jsonToObject(response.get(), APIM_HomePromotion.class);
                if (m_homePromotion == null) return;
                if (m_homePromotion.isResult()) {
                    callback.onSucceed(m_homePromotion);
                } else {
                    ToastUtil.showMessage(mContext, m_homePromotion.getError().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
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

    //获取当前活动是否超时
    public static void timeOut(Context mContext, Object object, final HttpRequest.AutoCallback callback) {
        StringRequest request = new StringRequest(String.format(AutoUrls.ActivityCenterUrl + "homePage/promotion/query/timeOut"), RequestMethod.GET);
        // The cancel sign ties this request to the caller's object so NoHttp can cancel it
        // together with other requests that carry the same sign.
        request.setCancelSign(object);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_618timeout m = JsonUtil.jsonToObject(response.get(), APIM_618timeout.class);
                // Same null-parse rule as the other methods: an unreadable reply ends without any
                // callback besides start and finish.
                if (m == null) return;
                if (m.isResult()) {
                    callback.onSucceed(m);
                } else {
                    ToastUtil.showMessage(mContext, m.getError().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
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

    //获取客服电话
    public static void serviceTel(Context mContext, Object object, int type, final HttpRequest.AutoCallback callback) {
        // type is appended to the path, so type 1 gives ActivityCenterUrl + "service/tel/get/1".
        // It is sent as POST with no body.
        StringRequest request = new StringRequest(AutoUrls.ActivityCenterUrl + "service/tel/get/" + type, RequestMethod.POST);
        // The sign lets the caller cancel this request by object, as in timeOut.
        request.setCancelSign(object);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_ServiceTel m = JsonUtil.jsonToObject(response.get(), APIM_ServiceTel.class);
                if (m == null) return;
                if (m.isResult()) {
                    callback.onSucceed(m);
                } else {
                    ToastUtil.showMessage(mContext, m.getError().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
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

    //获取当前活动内容
    public static void shareContent(Context mContext, int id, final HttpRequest.AutoCallback callback) {
        // The promotion id is appended to the path, so id 5 requests ActivityCenterUrl +
        // "share/promotion/get/5".
        StringRequest request = new StringRequest(AutoUrls.ActivityCenterUrl + "share/promotion/get/" + id, RequestMethod.GET);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_Share m_share = JsonUtil.jsonToObject(response.get(), APIM_Share.class);
                // A null parse returns before the result check, so getError is only read on a
                // parsed model.
                if (m_share == null) return;
                if (m_share.isResult()) {
                    callback.onSucceed(m_share);
                } else {
                    ToastUtil.showMessage(mContext, m_share.getError().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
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
