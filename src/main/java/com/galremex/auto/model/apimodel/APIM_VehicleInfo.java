package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.library.model.M_Vehicle;

/**
 * The vehicle model comes from the library package, not com.galremex.auto.model.
 */
public class APIM_VehicleInfo extends M_AutoResult {

    private M_Vehicle vehicleInfo;

    public M_Vehicle getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(M_Vehicle vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

}
