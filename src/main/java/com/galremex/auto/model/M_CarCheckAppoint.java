/*
 * Holds one appointment record: user and car IDs, contact and plate values, a registration time, a
 * licence value, a company ID, and a date with begin and end times. Each setter stores its
 * argument as given and every field is a String, so formats come from the caller and unset fields
 * read null.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_CarCheckAppoint implements Serializable {

    /**
     * userID and carID are stored as given; nothing here ties them to an M_Car instance or checks
     * that they exist.
     */
    private String userID;
    private String carID;
    private String telephone;
    private String plateTypeName;
    private String name;
    // 注册时间
    private String registerTime;
    private String drivingLicense;

    /**
     * The only company reference is this ID; no company name travels with it.
     */
    private String companyID;

    /**
     * Date and the two times are separate Strings; no code here joins them or checks that begin
     * comes before end, so that ordering is up to the caller.
     */
    private String appointDate;
    private String appointTime_end;
    private String appointTime_begin;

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

    public String getPlateTypeName() {
        return plateTypeName;
    }

    public void setPlateTypeName(String plateTypeName) {
        this.plateTypeName = plateTypeName;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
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
