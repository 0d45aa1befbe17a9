package com.galremex.auto.mvp.presenter;

import com.galremex.auto.util.HttpRequest;

public interface IPayPresenter {
    void signNumberZfb(String id);
    void user_pay_money(String payID,String userID);
    /**
     * In PayPresenter, url is an endpoint name appended to AutoURL, and id is sent as
     * memberTypeID.
     */
    void signNumberWx(String id, String url, HttpRequest.AutoCallback autoCallback);

}
