/*
 * Serializable holder for one advertisement entry: an activity id, text, an image, a page address
 * and a name, all strings with plain getters and setters. Each setter stores its argument
 * unchanged, null included; nothing is checked or derived.
 */
package com.galremex.drive.model;

import java.io.Serializable;

public class M_AD implements Serializable {
    private String ActivityMOID;
    private String ADInfo;
    private String ADImage1;
    private String H5URL;
    private String ADName;

    public String getActivityMOID() {
        return ActivityMOID;
    }

    public void setActivityMOID(String activityMOID) {
        ActivityMOID = activityMOID;
    }

    public String getADInfo() {
        return ADInfo;
    }

    public void setADInfo(String ADInfo) {
        this.ADInfo = ADInfo;
    }

    public String getADImage1() {
        return ADImage1;
    }

    public void setADImage1(String ADImage1) {
        this.ADImage1 = ADImage1;
    }

    public String getH5URL() {
        return H5URL;
    }

    public void setH5URL(String h5URL) {
        H5URL = h5URL;
    }

    public String getADName() {
        return ADName;
    }

    public void setADName(String ADName) {
        this.ADName = ADName;
    }
}
