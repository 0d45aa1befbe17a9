/*
 * Extends CommonResult with a single M_Pay value, payInfo, null until set.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Pay;

public class APIM_PayInfo extends CommonResult {
    private M_Pay payInfo;

    public M_Pay getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(M_Pay payInfo) {
        this.payInfo = payInfo;
    }
}
