/*
 * Declares five presenter methods, all void, keyed by user, center, lot, lock or appointment ID.
 */
package com.galremex.park.mvp.presenter;

public interface IAppointmentPresenter {
    void user_appointment_info(String userID);

    void common_lot_info(String center, String lotID);

    void common_lot_role_info(String lotID);

    void common_lock_info(String center, String lockID);

    void user_appointment_cancel(String appointmentID);
}
