package com.galremex.park.mvp.view;

import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.CommonResult;

/**
 * Callbacks a screen implements while a shared space is in use: a progress dialog, record,
 * appointment and lock data, and the results of three add calls and a URL.
 */
public interface ICountTimeSharingView {

    void showProgressDialog();

    void hideProgressDialog();

    void setRecordInfo(M_Record recordInfo);

    void setAppointInfo(M_Appointment appointmentInfo);

    void setLockInfo(M_Lock lock);

    void sharePayAddSuccess(CommonResult result);

    void shareAppointmentPayChanelAddSuccess(CommonResult result);

    /**
     * This callback passes only the new record's ID as a String, while the two callbacks above
     * each pass a CommonResult.
     */
    void shareLockRecodeAddSuccess(String recordId);

    void showShouFeiH5(String url);
}
