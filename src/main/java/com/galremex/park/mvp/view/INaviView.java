package com.galremex.park.mvp.view;

import com.galremex.park.model.M_Appointment;

/**
 * Callbacks a screen implements for navigation: a progress dialog, showing or hiding an
 * appointment, an outtime appointment, and two argument-free callbacks.
 */
public interface INaviView {

    void showProgressDialog();

    void hideProgressDialog();

    void showMyAppointment(M_Appointment appointment);

    void hideMyAppointment();

    void showAppointmentOuttime(M_Appointment appointment);

    void nearBy();

    void notNearBy();
}
