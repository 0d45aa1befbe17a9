/*
 * Response model for a service request. On top of the inherited M_AutoResult fields it carries the
 * appointment, the car, a service list, and time, cost and note values. Each field is set and read
 * only through its plain accessor pair, with no checks, so any of them is null until its setter is
 * called.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AppointInfo;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Service;

import java.io.Serializable;
import java.util.List;

public class APIM_ServiceType extends M_AutoResult implements Serializable {

    private M_AppointInfo appointInfo;
    private M_Car carInfo;
    private String estimateTime;
    /**
     * Boxed Double, so it stays null when no amount was set; unboxing it into a double would throw
     * NullPointerException.
     */
    private Double needMoney;
    private String note;
    private List<M_Service> serviceList;

    public M_AppointInfo getAppointInfo() {
        return appointInfo;
    }

    public void setAppointInfo(M_AppointInfo appointInfo) {
        this.appointInfo = appointInfo;
    }

    public M_Car getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(M_Car carInfo) {
        this.carInfo = carInfo;
    }

    public List<M_Service> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<M_Service> serviceList) {
        this.serviceList = serviceList;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public Double getNeedMoney() {
        return needMoney;
    }

    public void setNeedMoney(Double needMoney) {
        this.needMoney = needMoney;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
