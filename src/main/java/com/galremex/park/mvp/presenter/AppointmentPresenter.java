/*
 * Runs appointment, lock and lot queries for one view. Each public method first shows the view's
 * progress dialog. It then builds a POST StringRequest with form parameters and queues it through
 * CallServer with a listener that parses the JSON body. A status of 1 passes the parsed payload to
 * a matching IAppointmentView method, any other status shows the server's info text, and a
 * transport failure shows the generic network error. Three requests are kept in fields so a repeat
 * call cancels the pending one, while the lot-role and lot-info requests are built fresh on each
 * call.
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
import com.galremex.park.model.apimodel.APIM_CommonLotInfo;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.IAppointmentView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class AppointmentPresenter implements IAppointmentPresenter {
    
    /**
     * Holds the latest info request so that the next call can cancel it before starting a new one,
     * which keeps a late older reply from overwriting newer data.
     */
    private StringRequest userAppointmentInfoRequest;  //预约信息
    private StringRequest userAppointmentCancelRequest;  //取消预约
    private StringRequest commonLockInfoRequest;  //锁详情
    
    /**
     * Set once in the constructor; it receives every progress toggle and every successful result
     * from this presenter.
     */
    private IAppointmentView view;

    public AppointmentPresenter(IAppointmentView view) {
        this.view = view;
    }

    @Override
    public void user_appointment_info(String appointmentID) {
        // Shown before the request is built; the success and failure listeners below both hide it
        // again.
        view.showProgressDialog();

        // Cancels the request still in flight, if any, so that only the newest appointment query
        // reports back.
        if (userAppointmentInfoRequest != null) {
            userAppointmentInfoRequest.cancel();
        }
        userAppointmentInfoRequest = new StringRequest(Urls.USER_APPOINTMENT_INFO, RequestMethod.POST);

        userAppointmentInfoRequest.add("appointmentID", appointmentID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // Parses the raw response body; status 1 means success, and any other status shows
                // the server's info message instead of updating the view.
                APIM_AppointmentInfo result = JsonUtil.jsonToObject(response.get(), APIM_AppointmentInfo.class);

                if (result.getStatus() == 1) {
                    view.setAppointmentInfo(result.getAppointmentInfo());
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
                // Placed after both branches, so the dialog closes whether the server accepted or
                // rejected the query.
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A transport failure gets only the generic network message, since there is no
                // parsed body to read.
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        // Every request in this class is queued with the same what code of 0; each listener
        // instance is bound to its own request, so the code is not used to tell replies apart.
        CallServer.getInstance().request(0, userAppointmentInfoRequest, simpleResponseListener);
    }

    @Override
    public void user_appointment_cancel(String appointmentID) {
        view.showProgressDialog();

        if (userAppointmentCancelRequest != null) {
            userAppointmentCancelRequest.cancel();
        }
        userAppointmentCancelRequest = new StringRequest(Urls.USER_APPOINTMENT_CANCEL, RequestMethod.POST);

        // The user id is read from ParkHelper's user manager at call time and sent together with
        // the appointment id.
        userAppointmentCancelRequest.add("userID", ParkHelper.userManager().getUserID())
                .add("appointmentID", appointmentID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);

                if (result.getStatus() == 1) {
                    // The view is told about the cancellation only on status 1; on any other
                    // status it is left unchanged and only the toast is shown.
                    view.cancelAppointmentSuccess();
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

        CallServer.getInstance().request(0, userAppointmentCancelRequest, simpleResponseListener);
    }

    /**
     查询收费说明
     */
    @Override
    public void common_lot_role_info(String lotID) {
        view.showProgressDialog();

        // Built as a local on every call and not kept in a field, so repeated calls are not
        // cancelled and every reply reaches the view.
        StringRequest request = new StringRequest(Urls.COMMON_LOT_ROLE_INFO, RequestMethod.POST);
        request.add("lotID", lotID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // Any exception raised while parsing or updating the view is caught here; it shows
                // the network error and still hides the dialog, so the dialog is not left open.
                try {
                    CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);

                    if (result.getStatus() == 1) {
                        // Passes only the rolePath field of the result to the view.
                        view.showShouFeiH5(result.getRolePath());
                    } else {
                        ToastUtil.showMessage(result.getInfo());
                    }
                    view.hideProgressDialog();
                } catch (Exception e) {
                    Log.e("djy",e.toString());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    @Override
    public void common_lock_info(String center, String lockID) {
        view.showProgressDialog();

        // Same cancel-then-replace pattern as the appointment info request, so only the newest
        // lock query reports back.
        if (commonLockInfoRequest != null) {
            commonLockInfoRequest.cancel();
        }
        commonLockInfoRequest = new StringRequest(Urls.COMMON_LOCK_INFO, RequestMethod.POST);

        // The lock is looked up by both center and lockID, and both values go to the server as
        // form fields.
        commonLockInfoRequest.add("center", center)
                .add("lockID", lockID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {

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

        CallServer.getInstance().request(0, commonLockInfoRequest, simpleResponseListener);
    }

    @Override
    public void common_lot_info(String center, String lotID) {
        view.showProgressDialog();

        // Like the lot-role query, this is a fresh local request on every call, so overlapping
        // calls can each update the view in the order their replies arrive.
        StringRequest request = new StringRequest(Urls.COMMON_LOT_INFO, RequestMethod.POST);
        request.add("center", center)
                .add("lotID", lotID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {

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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }
}
