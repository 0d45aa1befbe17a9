/*
 * Holds one recharge entry with its added time, pay time, payment type name and two double
 * amounts. Getters and setters store values unchanged.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 充值单
 */
public class M_Recharge implements Serializable {
    private String addDateTime;
    /**
     * giveMoney is a double here, while M_Rule keeps its giveMoney as a string, so copying a
     * rule's value into a recharge needs parsing.
     */
    private double giveMoney;
    private double pay;
    private String payTime;
    private String payTypeName;

    public String getAddDateTime() {
        return addDateTime;
    }

    public void setAddDateTime(String addDateTime) {
        this.addDateTime = addDateTime;
    }

    public double getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(double giveMoney) {
        this.giveMoney = giveMoney;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }
}
