package com.galremex.park.mvp.view;

import com.galremex.park.model.M_Lock;

/**
 * Callbacks a screen implements for one lease: a progress dialog, the lease as M_Lock, and delete
 * and cancel success.
 */
public interface IRentDetailView {

    void showProgressDialog();

    void hideProgressDialog();

    void setUserLeaseInfo(M_Lock lock);

    void deleteRentSuccess();

    void cancelRentSuccess();
}
