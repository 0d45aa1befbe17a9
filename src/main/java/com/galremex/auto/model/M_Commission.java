/*
 * Holds one commission entry: a name, an amount, a time, an account, a type and a phone number,
 * each stored and returned unchanged.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_Commission implements Serializable {

    private String commissionName;
    /**
     * A double that defaults to 0.0, so an unset amount reads the same as a zero commission.
     */
    private double commissionMoney;
    // 提成时间
    private String commissionTime;
    /**
     * commissionAccount and tel are free Strings; nothing here checks their format.
     */
    private String commissionAccount;
    // 提成类型
    private String commissionType;
    private String tel;

    public String getCommissionName() {
        return commissionName;
    }

    public void setCommissionName(String commissionName) {
        this.commissionName = commissionName;
    }

    public double getCommissionMoney() {
        return commissionMoney;
    }

    public void setCommissionMoney(double commissionMoney) {
        this.commissionMoney = commissionMoney;
    }

    public String getCommissionTime() {
        return commissionTime;
    }

    public void setCommissionTime(String commissionTime) {
        this.commissionTime = commissionTime;
    }

    public String getCommissionAccount() {
        return commissionAccount;
    }

    public void setCommissionAccount(String commissionAccount) {
        this.commissionAccount = commissionAccount;
    }

    /**
     * The type is a String rather than a numeric code, so grouping entries by type compares text.
     */
    public String getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
