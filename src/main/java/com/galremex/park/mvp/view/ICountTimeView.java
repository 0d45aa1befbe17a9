package com.galremex.park.mvp.view;

import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.CommonResult;

/**
 * Callbacks a screen implements while a parking session runs: a progress dialog, lock, lot, record
 * and appointment data, an amount as a double, the results of record add, cancel, stop and pay
 * calls, and a URL string.
 */
public interface ICountTimeView {

    void showProgressDialog();

    void hideProgressDialog();

    void setLockInfo(M_Lock info);

    void setLotInfo(M_Lot info);

    void setParkInfo(M_Record info);

    void setAppointmentInfo(M_Appointment info);

    void user_lock_recode_addByAppointment_success(String recodeId);

    void cancelAppointmentSuccess(CommonResult info);

    void setPayMoney(double payHour);

    void stopCountSuccess(CommonResult info);

    /**
     * stopCountFail carries no data, while stopCountSuccess passes the CommonResult it got.
     */
    void stopCountFail();

    void userPayMoneySuccess(String msg);

    void showShouFeiH5(String h5Url);
}
