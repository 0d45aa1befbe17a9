package com.galremex.park.mvp.view;

/**
 * Only a progress dialog and two argument-free success callbacks.
 */
public interface ILockView {

    void showProgressDialog();

    void hideProgressDialog();

    void queryLockSuccess();

    void downLockSuccess();
}
