/*
 * Gathers the data for an insurance appointment request: who is booking, which car, insurer and
 * store, and the date with a begin and end time. The same object carries an inspection order's new
 * time, with orderID set. All fields are strings with plain getters and setters.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 保险预约 (also carries an inspection order's new appointment time).
 */
public class M_InsuranceAppoint implements Serializable {

    /**
     * Null for a new booking unless set. For a reschedule it names the order to change.
     */
    private String orderID;
    /**
     * The user and car are identified by id, while the contact below is given as name and phone.
     */
    private String userID;
    private String carID;
    private String name;
    private String telephone;
    /**
     * insuranceID and insuranceType are set separately, and nothing here checks that they match.
     */
    private String insuranceID;
    private String insuranceType;
    private String companyID;
    /**
     * The date is separate from the time range; all three are text with no format enforced.
     */
    private String appointDate;
    /**
     * Begin and end are not compared here, so a range whose end falls before its begin is kept as
     * given.
     */
    private String appointTime_begin;
    private String appointTime_end;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getInsuranceID() {
        return insuranceID;
    }

    public void setInsuranceID(String insuranceID) {
        this.insuranceID = insuranceID;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public String getAppointTime_begin() {
        return appointTime_begin;
    }

    public void setAppointTime_begin(String appointTime_begin) {
        this.appointTime_begin = appointTime_begin;
    }

    public String getAppointTime_end() {
        return appointTime_end;
    }

    public void setAppointTime_end(String appointTime_end) {
        this.appointTime_end = appointTime_end;
    }
}
