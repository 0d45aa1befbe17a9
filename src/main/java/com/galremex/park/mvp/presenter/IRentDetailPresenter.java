/*
 * Declares three calls, each keyed by a lease ID string.
 */
package com.galremex.park.mvp.presenter;

public interface IRentDetailPresenter {
    void user_lease_info(String leaseId);
    void user_lease_del(String leaseId);
    void user_lease_back(String leaseId);
}
