/*
 * Holds one appointment as plain strings: the store's id and name, the date, the time, the
 * customer and the technician, each with a getter and setter. It implements Serializable, so it
 * can be put into an Intent or Bundle extra.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 预约信息
 */
public class M_AppointInfo implements Serializable {

    /**
     * The store's id and name are stored separately, and nothing here checks that they belong
     * together.
     */
    private String componyID;
    private String componyName;
    /**
     * Date and time are separate strings with no format enforced; each getter returns exactly what
     * its setter stored.
     */
    private String appointDate;
    private String appointTime;
    /**
     * The customer and technician are names for display only; no ids are kept for them.
     */
    private String customName;
    private String technicianName;

    public String getComponyID() {
        return componyID;
    }

    public void setComponyID(String componyID) {
        this.componyID = componyID;
    }

    public String getComponyName() {
        return componyName;
    }

    public void setComponyName(String componyName) {
        this.componyName = componyName;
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

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }
}
