/*
 * Declares three presenter calls: one taking an appointment with the current latitude and
 * longitude, and two taking no arguments.
 */
package com.galremex.park.mvp.presenter;

import com.galremex.park.model.M_Appointment;

public interface INaviPresenter {
    void common_count_distance(M_Appointment appointment, double currentLat, double currentLng);

    void user_appointment_info_use();
    void user_appointment_info_outtime();
}
