/*
 * Declares the lock-list operations; the list calls take a page tag and a flag for clearing
 * earlier results.
 */
package com.galremex.park.mvp.presenter;

public interface ILockListPresenter {
    void common_lot_info(String center, String lotID);

    void common_lock_list(String center, String lotID, int tag, boolean isClearObj);

    void user_appointment_info_use();

    void common_lock_list_lease(String center, String lotID, int tag, boolean isClearObj);

}
