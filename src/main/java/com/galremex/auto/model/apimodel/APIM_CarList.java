/*
 * Response model holding four separate lists of M_Car beside the M_AutoResult fields. Each list is
 * assigned on its own and may be null.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;

import java.util.List;

public class APIM_CarList extends M_AutoResult {

    private List<M_Car> carList;
    /**
     * This field is typed as a list of M_Car, like carList, so each element here is an M_Car
     * object.
     */
    private List<M_Car> driverType;
    private List<M_Car> merCarParList;
    /**
     * This is a list, whereas the field of the same name in APIM_Car holds a single M_Car.
     */
    private List<M_Car> scanCarInfo;

    public List<M_Car> getCarList() {
        return carList;
    }

    public void setCarList(List<M_Car> carList) {
        this.carList = carList;
    }

    public List<M_Car> getDriverType() {
        return driverType;
    }

    public void setDriverType(List<M_Car> driverType) {
        this.driverType = driverType;
    }

    public List<M_Car> getMerCarParList() {
        return merCarParList;
    }

    public void setMerCarParList(List<M_Car> merCarParList) {
        this.merCarParList = merCarParList;
    }

    public List<M_Car> getScanCarInfo() {
        return scanCarInfo;
    }

    public void setScanCarInfo(List<M_Car> scanCarInfo) {
        this.scanCarInfo = scanCarInfo;
    }
}
