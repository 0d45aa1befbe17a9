package com.galremex.park.mvp.view;

import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import java.util.List;

/**
 * Callbacks a screen implements for a lock list: a progress dialog, a page of locks with the total
 * page count and an isAppend flag, lot data, an appointment and a URL.
 */
public interface ILockListView {

    void showProgressDialog();

    void hideProgressDialog();

    void setLockList(List<M_Lock> list, int totalPage, boolean isAppend);

    void setLotInfo(M_Lot lot);

    void showMyAppointment(M_Appointment appointment);

    void showShouFeiH5(String url);
}
