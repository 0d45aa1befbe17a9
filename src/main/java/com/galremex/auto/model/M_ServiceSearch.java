/*
 * Carries the filters and paging for a service search: user, car, plate, mileage, service type and
 * name, plus page and rows. The fields are independent and unchecked.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 服务搜索条件
 */
public class M_ServiceSearch implements Serializable {

    private String userID;
    /**
     * carID and plateNumber are stored separately, and nothing here checks that they match.
     */
    private String carID;
    private String plateNumber;
    /**
     * A double that stays 0.0 unless it is set, so an unset mileage cannot be told apart from a
     * real 0.
     */
    private double driverMileage;
    private String serviceTypeID;
    /**
     * A free-text name filter, which is null when unset.
     */
    private String name;
    /**
     * page and rows are ints that both start at 0. Whether pages count from 0 or 1 is decided by
     * whatever reads them, not here.
     */
    private int page;
    private int rows;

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

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public double getDriverMileage() {
        return driverMileage;
    }

    public void setDriverMileage(double driverMileage) {
        this.driverMileage = driverMileage;
    }

    public String getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(String serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
