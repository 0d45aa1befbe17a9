/*
 * Extends CommonResult with a single M_Plate value, platenumberInfo, which stays null until the
 * setter is called.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Plate;

public class APIM_PlatenumberInfo extends CommonResult {
    private M_Plate platenumberInfo;

    public M_Plate getPlatenumberInfo() {
        return platenumberInfo;
    }

    public void setPlatenumberInfo(M_Plate platenumberInfo) {
        this.platenumberInfo = platenumberInfo;
    }
}
