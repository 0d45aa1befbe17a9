/*
 * Provides two company-list lookups that read their filters from an M_CompanySearch and deliver
 * parsed APIM_Companys results through an HttpRequest.AutoCallback. Both post to AutoUrls.AutoURL
 * plus an action name through the shared CallServer queue. A reply counts as success only when its
 * status is 1, and any other status shows the server's info text. A body that cannot be parsed
 * produces neither onSucceed nor onFailed.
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
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

public class ComponyLogic {

    /**
     * 维修公司列表查询
     * @param mContext
     */
    public static void search_compony_refit_list(final Context mContext, final M_CompanySearch companySearch,
                                                 final HttpRequest.AutoCallback callback){
        // Searches by service type, map center and name. The add calls chain because each one
        // returns the same request.
        StringRequest request = new StringRequest(AutoUrls.AutoURL + "search_compony_refit_list", RequestMethod.POST);
        request.add("serviceTypeID", companySearch.getServiceTypeID())
               .add("center", companySearch.getCenter())
               .add("name", companySearch.getName())
               .add("page", companySearch.getPage())
               .add("rows", companySearch.getRows());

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

                // Status 1 is the success code for this API; the callback receives the whole
                // parsed object.
                if(res.getStatus() == 1){
                    callback.onSucceed(res);
                }else{
                    ToastUtil.showMessage(mContext, res.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Transport failures are passed on with no toast, so the caller decides what to
                // show.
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
     * Lists beauty companies for a project GUID instead of a service type. It also sends the
     * signed-in user's auto user ID, read from LibraryHelper when the request is built. No name
     * filter is sent here.
     */
    public static void beauty_compony_list(final Context mContext, final M_CompanySearch companySearch,
                                                 final HttpRequest.AutoCallback callback){
        StringRequest request = new StringRequest(AutoUrls.AutoURL + "beauty_compony_list", RequestMethod.POST);
        request.add("projectGuid", companySearch.getProjectGuid())
                .add("userID", LibraryHelper.userManager().getAutoUserID())
                .add("center", companySearch.getCenter())
                .add("page", companySearch.getPage())
                .add("rows", companySearch.getRows());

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
}
