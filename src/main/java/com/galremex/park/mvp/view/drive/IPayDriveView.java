package com.galremex.park.mvp.view.drive;

/**
 * Only a progress dialog and two argument-free success callbacks.
 */
public interface IPayDriveView {

    void showProgressDialog();

    void hideProgressDialog();

    void userPayMoneySuccess();

    void zfbPaySuccess();
}
