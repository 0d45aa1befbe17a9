/*
 * Sends the loyalty-point and activity requests for the signed-in user and passes each parsed
 * reply to a caller-supplied HttpRequest.AutoCallback. Each method builds one NoHttp
 * StringRequest, fills in its parameters, and queues it through CallServer. Most methods send a
 * JSON body that carries the user's phone and park user ID from LibraryHelper.userManager(). The
 * exceptions are readed, which sends form fields, and rightsIntegralCount, which puts the phone in
 * the URL. Every listener forwards start, failure and finish to the callback. A reply counts as
 * success only when it parses and its isResult() is true; when isResult() is false, the callback
 * sees no outcome and the error message is shown as a toast.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_PointResult;
import com.galremex.auto.model.apimodel.APIM_IntegralCount;
import com.galremex.auto.model.apimodel.APIM_IntegralRecordList;
import com.galremex.auto.model.apimodel.APIM_PushList;
import com.galremex.auto.model.apimodel.APIM_RecommendList;
import com.galremex.auto.model.apimodel.APIM_ShareInfo;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields or instance state; every member is a static method, so calls can overlap freely
 * and each keeps its own request and listener.
 */
public class PointActivityLogic {

    /**
     * 个人中心积分赚取列表
     * @param mContext
     * @param pageIndex
     * @param pageSize
     * @param mCallback
     */
    public static void mine_recommend(final Context mContext, int pageIndex, int pageSize,
                                     final HttpRequest.AutoCallback<APIM_RecommendList> mCallback){
        // The page index and size go into the path, not the body: pageIndex 1 and pageSize 10 give
        // ActivityUrl + "mine/recommend/page/1/10".
        StringRequest stringRequest = new StringRequest(AutoUrls.ActivityUrl + "mine/recommend/page/" + pageIndex + "/" + pageSize, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // getParkUserInfo() must return a user object here; if it returns null, a
            // NullPointerException is thrown before any request is built or queued, and the
            // callback gets no calls.
            jsonObject.put("phone", LibraryHelper.userManager().getParkUserInfo().getTelephone());
            jsonObject.put("userCode", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sends the object as a JSON request body instead of form fields; the server-side keys are
        // the ones put above, so renaming them changes the request contract.
        stringRequest.setDefineRequestBodyForJson(jsonObject);

        // The listener maps NoHttp's four phases onto the callback. onStart comes first and
        // onFinish last, with at most one of onSucceed or onFailed between them.
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // When jsonToObject yields null, the method returns quietly, so the callback
                // receives only onStart and onFinish, with no success and no failure.
                APIM_RecommendList mInfo = JsonUtil.jsonToObject(response.get(), APIM_RecommendList.class);
                if(mInfo == null){
                    return;
                }
                // isResult() false is a server-side rejection: the message from getError() is
                // toasted, and neither onSucceed nor onFailed fires, so the caller must clear
                // loading state in onFinish.
                if(mInfo.isResult()){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getError().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Reached only for transport-level failure as reported by NoHttp, not for a parsed
                // reply whose result flag is false.
                mCallback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Runs after success, rejection or failure alike, which makes it the one reliable
                // place for callers to end progress indicators.
                mCallback.onFinish();
            }

        };

        // Every request in this class passes 0 as the what code, and the listeners ignore it, so
        // it does not tell calls apart.
        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * 分享
     * @param mContext
     * @param platform
     * @param platformSign
     * @param project
     * @param projectSign
     * @param ruleId
     * @param mCallback
     */
    public static void share(final Context mContext, int platform, String platformSign, int project, String projectSign,String ruleId,
                                      final HttpRequest.AutoCallback<APIM_ShareInfo> mCallback){
        StringRequest stringRequest = new StringRequest(AutoUrls.ActivityUrl + "share", RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // earnAt is stamped with the device's current time from DateUtil when the request is
            // built, not when the share itself happened.
            jsonObject.put("earnAt", DateUtil.now_yyyy_MM_dd_HH_mm_ss());
            jsonObject.put("platform", platform);
            jsonObject.put("platformSign", platformSign);
            jsonObject.put("project", project);
            jsonObject.put("projectSign", projectSign);
            // platform, platformSign, project, projectSign and ruleId are forwarded exactly as
            // given; nothing here checks them, so an empty or null value reaches the server
            // unchanged.
            jsonObject.put("ruleId", ruleId);
            jsonObject.put("phone", LibraryHelper.userManager().getParkUserInfo().getTelephone());
            jsonObject.put("userCode", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        stringRequest.setDefineRequestBodyForJson(jsonObject);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_ShareInfo mInfo = JsonUtil.jsonToObject(response.get(), APIM_ShareInfo.class);
                if(mInfo == null){
                    return;
                }
                if(mInfo.isResult()){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getError().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                mCallback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                mCallback.onFinish();
            }

        };

        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * 积分明细
     * @param mContext
     * @param pageIndex
     * @param pageSize
     * @param mCallback
     */
    public static void integral_records(final Context mContext, int pageIndex, int pageSize,
                                      final HttpRequest.AutoCallback<APIM_IntegralRecordList> mCallback){
        // Uses PointsUrl rather than ActivityUrl, with paging in the path as in mine_recommend:
        // pageIndex 2 and pageSize 20 give PointsUrl + "detail/page/2/20".
        StringRequest stringRequest = new StringRequest(AutoUrls.PointsUrl + "detail/page/" + pageIndex + "/" + pageSize, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // platformSign is fixed to "sycl" and projectSign to an empty string; integralCount
            // sends the same pair, so change both together to keep the detail list and the total
            // in step.
            jsonObject.put("platformSign", "sycl");
            jsonObject.put("projectSign", "");
            jsonObject.put("phone", LibraryHelper.userManager().getParkUserInfo().getTelephone());
            jsonObject.put("userCode", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        stringRequest.setDefineRequestBodyForJson(jsonObject);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                System.out.println(response);
                APIM_IntegralRecordList mInfo = JsonUtil.jsonToObject(response.get(), APIM_IntegralRecordList.class);
                if(mInfo == null){
                    return;
                }
                if(mInfo.isResult()){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getError().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                mCallback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                mCallback.onFinish();
            }

        };

        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * 权益积分明细
     */
    public static void rights_integral_records(final Context mContext, int pageIndex, int pageSize,
                                        final HttpRequest.AutoCallback<APIM_IntegralRecordList> mCallback){
        // Same path shape as integral_records but under RightsPointsUrl, and the body carries only
        // phone and userCode, with no platformSign or projectSign.
        StringRequest stringRequest = new StringRequest(AutoUrls.RightsPointsUrl + "detail/page/" + pageIndex + "/" + pageSize, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", LibraryHelper.userManager().getParkUserInfo().getTelephone());
            jsonObject.put("userCode", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        stringRequest.setDefineRequestBodyForJson(jsonObject);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                System.out.println(response);
                // Parses into the same APIM_IntegralRecordList type as integral_records, so one
                // list consumer can take either kind of record page.
                APIM_IntegralRecordList mInfo = JsonUtil.jsonToObject(response.get(), APIM_IntegralRecordList.class);
                if(mInfo == null){
                    return;
                }
                if(mInfo.isResult()){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getError().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                mCallback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                mCallback.onFinish();
            }

        };

        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * 积分汇总
     * @param mContext
     * @param mCallback
     */
    public static void integralCount(final Context mContext,
                                              final HttpRequest.AutoCallback<APIM_IntegralCount> mCallback){
        // A fixed count path with no paging; the body matches integral_records, so the total
        // covers the same filter as the detail pages.
        StringRequest stringRequest = new StringRequest(AutoUrls.PointsUrl + "count", RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platformSign", "sycl");
            jsonObject.put("projectSign", "");
            jsonObject.put("phone", LibraryHelper.userManager().getParkUserInfo().getTelephone());
            jsonObject.put("userCode", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        stringRequest.setDefineRequestBodyForJson(jsonObject);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_IntegralCount mInfo = JsonUtil.jsonToObject(response.get(), APIM_IntegralCount.class);
                if(mInfo == null){
                    return;
                }
                if(mInfo.isResult()){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getError().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                mCallback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                mCallback.onFinish();
            }

        };

        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }


    /**
     * 积分活动推送消息
     * @param mContext
     * @param project
     * @param mCallback
     */
    public static void pushList(final Context mContext,int project,
                             final HttpRequest.AutoCallback<APIM_PushList> mCallback){
        StringRequest stringRequest = new StringRequest(AutoUrls.ActivityUrl + "pushList", RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // platform and pushType are always sent as 0; only project varies by caller.
            jsonObject.put("platform", 0);
            jsonObject.put("project", project);
            jsonObject.put("pushType", 0);
            jsonObject.put("phone", LibraryHelper.userManager().getParkUserInfo().getTelephone());
            jsonObject.put("userCode", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        stringRequest.setDefineRequestBodyForJson(jsonObject);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_PushList mInfo = JsonUtil.jsonToObject(response.get(), APIM_PushList.class);
                if(mInfo == null){
                    return;
                }
                if(mInfo.isResult()){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getError().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                mCallback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                mCallback.onFinish();
            }

        };

        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * 标记已读
     * @param mContext
     * @param ids
     * @param project
     * @param mCallback
     */
    public static void readed(final Context mContext,String ids,int project,
                                final HttpRequest.AutoCallback<M_PointResult> mCallback){
        // Unlike the other methods, this uses PUT with form parameters added to the request
        // instead of a JSON body, and sends no phone or userCode.
        StringRequest stringRequest = new StringRequest(AutoUrls.ActivityUrl + "readed", RequestMethod.PUT);
        stringRequest.add("platform",0);
        stringRequest.add("project",project);
        // ids is passed through as a single string parameter; any joining of several IDs must be
        // done by the caller before this call.
        stringRequest.add("ids",ids);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is parsed as M_PointResult, but it goes through the same isResult and
                // getError checks as the API models above.
                M_PointResult mInfo = JsonUtil.jsonToObject(response.get(), M_PointResult.class);
                if(mInfo == null){
                    return;
                }
                if(mInfo.isResult()){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getError().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                mCallback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                mCallback.onFinish();
            }

        };

        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * 汇总所有权益积分
     * @param mContext
     * @param mCallback
     */
    public static void rightsIntegralCount(final Context mContext,
                                      final HttpRequest.AutoCallback<APIM_IntegralCount> mCallback){
        // The phone is read up front because it becomes part of the URL; a null telephone
        // concatenates as the text "null", giving RightsPointsUrl + "count/null".
        String phone = LibraryHelper.userManager().getParkUserInfo().getTelephone();
        // No parameters or body are attached; the server identifies the user only by the phone
        // segment of this path.
        StringRequest stringRequest = new StringRequest(AutoUrls.RightsPointsUrl
                + "count/" + phone, RequestMethod.POST);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_IntegralCount mInfo = JsonUtil.jsonToObject(response.get(), APIM_IntegralCount.class);
                if(mInfo == null){
                    return;
                }
                if(mInfo.isResult()){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getError().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                mCallback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                mCallback.onFinish();
            }

        };

        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }


}
