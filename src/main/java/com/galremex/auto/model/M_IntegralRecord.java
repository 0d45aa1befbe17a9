/*
 * Holds one line of a user's points history as plain fields that are read and written through
 * getters and setters, with no checks or derived values.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 积分明细. type "0" earned, "1" used, "2" expired.
 */
public class M_IntegralRecord implements Serializable {

    private String ruleName;
    /**
     * The type is a String code rather than an enum, so a value outside the three codes is stored
     * as given and left to the reader to handle.
     */
    private String type;
    private int pointsNum;
    /**
     * totalNum is kept apart from pointsNum, and nothing here computes one from the other.
     */
    private int totalNum;
    /**
     * earnAt stays a string, so nothing here parses or checks its date format.
     */
    private String earnAt;

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getEarnAt() {
        return earnAt;
    }

    public void setEarnAt(String earnAt) {
        this.earnAt = earnAt;
    }
}
