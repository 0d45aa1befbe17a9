package com.galremex.auto.mvp.presenter;

import com.galremex.auto.util.HttpRequest;

public interface IPayPresenter {
    void signNumberZfb(String id);
    void user_pay_money(String payID,String userID);
    /**
     * In PayPresenter, endpoint is a name appended to AutoURL, and memberTypeID is sent as
     * memberTypeID.
     */
    void signNumberWx(String memberTypeID, String endpoint, HttpRequest.AutoCallback autoCallback);

}
