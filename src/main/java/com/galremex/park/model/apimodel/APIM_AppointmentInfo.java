/*
 * Extends CommonResult with two M_Appointment objects, appointmentInfo and appointmentShareInfo,
 * plus int isExist and type codes. Either object may be null, so check each before use; isExist
 * and type read 0 when unset.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Appointment;

public class APIM_AppointmentInfo extends CommonResult {
    private M_Appointment appointmentInfo;
    private M_Appointment appointmentShareInfo;
    /**
     * isExist is an int, not a boolean, so any value is accepted.
     */
    private int isExist;
    private int type;

    public M_Appointment getAppointmentInfo() {
        return appointmentInfo;
    }

    public void setAppointmentInfo(M_Appointment appointmentInfo) {
        this.appointmentInfo = appointmentInfo;
    }

    public M_Appointment getAppointmentShareInfo() {
        return appointmentShareInfo;
    }

    public void setAppointmentShareInfo(M_Appointment appointmentShareInfo) {
        this.appointmentShareInfo = appointmentShareInfo;
    }

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
