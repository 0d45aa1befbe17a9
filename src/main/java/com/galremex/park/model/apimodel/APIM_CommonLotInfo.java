/*
 * Extends CommonResult with one M_Lot held in lotInfo, which stays null until set.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Lot;

public class APIM_CommonLotInfo extends CommonResult {
    private M_Lot lotInfo;

    public M_Lot getLotInfo() {
        return lotInfo;
    }

    public void setLotInfo(M_Lot lotInfo) {
        this.lotInfo = lotInfo;
    }
}
