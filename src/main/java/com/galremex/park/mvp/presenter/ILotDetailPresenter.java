/*
 * Declares lot-detail operations; appointment check and cancel take an M_Lock rather than a lock
 * ID.
 */
package com.galremex.park.mvp.presenter;

import com.galremex.park.model.M_Lock;

public interface ILotDetailPresenter {
    void common_lot_info(String center, String lotID);

    void common_lock_random(String center, String lockID);

    void user_appointment_check(M_Lock lock);

    void user_appointment_cancel(String appointmentID, M_Lock lock);
}
