package com.galremex.park.mvp.view;

import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Result;

/**
 * Callbacks a screen implements for a shared lock: a progress dialog, lock data, an appointment
 * state check with its M_Result and TypeEnum, a cancel success and a URL.
 */
public interface ILockDetailShareView {

    void showProgressDialog();

    void hideProgressDialog();

    void setLockInfo(M_Lock info);

    void compareAppointmentState(M_Result result, LockDetailActivity.TypeEnum type);

    void cancleAppointmentSuccess();

    void showShouFeiH5(String url);
}
