/*
 * Drives the shared-lock detail screen: each method posts a request through CallServer and reports
 * to an ILockDetailShareView. The reply's status decides the outcome: 1 passes lock info, a role
 * path or an appointment result to the view; any other value toasts the server's info text; and a
 * network failure toasts a generic error. Appointment results go through compareAppointmentState
 * with the same LockDetailActivity.TypeEnum tags that LockDetailPresenter uses. The cancel and
 * share-booking requests are kept in fields so that a repeat call cancels the one still pending.
 */
package com.galremex.park.mvp.presenter;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.model.apimodel.APIM_UserAppoinentmentAdd;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.ILockDetailShareView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class LockDetailSharePresenter implements ILockDetailSharePresenter {
    public static final String TAG = LockDetailSharePresenter.class.getSimpleName();
    /**
     * Set once in the constructor and dereferenced by every method and callback, so it must not be
     * null.
     */
    private ILockDetailShareView view;
    /**
     * userShareAppointmentAddRequest and userAppointmentCancelRequest are cancelled before being
     * replaced; userAppointmentCheckRequest is only reassigned.
     */
    private StringRequest userAppointmentCheckRequest, userAppointmentCancelRequest, userShareAppointmentAddRequest;

    public LockDetailSharePresenter(ILockDetailShareView view) {
        this.view = view;
    }

    /**
     * Posts only lockID to COMMON_SHARE_LOCK_INFO, with no userID or center, and passes the lock
     * info to setLockInfo. The dialog is hidden after the view has been updated.
     */
    @Override
    public void common_share_lock_info(String lockId) {
        view.showProgressDialog();
        StringRequest stringRequest = new StringRequest(Urls.COMMON_SHARE_LOCK_INFO, RequestMethod.POST);
        stringRequest.add("lockID", lockId);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CommonLockInfo result = JsonUtil.jsonToObject(response.get(), APIM_CommonLockInfo.class);
                if (result.getStatus() == 1) {
                    view.setLockInfo(result.getLockInfo());
                } else {
                    ToastUtil.showMessage(result.getInfo());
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

        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * Posts userID and appointmentID to USER_APPOINTMENT_CANCEL. Unlike the LockDetailPresenter
     * version it carries no TypeEnum, so cancleAppointmentSuccess is called without arguments.
     */
    @Override
    public void user_appointment_cancel(String appointmentId) {
        view.showProgressDialog();

        // Cancels a cancel request that is still pending, so only the latest reply reaches the
        // view.
        if (userAppointmentCancelRequest != null) {
            userAppointmentCancelRequest.cancel();
        }

        userAppointmentCancelRequest = new StringRequest(Urls.USER_APPOINTMENT_CANCEL, RequestMethod.POST);
        userAppointmentCancelRequest.add("userID", ParkHelper.userManager().getUserID()).add("appointmentID", appointmentId);
        SimpleResponseListener responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);


                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    view.cancleAppointmentSuccess();
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }

                // Runs after either branch, so the dialog closes on a rejection as well as on
                // success.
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

    /**
     * On success the role path from the reply is handed to showShouFeiH5. Any exception while
     * parsing or updating the view toasts a generic error and hides the dialog.
     */
    @Override
    public void common_lock_role_info(String lockId) {
        view.showProgressDialog();
        StringRequest stringRequest = new StringRequest(Urls.COMMON_LOCK_ROLE_INFO, RequestMethod.POST);
        stringRequest.add("lockID", lockId);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if (result.getStatus() == 1) {
                        view.showShouFeiH5(result.getRolePath());
                    } else {
                        ToastUtil.showMessage(result.getInfo());
                    }
                    view.hideProgressDialog();
                } catch (Exception e) {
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
        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * Posts userID and lockID to SHARE_APPOINTMENT_ADD. Success is tagged APPOINTMENT, the same
     * tag LockDetailPresenter's ordinary add uses, so the view handles a shared booking the same
     * way.
     */
    @Override
    public void share_appointment_add(String lockId) {
        view.showProgressDialog();

        // A repeat call cancels the earlier share booking if its reply has not yet arrived.
        if (userShareAppointmentAddRequest != null) {
            userShareAppointmentAddRequest.cancel();
        }

        userShareAppointmentAddRequest = new StringRequest(Urls.SHARE_APPOINTMENT_ADD, RequestMethod.POST);
        userShareAppointmentAddRequest.add("userID", ParkHelper.userManager().getUserID()).add("lockID", lockId);
        SimpleResponseListener responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Hidden before parsing, so the dialog is already gone when the result or error
                // text appears.
                view.hideProgressDialog();
                APIM_UserAppoinentmentAdd result = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                if (result.getStatus() == 1) {
                    view.compareAppointmentState(result.getResult(), LockDetailActivity.TypeEnum.APPOINTMENT);
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, userShareAppointmentAddRequest, responseListener);
    }

    /**
     * Same request and handling as LockDetailPresenter.user_appointment_check: no dialog is shown
     * here, the reply hides it, and success is tagged APPOINTMENT_CHECK.
     */
    @Override
    public void user_appointment_check(String lockID) {
        // Reassigned without cancelling, so an earlier check that is still pending can also reach
        // the view.
        userAppointmentCheckRequest = new StringRequest(Urls.USER_APPOINTMENT_CHECK, RequestMethod.POST);
        userAppointmentCheckRequest.add("userID", ParkHelper.userManager().getUserID()).add("lockID", lockID);
        SimpleResponseListener responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_UserAppoinentmentAdd result = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                if (result.getStatus() == 1) {
                    view.compareAppointmentState(result.getResult(), LockDetailActivity.TypeEnum.APPOINTMENT_CHECK);
                } else {
                    ToastUtil.showMessage(result.getInfo());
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
        // 0 is NoHttp's what argument, which is echoed back to the listener and ignored by these
        // callbacks.
        CallServer.getInstance().request(0, userAppointmentCheckRequest, responseListener);
    }
}
