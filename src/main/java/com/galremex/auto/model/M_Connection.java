/*
 * Links one rights entry to one user and one car by their three id strings. A list of these is
 * turned into JSON for the request.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 权益关联车辆: one rights-to-car link, sent as a JSON list.
 */
public class M_Connection implements Serializable {

    /**
     * The three ids are independent strings; nothing here checks that they refer to existing
     * records.
     */
    private String rightsID;
    private String userID;
    private String carID;

    public String getRightsID() {
        return rightsID;
    }

    public void setRightsID(String rightsID) {
        this.rightsID = rightsID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }
}
