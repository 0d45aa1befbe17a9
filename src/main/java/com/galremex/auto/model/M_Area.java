/*
 * Pairs an area id with its display name, both as strings, and is Serializable.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 地区
 */
public class M_Area implements Serializable {

    /**
     * The id and name are independent; nothing ties one to the other.
     */
    private String areaID;
    private String areaName;

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
