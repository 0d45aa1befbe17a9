/*
 * Declares the operations of a presenter for shared-lock timing: lookups of lock, appointment and
 * record, plus record, payment and pay-channel creation.
 */
package com.galremex.park.mvp.presenter;

public interface ICountTimeSharingPresenter {
    void common_share_lock_info(String lockID);

    void common_lock_role_info(String lockID);

    void share_appointment_info(String appointmentID);

    void share_lock_recode_info(String recordID);

    void share_lock_recode_add(String appointmentID);

    void share_pay_add(String recordID);

    void share_appointment_pay_chanel_add(String appointmentID);
}
