/*
 * Wraps five vehicle-related POST calls: the car type catalogue, a paged list of available cars, a
 * single car's details, a lookup by licence plate and the user's violation records. Each builds a
 * StringRequest, with either form fields or a JSON body, then attaches a SimpleResponseListener
 * that parses the reply into an API model and passes onStart, onFailed and onFinish on to the
 * caller's HttpRequest.HttpCallback. A parsed reply reaches callback.onSucceed only when its
 * status is 100; other statuses are shown as a toast and the caller gets no result callback.
 * Several calls read the park user id from LibraryHelper.userManager() while the request is being
 * built, so a later change of user does not affect a request already made.
 */
package com.galremex.drive.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.apiModel.APIM_CarInfo;
import com.galremex.drive.model.apiModel.APIM_Cars;
import com.galremex.drive.model.apiModel.APIM_ViolationList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CarLogic {

    /**
     * 车型库
     * @param mContext
     * @param callback
     */
    public static void CarTypes(final Context mContext,
                                final HttpRequest.HttpCallback callback){
        // The catalogue request carries only the fixed merchant number, as a form field.
        StringRequest carTypes = new StringRequest(DriveUrls.CarTypes, RequestMethod.POST);
        carTypes.add("MerchantNum", "00001");
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                // onStart is passed on as soon as NoHttp starts the request, before any reply is
                // parsed.
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The catalogue reply uses the same APIM_Cars model as the available-car list
                // below, so both calls hand the caller the same type.
                APIM_Cars data = JsonUtil.jsonToObject(response.get(), APIM_Cars.class);
                if (data==null)return;
                if(data.getStatus() == 100){
                    callback.onSucceed(data);
                }else {
                    // A non-100 status ends here with a toast only; neither onSucceed nor onFailed
                    // is called.
                    ToastUtil.showMessage(mContext,data.getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A network or HTTP failure goes to onFailed without a toast, so any message to
                // the user for it is up to the caller.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        // Every request in this class is submitted with the what value 0, so that value cannot
        // tell the requests apart.
        CallServer.getInstance().request(0, carTypes, simpleResponseListener);
    }

    /**
     * 可用车辆列表
     * @param mContext
     * @param NetConfOID
     * @param Area
     * @param LeaseType
     * @param UserSIdentity
     * @param page
     * @param callback
     */
    public static void Cars(final Context mContext,
                                    String NetConfOID,
                                    String Area,
                                    int LeaseType,
                                    int UserSIdentity,
                                    int page,
                                    final HttpRequest.HttpCallback callback){
        // The body mixes the caller's values with the current park user id and the fixed merchant
        // number.
        StringRequest carTypes = new StringRequest(DriveUrls.Cars, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();

        try {
            // rows is always 20 here, so the caller controls only which page is fetched; for
            // example, page 3 is requested as page 3 with rows 20.
            jsonObject.put("NetConfOID", NetConfOID)
                    .put("MerchantNum", "00001")
                    .put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("Area", Area)
                    .put("LeaseType", LeaseType)
                    .put("UserSIdentity", UserSIdentity)
                    .put("page", page)
                    .put("rows", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        carTypes.setDefineRequestBodyForJson(jsonObject);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Null or non-100 replies are handled as in the catalogue call: nothing for null,
                // a toast otherwise.
                APIM_Cars data = JsonUtil.jsonToObject(response.get(), APIM_Cars.class);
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
        // Each call builds its own request and listener; apart from the user id read at build
        // time, nothing is shared between calls.
        CallServer.getInstance().request(0, carTypes, simpleResponseListener);
    }


    /**
     * 车辆信息
     * @param mContext
     * @param netConfOID
     * @param customerInfoOID
     * @param area
     * @param leaseType
     * @param carID
     * @param callback
     */
    public static void Car(final Context mContext,
                         String netConfOID,
                         String customerInfoOID,
                         String area,
                         String leaseType,
                         String carID,
                         final HttpRequest.HttpCallback callback){
        // Here the customer id comes from the caller rather than from the user manager, and every
        // value, lease type included, is sent as a string form field.
        StringRequest carTypes = new StringRequest(DriveUrls.Car, RequestMethod.POST);

        carTypes.add("NetConfOID", netConfOID);
        carTypes .add("CustomerInfoOID" ,customerInfoOID);
        carTypes .add("Area" , area);
        carTypes .add("LeaseType" ,leaseType);
        carTypes .add("CarID" , carID);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The single-car reply is parsed into APIM_CarInfo, the same model the plate
                // lookup below uses.
                APIM_CarInfo data = JsonUtil.jsonToObject(response.get(), APIM_CarInfo.class);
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
     * 根据车牌查询车辆信息
     * @param mContext
     * @param licensePlateNo
     * @param leaseType
     * @param area
     * @param callback
     */
    public static void LicensePlateNoCar(final Context mContext,
                                         String licensePlateNo,
                                         int leaseType,
                                         String area,
                                         final HttpRequest.HttpCallback callback){
        // The plate lookup sends a JSON body with lease type as an integer, whereas the details
        // call above sends it as a string form field.
        StringRequest carTypes = new StringRequest(DriveUrls.LicensePlateNoCar, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // The park user id is read at this point; if it is null, org.json leaves
            // CustomerInfoOID out of the body.
            jsonObject.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("LicensePlateNo", licensePlateNo)
                    .put("LeaseType", leaseType)
                    .put("Area", area);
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
                APIM_CarInfo data = JsonUtil.jsonToObject(response.get(), APIM_CarInfo.class);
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
     * 违章记录列表
     * @param mContext
     * @param DealState
     * @param rows
     * @param page
     * @param callback
     */
    public static void Endorsement(final Context mContext,
                                   String DealState,
                                   int rows,
                                   int page,
                                   final HttpRequest.HttpCallback callback){
        // Violation records are paged by the caller's rows and page and filtered by the DealState
        // string, which is passed through unchanged.
        StringRequest carTypes = new StringRequest(DriveUrls.Endorsement, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("DealState",DealState)
                    .put("rows", rows)
                    .put("page", page);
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
                // The reply is parsed into APIM_ViolationList; as elsewhere, a null parse result
                // ends the handler without any result callback.
                APIM_ViolationList data = JsonUtil.jsonToObject(response.get(), APIM_ViolationList.class);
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
                // Network failures of the violation query arrive here; replies with a non-100
                // status are toasted in the success handler instead.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // onFinish is passed on last, after the success or failure path, so callers can
                // stop a loading indicator here.
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, carTypes, simpleResponseListener);
    }
}
