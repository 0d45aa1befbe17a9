/*
 * Response model holding four separate M_Car references alongside the M_AutoResult fields. Each
 * field is set and read on its own, so any of them may be null while the others are filled.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;

/**
 * Desc 车
 */
public class APIM_Car extends M_AutoResult {

    /**
     * All four fields share the M_Car type. A setter replaces only its own field and never touches
     * the others.
     */
    private M_Car myCarInfo;
    private M_Car carInfo;
    private M_Car currentCarInfo;
    private M_Car scanCarInfo;

    public M_Car getMyCarInfo() {
        return myCarInfo;
    }

    public void setMyCarInfo(M_Car myCarInfo) {
        this.myCarInfo = myCarInfo;
    }

    public M_Car getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(M_Car carInfo) {
        this.carInfo = carInfo;
    }

    public M_Car getCurrentCarInfo() {
        return currentCarInfo;
    }

    public void setCurrentCarInfo(M_Car currentCarInfo) {
        this.currentCarInfo = currentCarInfo;
    }

    public M_Car getScanCarInfo() {
        return scanCarInfo;
    }

    public void setScanCarInfo(M_Car scanCarInfo) {
        this.scanCarInfo = scanCarInfo;
    }
}
