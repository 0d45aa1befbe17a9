/*
 * Declares the operations of a count-time presenter: adding and querying payments, reading a lock
 * record, starting a record from an appointment, and lot and lock lookups.
 */
package com.galremex.park.mvp.presenter;

public interface ICountTimePresenter {
    void user_pay_add(String recordID);

    void user_pay_money(String payID);

    void user_lock_recode_info(String recordID);

    void user_lock_recode_addByAppointment(String payID);

    void user_appointment_cancel(String appointmentId);

    void user_appointment_info(String userID);

    void common_lot_info(String center, String lotID);

    void common_lot_role_info(String lotID);

    void common_lock_info(String center, String lockID);

}
