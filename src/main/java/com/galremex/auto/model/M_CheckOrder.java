/*
 * Represents one inspection or insurance appointment record: its order id, type, store, date, time
 * and an integer state.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 车检 / 保险预约记录. state 3 is cancelled.
 */
public class M_CheckOrder implements Serializable {

    private String orderID;
    /**
     * type holds a code and typeName holds its display label. They are set separately and are not
     * checked against each other.
     */
    private String type;
    private String typeName;
    private String companyName;
    private String appointDate;
    private String appointTime;
    /**
     * Only 3 has a stated meaning here, cancelled. The default 0 and other values are not defined
     * by this class.
     */
    private int state;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
