/*
 * Declares the operations for a shared-lock detail presenter, each taking a single string ID.
 */
package com.galremex.park.mvp.presenter;

public interface ILockDetailSharePresenter {
    void common_share_lock_info(String lockID);

    void common_lock_role_info(String lockID);

    void user_appointment_cancel(String appointmentID);

    void share_appointment_add(String lockID);

    void user_appointment_check(String lockID);
}
