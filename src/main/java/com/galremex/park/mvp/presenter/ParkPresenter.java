/*
 * Feeds a parking screen's IParkView with the user's in-use appointment, timed-out appointment,
 * lock record, gate record, a lot list and the result of user_pay_replace_add. Each of these is
 * fetched by a POST request through the shared CallServer queue. The methods share no state
 * besides the view, so they can be called in any order. Each parses its JSON reply with JsonUtil,
 * acts only when the status is 1, toasts the server's info text for any other status and shows a
 * generic network-error toast on failure. None of them shows a progress dialog. For replies that
 * carry a type, 0 selects the plain info object and 1 the share info object, and both go to the
 * same view method along with the type.
 */
package com.galremex.park.mvp.presenter;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.APIM_AppointmentInfo;
import com.galremex.park.model.apimodel.APIM_CommonLotList;
import com.galremex.park.model.apimodel.APIM_RecordInfo;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.IParkView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

public class ParkPresenter implements IParkPresenter {
    private IParkView view;

    public ParkPresenter(IParkView view){
        this.view = view;
    }

    /**
     * Fetches the user's in-use appointment. The reply's type decides which payload reaches
     * showMyAppointment, and the type is passed along so the view can tell the two apart.
     */
    @Override
    public void user_appointment_info_use() {
        StringRequest request = new StringRequest(Urls.USER_APPOINTMENT_INFO_USE, RequestMethod.POST);
        // The user ID comes from ParkHelper's user manager at call time; every request in this
        // class that needs a user reads it the same way.
        request.add("userID", ParkHelper.userManager().getUserID());
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AppointmentInfo appointmentInfo = JsonUtil.jsonToObject(response.get(), APIM_AppointmentInfo.class);
                if (appointmentInfo.getStatus() == 1) {
                    if (appointmentInfo.getIsExist() == 1) {
                        // Type 0 sends getAppointmentInfo and type 1 sends
                        // getAppointmentShareInfo. Any other type has no case, so the view is left
                        // unchanged, just as when isExist is not 1.
                        switch (appointmentInfo.getType()) {
                            case 0:
                                view.showMyAppointment(appointmentInfo.getAppointmentInfo(), appointmentInfo.getType());
                                break;
                            case 1:
                                view.showMyAppointment(appointmentInfo.getAppointmentShareInfo(), appointmentInfo.getType());
                                break;
                        }
                    }
                } else {
                    ToastUtil.showMessage(appointmentInfo.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * Fetches a timed-out appointment. Only a reply with status 1 and isExist 1 reaches
     * showAppointmentOuttime; if isExist is anything else, nothing happens.
     */
    @Override
    public void user_appointment_info_outtime() {
        StringRequest request = new StringRequest(Urls.USER_APPOINTMENT_INFO_OUTTIME, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AppointmentInfo appointmentInfo = JsonUtil.jsonToObject(response.get(), APIM_AppointmentInfo.class);
                if (appointmentInfo.getStatus() == 1) {
                    if (appointmentInfo.getIsExist() == 1){
                        view.showAppointmentOuttime(appointmentInfo.getAppointmentInfo());
                    }
                } else {
                    ToastUtil.showMessage(appointmentInfo.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * Fetches the user's lock record in use and reads it into the same APIM_RecordInfo model that
     * the gate-record lookup uses.
     */
    @Override
    public void user_lock_info_use() {
        StringRequest request = new StringRequest(Urls.USER_LOCK_INFO_USE, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_RecordInfo recordInfo = JsonUtil.jsonToObject(response.get(), APIM_RecordInfo.class);
                if (recordInfo.getStatus() == 1){
                    if (recordInfo.getIsExist() == 1){
                        // This uses the same type switch as the appointment lookup, but over
                        // record objects. Type 0 passes getRecordInfo and type 1 passes
                        // getRecordShareInfo to showParking; any other type falls through without
                        // updating the view.
                        switch (recordInfo.getType()){
                            case 0:
                                view.showParking(recordInfo.getRecordInfo(), recordInfo.getType());
                                break;
                            case 1:
                                view.showParking(recordInfo.getRecordShareInfo(), recordInfo.getType());
                                break;
                        }
                    }
                }else{
                    ToastUtil.showMessage(recordInfo.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * Requests lots filtered by center, type and isAppoint and hands the returned list to
     * showLotList as it is.
     */
    @Override
    public void common_lot_list_1(String center, int type, int isAppoint) {
        StringRequest request = new StringRequest(Urls.COMMON_LOT_LIST_1, RequestMethod.POST);
        request.add("center", center);
        request.add("type", type);
        request.add("isAppoint", isAppoint);
        // Page and row count are fixed, so each call fetches only page 1 with up to 100 rows and
        // never asks for a later page.
        request.add("page", 1);
        request.add("rows", 100);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CommonLotList commonLotList = JsonUtil.jsonToObject(response.get(), APIM_CommonLotList.class);
                if (commonLotList.getStatus() == 1) {
                    view.showLotList(commonLotList.getLotList());
                } else {
                    ToastUtil.showMessage(commonLotList.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * Fetches the user's gate record in use. It is parsed with APIM_RecordInfo like the lock
     * record, but it is read through the gate-record getters.
     */
    @Override
    public void user_gate_record_use() {
        StringRequest request = new StringRequest(Urls.User_gate_record_use, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_RecordInfo recordInfo = JsonUtil.jsonToObject(response.get(), APIM_RecordInfo.class);
                if (recordInfo.getStatus() == 1) {
                    // Existence is judged by a non-blank gateRecordID rather than by an isExist
                    // flag. A reply with status 1 but a blank ID leaves the view unchanged.
                    if (!StringUtils.isBlank(recordInfo.getGateRecordID())) {
                        view.showDaozha(recordInfo.getGateRecordInfo());
                    }
                } else {
                    ToastUtil.showMessage(recordInfo.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * Sends the given payID with the current user as replaceUserID. On success, the payReplaceID
     * from the reply is passed to showDaifu for the view to use.
     */
    @Override
    public void user_pay_replace_add(String payID) {
        StringRequest request = new StringRequest(Urls.USER_PAY_REPLACE_ADD, RequestMethod.POST);
        request.add("payID", payID);
        request.add("replaceUserID", ParkHelper.userManager().getUserID());
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (commonResult.getStatus() == 1) {
                    view.showDaifu(commonResult.getPayReplaceID());
                } else {
                    ToastUtil.showMessage(commonResult.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

}
