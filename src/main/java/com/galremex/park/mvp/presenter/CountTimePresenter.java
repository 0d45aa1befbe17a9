/*
 * Sends the server calls behind one view and passes the results to it. Each public method shows
 * the view's progress dialog, builds a NoHttp POST form from its arguments (and, for some, the
 * current user ID), and queues it on the shared CallServer with an anonymous listener. On a reply,
 * the listener parses the JSON body into a model. Status 1 hands the payload to a matching view
 * setter or success callback, and any other status toasts the server's info text, before the
 * dialog is hidden. A transport failure toasts a generic network error. Across calls, the
 * presenter keeps only the view and three request fields, so a repeated lock-info,
 * appointment-info or cancel call can cancel the earlier pending one.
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
import com.galremex.park.model.apimodel.APIM_RecordInfo;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.ICountTimeView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class CountTimePresenter implements ICountTimePresenter {

    /**
     * Set once in the constructor and called only from the listeners, which run when a reply
     * arrives, after the calling method has already returned.
     */
    private ICountTimeView view;
    //异步请求
    private StringRequest userAppointmentInfoRequest;//获取预约信息
    private StringRequest userAppointmentCancelRequest;//取消预约
    private StringRequest commonLockInfoRequest;//获取车锁信息

    public CountTimePresenter(ICountTimeView view) {
        this.view = view;
    }

    @Override
    public void common_lock_info(String center, String lockID) {
        // The dialog is shown before the request is built, so each listener branch below has to
        // hide it again.
        view.showProgressDialog();
        // Only the latest lock-info request is kept in the field: a second call made before the
        // first one finishes cancels the first, so at most one is outstanding from this presenter.
        if (commonLockInfoRequest != null) {
            //取消上次未完成的数据
            commonLockInfoRequest.cancel();
        }
        // Both IDs go into the POST form under the keys center and lockID, the names the server
        // reads.
        commonLockInfoRequest = new StringRequest(Urls.COMMON_LOCK_INFO, RequestMethod.POST);
        commonLockInfoRequest.add("center", center);
        commonLockInfoRequest.add("lockID", lockID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // hideProgressDialog runs after the view call or the toast. An exception is caught,
                // the generic error is shown and the dialog is hidden.
                try {
                    // response.get() is the raw body string; any exception from parsing it or from
                    // the view calls below is caught by the catch at the end.
                    APIM_CommonLockInfo model = JsonUtil.jsonToObject(response.get(), APIM_CommonLockInfo.class);
                    // Status 1 means success. For example, a reply with status 0 skips setLockInfo
                    // and toasts whatever text the server put in info.
                    if (model.getStatus() == 1) {
                        view.setLockInfo(model.getLockInfo());
                    } else {
                        ToastUtil.showMessage(model.getInfo());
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

        // The what value 0 is handed back to the listener. The callbacks fire later, so nothing
        // after this line may rely on the reply.
        CallServer.getInstance().request(0, commonLockInfoRequest, listener);
    }

    @Override
    public void common_lot_info(String center, String lotID) {
        view.showProgressDialog();
        // Kept in a local rather than a field, so overlapping lot-info calls are not cancelled and
        // every reply with status 1 calls setLotInfo in turn.
        StringRequest request = new StringRequest(Urls.COMMON_LOT_INFO, RequestMethod.POST);
        request.add("center", center);
        request.add("lotID", lotID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    APIM_CommonLotInfo model = JsonUtil.jsonToObject(response.get(), APIM_CommonLotInfo.class);
                    if (model.getStatus() == 1) {
                        view.setLotInfo(model.getLotInfo());
                    } else {
                        ToastUtil.showMessage(model.getInfo());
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

        CallServer.getInstance().request(0, request, listener);
    }

    @Override
    public void user_lock_recode_info(String recordID) {
        // Same flow as the lot query, keyed only by recordID; status 1 passes the parsed record to
        // setParkInfo.
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_LOCK_RECODE_INFO, RequestMethod.POST);
        request.add("recordID", recordID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_RecordInfo model = JsonUtil.jsonToObject(response.get(), APIM_RecordInfo.class);
                if (model.getStatus() == 1) {
                    view.setParkInfo(model.getRecordInfo());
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
    public void user_lock_recode_addByAppointment(String appointmentID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_LOCK_CODE_ADDBYAPPOINTMENT, RequestMethod.POST);
        // The user ID is read from the user manager when this method runs, not when the reply
        // comes back.
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("appointmentID", appointmentID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Here the dialog is hidden before parsing, so the success callback or toast below
                // runs with the dialog already dismissed.
                view.hideProgressDialog();
                CommonResult model = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (model.getStatus() == 1) {
                    // On status 1, only the recordID field of the reply reaches the view, not the
                    // whole result.
                    view.user_lock_recode_addByAppointment_success(model.getRecordID());
                } else {
                    ToastUtil.showMessage(model.getInfo());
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
    public void user_appointment_info(String appointmentID) {
        view.showProgressDialog();
        // As with lock info, a pending appointment-info request is cancelled before its
        // replacement is stored, keeping one outstanding at a time.
        if (userAppointmentInfoRequest != null) {
            //取消上次未完成的数据
            userAppointmentInfoRequest.cancel();
        }
        userAppointmentInfoRequest = new StringRequest(Urls.USER_APPOINTMENT_INFO, RequestMethod.POST);
        userAppointmentInfoRequest.add("appointmentID", appointmentID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AppointmentInfo model = JsonUtil.jsonToObject(response.get(), APIM_AppointmentInfo.class);
                if (model.getStatus() == 1) {
                    view.setAppointmentInfo(model.getAppointmentInfo());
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

        CallServer.getInstance().request(0, userAppointmentInfoRequest, listener);
    }

    @Override
    public void user_appointment_cancel(String appointmentID) {
        view.showProgressDialog();
        // Two quick cancel calls leave only the newer request outstanding, because the older one
        // is cancelled here before being replaced.
        if (userAppointmentCancelRequest != null) {
            //取消上次未完成的数据
            userAppointmentCancelRequest.cancel();
        }
        userAppointmentCancelRequest = new StringRequest(Urls.USER_APPOINTMENT_CANCEL, RequestMethod.POST);
        userAppointmentCancelRequest.add("userID", ParkHelper.userManager().getUserID());
        userAppointmentCancelRequest.add("appointmentID", appointmentID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult model = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (model.getStatus() == 1) {
                    // Unlike the info calls, the whole parsed result goes to the view, so it can
                    // read any field of the reply.
                    view.cancelAppointmentSuccess(model);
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

        CallServer.getInstance().request(0, userAppointmentCancelRequest, listener);
    }

    @Override
    public void user_pay_add(String reocrdID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_PAY_ADD, RequestMethod.POST);
        // Sends the current user ID together with the record ID, both as POST form fields.
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("recordID", reocrdID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult model = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Status 1 sets the charge amount first and then reports success with the full
                // result. Any other status calls stopCountFail instead of toasting the server's
                // info text, the only branch in this presenter that does so.
                if (model.getStatus() == 1) {
                    view.setPayMoney(model.getPayMoney());//设置收费金额
                    view.stopCountSuccess(model);
                } else {
                    view.stopCountFail();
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
    public void user_pay_money(String payID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_PAY_MONEY, RequestMethod.POST);
        request.add("payID", payID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult model = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (model.getStatus() == 1) {
                    // payID is the method argument captured by the listener, so the view gets back
                    // the same ID it asked about rather than a value from the reply.
                    view.userPayMoneySuccess(payID);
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

    /**
     * Fetches the lot's rule page path for the view to open. A caught exception is logged, the
     * generic error is shown and the dialog is hidden.
     */
    @Override
    public void common_lot_role_info(String lotID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.COMMON_LOT_ROLE_INFO, RequestMethod.POST);
        request.add("lotID", lotID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                        CommonResult model = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if (model.getStatus() == 1) {
                        // rolePath from the reply is passed on unchanged for the view to show.
                        view.showShouFeiH5(model.getRolePath());
                    } else {
                        ToastUtil.showMessage(model.getInfo());
                    }
                    view.hideProgressDialog();
                }catch (Exception e) {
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

        CallServer.getInstance().request(0, request, listener);
    }
}
