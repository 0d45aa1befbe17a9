/*
 * Sends the server calls for a shared-lock view, following the same pattern as the other
 * presenter. It builds a NoHttp POST form, queues it on the shared CallServer, and parses the JSON
 * reply. Status 1 goes to a view setter or success callback, and any other status toasts the
 * server's info text. Transport failures toast a generic network error, and each listener ends by
 * hiding the view's progress dialog. No request is stored between calls, so overlapping calls all
 * run and each reply reaches the view; the record-info and appointment-info calls hide the dialog
 * on reply without showing it first.
 */
package com.galremex.park.mvp.presenter;

import android.util.Log;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.APIM_AppointmentInfo;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.model.apimodel.APIM_RecordInfo;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.ICountTimeSharingView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class CountTimeSharingPresenter implements ICountTimeSharingPresenter {

    /**
     * The only state: set in the constructor and called back from every listener once replies
     * arrive.
     */
    private ICountTimeSharingView view;

    public CountTimeSharingPresenter(ICountTimeSharingView view) {
        this.view = view;
    }

    /**
     * Fetches the rule page path for a lock. An exception in the try toasts the generic error
     * and hides the progress dialog.
     */
    @Override
    public void common_lock_role_info(String lockID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_ROLE_INFO, RequestMethod.POST);
        request.add("lockID", lockID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    // Parsing sits inside the try, so a body that cannot be turned into a model
                    // lands in the catch, which toasts and hides the dialog.
                    CommonResult model = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if (model.getStatus() == 1) {
                        view.showShouFeiH5(model.getRolePath());
                    } else {
                        ToastUtil.showMessage(model.getInfo());
                    }
                    view.hideProgressDialog();
                }catch (Exception e) {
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

        CallServer.getInstance().request(0, request, listener);
    }


    @Override
    public void share_lock_recode_info(String recordID) {
        // This call does not show the progress dialog itself, yet both callbacks hide it, so a
        // dialog open when the reply arrives is closed.
        StringRequest request = new StringRequest(Urls.SHARE_LOCK_RECODE_INFO, RequestMethod.POST);
        request.add("recordID", recordID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Status 1 passes the parsed record to setRecordInfo; otherwise the server's info
                // text is toasted.
                APIM_RecordInfo model = JsonUtil.jsonToObject(response.get(), APIM_RecordInfo.class);
                if (model.getStatus() == 1) {
                    view.setRecordInfo(model.getRecordInfo());
                } else {
                    ToastUtil.showMessage(model.getInfo());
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

        CallServer.getInstance().request(0, request, listener);
    }

    @Override
    public void share_appointment_info(String appointmentID) {
        // Like the record query, this does not show the dialog but hides it on either callback.
        StringRequest request = new StringRequest(Urls.SHARE_APPOINTMENT_INFO, RequestMethod.POST);
        request.add("appointmentID", appointmentID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AppointmentInfo model = JsonUtil.jsonToObject(response.get(), APIM_AppointmentInfo.class);
                if (model.getStatus() == 1) {
                    // The appointment payload goes to setAppointInfo only on status 1.
                    view.setAppointInfo(model.getAppointmentInfo());
                } else {
                    ToastUtil.showMessage(model.getInfo());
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

        CallServer.getInstance().request(0, request, listener);
    }


    @Override
    public void share_pay_add(String reocrdID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.SHARE_PAY_ADD, RequestMethod.POST);
        // The user ID is read from the user manager at call time and sent with the record ID.
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("recordID", reocrdID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult model = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (model.getStatus() == 1) {
                    // Copies the value read by getAppointMoney into the appointmentMoney property
                    // before the view sees the model, so the amount is held under both names.
                    model.setAppointmentMoney(model.getAppointMoney());
                    view.sharePayAddSuccess(model);
                } else {
                    ToastUtil.showMessage(model.getInfo());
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

        CallServer.getInstance().request(0, request, listener);
    }

    @Override
    public void share_appointment_pay_chanel_add(String appointmentID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.SHARE_APPOINTMENT_PAY_CANCEL_ADD, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        // Both IDs are form fields; the user ID is taken from the user manager as this method
        // runs.
        request.add("appointmentID", appointmentID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult model = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (model.getStatus() == 1) {
                    // The full result goes to the view on status 1, so it can read any field of
                    // the reply.
                    view.shareAppointmentPayChanelAddSuccess(model);
                } else {
                    ToastUtil.showMessage(model.getInfo());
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

        CallServer.getInstance().request(0, request, listener);
        // Logged at error level after queuing; the callbacks have not run yet when this line
        // executes.
        Log.e("djy",request.toString());
    }

    @Override
    public void share_lock_recode_add(String appointmentID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.SHARE_LOCK_RECODE_ADD, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("appointmentID", appointmentID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult model = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (model.getStatus() == 1) {
                    // On status 1, only the new recordID is passed on, matching the non-shared
                    // add-by-appointment flow.
                    view.shareLockRecodeAddSuccess(model.getRecordID());
                } else {
                    ToastUtil.showMessage(model.getInfo());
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

        CallServer.getInstance().request(0, request, listener);
    }

    @Override
    public void common_share_lock_info(String lockID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.COMMON_SHARE_LOCK_INFO, RequestMethod.POST);
        // Unlike the plain lock-info call in the other presenter, this one sends the user ID with
        // the lock ID and does not cancel an earlier pending request.
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lockID", lockID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CommonLockInfo model = JsonUtil.jsonToObject(response.get(), APIM_CommonLockInfo.class);
                if (model.getStatus() == 1) {
                    // On status 1, the lock payload goes to setLockInfo; other statuses toast the
                    // info text before the dialog is hidden.
                    view.setLockInfo(model.getLockInfo());
                } else {
                    ToastUtil.showMessage(model.getInfo());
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

        CallServer.getInstance().request(0, request, listener);
    }
}
