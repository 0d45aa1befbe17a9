/*
 * Collects the details a user enters to open a membership for one car: ids, names, licence and
 * vehicle numbers, and a picture. Every field is a String set one by one with no checks, so a
 * fresh instance holds nulls until each setter runs.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 开通会员信息
 */
public class M_MemberAdd implements Serializable {

    private String userID;
    private String carID;
    private String memberTypeID;
    /**
     * realName and ownerName are stored separately and never compared, so they may hold different
     * names.
     */
    private String realName;
    private String ownerName;
    /**
     * Both driver fields are strings, so a number-like value such as "0123" keeps its leading zero
     * instead of becoming 123.
     */
    private String driverNumber;
    private String driverType;
    private String engineNumber;
    /**
     * Held exactly as entered, with no length or character check here.
     */
    private String vin;
    /**
     * A String, not image data, so it holds whatever picture reference the caller sets.
     */
    private String pic;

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

    public String getMemberTypeID() {
        return memberTypeID;
    }

    public void setMemberTypeID(String memberTypeID) {
        this.memberTypeID = memberTypeID;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
