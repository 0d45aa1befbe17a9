package com.galremex.park.mvp.view;

/**
 * Only a progress dialog to show and hide; no data callbacks.
 */
public interface IGateView {

    void showProgressDialog();

    void hideProgressDialog();
}
