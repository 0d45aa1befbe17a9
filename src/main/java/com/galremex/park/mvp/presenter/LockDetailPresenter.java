/*
 * Drives the lock detail screen by sending POST requests through the CallServer queue and
 * reporting replies to an ILockDetailView. Most methods show a progress dialog and build a
 * StringRequest, usually with the userID from ParkHelper's user manager, then parse the JSON reply
 * with JsonUtil in the listener. A status of 1 hands the payload to the view, often through
 * compareAppointmentState with a LockDetailActivity.TypeEnum that names the call which produced
 * it; any other status toasts the server's info text. A network failure toasts a generic error,
 * and the dialog is hidden whether the reply succeeds or fails.
 */
package com.galremex.park.mvp.presenter;

import android.util.Log;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.model.apimodel.APIM_CommonLotInfo;
import com.galremex.park.model.apimodel.APIM_UserAppoinentmentAdd;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.ILockDetailView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class LockDetailPresenter implements ILockDetailPresenter {
    /**
     * Used as the log tag when parsing throws in the lock and lot info methods.
     */
    public static final String TAG = LockDetailPresenter.class.getSimpleName();
    /**
     * Receives every result and owns the progress dialog; it is set once in the constructor and
     * dereferenced by every method and callback, so it must not be null.
     */
    private ILockDetailView view;
    /**
     * Requests kept so that a newer call can cancel an older one still pending: add, lock info and
     * cancel do so before replacing theirs, while the two check requests are simply reassigned.
     * The remaining methods use local requests that nothing cancels.
     */
    private StringRequest commonLockInfoRequest, userAppointmentCheckRequest, userAppointmentCancelRequest, userAppointmentAddRequest, userLockRecodeCheckRequest;

    public LockDetailPresenter(ILockDetailView view) {
        this.view = view;
    }


    /**
     * Posts userID, lockID and isOutCount to USER_APPOINTMENT_ADD. On status 1 the result goes to
     * compareAppointmentState tagged APPOINTMENT, the same tag LockDetailSharePresenter uses for
     * its share booking, so the view treats both replies alike.
     */
    @Override
    public void user_appointment_add(String lockID,int isOutCount) {
        view.showProgressDialog();

        // A second call made before the first reply arrives cancels the first, so only the latest
        // reply reaches the view.
        if (userAppointmentAddRequest != null) {
            userAppointmentAddRequest.cancel();
        }

        userAppointmentAddRequest = new StringRequest(Urls.USER_APPOINTMENT_ADD, RequestMethod.POST);
        userAppointmentAddRequest.add("userID", ParkHelper.userManager().getUserID()).add("lockID", lockID)
        .add("isOutCount",isOutCount);
        SimpleResponseListener responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // The dialog is hidden before parsing, so it is already gone when the result
                // reaches the view or an error message is toasted.
                view.hideProgressDialog();

                APIM_UserAppoinentmentAdd result = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                // 1 is the success status in every reply handled here; any other value shows the
                // server's info text instead.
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
        // 0 is NoHttp's what argument, which is echoed back to the listener; the callbacks here
        // ignore it.
        CallServer.getInstance().request(0, userAppointmentAddRequest, responseListener);
    }

    /**
     * Posts center and lockID, with no userID, to COMMON_LOCK_INFO and passes the lock info to
     * setLockInfo. Parsing sits in a try block, so a malformed reply is logged under TAG and shown
     * as a network error while the dialog still gets hidden.
     */
    @Override
    public void common_lock_info(String center, String lockID) {
        view.showProgressDialog();

        if (commonLockInfoRequest != null) {
            commonLockInfoRequest.cancel();
        }

        commonLockInfoRequest = new StringRequest(Urls.COMMON_LOCK_INFO, RequestMethod.POST);
        commonLockInfoRequest.add("center", center).add("lockID", lockID);

        SimpleResponseListener responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                try {
                    APIM_CommonLockInfo result = JsonUtil.jsonToObject(response.get(), APIM_CommonLockInfo.class);
                    if (result.getStatus() == 1) {
                        view.setLockInfo(result.getLockInfo());
                    } else {
                        ToastUtil.showMessage(result.getInfo());
                    }
                    // Hidden only after the view has been updated, so the dialog stays up while
                    // the lock info is applied.
                    view.hideProgressDialog();
                } catch (Exception e) {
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
        CallServer.getInstance().request(0, commonLockInfoRequest, responseListener);
    }

    /**
     * typeEnum is final so that the anonymous listener can capture it; it is passed unchanged to
     * cancleAppointmentSuccess, so the caller's own tag comes back with the success. Example: a
     * call made with PARK yields cancleAppointmentSuccess(PARK) on status 1.
     */
    @Override
    public void user_appointment_cancel(String appointmentId, final LockDetailActivity.TypeEnum typeEnum) {
        view.showProgressDialog();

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
                    view.cancleAppointmentSuccess(typeEnum);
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
     * Posts userID and lockID to USER_LOCK_DISABLE_ADD with a fresh local request, so nothing
     * cancels an earlier one. On status 1 the result goes to compareAppointmentState tagged PARK;
     * the dialog is hidden before parsing.
     */
    @Override
    public void user_lock_disable_add(String lockId) {
        view.showProgressDialog();
        StringRequest stringRequest = new StringRequest(Urls.USER_LOCK_DISABLE_ADD, RequestMethod.POST);
        stringRequest.add("userID", ParkHelper.userManager().getUserID()).add("lockID", lockId);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                view.hideProgressDialog();

                APIM_UserAppoinentmentAdd result = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                if (result.getStatus() == 1) {
                    view.compareAppointmentState(result.getResult(), LockDetailActivity.TypeEnum.PARK);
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

        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * Same shape as user_lock_disable_add, but against USER_LOCK_RECODE_ADD. The success tag is
     * PARK_CREATE_ORDER, and that tag is what lets the view tell this reply apart from the PARK
     * one.
     */
    @Override
    public void user_lock_recode_add(String lockId) {
        view.showProgressDialog();
        StringRequest stringRequest = new StringRequest(Urls.USER_LOCK_RECODE_ADD, RequestMethod.POST);
        stringRequest.add("userID", ParkHelper.userManager().getUserID()).add("lockID", lockId);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                view.hideProgressDialog();

                APIM_UserAppoinentmentAdd result = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                if (result.getStatus() == 1) {
                    view.compareAppointmentState(result.getResult(), LockDetailActivity.TypeEnum.PARK_CREATE_ORDER);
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

        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * Keyed by appointmentID rather than lockID. The reply is read as a CommonResult, and only its
     * record ID is passed on, through user_lock_recode_addByAppointment_success rather than
     * compareAppointmentState.
     */
    @Override
    public void user_lock_recode_addByAppointment(String appiontId) {
        view.showProgressDialog();
        StringRequest stringRequest = new StringRequest(Urls.USER_LOCK_CODE_ADDBYAPPOINTMENT, RequestMethod.POST);
        stringRequest.add("userID", ParkHelper.userManager().getUserID()).add("appointmentID", appiontId);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    view.user_lock_recode_addByAppointment_success(result.getRecordID());
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
                // Hidden after the branch, so the dialog closes on both outcomes.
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
     * Posts center and lotID to COMMON_LOCK_RANDOM. The reply is parsed as lock info and reaches
     * setLockInfo exactly as in common_lock_info, so the view cannot tell which of the two
     * requests produced it; the try block works the same way.
     */
    @Override
    public void common_lock_random(String center, String lotID) {
        view.showProgressDialog();
        StringRequest stringRequest = new StringRequest(Urls.COMMON_LOCK_RANDOM, RequestMethod.POST);
        stringRequest.add("center", center).add("lotID", lotID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    APIM_CommonLockInfo result = JsonUtil.jsonToObject(response.get(), APIM_CommonLockInfo.class);
                    if (result.getStatus() == 1) {
                        view.setLockInfo(result.getLockInfo());
                    } else {
                        ToastUtil.showMessage(result.getInfo());
                    }
                    view.hideProgressDialog();
                } catch (Exception e) {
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

        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * Posts userID and lockID to USER_APPOINTMENT_CHECK and reports the result tagged
     * APPOINTMENT_CHECK. This method does not show the dialog itself, yet hides it on either
     * reply.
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
        CallServer.getInstance().request(0, userAppointmentCheckRequest, responseListener);
    }

    /**
     * Same as user_appointment_check, but against USER_LOCK_RECODE_CHECK, with the dialog shown
     * first and results tagged PARK_CHECK; the request is likewise reassigned without cancelling.
     */
    @Override
    public void user_lock_recode_check(String lockID) {
        view.showProgressDialog();
        userLockRecodeCheckRequest = new StringRequest(Urls.USER_LOCK_RECODE_CHECK, RequestMethod.POST);
        userLockRecodeCheckRequest.add("userID", ParkHelper.userManager().getUserID()).add("lockID", lockID);
        SimpleResponseListener responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_UserAppoinentmentAdd result = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                if (result.getStatus() == 1) {
                    view.compareAppointmentState(result.getResult(), LockDetailActivity.TypeEnum.PARK_CHECK);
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
        CallServer.getInstance().request(0, userLockRecodeCheckRequest, responseListener);
    }

    /**
     * Posts center and lotID to COMMON_LOT_INFO and hands the lot info to setLotInfo; the try
     * block logs and toasts a malformed reply just as in common_lock_info.
     */
    @Override
    public void common_lot_info(String center, String lotID) {
        view.showProgressDialog();
        StringRequest stringRequest = new StringRequest(Urls.COMMON_LOT_INFO, RequestMethod.POST);
        stringRequest.add("center", center).add("lotID", lotID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    APIM_CommonLotInfo result = JsonUtil.jsonToObject(response.get(), APIM_CommonLotInfo.class);
                    if (result.getStatus() == 1) {
                        view.setLotInfo(result.getLotInfo());
                    } else {
                        ToastUtil.showMessage(result.getInfo());
                    }
                    view.hideProgressDialog();
                } catch (Exception e) {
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

        // The request is local, so a repeated lot lookup sends a second request instead of
        // replacing the first.
        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }
}
