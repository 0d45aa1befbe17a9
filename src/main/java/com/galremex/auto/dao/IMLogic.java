/*
 * Calls the instant-messaging service to register an account and to set or read the do-not-disturb
 * flag for a group. RegisterUser sends form fields, while the two disturb methods send a JSON body
 * built with org.json. All three use endpoints from AutoUrls and the shared CallServer queue, and
 * treat status 100 in the parsed IMResult as success. The disturb methods identify the member by
 * the telephone number of the signed-in user held in LibraryHelper.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.apimodel.IMResult;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IMLogic {

    /**
     * 注册IM账号
     * @param context
     * @param userId_telephone
     * @param nickName
     * @param callback
     */
    public static void RegisterUser(final Context context, String userId_telephone, String nickName,
                                    final HttpRequest.AutoCallback callback){
        // The same value is sent as both Identifier and Member_Account, so the account ID is
        // exactly the value passed in.
        StringRequest request = new StringRequest(AutoUrls.RegisterUser, RequestMethod.POST);

        request.add("Identifier", userId_telephone);
        request.add("Member_Account", userId_telephone);
        request.add("Nick", nickName);
        request.add("FaceUrl", "");

        // Face URL and plate number are sent empty and both Type and UserType as 0 for every
        // registration; the caller chooses only the account and nickname.
        request.add("Type", 0);
        request.add("UserType", 0);
        request.add("PlateNumber", "");


        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                IMResult res = JsonUtil.jsonToObject(response.get(), IMResult.class);
                if(res == null) return;

                // Status 100 marks success for the IM endpoints; any other status is dropped here
                // with no toast and no onFailed.
                if(res.getStatus() == 100){
                    callback.onSucceed(res);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Transport failures in this class are passed on without a toast.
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
     * 设置IM群消息免打扰
     * @param mContext
     * @param groupId 群id
     * @param disturb 设置
     * @param callback
     */
    public static void SetDisturbStatus(final Context mContext, String groupId, boolean disturb,
                                    final HttpRequest.AutoCallback callback){
        StringRequest request = new StringRequest(AutoUrls.SetDisturbStatus, RequestMethod.POST);

        // The body is JSON rather than form fields. If a put throws, the error is only printed and
        // the request still goes out with the fields added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GroupId", groupId);
            jsonObject.put("Member_Account", LibraryHelper.userManager().getAutoUserInfo().getTelephone());
            // The flag is stored as a JSON boolean, true or false, not as 1 or 0.
            jsonObject.put("DisturbStatus", disturb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(jsonObject);

        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                IMResult res = JsonUtil.jsonToObject(response.get(), IMResult.class);
                if(res == null) return;

                if(res.getStatus() == 100){
                    callback.onSucceed(res);
                }else{
                    // Statuses other than 100 show the service's message text and skip onSucceed.
                    ToastUtil.showMessage(mContext, res.getMessage());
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
     * 获取IM群消息免打扰
     * @param mContext
     * @param groupId 群id
     * @param callback
     */
    public static void GetDisturbStatus(final Context mContext, String groupId,
                                        final HttpRequest.AutoCallback callback){
        // Reads the stored flag for this group and member; the body has the same keys as
        // SetDisturbStatus minus DisturbStatus.
        StringRequest request = new StringRequest(AutoUrls.GetDisturbStatus, RequestMethod.POST);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GroupId", groupId);
            jsonObject.put("Member_Account", LibraryHelper.userManager().getAutoUserInfo().getTelephone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(jsonObject);

        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                IMResult res = JsonUtil.jsonToObject(response.get(), IMResult.class);
                if(res == null) return;

                if(res.getStatus() == 100){
                    callback.onSucceed(res);
                }else{
                    ToastUtil.showMessage(mContext, res.getMessage());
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
