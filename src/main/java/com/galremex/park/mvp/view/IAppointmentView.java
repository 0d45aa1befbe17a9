/*
 * Callbacks a screen implements for one appointment: showing and hiding a progress dialog,
 * receiving appointment, lock and lot data, a cancel result, and a URL string.
 */
package com.galremex.park.mvp.view;

import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;

public interface IAppointmentView {

    void showProgressDialog();

    void hideProgressDialog();

    void setAppointmentInfo(M_Appointment info);

    void setLockInfo(M_Lock info);

    void setLotInfo(M_Lot info);

    void cancelAppointmentSuccess();

    void showShouFeiH5(String url);
}
