/*
 * Groups the home-page requests for adverts, company search, hot companies, user messages and area
 * lookup. Each method posts to AutoUrls.HomePage plus an action name, queues the request on the
 * shared CallServer with what = 0, and relays onStart and onFinish to the HttpRequest.AutoCallback
 * unchanged. Replies are parsed with JsonUtil into a typed model and count as success only when
 * status is 1. Other statuses show the server's info text, and an unparseable body leads to
 * neither onSucceed nor onFailed. Two methods attach a caller-supplied cancel sign, and two read
 * the current user from LibraryHelper.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_CompanySearch;
import com.galremex.auto.model.apimodel.APIM_Adverts;
import com.galremex.auto.model.apimodel.APIM_AreaList;
import com.galremex.auto.model.apimodel.APIM_BussinessMessageList;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

public class HomePageLogic {

    /**
     * Loads the advert list with no form parameters; the cancel sign ties the request to the
     * caller's object.
     */
    public static void first_advert_list(final Context mContext, Object cancelSign,
                                    final HttpRequest.AutoCallback callback){
        StringRequest request = new StringRequest(AutoUrls.HomePage + "first_advert_list", RequestMethod.POST);
        // Setting the sign before queuing is what lets a later cancel by that sign reach this
        // request.
        request.setCancelSign(cancelSign);

        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_Adverts res = JsonUtil.jsonToObject(response.get(), APIM_Adverts.class);
                // A body JsonUtil cannot map to APIM_Adverts returns here, so the caller gets
                // neither onSucceed nor onFailed.
                if(res == null) return;

                // Status 1 marks success; anything else is shown as a toast from the info field
                // and onSucceed is skipped.
                if(res.getStatus() == 1){
                    callback.onSucceed(res);
                }else{
                    ToastUtil.showMessage(mContext, res.getInfo());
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
     * Searches companies by center, name and plate number. The area name is not a parameter but
     * the city name currently held by the user manager, so a change of city alters the results
     * without any change to companySearch.
     */
    public static void first_company_list(final Context mContext, M_CompanySearch companySearch,
                                    final HttpRequest.AutoCallback callback){
        StringRequest request = new StringRequest(AutoUrls.HomePage + "first_company_list", RequestMethod.POST);
        request.add("center", companySearch.getCenter())
                .add("name", companySearch.getName())
                .add("page", companySearch.getPage())
                .add("rows", companySearch.getRows())
                .add("plateNumber", companySearch.getPlateNumber())
                .add("areaName", LibraryHelper.userManager().getCityName());

        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_Companys res = JsonUtil.jsonToObject(response.get(), APIM_Companys.class);
                if(res == null) return;

                if(res.getStatus() == 1){
                    callback.onSucceed(res);
                }else{
                    ToastUtil.showMessage(mContext, res.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Transport failures reach the caller here without a toast.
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
     * The caller passes the area in directly rather than having it read from the user manager, and
     * the request carries a cancel sign.
     */
    public static void hot_company_list(final Context mContext, Object cancelSign, String areaName,
                                    final HttpRequest.AutoCallback callback){
        StringRequest request = new StringRequest(AutoUrls.HomePage + "hot_company_list", RequestMethod.POST);
        request.setCancelSign(cancelSign);
        request.add("areaName", areaName);

        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_Companys res = JsonUtil.jsonToObject(response.get(), APIM_Companys.class);
                if(res == null) return;

                if(res.getStatus() == 1){
                    callback.onSucceed(res);
                }else{
                    ToastUtil.showMessage(mContext, res.getInfo());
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
     * 商户消息列表
     * @param mContext
     * @param page
     * @param rows
     * @param callback
     */
    public static void user_message_list(final Context mContext, int page, int rows, final HttpRequest.AutoCallback callback){
        // Pages through messages for the signed-in user; the user ID is read when the request is
        // built, so it reflects whoever is logged in at call time.
        StringRequest request = new StringRequest(AutoUrls.HomePage + "user_message_list", RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("page", page);
        request.add("rows", rows);

        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_BussinessMessageList res = JsonUtil.jsonToObject(response.get(), APIM_BussinessMessageList.class);
                if(res == null) return;

                if(res.getStatus() == 1){
                    callback.onSucceed(res);
                }else{
                    ToastUtil.showMessage(mContext, res.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // This is the one method in the class that shows the network error toast before
                // onFailed.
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

    /**
     * Looks up areas matching searField; the search text goes out unchanged under that same field
     * name.
     */
    public static void location_area_list(final Context mContext, String searField,
                                         final HttpRequest.AutoCallback callback){
        StringRequest request = new StringRequest(AutoUrls.HomePage + "location_area_list", RequestMethod.POST);
        request.add("searField", searField);

        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // On status 1 the parsed APIM_AreaList is handed to the caller whole.
                APIM_AreaList res = JsonUtil.jsonToObject(response.get(), APIM_AreaList.class);
                if(res == null) return;

                if(res.getStatus() == 1){
                    callback.onSucceed(res);
                }else{
                    ToastUtil.showMessage(mContext, res.getInfo());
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
