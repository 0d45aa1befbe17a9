/*
 * Extends CommonResult with a single M_GateLotPlate value, gateLotPlateInfo, which stays null
 * until the setter is called with one.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_GateLotPlate;

public class APIM_GateLotPlateInfo extends CommonResult {
    private M_GateLotPlate gateLotPlateInfo;

    public M_GateLotPlate getGateLotPlateInfo() {
        return gateLotPlateInfo;
    }

    public void setGateLotPlateInfo(M_GateLotPlate gateLotPlateInfo) {
        this.gateLotPlateInfo = gateLotPlateInfo;
    }
}
