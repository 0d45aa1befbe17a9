/*
 * Carries one M_WxData alongside the shared CommonResult fields; getWxdata returns null until
 * setWxdata is called.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_WxData;

/**
 * *微信信息结果
 */

public class APIM_WxData extends CommonResult{

    private M_WxData wxdata;

    public M_WxData getWxdata() {
        return wxdata;
    }

    public void setWxdata(M_WxData wxdata) {
        this.wxdata = wxdata;
    }

}
