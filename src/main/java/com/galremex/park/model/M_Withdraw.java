/*
 * Holds one withdrawal entry: when it was added, three double amounts, and int review and type
 * codes.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 提现单
 */
public class M_Withdraw implements Serializable {
    private String addDatetime;
    /**
     * cashMoney, money and serviceMoney are stored separately. No relation between them, such as
     * money minus serviceMoney equalling cashMoney, is computed or checked here, so each must be
     * set on its own.
     */
    private double cashMoney;
    private double money;
    /**
     * review and type are int codes with no range check; both read 0 until set.
     */
    private int review;
    private double serviceMoney;
    private int type;

    public String getAddDatetime() {
        return addDatetime;
    }

    public void setAddDatetime(String addDatetime) {
        this.addDatetime = addDatetime;
    }

    public double getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(double cashMoney) {
        this.cashMoney = cashMoney;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
