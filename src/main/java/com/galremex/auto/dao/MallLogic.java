/*
 * Wraps four mall calls. They follow the request-and-callback pattern of the other helpers but
 * read their replies differently. The login call posts a phone number and code. When the reply's
 * success field is the string "true", it announces the login with an app-local broadcast that
 * carries the returned url, and it does not use the callback for that. The three listing calls are
 * GET requests whose models report success through isSuccess() and their message through getMsg().
 * A success reaches callback.onSucceed; otherwise the message is shown as a toast. No state is
 * held between calls.
 */
package com.galremex.auto.dao;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.apimodel.APIM_MallProductList;
import com.galremex.auto.model.apimodel.APIM_RecommendCategoryList;
import com.galremex.auto.model.apimodel.APIM_RecommendProductList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.config.LibraryUrls;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

/**
 * 商城模块相关
 */

public class MallLogic {

    /**
     * 商城登录
     */
    public static void subCode(final Context mContext, String phone, String code, final HttpRequest.AutoCallback callback){
        // The endpoint name is appended to the AutoUrls.MallNetURL base, and phone and code are
        // sent as POST form fields.
        StringRequest stringRequest = new StringRequest(AutoUrls.MallNetURL + "subCode", RequestMethod.POST);
        stringRequest.add("phone", phone);//手机号
        stringRequest.add("code", code);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is parsed as M_AutoResult, but only its success text and url are read
                // here; its status field is not consulted.
                M_AutoResult sellerInfo = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                if (sellerInfo == null) return;
                // Success means getSusscess() equals "true"; "true".equals(...) returns false
                // without an exception if that field is null. callback.onSucceed is called on
                // neither branch, so a caller waiting for the login result must listen for this
                // broadcast.
                if ("true".equals(sellerInfo.getSusscess())){
                    Log.i("MallLogic","商城登录成功");
                    // Receivers match this action string exactly, so any receiver must register
                    // for this same literal action.
                    Intent intent = new Intent(new Intent("BROADCAST_MALL_LOGIN_SUCCESS"));
                    // The url from the reply travels as the "url" extra; if the reply has no url,
                    // the extra is still put and arrives as null.
                    intent.putExtra("url",sellerInfo.getUrl());
                    // setPackage limits delivery to receivers inside this app's own package.
                    intent.setPackage(mContext.getPackageName());
                    mContext.sendBroadcast(intent);
                }else {
                    // On a false or missing success flag, only a log line is written: no toast and
                    // no onSucceed. The caller learns the call ended only through onFinish.
                    Log.i("MallLogic","商城登录失败");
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
     * 商城产品展示列表
     */
    public static void GetHXFStoreProductList(final Context mContext, Object cancelSign, final HttpRequest.AutoCallback callback){
        // The address is built from LibraryUrls.AUTO_MALL_DOMAIN plus a fixed path, which is a
        // different base from the login call's MallNetURL.
        StringRequest stringRequest = new StringRequest(LibraryUrls.AUTO_MALL_DOMAIN + "/mobileshopapi/Home/GetHXFStoreProductList", RequestMethod.GET);
        // The cancel sign lets the caller drop this GET request through NoHttp's cancel-by-sign
        // support.
        stringRequest.setCancelSign(cancelSign);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_MallProductList object = JsonUtil.jsonToObject(response.get(), APIM_MallProductList.class);
                if (object == null) return;
                // Mall listing replies use a boolean success flag and a msg text, where the other
                // helpers use the status and info fields.
                if (object.isSuccess()) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext,object.getMsg());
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
     * 商城推荐品类列表
     */
        public static void GetRecommendCategoryList(final Context mContext, final HttpRequest.AutoCallback callback){
        // AutoUrls.GetRecommendCategoryList is used as the complete address, with no path appended
        // and no parameters added.
        StringRequest stringRequest = new StringRequest(AutoUrls.GetRecommendCategoryList, RequestMethod.GET);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is parsed into APIM_RecommendCategoryList; a null result ends the
                // handler without onSucceed or a toast.
                APIM_RecommendCategoryList object = JsonUtil.jsonToObject(response.get(), APIM_RecommendCategoryList.class);
                if (object == null) return;
                if (object.isSuccess()) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext,object.getMsg());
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
     * 商城推荐品类产品列表
     */
    public static void GetRecommendProductList(final Context mContext, String categoryId,int pageNo, int pageSize, final HttpRequest.AutoCallback callback){
        StringRequest stringRequest = new StringRequest(AutoUrls.GetRecommendProductList, RequestMethod.GET);
        // With GET, NoHttp sends these as query parameters. pageNo and pageSize are forwarded
        // unchecked, so the caller owns the page numbering.
        stringRequest.add("CategoryId", categoryId);
        stringRequest.add("pageNo", pageNo);
        stringRequest.add("pageSize", pageSize);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is parsed into APIM_RecommendProductList. If isSuccess() is true,
                // onSucceed receives it; otherwise getMsg() is shown as a toast.
                APIM_RecommendProductList object = JsonUtil.jsonToObject(response.get(), APIM_RecommendProductList.class);
                if (object == null) return;
                if (object.isSuccess()) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext,object.getMsg());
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
        // Queued with what 0; results come back asynchronously through this listener only.
        CallServer.getInstance().request(0, stringRequest, listener);
    }

}
