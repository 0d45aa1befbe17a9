/*
 * Sends the share-detail screen's network actions: cancelling an appointment, adding a share
 * appointment, loading the user's lock usage, adding a share lock record, adding a share payment
 * and checking a lock record. Each method shows the progress dialog, builds a POST StringRequest
 * carrying the current userID and queues it through CallServer. Its listener parses the JSON body
 * into a model and checks for status 1. On success it calls a result method on the view; on any
 * other status it toasts the server's info text. Network failures show a generic error toast, and
 * both outcomes close the dialog.
 */
package com.galremex.park.mvp.presenter;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.APIM_RecordInfo;
import com.galremex.park.model.apimodel.APIM_UserAppoinentmentAdd;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.IShareDetailView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class ShareDetailPresenter implements IShareDetailPresenter {
    public static final String TAG = "ShareDetailPresenter";

    /**
     * Single receiver of every dialog toggle and result callback; responses arrive after the
     * method returns, so the view must still accept calls by then.
     */
    private IShareDetailView view;

    private StringRequest userLockRecodeCheckRequest;
    /**
     * Keeps the last cancel request so a repeated call can cancel the one still in flight before
     * sending a new one.
     */
    private StringRequest userAppointmentCancelRequest;
    private StringRequest userShareAppointmentAddRequest;

    public ShareDetailPresenter(IShareDetailView view) {
        this.view = view;
    }

    @Override
    public void user_appointment_cancel(String appointmentID) {
        view.showProgressDialog();
        // Cancelling first means that if the user triggers cancel twice quickly, the first request
        // is abandoned and the second one's response is the one expected to update the view.
        if(userAppointmentCancelRequest != null){
            userAppointmentCancelRequest.cancel();
        }
        userAppointmentCancelRequest = new StringRequest(Urls.USER_APPOINTMENT_CANCEL, RequestMethod.POST);
        // userID is read from the user manager each time a request is built, so it reflects
        // whoever is logged in at that moment.
        userAppointmentCancelRequest.add("userID", ParkHelper.userManager().getUserID())
                .add("appointmentID", appointmentID);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Status 1 is the only value treated as success; any other value, such as 0, shows
                // the server-supplied info message instead.
                if(commonResult.getStatus() == 1){
                    view.cancleAppointmentSuccess();
                }else {
                    ToastUtil.showMessage(commonResult.getInfo());
                }
                // Reached on both status branches, so the dialog closes whether or not the cancel
                // succeeded.
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        // Every method in this class passes 0 as the request code; each listener is a fresh
        // anonymous instance tied to one request, and none of them reads the what value.
        CallServer.getInstance().request(0, userAppointmentCancelRequest, simpleResponseListener);
    }

    @Override
    public void share_appointment_add(String lockID, String telephone) {
        view.showProgressDialog();
        // Same cancel-then-replace pattern as user_appointment_cancel, applied to the share
        // appointment request.
        if(userShareAppointmentAddRequest != null){
            userShareAppointmentAddRequest.cancel();
        }
        userShareAppointmentAddRequest = new StringRequest(Urls.SHARE_APPOINTMENT_ADD, RequestMethod.POST);
        // Sends four fields; the plate number comes from the stored user info rather than from a
        // caller argument.
        userShareAppointmentAddRequest.add("userID", ParkHelper.userManager().getUserID())
                .add("lockID", lockID)
                .add("platenumber", ParkHelper.userManager().getUserinfo().getPlatenumber())
                .add("telephone", telephone);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Unlike the other methods here, the dialog is closed before the body is parsed.
                view.hideProgressDialog();
                APIM_UserAppoinentmentAdd apim_userAppoinentmentAdd = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                if(apim_userAppoinentmentAdd.getStatus() == 1){
                    // APPOINTMENT tells the view this result came from adding an appointment;
                    // user_lock_recode_check parses the same model but passes APPOINTMENT_CHECK.
                    view.compareAppointmentState(apim_userAppoinentmentAdd.getResult(), LockDetailActivity.TypeEnum.APPOINTMENT);
                }else {
                    ToastUtil.showMessage(apim_userAppoinentmentAdd.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, userShareAppointmentAddRequest, simpleResponseListener);
    }

    @Override
    public void user_lock_info_use() {
        view.showProgressDialog();
        // Held only in a local variable, so repeated calls send independent requests and none of
        // them is cancelled.
        StringRequest userLockInfoUseRequest = new StringRequest(Urls.USER_LOCK_INFO_USE, RequestMethod.POST);
        userLockInfoUseRequest.add("userID", ParkHelper.userManager().getUserID());
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_RecordInfo apim_recordInfo = JsonUtil.jsonToObject(response.get(), APIM_RecordInfo.class);
                if(apim_recordInfo.getStatus() == 1){
                    // The whole parsed record info object is handed to the view, not a single
                    // field.
                    view.compareParking(apim_recordInfo);
                }else {
                    ToastUtil.showMessage(apim_recordInfo.getInfo());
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

        CallServer.getInstance().request(0, userLockInfoUseRequest, simpleResponseListener);
    }

    @Override
    public void share_lock_recode_add(String appointmentID) {
        view.showProgressDialog();
        StringRequest shareLockRecodeAddRequest = new StringRequest(Urls.SHARE_LOCK_RECODE_ADD, RequestMethod.POST);
        shareLockRecodeAddRequest.add("userID", ParkHelper.userManager().getUserID())
                .add("appointmentID", appointmentID);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if(commonResult.getStatus() == 1){
                    // Only the record ID is taken from the result and passed to the view.
                    view.shareLockRecodeAddSuccess(commonResult.getRecordID());
                }else{
                    ToastUtil.showMessage(commonResult.getInfo());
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

        CallServer.getInstance().request(0, shareLockRecodeAddRequest, simpleResponseListener);
    }

    @Override
    public void share_pay_add(String recodeID) {
        view.showProgressDialog();
        StringRequest sharePayAddRequest = new StringRequest(Urls.SHARE_PAY_ADD, RequestMethod.POST);
        // The argument named recodeID is sent under the key recordID.
        sharePayAddRequest.add("userID", ParkHelper.userManager().getUserID())
                .add("recordID", recodeID);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if(commonResult.getStatus() == 1){
                    // The full CommonResult is passed on, so the view reads whatever payment
                    // fields it needs.
                    view.sharePayAddSuccess(commonResult);
                }else {
                    ToastUtil.showMessage(commonResult.getInfo());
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
        CallServer.getInstance().request(0, sharePayAddRequest, simpleResponseListener);
    }

    @Override
    public void user_lock_recode_check(String lockID) {
        view.showProgressDialog();
        // The field is overwritten with a new request on each call.
        userLockRecodeCheckRequest = new StringRequest(Urls.USER_LOCK_RECODE_CHECK, RequestMethod.POST);
        userLockRecodeCheckRequest.add("userID", ParkHelper.userManager().getUserID())
                .add("lockID", lockID);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_UserAppoinentmentAdd apim_userAppoinentmentAdd = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                if(apim_userAppoinentmentAdd.getStatus() == 1){
                    // APPOINTMENT_CHECK lets the view tell this check result apart from the
                    // APPOINTMENT result of share_appointment_add.
                    view.compareAppointmentState(apim_userAppoinentmentAdd.getResult(), LockDetailActivity.TypeEnum.APPOINTMENT_CHECK);
                }else {
                    ToastUtil.showMessage(apim_userAppoinentmentAdd.getInfo());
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

        CallServer.getInstance().request(0, userLockRecodeCheckRequest, simpleResponseListener);

    }
}
