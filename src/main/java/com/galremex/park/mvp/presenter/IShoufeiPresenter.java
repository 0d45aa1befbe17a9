/*
 * Declares three calls, each taking one ID string: two by lot ID, one by lock ID.
 */
package com.galremex.park.mvp.presenter;

public interface IShoufeiPresenter {
	void common_lot_role_info(String lotId);
	void common_lock_role_info(String lockId);

        void user_lease_role_info_1(String lotId);
}
