package com.galremex.auto.mvp.view;

/**
 * View side of PayPresenter: the progress dialog and the two payment outcomes.
 */
public interface IPayView {

    void showProgressDialog();

    void hideProgressDialog();

    /**
     * The balance payment went through; msg is what the server returned for it.
     */
    void userPayMoneySuccess(String msg);

    void zfbPaySuccess();
}
