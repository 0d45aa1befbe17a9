package com.galremex.park.mvp.view;

import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.M_Result;

/**
 * Callbacks a screen implements for a lock's detail: a progress dialog, lock and lot data, an
 * appointment state check, and cancel and record-add results; the check and the cancel both carry
 * LockDetailActivity.TypeEnum.
 */
public interface ILockDetailView {

    void showProgressDialog();

    void hideProgressDialog();

    void setLockInfo(M_Lock lock);

    void setLotInfo(M_Lot info);

    void compareAppointmentState(M_Result result, LockDetailActivity.TypeEnum type);

    void cancleAppointmentSuccess(LockDetailActivity.TypeEnum type);

    void user_lock_recode_addByAppointment_success(String result);
}
