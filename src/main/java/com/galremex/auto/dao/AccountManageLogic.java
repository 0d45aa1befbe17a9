/*
 * Wraps account-management endpoints as static methods. Each method builds a POST StringRequest to
 * AutoUrls.AccountManage plus an endpoint name, queues it on the shared CallServer with request id
 * 0, and relays NoHttp's lifecycle to a HttpRequest.AutoCallback. Each listener forwards onStart
 * and onFinish as they come and parses the body with JsonUtil into a response model. It calls
 * onSucceed only when that model is non-null with status 1; a parsed model with any other status
 * has its info text shown in a toast. Because NoHttp calls onFinish after either outcome, callers
 * must expect onFinish without any onSucceed or onFailed before it.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Evaluate;
import com.galremex.auto.model.M_Pay;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.apimodel.APIM_LabelList;
import com.galremex.auto.model.apimodel.APIM_OrderList;
import com.galremex.auto.model.apimodel.APIM_ProjectInfo;
import com.galremex.auto.model.apimodel.APIM_RepairInfo;
import com.galremex.auto.model.apimodel.APIM_RepairProgress;
import com.galremex.auto.model.apimodel.APIM_VehicleInfo;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.model.apimodel.APIM_UserInfo;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import java.util.List;

/**
 * Holds no state: each method creates its own request and anonymous listener, so calls share
 * nothing but the CallServer singleton and the what value 0, which the listeners only pass to
 * super.
 */
public class AccountManageLogic {

    /**
     * 按手机号查询商家信息
     */
    public static void search_phone_trader(final Context mContext, String telephone, String userID, final HttpRequest.AutoCallback callback){
        // The URL is the AccountManage base with the endpoint name appended directly, so the base
        // must already end with whatever separator the server expects; each add call below becomes
        // a POST form field.
        StringRequest request = new StringRequest(AutoUrls.AccountManage + "search_phone_trader", RequestMethod.POST);
        request.add("telephone", telephone);
        request.add("userID", userID);

        // The anonymous listener captures mContext and callback, which is why both parameters are
        // final; it keeps references to them until the request completes.
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                // onStart is forwarded unconditionally, so callers can show a loading state here
                // and rely on onFinish to clear it.
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // response.get() is the raw body string; it is parsed into M_AutoResult, the
                // generic envelope whose status and info fields drive the branch below.
                M_AutoResult result = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                // A null parse result ends the handler silently: no onSucceed, no onFailed and no
                // toast, so onFinish is the only signal the caller gets in this case.
                if(result == null)return;

                // Status 1 is the only success value; for example a status of 0 or 2 takes the
                // else branch, which toasts the server's info text and again skips every callback
                // except onFinish.
                if(result.getStatus() == 1){

                    callback.onSucceed(result);
                }else{
                    // mContext is used only for this toast, so the caller's context must still be
                    // able to show a toast when the response arrives.
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Transport failures reach the caller through onFailed with no toast here, unlike
                // the order-list and cancel calls, so this caller must show any error message
                // itself.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Forwarded for every outcome, making it the one place to undo what onStart set
                // up.
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 查询消费积分余额
     */
    public static void user_money_info(final Context mContext, String userID, final HttpRequest.AutoCallback callback){
        // Takes the user ID as an argument, unlike the order-list, evaluation and payment calls,
        // which read it from the user manager.
        StringRequest request = new StringRequest(AutoUrls.AccountManage + "user_money_info", RequestMethod.POST);
        request.add("userID", userID);
        // carID and plateNumber are not caller inputs; both are always sent as the same fixed
        // all-zero identifier string.
        request.add("carID", "00000000-0000-0000-0000-000000000000");
        request.add("plateNumber", "00000000-0000-0000-0000-000000000000");

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // Parsed as APIM_UserInfo from the shared library package, and on status 1 that
                // whole object, not a sub-field, is what onSucceed receives.
                APIM_UserInfo result = JsonUtil.jsonToObject(response.get(), APIM_UserInfo.class);

                if(result == null)return;

                if(result.getStatus() == 1){

                    callback.onSucceed(result);
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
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
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 查询个车订单列表
     */
    public static void user_order_list(final Context mContext, String carID, String plateNumber, int state, int page, final HttpRequest.AutoCallback callback){
        StringRequest request = new StringRequest(AutoUrls.AccountManage + "user_order_list", RequestMethod.POST);
        // The user ID is read from LibraryHelper's user manager at call time, so the request
        // reflects whichever user is current when the method runs.
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);
        request.add("plateNumber", plateNumber);
        // state and page are ints; NoHttp's add overloads turn them into form values without any
        // range check here.
        request.add("state", state);
        request.add("page", page);
        // Page size is fixed at 20 and cannot be set by callers; only the page argument changes
        // between loads.
        request.add("rows", 20);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // Parsed into APIM_OrderList; when status is not 1 the caller receives no list at
                // all, only the toast and onFinish.
                APIM_OrderList result = JsonUtil.jsonToObject(response.get(), APIM_OrderList.class);

                if(result == null)return;

                if(result.getStatus() == 1) {

                    callback.onSucceed(result);
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // This failure path toasts a generic network error before onFailed, so a caller
                // that also shows its own message would display two.
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 查询订单进度
     */
    public static void order_repair_advance(final Context mContext, String orderID, int orderType, String businessID, final HttpRequest.AutoCallback callback){
        // orderID, orderType and businessID form the same trio that appoint_vehicle_info sends, so
        // a screen showing both for one order can pass the same values to each.
        StringRequest request = new StringRequest(AutoUrls.AccountManage + "order_repair_advance", RequestMethod.POST);
        request.add("orderID", orderID);
        request.add("orderType", orderType);
        request.add("businessID", businessID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // Parsed as APIM_RepairProgress and delivered whole to onSucceed on status 1.
                APIM_RepairProgress result = JsonUtil.jsonToObject(response.get(), APIM_RepairProgress.class);

                if(result == null)return;

                if(result.getStatus() == 1) {

                    callback.onSucceed(result);
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Network failures get the generic toast as well as onFailed.
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 查询需确认的检修项目
     */
    public static void custom_project_need_sure(final Context mContext, String repairID, String type, int orderType, String businessID, final HttpRequest.AutoCallback callback){
        // type is a String while orderType is an int; both are forwarded as given with no checks,
        // so any validation belongs to the caller.
        StringRequest request = new StringRequest(AutoUrls.AccountManage + "custom_project_need_sure", RequestMethod.POST);
        request.add("repairID", repairID);
        request.add("type", type);
        request.add("orderType", orderType);
        request.add("businessID", businessID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // Parsed as APIM_RepairInfo and passed whole to onSucceed on status 1.
                APIM_RepairInfo result = JsonUtil.jsonToObject(response.get(), APIM_RepairInfo.class);

                if(result == null)return;

                if(result.getStatus() == 1) {

                    callback.onSucceed(result);
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // No toast on failure; onFailed alone reports it.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 提交项目确认结果及签字
     */
    public static void custom_repair_project_sure(final Context mContext, String BusinessOID, List<M_Project> projectList_sure,
                                                  List<M_Project> projectList_cancel, List<M_Product> productList_sure,
                                                  List<M_Product> productList_cancel, String signPic, final HttpRequest.AutoCallback callback){
        StringRequest request = new StringRequest(AutoUrls.AccountManage + "custom_repair_project_sure", RequestMethod.POST);
        // Each of the four lists is serialized to a JSON string and sent as its own form field, so
        // the server receives arrays as text; what an empty or null list becomes depends on
        // JsonUtil.objectToJson.
        request.add("projectList_sure", JsonUtil.objectToJson(projectList_sure));
        request.add("projectList_cancel", JsonUtil.objectToJson(projectList_cancel));
        request.add("productList_sure", JsonUtil.objectToJson(productList_sure));
        request.add("productList_cancel", JsonUtil.objectToJson(productList_cancel));
        // signPic is sent unchanged in the same POST body as the lists.
        request.add("signPic", signPic);
        // The key is the capitalized BusinessOID, not the businessID key used by the progress and
        // vehicle calls; the key must match the server's exactly.
        request.add("BusinessOID", BusinessOID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // The reply is only the generic envelope, so onSucceed gets status and info, not
                // updated project or product lists.
                M_AutoResult result = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if(result == null)return;

                if(result.getStatus() == 1) {

                    callback.onSucceed(result);
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Failure reaches the caller only through onFailed, with no toast.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 取消订单
     */
    public static void user_order_cancel(final Context mContext, String orderID, final HttpRequest.AutoCallback callback){
        // Only the order ID is sent; no user ID is added, unlike the order-list and evaluation
        // calls.
        StringRequest request = new StringRequest(AutoUrls.AccountManage + "user_order_cancel", RequestMethod.POST);
        request.add("orderID", orderID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // On status 1 the envelope itself goes to onSucceed, so the caller learns the
                // result but receives no new order state.
                M_AutoResult result = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if(result == null)return;

                if(result.getStatus() == 1) {

                    callback.onSucceed(result);
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Failure shows the network toast and then calls onFailed.
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 付款确认
     */
    public static void pay_user_order(final Context mContext, String orderID, final HttpRequest.AutoCallback callback){
        // Like cancel, this sends just the order ID, with no amount or payment method; the online
        // and offline payment methods below carry those fields.
        StringRequest request = new StringRequest(AutoUrls.AccountManage + "pay_user_order", RequestMethod.POST);
        request.add("orderID", orderID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // Parsed as the generic envelope; status 1 passes it to onSucceed.
                M_AutoResult result = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if(result == null)return;

                if(result.getStatus() == 1) {

                    callback.onSucceed(result);
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Failure shows the network toast and then calls onFailed.
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 获取评价标签内容
     */
    public static void get_evaluate_lable(final Context mContext, final HttpRequest.AutoCallback callback){
        // No parameters are added, so this is a bare POST and the response does not depend on any
        // caller input.
        StringRequest request = new StringRequest(AutoUrls.AccountManage + "get_evaluate_lable", RequestMethod.POST);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // Parsed as APIM_LabelList and passed whole to onSucceed on status 1.
                APIM_LabelList result = JsonUtil.jsonToObject(response.get(), APIM_LabelList.class);

                if(result == null)return;

                if(result.getStatus() == 1) {

                    callback.onSucceed(result);
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Failure shows the network toast and then calls onFailed.
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 评价
     */
    public static void add_user_evaluate(final Context mContext, String orderID, List<M_Evaluate> evaluateList, final HttpRequest.AutoCallback callback){
        StringRequest request = new StringRequest(AutoUrls.AccountManage + "add_user_evaluate", RequestMethod.POST);
        request.add("orderID", orderID);
        // The user ID is read from the user manager at call time rather than passed in.
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        // The whole evaluation list is serialized into one JSON string field, tied to the order by
        // the orderID field above.
        request.add("evaluateList", JsonUtil.objectToJson(evaluateList));

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                M_AutoResult result = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                // A null parse result skips both the toast and onSucceed, leaving only onFinish.
                if(result == null)return;

                if(result.getStatus() == 1) {

                    callback.onSucceed(result);
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                // Failure shows the network toast and then calls onFailed.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 添加预约
     */
    public static void add_appoint_time(final Context mContext, String orderID, String appointDate, String appointTime_begin,
                                        String appointTime_end, final HttpRequest.AutoCallback callback){
        // The endpoint name comes from the AutoUrls.Add_appoint_time constant rather than a
        // literal, so changing that constant redirects this call.
        StringRequest request = new StringRequest(AutoUrls.AccountManage + AutoUrls.Add_appoint_time, RequestMethod.POST);
        request.add("orderID", orderID);
        // The date and both time bounds are sent as raw strings; no format or begin-before-end
        // check is done here.
        request.add("appointDate", appointDate);
        request.add("appointTime_begin", appointTime_begin);
        request.add("appointTime_end", appointTime_end);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // Parsed as the generic envelope; status 1 passes it to onSucceed.
                M_AutoResult result = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if(result == null)return;

                if(result.getStatus() == 1) {

                    callback.onSucceed(result);
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Failure shows the network toast and then calls onFailed.
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 更改预约时间
     */
    public static void change_appoint_time(final Context mContext, String orderID, String appointDate, String appointTime_begin,
                                        String appointTime_end, final HttpRequest.AutoCallback callback){
        // Sends the same four fields as add_appoint_time to the Change_appoint_time constant, so
        // the two methods differ only in which endpoint receives the request.
        StringRequest request = new StringRequest(AutoUrls.AccountManage + AutoUrls.Change_appoint_time, RequestMethod.POST);
        request.add("orderID", orderID);
        request.add("appointDate", appointDate);
        request.add("appointTime_begin", appointTime_begin);
        request.add("appointTime_end", appointTime_end);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // Parsed as the generic envelope; status 1 passes it to onSucceed.
                M_AutoResult result = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if(result == null)return;

                if(result.getStatus() == 1) {

                    callback.onSucceed(result);
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Failure shows the network toast and then calls onFailed.
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 查询预约检修项目
     */
    public static void appoint_repair_project_info(final Context mContext, String businessOID, String projectID, int repairState, final HttpRequest.AutoCallback callback){
        StringRequest request = new StringRequest(AutoUrls.AccountManage + "appoint_repair_project_info", RequestMethod.POST);
        // businessOID goes under the BusinessOID key, matching custom_repair_project_sure rather
        // than the businessID key of the progress and vehicle calls.
        request.add("BusinessOID", businessOID);
        request.add("projectID", projectID);
        // repairState is an int sent as given, with no range check.
        request.add("repairState", repairState);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // Parsed as APIM_ProjectInfo and passed whole to onSucceed on status 1.
                APIM_ProjectInfo result = JsonUtil.jsonToObject(response.get(), APIM_ProjectInfo.class);

                if(result == null)return;

                if(result.getStatus() == 1) {

                    callback.onSucceed(result);
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // No toast on failure; onFailed alone reports it.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 查询检修车辆
     */
    public static void appoint_vehicle_info(final Context mContext, String orderID, int orderType, String businessID, final HttpRequest.AutoCallback callback){
        // Sends the same orderID, orderType and businessID trio as order_repair_advance.
        StringRequest request = new StringRequest(AutoUrls.AccountManage + "appoint_vehicle_info", RequestMethod.POST);
        request.add("orderID", orderID);
        request.add("orderType", orderType);
        request.add("businessID", businessID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // Parsed as APIM_VehicleInfo and passed whole to onSucceed on status 1.
                APIM_VehicleInfo result = JsonUtil.jsonToObject(response.get(), APIM_VehicleInfo.class);

                if(result == null)return;

                if(result.getStatus() == 1) {

                    callback.onSucceed(result);
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // No toast on failure; onFailed alone reports it.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 线上订单支付
     */
    public static void pay_user_order_online(final Context mContext, M_Pay pay, final HttpRequest.AutoCallback callback){
        // Every field below is read from pay or pay.getOrder(), so both must be non-null before
        // the call, or a NullPointerException is thrown while the request is still being built,
        // before anything is queued.
        StringRequest request = new StringRequest(AutoUrls.AccountManage + AutoUrls.Pay_user_order_online, RequestMethod.POST);
        // The user ID is read from the user manager at call time, not from the M_Pay object.
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("orderID", pay.getOrder().getOrderID());
        // The chosen card list is serialized into one JSON string field.
        request.add("cardList", JsonUtil.objectToJson(pay.getOrder().getChooseCardList()));
        // totalMoney and payWay come from M_Pay itself, while pointsMoney, pointsNum and tel come
        // from its order.
        request.add("totalMoney", pay.getPayMoney());// 支付金额
        request.add("payWay", pay.getPayWay());//支付方式
        request.add("pointsMoney", pay.getOrder().getPointsMoney()); //使用积分,抵扣金额
        request.add("pointsNum", pay.getOrder().getPointsNum()); //使用积分数量
        request.add("tel", pay.getOrder().getTel()); //手机号码
        request.add("bankType", pay.getBankType()); //银行代码
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // The body is parsed as the envelope only to read status and info.
                M_AutoResult result = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if(result == null)return;

                if(result.getStatus() == 1) {

                    // On status 1 the raw response string, not the parsed M_AutoResult, goes to
                    // onSucceed, so fields beyond status and info stay available; the caller must
                    // parse that string itself and must not cast the argument to M_AutoResult.
                    callback.onSucceed(response.get());
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // No toast on failure; onFailed alone reports it.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 线下订单支付
     */
    public static void pay_user_order_offline(final Context mContext, M_Pay pay, final HttpRequest.AutoCallback callback){
        // Builds the same fields as pay_user_order_online plus serviceType and businessID, and
        // posts them to the offline payment endpoint constant.
        StringRequest request = new StringRequest(AutoUrls.AccountManage + AutoUrls.Pay_user_order_offline, RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("orderID", pay.getOrder().getOrderID());
        request.add("cardList", JsonUtil.objectToJson(pay.getOrder().getChooseCardList()));
        request.add("totalMoney", pay.getPayMoney());// 支付金额
        request.add("payWay", pay.getPayWay());//支付方式
        request.add("serviceType", pay.getOrder().getServiceType());//服务类型
        // businessID is taken from the order, not passed as a separate parameter.
        request.add("businessID", pay.getOrder().getBusinessID());
        request.add("pointsMoney", pay.getOrder().getPointsMoney()); //使用积分,抵扣金额
        request.add("pointsNum", pay.getOrder().getPointsNum()); //使用积分数量
        request.add("tel", pay.getOrder().getTel()); //手机号码
        request.add("bankType", pay.getBankType()); //银行代码
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // The body is parsed as the envelope only to read status and info.
                M_AutoResult result = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if(result == null)return;

                if(result.getStatus() == 1) {

                    // As in the online call, onSucceed receives the raw response string, which the
                    // caller must parse itself.
                    callback.onSucceed(response.get());
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // No toast on failure; onFailed alone reports it.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        //发送请求
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

}
