/*
 * Response wrapper whose wxdata holds the M_WXPay that PayPresenter.wxPay copies into a PayReq.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_WXPay;

public class APIM_WXPay extends M_AutoResult {
    private M_WXPay wxdata;

    public M_WXPay getWxdata() {
        return wxdata;
    }

    public void setWxdata(M_WXPay wxdata) {
        this.wxdata = wxdata;
    }
}
