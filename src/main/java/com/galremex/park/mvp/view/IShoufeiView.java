package com.galremex.park.mvp.view;

/**
 * Only a progress dialog and two callbacks that each take a URL string.
 */
public interface IShoufeiView {

    void showProgressDialog();

    void hideProgressDialog();

    void showShouFeiH5(String url);

    void showShouFeiMonthH5(String url);
}
