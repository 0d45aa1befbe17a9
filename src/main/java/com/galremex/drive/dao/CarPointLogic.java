/*
 * Runs three location-related POST calls, each with a JSON body: a paged search for car points
 * near a coordinate, a paged search for net points, and a check of whether a given car is at a
 * given net point. Each request carries the fixed merchant number, and the two searches also carry
 * the current park user id read from LibraryHelper.userManager(). Replies are parsed with
 * JsonUtil. A status of 100 is passed to the caller's HttpRequest.HttpCallback.onSucceed, any
 * other status is toasted, and transport failures go to onFailed. The caller's onStart and
 * onFinish bracket every request, since the listener passes both on.
 */
package com.galremex.drive.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.apiModel.APIM_CarPoints;
import com.galremex.drive.model.apiModel.APIM_IsInNetPoint;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网点、车点视图Logic
 */

public class CarPointLogic {

    /**
     * 搜索车点
     * @param mContext
     * @param Longitude
     * @param Latitude
     * @param NetPointname
     * @param Address
     * @param page
     * @param rows
     * @param callback
     */
    public static void CarPoints(final Context mContext,
                                 double Longitude,
                                 double Latitude,
                                 String NetPointname,
                                 String Address,
                                 int page,
                                 int rows,
                                 final HttpRequest.HttpCallback callback){
        // Longitude and latitude are sent as JSON numbers exactly as given; the method does not
        // check their ranges.
        StringRequest carTypes = new StringRequest(DriveUrls.CarPoints, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json rejects NaN or infinite doubles with a JSONException, which is caught
            // below, so an invalid coordinate leaves itself and every later key out of the body,
            // and the request is still sent.
            jsonObject.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("Longitude", Longitude)
                    .put("Latitude", Latitude)
                    .put("NetPointname", NetPointname)
                    .put("Address", Address)
                    .put("MerchantNum", "00001")
                    .put("page", page)
                    .put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        carTypes .setDefineRequestBodyForJson(jsonObject);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Car point results are parsed into APIM_CarPoints, the same model the net point
                // search uses.
                APIM_CarPoints data = JsonUtil.jsonToObject(response.get(), APIM_CarPoints.class);
                if (data==null)return;
                if(data.getStatus() == 100){
                    callback.onSucceed(data);
                }else {
                    ToastUtil.showMessage(mContext,data.getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // onFailed covers transport failures only; the caller's failure path does not run
                // for a non-100 status.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, carTypes, simpleResponseListener);
    }


    /**
     * 搜索网点
     * @param mContext
     * @param Longitude
     * @param Latitude
     * @param Name
     * @param page
     * @param rows
     * @param callback
     */
    public static void NetConfigsForSearch(final Context mContext,
                                           double Longitude,
                                           double Latitude,
                                           String Name,
                                           int page,
                                           int rows,
                                           final HttpRequest.HttpCallback callback){
        // The net point search handles coordinates the same way as the car point search, including
        // org.json's rejection of NaN and infinite doubles.
        StringRequest carTypes = new StringRequest(DriveUrls.NetConfigsForSearch, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("Longitude", Longitude)
                    .put("Latitude", Latitude)
                    .put("Area", Name)
                    .put("MerchantNum", "00001")
                    .put("page", page)
                    .put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        carTypes .setDefineRequestBodyForJson(jsonObject);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Both searches hand the caller an APIM_CarPoints object, so a single result
                // handler can serve either.
                APIM_CarPoints data = JsonUtil.jsonToObject(response.get(), APIM_CarPoints.class);
                if (data==null)return;
                if(data.getStatus() == 100){
                    callback.onSucceed(data);
                }else {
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
        CallServer.getInstance().request(0, carTypes, simpleResponseListener);
    }


    /**
     * 判断车辆是否在网点
     * @param mContext
     * @param NetConfOID
     * @param CarID
     * @param callback
     */
    public static void IsInNetPoint(final Context mContext,
                                    String NetConfOID,
                                    String CarID,
                                    final HttpRequest.HttpCallback callback){
        // The membership check carries no user id, only the net point id, the car id and the
        // merchant number.
        StringRequest carTypes = new StringRequest(DriveUrls.IsInNetPoint, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // A null id is left out of the body by org.json, so the server receives the request
            // without that field.
            jsonObject.put("NetConfOID",NetConfOID)
            .put("CarID",CarID)
            .put("MerchantNum", "00001");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        carTypes .setDefineRequestBodyForJson(jsonObject);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The answer is parsed into APIM_IsInNetPoint; only a status of 100 passes it to
                // the caller, and any other status just shows the server message.
                APIM_IsInNetPoint data = JsonUtil.jsonToObject(response.get(), APIM_IsInNetPoint.class);
                if (data==null)return;
                if(data.getStatus() == 100){
                    callback.onSucceed(data);
                }else {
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
                // onFinish is passed on after either outcome, including the silent return on a
                // null parse result.
                callback.onFinish();
            }
        };
        // As with every call in this file, the request is submitted with the what value 0 through
        // CallServer.getInstance().
        CallServer.getInstance().request(0, carTypes, simpleResponseListener);
    }
}
