/*
 * Wraps the app's user, deposit, order, bill and identity endpoints as static calls that each send
 * one POST request with a JSON body and report back through an HttpRequest.HttpCallback. Every
 * method follows the same path. It builds a StringRequest for a DriveUrls address, fills a
 * JSONObject (usually with the logged-in user's id from LibraryHelper), attaches a
 * SimpleResponseListener, and queues the request through the shared CallServer instance. The
 * listener passes start, transport failure and finish straight to the callback. On success it
 * parses the body with JsonUtil and calls callback.onSucceed only when the status field is
 * accepted; otherwise it shows the server's message as a toast.
 */
package com.galremex.drive.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.M_Certification;
import com.galremex.drive.model.apiModel.APIM_AuditState;
import com.galremex.drive.model.apiModel.APIM_CertificationInfo;
import com.galremex.drive.model.apiModel.APIM_CommonResult;
import com.galremex.drive.model.apiModel.APIM_CompanyInfo;
import com.galremex.drive.model.apiModel.APIM_DepositInfo;
import com.galremex.drive.model.apiModel.APIM_DepositList;
import com.galremex.drive.model.apiModel.APIM_OrderInfo;
import com.galremex.drive.model.apiModel.APIM_OrderList;
import com.galremex.drive.model.apiModel.CommonResult;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields and keeps no state between calls, so methods can be called in any order; the
 * only shared pieces are the CallServer queue and the user manager read on each call.
 */
public class UserLogic {

    /**
     * 商家押金
     */
    public static void User_Deposits(final Context mContext, final HttpRequest.HttpCallback callback) {
        // Reads the customer id from LibraryHelper at call time, so a call made before a user is
        // stored sends whatever id the user manager returns then.
        StringRequest request = new StringRequest(DriveUrls.User_Deposits, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            // MerchantNum is the same fixed literal in every method of this class that sends it. A
            // change to the merchant number has to be made at each of those put calls.
            json.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID()).put("MerchantNum", "00001");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object becomes the raw request body instead of form parameters, so the keys
        // above are the exact field names the server receives.
        request.setDefineRequestBodyForJson(json);
        // NoHttp calls onStart first, then onSucceed or onFailed, then onFinish. Each override
        // calls super first and then forwards to the caller's callback, so a loading indicator
        // opened in onStart can be closed in onFinish.
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A body that JsonUtil cannot turn into APIM_DepositInfo yields null. The method
                // then returns without a toast and without callback.onSucceed, so the caller sees
                // only onFinish.
                APIM_DepositInfo data = JsonUtil.jsonToObject(response.get(), APIM_DepositInfo.class);
                if (data == null) return;
                // This method and User_Deposit_List accept both 100 and 104 as success. The other
                // methods accept only 100, so a 104 reply from them ends in a toast instead.
                if (data.getStatus() == 100 || data.getStatus() == 104) {
                    callback.onSucceed(data);
                    return;
                } else {
                    // A rejected status never reaches callback.onFailed. The caller learns of it
                    // only through the toast and the following onFinish, so code waiting for a
                    // result must not rely on onFailed here.
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Reached for transport or HTTP-level errors, where no parsed status exists; the
                // response itself is not handed on to the callback.
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        // Every request in this class uses what = 0. The listeners are created per call, so the
        // shared id causes no mix-up, but it cannot be used to tell requests apart.
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 实名认证
     */
    public static void IS_Certification(final Context mContext, final HttpRequest.HttpCallback callback) {
        // Sends only the stored customer id and hands back an APIM_CertificationInfo when the
        // status is 100.
        StringRequest request = new StringRequest(DriveUrls.IS_Certification, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsing into APIM_CertificationInfo means the caller must cast the Object passed
                // to onSucceed to this type.
                APIM_CertificationInfo data = JsonUtil.jsonToObject(response.get(), APIM_CertificationInfo.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 押金列表
     */
    public static void User_Deposit_List(final Context mContext, final HttpRequest.HttpCallback callback) {
        // Same body as User_Deposits and the same 100/104 success rule, but the reply is parsed as
        // APIM_DepositList.
        StringRequest request = new StringRequest(DriveUrls.User_Deposit_List, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID()).put("MerchantNum", "00001");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A null parse result again ends silently, with neither a toast nor onSucceed.
                APIM_DepositList data = JsonUtil.jsonToObject(response.get(), APIM_DepositList.class);
                if (data == null) return;
                if (data.getStatus() == 100 || data.getStatus() == 104) {
                    callback.onSucceed(data);
                    return;
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 订单详情
     */
    public static void User_Order(final Context mContext, String orderoid, final HttpRequest.HttpCallback callback) {
        // The order is picked by the caller's orderoid and not by the stored user. A null orderoid
        // makes org.json remove the key, so the body is sent as an empty object.
        StringRequest request = new StringRequest(DriveUrls.User_Order, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("OrderID", orderoid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The APIM_OrderInfo type is shared with User_OrderState, so both replies are read
                // the same way by callers.
                APIM_OrderInfo data = JsonUtil.jsonToObject(response.get(), APIM_OrderInfo.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 实名认证
     */
    public static void UserCertification(final Context mContext, M_Certification certification, final HttpRequest.HttpCallback callback) {
        // Builds the body only from the M_Certification argument plus the fixed MerchantNum; the
        // stored user id is not read here, so the caller must set CustomerInfoOID on the object.
        StringRequest request = new StringRequest(DriveUrls.UserCertification, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            // Each getter result is put under a key spelled exactly as the server expects. A
            // getter that returns null leaves its key out, because org.json's put removes a key
            // given a null value.
            json.put("CustomerInfoOID", certification.getCustomerInfoOID())
                    .put("UserName", certification.getUserName())
                    .put("Mobile", certification.getMobile())
                    .put("Password", certification.getPassword())
                    .put("PayPassword", certification.getPayPassword())
                    .put("Email", certification.getEmail())
                    .put("Gender", certification.getGender())
                    .put("Birthday", certification.getBirthday())
                    .put("IDCardPositive", certification.getIDCardPositive())
                    .put("IDCardHand", certification.getIDCardHand())
                    .put("DriverIDPositive", certification.getDriverIDPositive())
                    .put("DriverIDCopy", certification.getDriverIDCopy())
                    .put("EmergencyContact", certification.getEmergencyContact())
                    .put("CustomerAddress", certification.getCustomerAddress())
                    .put("EmergencyPhone", certification.getEmergencyPhone())
                    .put("RealName", certification.getRealName())
                    .put("IDCard", certification.getIDCard())
                    .put("IDCardAddress", certification.getIDCardAddress())
                    .put("DriverIDDueTime", certification.getDriverIDDueTime())
                    .put("MerchantNum", "00001");
        } catch (JSONException e) {
            // If any put throws, the keys after it are missing from the body that is still sent.
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Only the status and message are read, so onSucceed receives a CommonResult with
                // no certification details.
                CommonResult data = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 免押金返回
     */
    public static void IS_LeasefreeDeposit(final Context mContext, String customerinfooid, String deposittype, final HttpRequest.HttpCallback callback) {
        // Takes the customer id and deposit type as strings from the caller instead of the stored
        // user, so it can act for an id other than the logged-in one.
        StringRequest request = new StringRequest(DriveUrls.IS_LeasefreeDeposit, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerInfoOID", customerinfooid)
                    .put("MerchantNum", "00001")
                    .put("DepositType", deposittype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is read as APIM_AuditState, the same type used by User_HaveDeposit and
                // User_Single_Verification.
                APIM_AuditState data = JsonUtil.jsonToObject(response.get(), APIM_AuditState.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 个人订单列表
     */
    public static void User_Orders(final Context mContext, String customerinfooid, int orderstatus, String begintime, String endtime, int page, int rows, final HttpRequest.HttpCallback callback) {
        // Sends the order filter to the server for one page; no paging state is kept here, so the
        // caller supplies the next page number each time.
        StringRequest request = new StringRequest(DriveUrls.User_Orders, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            // Begintime and Endtime are passed through as given. A null for either removes that
            // key, leaving the server to apply its own range.
            json.put("CustomerInfoOID", customerinfooid)
                    .put("OrderStatus", orderstatus)
                    .put("Begintime", begintime)
                    .put("Endtime", endtime)
                    .put("Page", page)
                    .put("Rows", 20)
                    .put("LeaseType", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // APIM_OrderList is handed to onSucceed only for status 100; an empty list still
                // counts as success if the status says so.
                APIM_OrderList data = JsonUtil.jsonToObject(response.get(), APIM_OrderList.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 验证押金是否剩余
     */
    public static void User_HaveDeposit(final Context mContext, int rows, final HttpRequest.HttpCallback callback) {
        // Sends the stored customer id, MerchantNum and the rows argument as LeaseType, and
        // accepts only status 100.
        StringRequest request = new StringRequest(DriveUrls.User_HaveDeposit, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID()).put("MerchantNum", "00001").put("LeaseType", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The caller gets an APIM_AuditState and reads the deposit answer from it; any
                // status other than 100 becomes a toast instead.
                APIM_AuditState data = JsonUtil.jsonToObject(response.get(), APIM_AuditState.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 交付押金
     */
    public static void User_Deposit_Pay(final Context mContext, final HttpRequest.HttpCallback callback) {
        // Has the same body as User_Deposits, but only status 100 counts as success here, so a 104
        // reply is shown as a toast.
        StringRequest request = new StringRequest(DriveUrls.User_Deposit_Pay, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID()).put("MerchantNum", "00001");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_DepositInfo data = JsonUtil.jsonToObject(response.get(), APIM_DepositInfo.class);
                if (data == null) return;
                // On success the caller receives an APIM_DepositInfo, the same type User_Deposits
                // returns.
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    public static void User_Deposit_Remove(final Context mContext, int deposittype, double totall, final HttpRequest.HttpCallback callback) {
        // DepositType and Total are sent as strings, unlike the numeric values other methods put.
        StringRequest request = new StringRequest(DriveUrls.User_Deposit_Remove, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("MerchantNum", "00001")
                    .put("DepositType", deposittype + "")
                    .put("Total", totall + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply shares APIM_DepositInfo with the pay and query calls, so one handler
                // can serve all three.
                APIM_DepositInfo data = JsonUtil.jsonToObject(response.get(), APIM_DepositInfo.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    public static void User_Single_Verification(final Context mContext, int rows, final HttpRequest.HttpCallback callback) {
        // Sends exactly the same body as User_HaveDeposit to a different address, and parses the
        // reply into the same APIM_AuditState type.
        StringRequest request = new StringRequest(DriveUrls.User_Single_Verification, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("MerchantNum", "00001")
                    .put("LeaseType", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AuditState data = JsonUtil.jsonToObject(response.get(), APIM_AuditState.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 判断用户是否有订单
     */
    public static void User_OrderState(final Context mContext, final HttpRequest.HttpCallback callback) {
        // Checks by the stored customer id alone and reuses APIM_OrderInfo, so a caller can handle
        // this reply with the same code as User_Order.
        StringRequest request = new StringRequest(DriveUrls.User_OrderState, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_OrderInfo data = JsonUtil.jsonToObject(response.get(), APIM_OrderInfo.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 获取账单
     */
    public static void User_bill_list(final Context mContext, int billtype, int type, int year, int month, int page, int rows, final HttpRequest.HttpCallback callback) {
        // Forwards every filter argument unchanged. Unlike User_Orders, the rows argument here
        // really is sent as rows, and the keys are lower-case except BillType.
        StringRequest request = new StringRequest(DriveUrls.User_bill_list, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            // Ints never become null, so all eight keys are always present. Passing 0 for year or
            // month sends 0 rather than omitting the filter.
            json.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("MerchantNum", "00001")
                    .put("BillType", billtype)
                    .put("type", type)
                    .put("year", year)
                    .put("month", month)
                    .put("page", page)
                    .put("rows", rows)
            ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // CommonResult is parsed only to check the status and message; the bill data
                // itself is not mapped here.
                CommonResult data = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    // Unlike every other method, onSucceed receives the raw response string, so
                    // the caller must parse the bill list itself.
                    callback.onSucceed(response.get());
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 修改用户身份
     */
    public static void UserSIdentityChange(final Context mContext, String usersidentity, final HttpRequest.HttpCallback callback) {
        // Sends the stored customer id with the new identity string given by the caller.
        StringRequest request = new StringRequest(DriveUrls.UserSIdentityChange, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID());
            // A null usersidentity removes the key, so the request would carry only
            // CustomerInfoOID.
            json.put("UserSIdentity", usersidentity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Only the status and message are read; success returns a CommonResult with no
                // updated identity.
                CommonResult data = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 查询用户身份
     */
    public static void UserSIdentityQuery(final Context mContext, final HttpRequest.HttpCallback callback) {
        // Reads the identity for the stored user. The answer arrives as APIM_CompanyInfo, so
        // callers cast to that type.
        StringRequest request = new StringRequest(DriveUrls.UserSIdentityQuery, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CompanyInfo data = JsonUtil.jsonToObject(response.get(), APIM_CompanyInfo.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    public static void User_Company_State(final Context mContext, final HttpRequest.HttpCallback callback) {
        // Same body as UserSIdentityQuery. The reply is parsed as APIM_CommonResult, a different
        // class from the CommonResult used elsewhere, so the two are not interchangeable in a
        // cast.
        StringRequest request = new StringRequest(DriveUrls.User_Company_State, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A null parse result ends without a toast, as in the other methods.
                APIM_CommonResult data = JsonUtil.jsonToObject(response.get(), APIM_CommonResult.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 设置用户是否使用人脸识别
     */
    public static void User_Facerecognition(final Context mContext, int IsFacerecognition, final HttpRequest.HttpCallback callback) {
        // The flag is sent as the int given, with no range check here, so any value the caller
        // passes reaches the server unchanged.
        StringRequest request = new StringRequest(DriveUrls.User_Facerecognition, RequestMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID());
            json.put("IsFacerecognition", IsFacerecognition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(json);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Success yields a plain CommonResult; the new setting is not echoed back, so the
                // caller must keep track of the value it sent.
                CommonResult data = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (data == null) return;
                if (data.getStatus() == 100) {
                    callback.onSucceed(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
                }
            }

            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callback.onFailed();
            }

            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        // Queued like every other call here; the callback's methods run from the listener when
        // NoHttp delivers the response.
        CallServer.getInstance().request(0, request, responseListener);
    }

}
