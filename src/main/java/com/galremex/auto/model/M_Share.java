/*
 * Holds one share record: the earnAt text, a phone number, a points amount and a user code, all
 * kept as given by plain getters and setters. pointsNum is an int that reads 0 until set, and the
 * string fields start null.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * Describe: 分享记录
 */

public class M_Share implements Serializable {
    private String earnAt;
    private String phone;
    private int pointsNum;
    private String userCode;

    public String getEarnAt() {
        return earnAt;
    }

    public void setEarnAt(String earnAt) {
        this.earnAt = earnAt;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
