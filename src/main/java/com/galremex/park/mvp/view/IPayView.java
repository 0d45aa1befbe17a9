package com.galremex.park.mvp.view;

/**
 * Only a progress dialog and two success callbacks, one passing a message.
 */
public interface IPayView {

    void showProgressDialog();

    void hideProgressDialog();

    void userPayMoneySuccess(String msg);

    void zfbPaySuccess();
}
