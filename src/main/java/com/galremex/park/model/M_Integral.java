/*
 * Serializable holder for one record with an id, a number, a user total, content text and a
 * creation time string, each exposed through a plain getter and setter.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 云币
 */
public class M_Integral implements Serializable {
    /**
     * Fields have no access modifier, so classes in com.galremex.park.model can read and write
     * them directly, bypassing the setters.
     */
    String integralID;
    double num;
    double userIntegral;
    String content;
    String addDatetime;

    public String getIntegralID() {
        return integralID;
    }

    public void setIntegralID(String integralID) {
        this.integralID = integralID;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public double getUserIntegral() {
        return userIntegral;
    }

    public void setUserIntegral(double userIntegral) {
        this.userIntegral = userIntegral;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddDatetime() {
        return addDatetime;
    }

    public void setAddDatetime(String addDatetime) {
        this.addDatetime = addDatetime;
    }
}
