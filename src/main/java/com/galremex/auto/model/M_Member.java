/*
 * Carries the member details that one user completes or upgrades for one car. It is a flat bean of
 * strings, a double and an int, and callers fill it through setters before it is sent. Nothing is
 * validated, defaulted or derived: a fresh instance holds null strings, a driverMileage of 0.0 and
 * an isTransfer of 0.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 会员信息完善 / 升级. Sent field by field and as JSON, so the names are the server keys.
 */
public class M_Member implements Serializable {

    /**
     * This is the record's own id, separate from userID and carID. The bean keeps all three
     * independently and never checks that they belong together.
     */
    private String userMemberID;
    private String userID;
    private String carID;
    private String memberTypeID;
    /**
     * A double, so a fractional mileage such as 12345.6 passes through unchanged. There is no
     * range check, so a negative value is kept as well.
     */
    private double driverMileage;
    /**
     * Dates here are strings, so their format is whatever the caller sets. Nothing parses or
     * compares them.
     */
    private String inspectionTime;
    /**
     * Insurance is held as two parallel pairs of company id and time, one business and one force.
     * Setting one pair leaves the other pair untouched.
     */
    private String businessInsuranceCompanyID;
    private String forceInsuranceCompanyID;
    private String businessInsuranceTime;
    private String forceInsuranceTime;
    /**
     * An int rather than a boolean, so any integer is accepted. 0 is also what an instance holds
     * before the setter runs.
     */
    private int isTransfer;

    public String getUserMemberID() {
        return userMemberID;
    }

    public void setUserMemberID(String userMemberID) {
        this.userMemberID = userMemberID;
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

    public String getMemberTypeID() {
        return memberTypeID;
    }

    public void setMemberTypeID(String memberTypeID) {
        this.memberTypeID = memberTypeID;
    }

    public double getDriverMileage() {
        return driverMileage;
    }

    public void setDriverMileage(double driverMileage) {
        this.driverMileage = driverMileage;
    }

    public String getInspectionTime() {
        return inspectionTime;
    }

    public void setInspectionTime(String inspectionTime) {
        this.inspectionTime = inspectionTime;
    }

    public String getBusinessInsuranceCompanyID() {
        return businessInsuranceCompanyID;
    }

    public void setBusinessInsuranceCompanyID(String businessInsuranceCompanyID) {
        this.businessInsuranceCompanyID = businessInsuranceCompanyID;
    }

    public String getForceInsuranceCompanyID() {
        return forceInsuranceCompanyID;
    }

    public void setForceInsuranceCompanyID(String forceInsuranceCompanyID) {
        this.forceInsuranceCompanyID = forceInsuranceCompanyID;
    }

    public String getBusinessInsuranceTime() {
        return businessInsuranceTime;
    }

    public void setBusinessInsuranceTime(String businessInsuranceTime) {
        this.businessInsuranceTime = businessInsuranceTime;
    }

    public String getForceInsuranceTime() {
        return forceInsuranceTime;
    }

    public void setForceInsuranceTime(String forceInsuranceTime) {
        this.forceInsuranceTime = forceInsuranceTime;
    }

    public int getIsTransfer() {
        return isTransfer;
    }

    public void setIsTransfer(int isTransfer) {
        this.isTransfer = isTransfer;
    }
}
