/*
 * Calls the enterprise-customer endpoints: each static method builds a POST StringRequest to a
 * DriveUrls address, fills a JSON body from its arguments (six of them add the current user ID;
 * GetVehicleType sends no body) and queues it on the shared CallServer with what-code 0. A
 * per-call SimpleResponseListener relays start, failure and finish to the caller's HttpCallback
 * and parses a success body with JsonUtil into that endpoint's model. Status 100, or 100 and 104
 * for the audit list, reaches callback.onSucceed. Any other status becomes a toast with no
 * onFailed, and an unparseable body is dropped silently.
 */
package com.galremex.drive.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.apiModel.APIM_ApplyAuditList;
import com.galremex.drive.model.apiModel.APIM_CommonResult;
import com.galremex.drive.model.apiModel.APIM_CompanyInfo;
import com.galremex.drive.model.apiModel.APIM_VehicleTypeList;
import com.galremex.drive.model.apiModel.CommonResult;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state; the same HttpCallback type carries every result, so a caller must know which
 * model each method parses: APIM_CompanyInfo, CommonResult, APIM_CommonResult, APIM_ApplyAuditList
 * or APIM_VehicleTypeList.
 */
public class CompanyLogic {

    /**
     * 获取大客户信息
     * @param mContext
     * @param callback
     */
    public static void Company_User_Invited(final Context mContext, final HttpRequest.HttpCallback callback){
        // Sends only the current user's ID, under CustomerInfoOID rather than the UserID key
        // CardVoucherLogic uses; it is read from LibraryHelper's user manager when the call is
        // made.
        StringRequest request = new StringRequest(DriveUrls.Company_User_Invited, RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(object);
        // One listener is created per call and captures mContext and callback, keeping them
        // referenced for as long as the queue holds the listener.
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                // Forwarded before any response arrives; NoHttp follows success or failure with
                // onFinish, so that is the one place to undo whatever onStart set up.
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parses into APIM_CompanyInfo, the same model Company_AuditSituation returns, so
                // a handler written for one response type fits the other.
                APIM_CompanyInfo apiMod = JsonUtil.jsonToObject(response.get(), APIM_CompanyInfo.class);
                if (apiMod == null) {
                    // A body that does not parse ends the handler here: no onSucceed, no onFailed,
                    // no toast.
                    return;
                }
                if (apiMod.getStatus() == 100) {
                    callback.onSucceed(apiMod);
                } else {
                    // A non-100 status is reported only as a toast using the given Context; the
                    // callback gets no failure call, so callers that need to react must do it in
                    // onFinish.
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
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
        // Queues the request on the shared CallServer with what-code 0; the result arrives only
        // through the listener, never as a return value.
        CallServer.getInstance().request(0, request, queueListener);
    }

    /**
     * 确认加入公司
     * @param mContext
     * @param callback
     */
    public static void Company_User_Confirm_Invited(final Context mContext, String BigCustomerMapOID, final HttpRequest.HttpCallback callback){
        // Confirm, cancel and exit post the same one-key body, BigCustomerMapOID, and differ only
        // in URL, so the client cannot catch an ID passed to the wrong one of the three.
        StringRequest request = new StringRequest(DriveUrls.Company_User_Confirm_Invited, RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            object.put("BigCustomerMapOID", BigCustomerMapOID);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(object);
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parses into CommonResult, while the deposit and use-car write calls parse
                // APIM_CommonResult; the handler uses only getStatus and getMessage from either.
                CommonResult apiMod = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (apiMod == null) {
                    return;
                }
                if (apiMod.getStatus() == 100) {
                    callback.onSucceed(apiMod);
                } else {
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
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
        CallServer.getInstance().request(0, request, queueListener);
    }

    /**
     * 拒绝公司邀请
     * @param mContext
     * @param callback
     */
    public static void Company_User_Cancel_Invited(final Context mContext, String BigCustomerMapOID, final HttpRequest.HttpCallback callback){
        // Same flow and body as Company_User_Confirm_Invited; only the URL,
        // DriveUrls.Company_User_Cancel_Invited, differs.
        StringRequest request = new StringRequest(DriveUrls.Company_User_Cancel_Invited, RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            object.put("BigCustomerMapOID", BigCustomerMapOID);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(object);
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult apiMod = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (apiMod == null) {
                    return;
                }
                if (apiMod.getStatus() == 100) {
                    callback.onSucceed(apiMod);
                } else {
                    // A refusal from the server, like any status other than 100, is shown here and
                    // not passed to callback.onFailed.
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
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
        CallServer.getInstance().request(0, request, queueListener);
    }

    /**
     * 退出企业客户
     * @param mContext
     * @param callback
     */
    public static void Company_User_Exit(final Context mContext, String BigCustomerMapOID, final HttpRequest.HttpCallback callback){
        // Posts the same single BigCustomerMapOID body as the two invitation calls above, to the
        // exit URL.
        StringRequest request = new StringRequest(DriveUrls.Company_User_Exit, RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            object.put("BigCustomerMapOID", BigCustomerMapOID);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(object);
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult apiMod = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (apiMod == null) {
                    return;
                }
                if (apiMod.getStatus() == 100) {
                    callback.onSucceed(apiMod);
                } else {
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Only network or transport failures reach this path; a server-side rejection
                // arrives through onSucceed with a status other than 100.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, queueListener);
    }

    /**
     * 企业认证提交 大客户认证接口
     * @param mContext
     * @param CompanyName 公司名称
     * @param ContactName 联系人名称
     * @param ContactPhone 联系电话
     * @param Address 公司地址
     * @param IDCardPositive 法人身份证
     * @param BusinessLicense 营业执照
     * @param callback
     */
    public static void Company_Certification(final Context mContext, String CompanyName,String ContactName,String ContactPhone,
                                             String Address, String IDCardPositive, String BusinessLicense, final HttpRequest.HttpCallback callback){
        // Builds the certification body from the current user ID, the shared MerchantNum literal
        // and all six string arguments; IDCardPositive and BusinessLicense are plain strings, and
        // the request carries no binary part, unlike FileLogic.UploadImage.
        StringRequest request = new StringRequest(DriveUrls.Company_Certification, RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("MerchantNum", "00001")
                    .put("CompanyName", CompanyName)
                    .put("ContactName", ContactName)
                    .put("ContactPhone", ContactPhone)
                    .put("Address", Address)
                    .put("IDCardPositive", IDCardPositive)
                    .put("BusinessLicense", BusinessLicense);
        } catch (JSONException e1) {
            // Only logged; an exception at any put in this eight-call chain skips the puts after
            // it, and the request is still sent with the keys set so far.
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(object);
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Success passes the whole CommonResult on; the handler itself reads only its
                // status and message, so any other content is the caller's to read.
                CommonResult apiMod = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (apiMod == null) {
                    return;
                }
                if (apiMod.getStatus() == 100) {
                    callback.onSucceed(apiMod);
                } else {
                    // A status other than 100 shows the server message as a toast and sends no
                    // onFailed, so anything disabled in onStart is best restored in onFinish.
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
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
        CallServer.getInstance().request(0, request, queueListener);
    }

    /**
     * 大客户企业认证审核情况
     * @param mContext
     * @param callback
     */
    public static void Company_AuditSituation(final Context mContext, final HttpRequest.HttpCallback callback){
        // Posts to DriveUrls.Company_AuditSituatio with only the current user ID, the same body as
        // Company_User_Invited, and parses the same APIM_CompanyInfo model.
        StringRequest request = new StringRequest(DriveUrls.Company_AuditSituatio, RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(object);
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CompanyInfo apiMod = JsonUtil.jsonToObject(response.get(), APIM_CompanyInfo.class);
                if (apiMod == null) {
                    return;
                }
                if (apiMod.getStatus() == 100) {
                    callback.onSucceed(apiMod);
                } else {
                    // Any status other than 100 ends here as a toast; the caller never sees that
                    // model.
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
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
        CallServer.getInstance().request(0, request, queueListener);
    }

    /**
     * 大客户缴纳保证金
     * @param mContext
     * @param callback
     */
    public static void Company_Deposit_Be_Paid(final Context mContext,String BigCustomerMOID, final HttpRequest.HttpCallback callback){
        // Sends only the company record key BigCustomerMOID; there is no user ID and no amount in
        // the body.
        StringRequest request = new StringRequest(DriveUrls.Company_Deposit_Be_Paid, RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            object.put("BigCustomerMOID", BigCustomerMOID);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(object);
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // APIM_CommonResult is also parsed by BigCustomerUseCarAuditAdd and
                // BigCustomerUseCarAuditCancle, so their success handlers can share one type.
                APIM_CommonResult apiMod = JsonUtil.jsonToObject(response.get(), APIM_CommonResult.class);
                if (apiMod == null) {
                    return;
                }
                if (apiMod.getStatus() == 100) {
                    callback.onSucceed(apiMod);
                } else {
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Transport failures go to callback.onFailed with no toast and no details from the
                // Response.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, queueListener);
    }

    /**
     * 大客户用车申请审核列表
     * @param mContext
     * @param callback
     */
    public static void BigCustomerUseCarAuditList(final Context mContext,String BigCustomerMOID,String AuditState,
                                                  final String BeginTime,final String EndTime, final int page, final HttpRequest.HttpCallback callback){
        // rows is fixed at 20 while page comes from the caller, so paging advances in blocks of
        // 20: page 3, for example, asks for the third block of 20 rows. AuditState, BeginTime and
        // EndTime go in as strings exactly as the caller formatted them.
        StringRequest request = new StringRequest(DriveUrls.BigCustomerUseCarAuditList, RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            // Both the company key and the current user ID are sent; a null AuditState, BeginTime
            // or EndTime leaves that key out, because JSONObject.put removes a key mapped to null.
            object.put("BigCustomerMOID", BigCustomerMOID)
                    .put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("AuditState", AuditState)
                    .put("BeginTime", BeginTime)
                    .put("EndTime", EndTime)
                    .put("page", page)
                    .put("rows", 20);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(object);
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_ApplyAuditList apiMod = JsonUtil.jsonToObject(response.get(), APIM_ApplyAuditList.class);
                if (apiMod == null) {
                    // An unparseable list response returns here without onSucceed or onFailed, so
                    // the caller sees only onFinish and cannot tell it from a rejected request.
                    return;
                }
                // Status 104 is handed to onSucceed just like 100, so reaching onSucceed does not
                // by itself mean status 100; a caller that treats them differently must check
                // getStatus on the model.
                if (apiMod.getStatus() == 100 ||  apiMod.getStatus() == 104) {
                    callback.onSucceed(apiMod);
                } else {
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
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
        CallServer.getInstance().request(0, request, queueListener);
    }

    /**
     * 大客户用车申请新增
     * @param mContext
     * @param callback
     */
    public static void BigCustomerUseCarAuditAdd(final Context mContext,String BigCustomerMOID,final String UseStart,final String UseEnd,
                                                 final String UseReason, final String VehicleType, final HttpRequest.HttpCallback callback){
        // Each value is put in its own statement inside one try; UseStart is sent under the key
        // UseStarStr and UseEnd under UseEndStr, and the endpoint sees only those keys, not the
        // parameter names.
        StringRequest request = new StringRequest(DriveUrls.BigCustomerUseCarAuditAdd, RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            object.put("BigCustomerMOID", BigCustomerMOID);
            object.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID());
            object.put("UseStarStr", UseStart);
            object.put("UseEndStr", UseEnd);
            object.put("UseReason", UseReason);
            // VehicleType is a free string here; nothing on the client checks it against the list
            // GetVehicleType returns.
            object.put("VehicleType", VehicleType);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(object);
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CommonResult apiMod = JsonUtil.jsonToObject(response.get(), APIM_CommonResult.class);
                if (apiMod == null) {
                    return;
                }
                if (apiMod.getStatus() == 100) {
                    callback.onSucceed(apiMod);
                } else {
                    // A rejected application shows the server message; the caller gets no
                    // onFailed, only onFinish.
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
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
        CallServer.getInstance().request(0, request, queueListener);
    }

    /**
     * 大客户用车申请取消
     * @param mContext
     * @param callback1
     */
    public static void BigCustomerUseCarAuditCancle(final Context mContext,String BigCustomerMOID,String BigCustomerUseCarAuditOID, final HttpRequest.HttpCallback callback1){
        // Identifies the application by BigCustomerUseCarAuditOID, sent together with the company
        // key and the current user ID; the callback parameter is named callback1 but is used the
        // same way as callback in the other methods.
        StringRequest request = new StringRequest(DriveUrls.BigCustomerUseCarAuditCancle, RequestMethod.POST);
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID());
            object.put("BigCustomerMOID", BigCustomerMOID);
            object.put("BigCustomerUseCarAuditOID", BigCustomerUseCarAuditOID);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(object);
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback1.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CommonResult apiMod = JsonUtil.jsonToObject(response.get(), APIM_CommonResult.class);
                if (apiMod == null) {
                    return;
                }
                if (apiMod.getStatus() == 100) {
                    // Success hands the parsed APIM_CommonResult to callback1; a status other than
                    // 100 only shows a toast.
                    callback1.onSucceed(apiMod);
                } else {
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Network or transport failure: callback1.onFailed is called with no toast.
                callback1.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback1.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, queueListener);
    }

    /**
     * 获取车辆类型
     * @param mContext
     * @param callback
     */
    public static void GetVehicleType(final Context mContext, final HttpRequest.HttpCallback callback){
        // No JSON body is set, so this POST carries no parameters at all: no user ID and no
        // filter.
        StringRequest request = new StringRequest(DriveUrls.GetVehicleType, RequestMethod.POST);
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parses into APIM_VehicleTypeList; if the status is not 100 the caller receives
                // only onStart and onFinish, so anything it fills from this list keeps its
                // previous contents.
                APIM_VehicleTypeList apiMod = JsonUtil.jsonToObject(response.get(), APIM_VehicleTypeList.class);
                if (apiMod == null) {
                    return;
                }
                if (apiMod.getStatus() == 100) {
                    callback.onSucceed(apiMod);
                } else {
                    ToastUtil.showMessage(mContext, apiMod.getMessage());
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
        // Sent with what-code 0 like every other call here; the listener instance, not the code,
        // ties the response to this callback.
        CallServer.getInstance().request(0, request, queueListener);
    }
}
