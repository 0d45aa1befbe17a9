/*
 * Sends two POST requests through CallServer and reports their results to an
 * HttpRequest.HttpCallback: a paged activity list sent as form fields, and one activity's details
 * sent as a JSON body. Both methods parse the reply string with JsonUtil into a response model.
 * The model goes to callback.onSucceed only when its status is 100; any other status is shown to
 * the user as a toast of the server message instead. Transport failures go to callback.onFailed,
 * and onStart and onFinish are passed on from the NoHttp listener, so a caller can show and hide
 * progress around each request.
 */
package com.galremex.drive.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.apiModel.APIM_ActivityInfo;
import com.galremex.drive.model.apiModel.APIM_ActivityList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 落地页相关服务接口
 */

public class ActivityLogic {

    /**
     * 小镇环游活动列表
     * @param mContext
     * @param rows
     * @param page
     * @param callback
     */
    public static void Activitys(final Context mContext, int rows, int page, final HttpRequest.HttpCallback callback){
        // Parameters added here travel as form fields of the POST; rows and page are passed
        // through unchanged, so paging is decided entirely by the caller.
        StringRequest redPackList = new StringRequest(DriveUrls.Activitys, RequestMethod.POST);
        redPackList.add("MerchantNum", "00001");
        redPackList.add("rows", rows);
        redPackList.add("page", page);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_ActivityList data = JsonUtil.jsonToObject(response.get(), APIM_ActivityList.class);
                // A reply that parses to null produces neither callback.onSucceed nor a toast, so
                // the caller gets only the start and finish callbacks.
                if (data==null)return;
                if(data.getStatus() == 100){
                    callback.onSucceed(data);
                }else {
                    // A non-100 status is not reported as a failure: callback.onFailed is not
                    // called, so the caller's own failure handling does not run for server-side
                    // errors.
                    ToastUtil.showMessage(mContext,data.getMessage());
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
        CallServer.getInstance().request(0, redPackList, simpleResponseListener);
    }

    /**
     * 活动详细信息
     * @param mContext
     * @param activityMOID
     * @param callback
     */
    public static void Activity(final Context mContext,
                                       String activityMOID,
                                       final HttpRequest.HttpCallback callback){
        StringRequest request = new StringRequest(DriveUrls.Activity, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null activity id, or a null park user
            // id from the user manager, leaves that field out of the body rather than sending JSON
            // null.
            jsonObject.put("ActivityMOID", activityMOID)
                    .put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Here the JSON object is the whole request body, unlike the list call above, which uses
        // form fields.
        request.setDefineRequestBodyForJson(jsonObject);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_ActivityInfo data = JsonUtil.jsonToObject(response.get(), APIM_ActivityInfo.class);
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
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }
}
