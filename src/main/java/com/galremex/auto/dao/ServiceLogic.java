/*
 * Wraps the car-service endpoints under AutoUrls.AutoURL: listing maintenance and beauty services,
 * reading an appointment, and booking either kind. Each method sends a POST with form parameters
 * through the shared CallServer queue and uses a NoHttp listener to drive a caller-supplied
 * HttpRequest.AutoCallback. Replies are parsed with JsonUtil. A reply counts as success only when
 * getStatus() equals 1; when it fails to parse, or has any other status, a toast is shown and
 * neither onSucceed nor onFailed is called. Callers therefore get onStart, then at most one
 * outcome, then onFinish. No method reads the logged-in user itself; user and car IDs come in as
 * arguments.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.M_ServiceSearch;
import com.galremex.auto.model.apimodel.APIM_Modifys;
import com.galremex.auto.model.apimodel.APIM_ProjectList;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.model.apimodel.APIM_ServiceType;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

import java.util.List;

/**
 * Stateless holder of static request methods; there are no fields, so concurrent calls share
 * nothing but the CallServer singleton.
 */
public class ServiceLogic {

    /**
     * 选择保养产品
     * @param mContext
     * @param search
     * @param mCallback
     */
    public static void recommend_service_list(final Context mContext, M_ServiceSearch search,
                                             final HttpRequest.AutoCallback<APIM_ServiceList> mCallback){
        // Every method here posts to AutoURL plus the endpoint name, and unlike the point methods
        // it sends form parameters, not a JSON body.
        StringRequest stringRequest = new StringRequest(AutoUrls.AutoURL + "recommend_service_list", RequestMethod.POST);
        // All values come from the search object, which must not be null; page and rows come from
        // it too, so paging is the caller's job through M_ServiceSearch.
        stringRequest.add("userID", search.getUserID())
                .add("carID", search.getCarID())
                .add("plateNumber", search.getPlateNumber())
                .add("driverMileage", search.getDriverMileage())
                .add("serviceTypeID", search.getServiceTypeID())
                .add("page", search.getPage())
                .add("rows", search.getRows());

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_ServiceList mInfo = JsonUtil.jsonToObject(response.get(), APIM_ServiceList.class);
                // A reply that does not parse still gets a fixed warning toast here, which the
                // point methods do not do; the callback then receives only onFinish after onStart.
                if(mInfo == null){
                    ToastUtil.showMessage(mContext,"数据有异常");
                    return;
                }
                // Only status 1 counts as success; any other value, including 0 or a negative
                // code, shows getInfo() as a toast and skips both onSucceed and onFailed.
                if(mInfo.getStatus() == 1){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getInfo());
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Transport failure only; a reply with a non-1 status never reaches this path.
                super.onFailed(what, response);
                mCallback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                mCallback.onFinish();
            }

        };

        // The what code 0 is shared by every request and is not read by the listener.
        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * 提交保养预约
     * @param mContext
     * @param userID
     * @param carID
     * @param serviceTypeID
     * @param componyID
     * @param appointDate
     * @param appointTimeBegin
     * @param appointTimeEnd
     * @param note
     * @param demand
     * @param nowMileage
     * @param serviceList
     * @param mCallback
     */
    public static void user_appoint_add(final Context mContext,String userID,String carID,String serviceTypeID,
                                        String componyID,String appointDate,String appointTimeBegin,String appointTimeEnd,
                                        String note,String demand,String nowMileage,List<M_Service> serviceList,
                                        final HttpRequest.AutoCallback<M_AutoResult> mCallback){
        StringRequest stringRequest = new StringRequest(AutoUrls.AutoURL + "user_appoint_add", RequestMethod.POST);
        // The wire keys appointTime_begin and appointTime_end use underscores while the Java
        // parameters are camelCase; keep the key strings as written when renaming parameters.
        stringRequest.add("userID", userID)
                .add("carID", carID)
                .add("serviceTypeID", serviceTypeID)
                .add("componyID", componyID)
                .add("appointDate", appointDate)
                .add("appointTime_begin", appointTimeBegin)
                .add("appointTime_end", appointTimeEnd)
                .add("note", note)
                .add("demand", demand)
                .add("nowMileage", nowMileage)
                .add("serviceList", JsonUtil.objectToJson(serviceList));

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                M_AutoResult mInfo = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                if(mInfo == null){
                    ToastUtil.showMessage(mContext,"数据有异常");
                    return;
                }
                if(mInfo.getStatus() == 1){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getInfo());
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
     * 保养预约详情
     * @param mContext
     * @param userID
     * @param appointID
     * @param mCallback
     */
    public static void user_appoint_info(final Context mContext,String userID,String appointID,
                                         final HttpRequest.AutoCallback<APIM_ServiceType> mCallback){
        // Takes only userID and appointID; the detail parses into APIM_ServiceType and is checked
        // with the same status rule.
        StringRequest stringRequest = new StringRequest(AutoUrls.AutoURL + "user_appoint_info", RequestMethod.POST);
        stringRequest.add("userID", userID)
                .add("appointID", appointID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_ServiceType mInfo = JsonUtil.jsonToObject(response.get(), APIM_ServiceType.class);
                if(mInfo == null){
                    ToastUtil.showMessage(mContext,"数据有异常");
                    return;
                }
                if(mInfo.getStatus() == 1){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getInfo());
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
     * 获取首次保养
     * @param mContext
     * @param mCallback
     */
    public static void first_service_entrance_list(final Context mContext,
                                                   final HttpRequest.AutoCallback<APIM_ServiceList> mCallback){
        // Sends no parameters at all, so the server's reply does not depend on the user or car.
        StringRequest stringRequest = new StringRequest(AutoUrls.AutoURL + "first_service_entrance_list", RequestMethod.POST);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_ServiceList mInfo = JsonUtil.jsonToObject(response.get(), APIM_ServiceList.class);
                if(mInfo == null){
                    ToastUtil.showMessage(mContext,"数据有异常");
                    return;
                }
                if(mInfo.getStatus() == 1){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getInfo());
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
     * 提交美容预约
     * @param mContext
     * @param userID
     * @param carID
     * @param componyID
     * @param appointDate
     * @param appointTimeBegin
     * @param appointTimeEnd
     * @param note
     * @param demand
     * @param serviceList
     * @param mCallback
     */
    public static void beauty_appoint_add(final Context mContext,String userID,String carID,
                                        String componyID,String appointDate,String appointTimeBegin,String appointTimeEnd,
                                        String note,String demand,List<M_Service> serviceList,
                                        final HttpRequest.AutoCallback<M_AutoResult> mCallback){
        StringRequest stringRequest = new StringRequest(AutoUrls.AutoURL + "beauty_appoint_add", RequestMethod.POST);
        // Same fields and serviceList encoding as user_appoint_add, minus serviceTypeID and
        // nowMileage; the reply is checked the same way as M_AutoResult.
        stringRequest.add("userID", userID)
                .add("carID", carID)
                .add("componyID", componyID)
                .add("appointDate", appointDate)
                .add("appointTime_begin", appointTimeBegin)
                .add("appointTime_end", appointTimeEnd)
                .add("note", note)
                .add("demand", demand)
                .add("serviceList", JsonUtil.objectToJson(serviceList));

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                M_AutoResult mInfo = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                if(mInfo == null){
                    ToastUtil.showMessage(mContext,"数据有异常");
                    return;
                }
                if(mInfo.getStatus() == 1){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getInfo());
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
     * 选择美容产品
     * @param mContext
     * @param mCallback
     */
    public static void beauty_service_list(final Context mContext,
                                             final HttpRequest.AutoCallback<APIM_Modifys> mCallback){
        // A parameterless list call whose reply parses into APIM_Modifys, unlike the maintenance
        // list, which uses APIM_ServiceList.
        StringRequest stringRequest = new StringRequest(AutoUrls.AutoURL + "beauty_service_list", RequestMethod.POST);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_Modifys mInfo = JsonUtil.jsonToObject(response.get(), APIM_Modifys.class);
                if(mInfo == null){
                    ToastUtil.showMessage(mContext,"数据有异常");
                    return;
                }
                if(mInfo.getStatus() == 1){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getInfo());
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
     * 美容产品子项
     * @param mContext
     * @param serviceID
     * @param mCallback
     */
    public static void beauty_project_list(final Context mContext,String serviceID,
                                           final HttpRequest.AutoCallback<APIM_ProjectList> mCallback){
        StringRequest stringRequest = new StringRequest(AutoUrls.AutoURL + "beauty_project_list", RequestMethod.POST);
        // serviceID is the only parameter; it is forwarded unchecked, so a null or empty ID goes
        // to the server as is.
        stringRequest.add("serviceID", serviceID);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                mCallback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_ProjectList mInfo = JsonUtil.jsonToObject(response.get(), APIM_ProjectList.class);
                if(mInfo == null){
                    ToastUtil.showMessage(mContext,"数据有异常");
                    return;
                }
                if(mInfo.getStatus() == 1){
                    mCallback.onSucceed(mInfo);
                }else{
                    ToastUtil.showMessage(mContext,mInfo.getInfo());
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
