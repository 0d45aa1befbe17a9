/*
 * Groups six points and prize-draw server calls. Each is a static method that POSTs to an endpoint
 * under the fixed AutoUrls.IntegralManage base and reports back through a
 * HttpRequest.AutoCallback. All six share one pattern: the reply is parsed with JsonUtil, a status
 * of 1 passes the parsed object to onSucceed, and any other status shows its info as a toast. A
 * null parse ends the handler without onSucceed or a toast. Four calls identify the user through
 * the park user held by LibraryHelper's user manager, so that user must be logged in first, and
 * the two activity calls take a cancel sign.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.apimodel.APIM_CardInfo;
import com.galremex.auto.model.apimodel.APIM_CardList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

/**
 * 积分管理相关
 */

public class IntegralManageLogic {

    /**
     * 获取积分信息
     */
    public static void integralConsumeQuery(final Context mContext, String userId,String phone, double pointsMoney, final HttpRequest.AutoCallback callback){
        // The endpoint name is appended to the shared AutoUrls.IntegralManage base, so every
        // method in this class addresses the same service root.
        StringRequest stringRequest = new StringRequest(AutoUrls.IntegralManage + "IntegralConsumeQuery_interface", RequestMethod.POST);
        // userId and phone come from the caller here, unlike the activity calls below, which read
        // the park user from the user manager.
        stringRequest.add("userID",userId);
        stringRequest.add("phone",phone);//手机号
        // pointsMoney is not sent as a raw double. It is first turned into text by
        // Convert.getMoneyString5, and the server receives that formatted string.
        stringRequest.add("pointsMoney",Convert.getMoneyString5(pointsMoney));
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is parsed as the generic M_AutoResult; only its status decides between
                // onSucceed and a toast of its info.
                M_AutoResult sellerInfo = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                if (sellerInfo == null) return;
                if (sellerInfo.getStatus() == 1) {
                    callback.onSucceed(sellerInfo);
                } else {
                    ToastUtil.showMessage(mContext,sellerInfo.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A network failure reaches the caller only as onFailed; no message is shown by
                // this handler.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        // Queued with what 0 like every call in this class; the method returns before any result
        // arrives.
        CallServer.getInstance().request(0, stringRequest, listener);
    }


    /**
     * 抽奖活动状态查询
     */
    public static void appActivity_activityState(final Context mContext,  Object tag, final HttpRequest.AutoCallback callback){

        // No form parameters are added, so this request identifies no user.
        StringRequest stringRequest = new StringRequest(AutoUrls.IntegralManage + "appActivity_activityState", RequestMethod.POST);
        // Marking the request with tag lets the caller cancel it, along with any others that share
        // the same sign, through NoHttp's cancel-by-sign support.
        stringRequest.setCancelSign(tag);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Success and failure handling are the same as in the points query above: status 1
                // goes to onSucceed, anything else to a toast.
                M_AutoResult sellerInfo = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                if (sellerInfo == null) return;
                if (sellerInfo.getStatus() == 1) {
                    callback.onSucceed(sellerInfo);
                } else {
                    ToastUtil.showMessage(mContext,sellerInfo.getInfo());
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

        CallServer.getInstance().request(0, stringRequest, listener);
    }

    /**
     * 抽奖活动参与
     */
    public static void appActivity_ParticipateIn(final Context mContext, Object tag, final HttpRequest.AutoCallback callback){

        StringRequest stringRequest = new StringRequest(AutoUrls.IntegralManage + "appActivity_ParticipateIn", RequestMethod.POST);
        // Mobile and ID come from the park user, not the auto user used by the inquiry calls.
        // getParkUserInfo() is dereferenced directly, so park user info must be loaded before this
        // runs.
        stringRequest.add("userMobile", LibraryHelper.userManager().getParkUserInfo().getTelephone());
        stringRequest.add("userID",LibraryHelper.userManager().getParkUserID());//终端用户ID
        // Carries the same cancel sign as the activity-state query, so a caller passing one tag to
        // both can cancel them together.
        stringRequest.setCancelSign(tag);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Participation replies use the generic M_AutoResult; on status 1 it is passed to
                // onSucceed.
                M_AutoResult sellerInfo = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                if (sellerInfo == null) return;
                if (sellerInfo.getStatus() == 1) {
                    callback.onSucceed(sellerInfo);
                } else {
                    ToastUtil.showMessage(mContext,sellerInfo.getInfo());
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

        CallServer.getInstance().request(0, stringRequest, listener);
    }

    /**
     * 领取卡券
     */
    public static void appActivity_receiveCard(final Context mContext,  final HttpRequest.AutoCallback callback){

        StringRequest stringRequest = new StringRequest(AutoUrls.IntegralManage + "appActivity_receiveCard", RequestMethod.POST);
        // getParkUserInfo() is again dereferenced without a check, so this call needs the park
        // user's info to be loaded.
        stringRequest.add("userMobile", LibraryHelper.userManager().getParkUserInfo().getTelephone());
        stringRequest.add("userID",LibraryHelper.userManager().getParkUserID());//终端用户ID
        // Three park-user fields are sent together, mobile, ID and name, all read when the request
        // is built. This request sets no cancel sign, so it cannot be cancelled by tag.
        stringRequest.add("userName",LibraryHelper.userManager().getParkUserName());
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A status other than 1 shows the server's info text as a toast and does not reach
                // onSucceed.
                M_AutoResult sellerInfo = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                if (sellerInfo == null) return;
                if (sellerInfo.getStatus() == 1) {
                    callback.onSucceed(sellerInfo);
                } else {
                    ToastUtil.showMessage(mContext,sellerInfo.getInfo());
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

        CallServer.getInstance().request(0, stringRequest, listener);
    }


    /**
     * 卡券列表
     */
    public static void appActivityCard_list(final Context mContext, final HttpRequest.AutoCallback callback){

        StringRequest stringRequest = new StringRequest(AutoUrls.IntegralManage + "appActivityCard_list", RequestMethod.POST);
        // The card list is requested by the park user's mobile number alone, with no user ID.
        stringRequest.add("userMobile", LibraryHelper.userManager().getParkUserInfo().getTelephone());
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is parsed into APIM_CardList, so onSucceed receives the list model;
                // status handling matches the other calls.
                APIM_CardList sellerInfo = JsonUtil.jsonToObject(response.get(), APIM_CardList.class);
                if (sellerInfo == null) return;
                if (sellerInfo.getStatus() == 1) {
                    callback.onSucceed(sellerInfo);
                } else {
                    ToastUtil.showMessage(mContext,sellerInfo.getInfo());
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

        CallServer.getInstance().request(0, stringRequest, listener);
    }


    /**
     * 卡券信息(商家)
     */
    public static void appActivityCard_info(final Context mContext, String cardId, int cardTypeId, String businessID, final HttpRequest.AutoCallback callback){

        StringRequest stringRequest = new StringRequest(AutoUrls.IntegralManage + "appActivityCard_info", RequestMethod.POST);
        // cardTypeId is an int while cardId and businessID are strings; all three are forwarded to
        // the server unchanged and unchecked.
        stringRequest.add("cardID", cardId);
        stringRequest.add("cardTypeID", cardTypeId);
        stringRequest.add("businessID", businessID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is parsed into APIM_CardInfo; a null result ends the handler without
                // onSucceed or a toast, and only onFinish follows.
                APIM_CardInfo object = JsonUtil.jsonToObject(response.get(), APIM_CardInfo.class);
                if (object == null) return;
                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext,object.getInfo());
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

        // As elsewhere, the what code is 0, and the result comes back only through this request's
        // own listener.
        CallServer.getInstance().request(0, stringRequest, listener);
    }
}
