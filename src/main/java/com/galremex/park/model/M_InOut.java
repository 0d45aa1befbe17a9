/*
 * Serializable record of one income or expense entry: an amount, a time, several int codes and a
 * user balance, reached only through getters and setters.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 收支明细
 */
public class M_InOut implements Serializable {
    /**
     * The int codes contentType, payType and type default to 0 when unset and are stored without
     * validation.
     */
    private int contentType;
    /**
     * Amounts are binary floating-point doubles, so decimal values such as 0.1 are held only
     * approximately.
     */
    private double money;
    private String payTime;
    private int payType;
    private int type;
    private double userMoney;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(double userMoney) {
        this.userMoney = userMoney;
    }
}
