/*
 * Holds one rescue record as plain data. It stores the handling company, the rescue place as both
 * an address and a position string, the company's own position, a numeric state and a rescue type.
 * Every getter and setter stores or returns its value unchanged, with no checks or conversion, so
 * callers must keep the values consistent themselves.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * Describe:救援信息
 */

public class M_Rescue implements Serializable {
    private String companyID;      //    公司编号
    private String rescueAddress;  //	救援地址
    private String companyName;    //	公司简称
    /**
     * Positions are kept as one string each, not as numbers, and nothing here parses or checks
     * their format.
     */
    private String rescueLatng;    //	救援经纬度
    private String companyLatng;    //	公司经纬度
    /**
     * state is a primitive int. A new object therefore reads 0, which lies outside the listed 1 to
     * 6 codes until setState is called.
     */
    private int state;               //	状态（1：申请中、2：前往救援、3：救援中、4：救援完成、5：暂停救援、6：终止救援')
    private String rescueType; //	救援类型

    public String getRescueAddress() {
        return rescueAddress;
    }

    public void setRescueAddress(String rescueAddress) {
        this.rescueAddress = rescueAddress;
    }

    public String getRescueLatng() {
        return rescueLatng;
    }

    public void setRescueLatng(String rescueLatng) {
        this.rescueLatng = rescueLatng;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRescueType() {
        return rescueType;
    }

    public void setRescueType(String rescueType) {
        this.rescueType = rescueType;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLatng() {
        return companyLatng;
    }

    public void setCompanyLatng(String companyLatng) {
        this.companyLatng = companyLatng;
    }
}
