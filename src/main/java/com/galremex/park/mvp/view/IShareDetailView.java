package com.galremex.park.mvp.view;

import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.model.M_Result;
import com.galremex.park.model.apimodel.APIM_RecordInfo;
import com.galremex.park.model.apimodel.CommonResult;

/**
 * Callbacks a screen implements for a shared space: a progress dialog, an appointment state check
 * with M_Result and TypeEnum, a cancel success, an APIM_RecordInfo to compare, and the results of
 * a pay add and a record add.
 */
public interface IShareDetailView {

    void showProgressDialog();

    void hideProgressDialog();

    void compareAppointmentState(M_Result result, LockDetailActivity.TypeEnum type);

    void cancleAppointmentSuccess();

    void compareParking(APIM_RecordInfo result);

    void sharePayAddSuccess(CommonResult result);

    void shareLockRecodeAddSuccess(String result);
}
