/*
 * Queries the server about the current user's appointment and nearness to the lock for a
 * navigation screen, and pushes results into the INaviView given to the constructor. Each method
 * builds a POST request, sends it through the shared CallServer queue and parses the JSON reply
 * with JsonUtil. It acts on the view only when the reply's status is 1 and otherwise toasts the
 * server's info text; a network failure shows a generic error toast. The two appointment lookups
 * run without a progress dialog, while the distance check shows one and hides it on every reply
 * path. No state is kept between calls besides the view reference.
 */
package com.galremex.park.mvp.presenter;

import android.util.Log;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.apimodel.APIM_AppointmentInfo;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.INaviView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class NaviPresenter implements INaviPresenter {
    private INaviView view;
    public NaviPresenter(INaviView view){
        this.view = view;
    }

    /**
     * Looks up the user's appointment that is currently in use. An isExist of 1 shows it and any
     * other value hides the appointment panel, so each reply sets the panel's visibility one way
     * or the other.
     */
    @Override
    public void user_appointment_info_use() {
        StringRequest request = new StringRequest(Urls.USER_APPOINTMENT_INFO_USE, RequestMethod.POST);
        // The user ID is taken from ParkHelper's user manager when the request is built, not
        // stored in the presenter.
        request.add("userID", ParkHelper.userManager().getUserID());
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AppointmentInfo appointmentInfo = JsonUtil.jsonToObject(response.get(), APIM_AppointmentInfo.class);
                if (appointmentInfo.getStatus() == 1){
                    if (appointmentInfo.getIsExist() == 1){
                        view.showMyAppointment(appointmentInfo.getAppointmentInfo());
                    }else{
                        view.hideMyAppointment();
                    }
                }else{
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
     * Looks up an appointment that has run past its time. Unlike the in-use lookup, a reply whose
     * isExist is not 1 calls nothing on the view, so whatever the view showed before is left as it
     * was.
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
                if (appointmentInfo.getStatus() == 1){
                    if (appointmentInfo.getIsExist() == 1){
                        view.showAppointmentOuttime(appointmentInfo.getAppointmentInfo());
                    }
                }else{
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
     * Sends the lock's coordinates from the appointment together with the user's position, and the
     * server decides nearness. Latitude comes before longitude in the method signature, but each
     * value goes under its own named form field, so the order in which they are added does not
     * matter.
     */
    @Override
    public void common_count_distance(M_Appointment appoinment, double userLatitude, double userLongitude) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.COMMON_COUNT_DISTANCE, RequestMethod.POST);
        request.add("lockLongitude", appoinment.getLockLongitude());
        request.add("lockLatitude", appoinment.getLockLatitude());
        request.add("userLongitude", userLongitude);
        request.add("userLatitude", userLatitude);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Status 1 means the server computed a result; otherwise its info text is toasted
                // and neither nearBy nor notNearBy is called.
                if (commonResult.getStatus() == 1){
                    // An isNear of 1 calls nearBy and any other value calls notNearBy. The
                    // distance from the reply is only written to the log under the tag "djy" and
                    // is not passed to the view.
                    if (commonResult.getIsNear() == 1){
                        view.nearBy();
                        Log.i("djy", "在停车场附近 距离--》" + commonResult.getDistance());
                    }else{
                        view.notNearBy();
                        Log.i("djy", "不在停车场附近 距离--》" + commonResult.getDistance());
                    }
                }else{
                    ToastUtil.showMessage(commonResult.getInfo());
                }
                // Runs after every success branch so the dialog opened before the request always
                // closes once a reply is parsed.
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }
}
