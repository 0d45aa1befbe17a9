package com.galremex.park.mvp.view;

import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.M_Record;
import java.util.List;

/**
 * Callbacks a screen implements for its park data, with no progress dialog methods;
 * showMyAppointment and showParking both pass an int type alongside their data, and showDaifu gets
 * only an ID string.
 */
public interface IParkView {

    void showMyAppointment(M_Appointment appointmentInfo, int type);

    void showParking(M_Record recordInfo, int type);

    void showAppointmentOuttime(M_Appointment appointmentInfo);

    void showLotList(List<M_Lot> data);

    void showDaozha(M_Record gateRecordInfo);

    void showDaifu(String payReplaceID);
}
