/*
 * Extends CommonResult with one M_Pay value held as payReplaceInfo, the same type APIM_PayInfo
 * holds as payInfo.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Pay;

public class APIM_PayReplaceInfo extends CommonResult {
    private M_Pay payReplaceInfo;

    public M_Pay getPayReplaceInfo() {
        return payReplaceInfo;
    }

    public void setPayReplaceInfo(M_Pay payReplaceInfo) {
        this.payReplaceInfo = payReplaceInfo;
    }
}
