/*
 * Loads parking, lease, appointment, payment, gate and coupon details from server endpoints, and
 * runs two payment actions, pushing the results into an IConsumeDetailView. Most methods show the
 * view's progress dialog, build a NoHttp StringRequest carrying the id parameters and queue it
 * through the CallServer singleton. Their anonymous listener parses the JSON body with JsonUtil; a
 * status of 1 hands the nested object to the matching view setter, and any other status toasts the
 * server's info text. The one piece of shared state besides the view is the request kept by
 * user_appointment_info. nbnode_record_info instead delegates to NbNodeLogic, whose callback
 * drives the dialog through onStart and onFinish.
 */
package com.galremex.park.mvp.presenter;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.util.HttpRequest;
import com.galremex.park.config.Urls;
import com.galremex.park.dao.NbNodeLogic;
import com.galremex.park.model.apimodel.APIM_AppointmentInfo;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.model.apimodel.APIM_CouponList;
import com.galremex.park.model.apimodel.APIM_GateLotPlateInfo;
import com.galremex.park.model.apimodel.APIM_PayInfo;
import com.galremex.park.model.apimodel.APIM_RecordInfo;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.IConsumeDetailView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

/**
 * Presenter half of an MVP pair: it never touches widgets itself and reaches the screen only
 * through the view given to the constructor. Every listener calls that view when its response
 * arrives, possibly after the screen has moved on.
 */
public class ConsumeDetailPresenter implements IConsumeDetailPresenter {
    private IConsumeDetailView view;
    /**
     * Last request issued by user_appointment_info. It is kept so that a repeated call can cancel
     * the pending one before sending a new request. None of the other methods keep their requests,
     * so their calls can overlap freely.
     */
    private StringRequest userAppointmentInfoRequest;
    public ConsumeDetailPresenter(IConsumeDetailView view) {
        this.view = view;
    }

    /**
     * POSTs recordID to the lock-record endpoint; on status 1 the nested record goes to
     * setLotParkInfo. The dialog is hidden after either branch runs, so a rejected lookup still
     * closes it.
     */
    public void user_lock_recode_info(String recordID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_LOCK_RECODE_INFO, RequestMethod.POST);
        request.add("recordID", recordID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_RecordInfo recordInfo = JsonUtil.jsonToObject(response.get() , APIM_RecordInfo.class);
                // Status 1 is the success code in every handler here; for example a status of 0
                // skips the setter and shows getInfo() as a toast instead.
                if(recordInfo.getStatus() == 1) {
                    view.setLotParkInfo(recordInfo.getRecordInfo());
                } else {
                    ToastUtil.showMessage(recordInfo.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        // The what value 0 is handed back to the listener, but none of the listeners in this class
        // read it, so every request uses the same value.
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * Same flow as user_lock_recode_info against the shared-lock endpoint; it reuses
     * APIM_RecordInfo and sends the record to setShareParkInfo instead.
     */
    public void share_lock_recode_info(String recordID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.SHARE_LOCK_RECODE_INFO, RequestMethod.POST);
        request.add("recordID", recordID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_RecordInfo recordInfo = JsonUtil.jsonToObject(response.get() , APIM_RecordInfo.class);
                if(recordInfo.getStatus() == 1) {
                    view.setShareParkInfo(recordInfo.getRecordInfo());
                } else {
                    ToastUtil.showMessage(recordInfo.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * POSTs appointmentID to the shared-appointment endpoint and passes getAppointmentInfo to
     * setShareAppointInfo; user_appointment_info parses the same model but targets a different
     * view setter.
     */
    public void share_appointment_info(String appointmentID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.SHARE_APPOINTMENT_INFO, RequestMethod.POST);
        request.add("appointmentID", appointmentID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AppointmentInfo recordInfo = JsonUtil.jsonToObject(response.get() , APIM_AppointmentInfo.class);
                if(recordInfo.getStatus() == 1) {
                    view.setShareAppointInfo(recordInfo.getAppointmentInfo());
                } else {
                    ToastUtil.showMessage(recordInfo.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * Unlike the POST calls, this is a GET, so NoHttp sends leaseUserID as a query parameter. Here
     * the dialog is hidden before parsing rather than after, so it closes even if the setter call
     * that follows throws.
     */
    public void user_lease_info(String leaseUserID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_LEASE_INFO, RequestMethod.GET);
        request.add("leaseUserID", leaseUserID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            // Overridden only to call super; it adds no behaviour to the start event.
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                view.hideProgressDialog();
                APIM_CommonLockInfo commonInfo = JsonUtil.jsonToObject(response.get(), APIM_CommonLockInfo.class);
                if (commonInfo.getStatus() == 1) {
                    view.setRentInfo(commonInfo.getLeaseUserInfo());
                } else {
                    ToastUtil.showMessage(commonInfo.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                view.hideProgressDialog();
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * Fetches the user's own appointment; calling it twice in a row cancels the first request so
     * that two requests do not run side by side.
     */
    public void user_appointment_info(String appointmentID) {
        view.showProgressDialog();
        // Null only before the first call; after that the field always holds the most recent
        // request, including ones that have already finished.
        if(userAppointmentInfoRequest != null) {
            userAppointmentInfoRequest.cancel();
        }
        userAppointmentInfoRequest = new StringRequest(Urls.USER_APPOINTMENT_INFO, RequestMethod.POST);
        userAppointmentInfoRequest.add("appointmentID", appointmentID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AppointmentInfo recordInfo = JsonUtil.jsonToObject(response.get() , APIM_AppointmentInfo.class);
                if(recordInfo.getStatus() == 1) {
                    view.setAppointInfo(recordInfo.getAppointmentInfo());
                } else {
                    ToastUtil.showMessage(recordInfo.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, userAppointmentInfoRequest, simpleResponseListener);
    }

    /**
     * Cancels a payment. The user id comes from ParkHelper's current user manager rather than a
     * parameter, so a user must be signed in before this is called.
     */
    @Override
    public void user_pay_cancel(String payID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_PAY_CANCEL, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("payID", payID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get() , CommonResult.class);
                if(result.getStatus() == 1) {
                    view.userPayCancelSuccess();
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
                view.hideProgressDialog();
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A network failure calls userPayCancelFailed instead of a generic toast, so the
                // view decides how to report it. A server-side rejection with a non-1 status only
                // toasts info and calls neither callback.
                view.hideProgressDialog();
                view.userPayCancelFailed();
            }
        };
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }
    /**
     * Deletes a gate lease by payID with the current user id. It reports through the same
     * userPayCancelSuccess and userPayCancelFailed callbacks as user_pay_cancel, so the view
     * cannot tell which action finished from the callback alone.
     */
    @Override
    public void user_gate_lease_del(String payID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.User_gate_lease_del, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("payID", payID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get() , CommonResult.class);
                if(result.getStatus() == 1) {
                    view.userPayCancelSuccess();
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
                view.hideProgressDialog();
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                view.hideProgressDialog();
                view.userPayCancelFailed();
            }
        };
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * GET request for payment details; on status 1 getPayInfo goes to setPayInfo, otherwise the
     * server's info is toasted.
     */
    public void user_pay_info_1(String payID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_PAY_INFO_1, RequestMethod.GET);
        request.add("payID", payID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_PayInfo payInfo = JsonUtil.jsonToObject(response.get() , APIM_PayInfo.class);
                if(payInfo.getStatus() == 1) {
                    view.setPayInfo(payInfo.getPayInfo());
                } else {
                    ToastUtil.showMessage(payInfo.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                view.hideProgressDialog();
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * POSTs gateRecordID and reuses APIM_RecordInfo, reading its getGateRecordInfo part rather
     * than getRecordInfo.
     */
    public void user_gate_record_info(String gateRecordID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.User_gate_record_info, RequestMethod.POST);
        request.add("gateRecordID", gateRecordID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The dialog is closed before parsing because the null check below returns early;
                // hiding it afterwards would leave it open on that path.
                view.hideProgressDialog();
                APIM_RecordInfo gateRecordInfo = JsonUtil.jsonToObject(response.get() , APIM_RecordInfo.class);
                // When the body does not parse into an object, the method returns silently: no
                // toast and no view update.
                if(gateRecordInfo == null) {
                    return;
                }
                if(gateRecordInfo.getStatus() == 1) {
                    view.setGateRecordInfo(gateRecordInfo.getGateRecordInfo());
                } else {
                    ToastUtil.showMessage(gateRecordInfo.getInfo());
                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * Loads the coupons usable for a payment. Unlike user_pay_cancel, userID here comes from the
     * caller rather than ParkHelper, so the caller chooses whose cards are listed.
     */
    public void user_card_usefull_list(String userID, String payID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_CARD_USEFULL_LIST, RequestMethod.POST);
        request.add("userID", userID);
        request.add("payID", payID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                view.hideProgressDialog();
                APIM_CouponList usefulInfo = JsonUtil.jsonToObject(response.get() , APIM_CouponList.class);
                if(usefulInfo == null) {
                    return;
                }
                if(usefulInfo.getStatus() == 1) {
                    // Passes getCardList straight to setCouponInfo; an empty list is delivered as
                    // is, and the view handles how it is shown.
                    view.setCouponInfo(usefulInfo.getCardList());
                } else {
                    ToastUtil.showMessage(usefulInfo.getInfo());
                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * POSTs gateLotPlateID and on status 1 hands getGateLotPlateInfo to setGateLotPlateInfo; the
     * dialog is hidden after either branch.
     */
    @Override
    public void user_gate_lease_info(String gateLotPlateID){
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.Uer_gate_lease_info, RequestMethod.POST);
        request.add("gateLotPlateID", gateLotPlateID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_GateLotPlateInfo gateLotPlateInfo = JsonUtil.jsonToObject(response.get() , APIM_GateLotPlateInfo.class);
                if(gateLotPlateInfo.getStatus() == 1) {
                    view.setGateLotPlateInfo(gateLotPlateInfo.getGateLotPlateInfo());
                } else {
                    ToastUtil.showMessage(gateLotPlateInfo.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * Node-record lookup delegated to NbNodeLogic. Showing and hiding the dialog are tied to its
     * onStart and onFinish events rather than to this method's own body.
     */
    @Override
    public void nbnode_record_info(String recordID) {
        NbNodeLogic.nbnode_record_info(recordID, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object data) {
                // The cast relies on NbNodeLogic delivering an APIM_RecordInfo as data. No status
                // check happens here, so whatever that callback reports as success reaches
                // setNodeRecordInfo.
                APIM_RecordInfo lockNodeRecordInfo = (APIM_RecordInfo) data;
                view.setNodeRecordInfo(lockNodeRecordInfo.getNodeRecordInfo());
            }

            @Override
            public void onFailed() {
                // Only toasts; closing the dialog is left to onFinish.
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }
}
