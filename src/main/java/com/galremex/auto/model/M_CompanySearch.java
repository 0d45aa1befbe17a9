/*
 * Carries the search conditions for stores as one object. Most values are strings that default to
 * null, and type, page and rows are ints that default to 0. Each request reads only the fields it
 * needs, so fields that no request sets stay at their defaults.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 门店搜索条件. One carrier for the store searches; each request reads the fields it needs.
 */
public class M_CompanySearch implements Serializable {

    /**
     * Kept as text; this class does not parse or check a location format.
     */
    private String center;
    private String name;
    /**
     * The plate number, like every other string field here, stays null unless a caller sets it.
     */
    private String plateNumber;
    private String projectGuid;
    private String serviceID;
    private String businessID;
    private String checkType;
    private String insuranceID;
    private String companyID;
    private String carID;
    /**
     * Free search text, separate from name.
     */
    private String search;
    private String serviceTypeID;
    /**
     * Defaults to 0 if never set, so code that reads it gets 0 rather than an unset value.
     */
    private int type;
    /**
     * page and rows both default to 0; a caller that wants paging must set both before the object
     * is read.
     */
    private int page;
    private int rows;

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getProjectGuid() {
        return projectGuid;
    }

    public void setProjectGuid(String projectGuid) {
        this.projectGuid = projectGuid;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getInsuranceID() {
        return insuranceID;
    }

    public void setInsuranceID(String insuranceID) {
        this.insuranceID = insuranceID;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(String serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
