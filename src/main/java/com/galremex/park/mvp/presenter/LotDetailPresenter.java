/*
 * Drives a lot-detail screen by sending POST requests through the shared CallServer queue and
 * turning each JSON reply into calls on the ILotDetailView given to the constructor. Every method
 * shows the view's progress dialog before it enqueues a request, and that request's listener hides
 * the dialog again on both the success and the failure path. Each reply is parsed by JsonUtil into
 * a model for that endpoint. A status of 1 forwards the payload to the view, any other status
 * shows the server's info text as a toast, and a network failure shows the generic network-error
 * toast. The two appointment requests are kept in fields rather than locals, and the cancel
 * request is cancelled before a new one replaces it.
 */
package com.galremex.park.mvp.presenter;

import android.util.Log;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.model.apimodel.APIM_CommonLotInfo;
import com.galremex.park.model.apimodel.APIM_UserAppoinentmentAdd;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.ILotDetailView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class LotDetailPresenter implements ILotDetailPresenter {
    private ILotDetailView view;
    /**
     * Holds the most recent appointment-check request; each call to user_appointment_check assigns
     * a new one here.
     */
    private StringRequest userAppointmentCheckRequest;
    /**
     * Holds the last cancel request so a repeated call to user_appointment_cancel can cancel it
     * before sending another; it stays null until the first cancel.
     */
    private StringRequest userAppointmentCancelRequest;
    /**
     * Log tag built from the class name, used when common_lock_random catches an exception while
     * handling its reply.
     */
    public static final String TAG = LotDetailPresenter.class.getSimpleName();
    public LotDetailPresenter(ILotDetailView view){
        this.view = view;
    }
    /**
     * Asks for the details of one lot, identified by center and lotID, and passes the lot info to
     * the view only when the reply's status is 1.
     */
    @Override
    public void common_lot_info(String center, String lotID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.COMMON_LOT_INFO, RequestMethod.POST);
        request.add("center", center);
        request.add("lotID", lotID);
        SimpleResponseListener<String> stringResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CommonLotInfo commonLotInfo = JsonUtil.jsonToObject(response.get(), APIM_CommonLotInfo.class);
                // Status 1 means success; any other value is treated as a rejection whose info
                // text is toasted instead of updating the view.
                if (commonLotInfo.getStatus() == 1){
                    view.setLotInfo(commonLotInfo.getLotInfo());
                }else{
                    ToastUtil.showMessage(commonLotInfo.getInfo());
                }
                // Runs after either branch, so the dialog opened at the start closes whether the
                // server accepted or rejected the request.
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, stringResponseListener);
    }

    /**
     * Asks the server for a lock in the given lot and hands only that lock's lockID to the view,
     * not the whole lock info.
     */
    @Override
    public void common_lock_random(String center, String lotID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_RANDOM, RequestMethod.POST);
        request.add("center", center);
        request.add("lotID", lotID);
        SimpleResponseListener<String> stringResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The parse and the getLockInfo().getLockID() chain are wrapped together, so any
                // exception from a malformed body or a missing lockInfo is logged under TAG and
                // reported as a network error. The dialog is still hidden in that case.
                try {
                    APIM_CommonLockInfo commonLockInfo = JsonUtil.jsonToObject(response.get(), APIM_CommonLockInfo.class);
                    if (commonLockInfo.getStatus() == 1){
                        view.setRandomLock(commonLockInfo.getLockInfo().getLockID());
                    }else{
                        ToastUtil.showMessage(commonLockInfo.getInfo());
                    }
                    view.hideProgressDialog();
                }catch(Exception e){
                    Log.e(TAG, e.toString());
                    ToastUtil.showNetErrorMessage();
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, stringResponseListener);
    }

    /**
     * 获取用户预约信息
     * @param lock
     */
    @Override
    public void user_appointment_check(final M_Lock lock) {
        view.showProgressDialog();
        // The request is stored in the field instead of a local variable, replacing whatever the
        // previous call left there.
        userAppointmentCheckRequest = new StringRequest(Urls.USER_APPOINTMENT_CHECK, RequestMethod.POST);
        // The user ID is read from ParkHelper's user manager at the moment of the call, so the
        // request uses whichever user it holds at that time.
        userAppointmentCheckRequest.add("userID", ParkHelper.userManager().getUserID());
        userAppointmentCheckRequest.add("lockID", lock.getLockID());
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_UserAppoinentmentAdd userAppoinentmentAdd = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                if (userAppoinentmentAdd.getStatus() == 1) {
                    // The same M_Lock the caller passed in is handed back with the server's
                    // result. This lets the view match the reply to the lock it asked about, which
                    // is why the parameter is final.
                    view.compareAppointmentState(userAppoinentmentAdd.getResult(), lock);
                } else {
                    ToastUtil.showMessage(userAppoinentmentAdd.getInfo());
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
        CallServer.getInstance().request(0, userAppointmentCheckRequest, responseListener);
    }

    /**
     * 取消某个车位的预约
     * @param appointmentID
     * @param lock
     */
    @Override
    public void user_appointment_cancel(String appointmentID, final M_Lock lock) {
        view.showProgressDialog();
        // An earlier cancel request still held in the field is withdrawn before the new one is
        // built and sent.
        if (userAppointmentCancelRequest != null){
            userAppointmentCancelRequest.cancel();
        }
        userAppointmentCancelRequest = new StringRequest(Urls.USER_APPOINTMENT_CANCEL, RequestMethod.POST);
        userAppointmentCancelRequest.add("userID", ParkHelper.userManager().getUserID());
        userAppointmentCancelRequest.add("appointmentID", appointmentID);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (commonResult.getStatus() == 1) {
                    // The lock from the caller is passed back so the view knows which lock's
                    // appointment was cancelled; the appointmentID is not echoed to the view.
                    view.cancleAppointmentSuccess(lock);
                } else {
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
        CallServer.getInstance().request(0, userAppointmentCancelRequest, responseListener);
    }
}
