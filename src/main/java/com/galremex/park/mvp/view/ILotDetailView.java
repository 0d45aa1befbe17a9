package com.galremex.park.mvp.view;

import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.M_Result;

/**
 * Callbacks a screen implements for a lot's detail: a progress dialog, lot data, a lock ID as a
 * String, and appointment check and cancel results tied to an M_Lock.
 */
public interface ILotDetailView {

    void showProgressDialog();

    void hideProgressDialog();

    void setLotInfo(M_Lot lot);

    void setRandomLock(String lockID);

    void compareAppointmentState(M_Result result, M_Lock lock);

    void cancleAppointmentSuccess(M_Lock lock);
}
