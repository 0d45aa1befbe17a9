/*
 * Holds repair progress data on top of M_AutoResult: the order details and the order state, both
 * as M_Order, and six M_Project values for the vehicle and for separate progress sections. Each
 * has a plain getter and setter and is null until set.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Order;
import com.galremex.auto.model.M_Project;

public class APIM_RepairProgress extends M_AutoResult {
/*
orderers:
orderInfo{orderID,orderDate,membertime,communicate 等},
orderState{stateID,stateCode,stateName等},
vehicleInfo{arrivalTime,recTime,completeTime,deliverTime等},
yjProgRessInfo{projectid,projectname,StartDate,EndDate等},
xzProgRessInfo{},
bgProgRessInfo{},
repairinfo{}
beautyinfo{}
*/
    M_Order orderInfo;
    /**
     * These fields have no access modifier, so other classes in this package can reach them
     * directly as well as through the accessors. orderState reuses M_Order, the type of orderInfo.
     */
    M_Order orderState;
    /**
     * Vehicle timing data is held in an M_Project, like the five progress sections below.
     */
    M_Project vehicleInfo;
    M_Project yjProjectInfo;
    M_Project xzProjectInfo;
    M_Project bgProjectInfo;
    M_Project repairInfo;
    M_Project beautyInfo;

    public M_Order getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(M_Order orderInfo) {
        this.orderInfo = orderInfo;
    }

    public M_Order getOrderState() {
        return orderState;
    }

    public void setOrderState(M_Order orderState) {
        this.orderState = orderState;
    }

    public M_Project getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(M_Project vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public M_Project getYjProjectInfo() {
        return yjProjectInfo;
    }

    public void setYjProjectInfo(M_Project yjProjectInfo) {
        this.yjProjectInfo = yjProjectInfo;
    }

    public M_Project getXzProjectInfo() {
        return xzProjectInfo;
    }

    public void setXzProjectInfo(M_Project xzProjectInfo) {
        this.xzProjectInfo = xzProjectInfo;
    }

    public M_Project getBgProjectInfo() {
        return bgProjectInfo;
    }

    public void setBgProjectInfo(M_Project bgProjectInfo) {
        this.bgProjectInfo = bgProjectInfo;
    }

    public M_Project getRepairInfo() {
        return repairInfo;
    }

    public void setRepairInfo(M_Project repairInfo) {
        this.repairInfo = repairInfo;
    }

    public M_Project getBeautyInfo() {
        return beautyInfo;
    }

    public void setBeautyInfo(M_Project beautyInfo) {
        this.beautyInfo = beautyInfo;
    }
}
