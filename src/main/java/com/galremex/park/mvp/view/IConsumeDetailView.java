package com.galremex.park.mvp.view;

import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Coupon;
import com.galremex.park.model.M_GateLotPlate;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Pay;
import com.galremex.park.model.M_Record;
import java.util.List;

/**
 * Callbacks a screen implements for a detail page of one record: a progress dialog, several
 * setters that each take an M_Record or M_Appointment for a different kind of record, plus lock,
 * pay, coupon-list and gate plate data, and the two outcomes of a pay cancel.
 */
public interface IConsumeDetailView {

    void showProgressDialog();

    void hideProgressDialog();

    void setLotParkInfo(M_Record record);

    void setShareParkInfo(M_Record record);

    void setGateRecordInfo(M_Record record);

    void setNodeRecordInfo(M_Record record);

    void setAppointInfo(M_Appointment appointInfo);

    void setShareAppointInfo(M_Appointment appointInfo);

    void setRentInfo(M_Lock lock);

    void setPayInfo(M_Pay pay);

    void setCouponInfo(List<M_Coupon> couponList);

    void setGateLotPlateInfo(M_GateLotPlate plate);

    /**
     * The cancel outcome arrives as two separate callbacks with no arguments, one for success and
     * one for failure.
     */
    void userPayCancelSuccess();

    void userPayCancelFailed();
}
