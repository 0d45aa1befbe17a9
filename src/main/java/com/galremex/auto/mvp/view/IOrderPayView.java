package com.galremex.auto.mvp.view;

/**
 * View side of OrderPresenter: shows and hides the progress dialog around its requests.
 */
public interface IOrderPayView {

    void showProgressDialog();

    void hideProgressDialog();
}
