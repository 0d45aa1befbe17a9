/*
 * Holds one amount option as a String, so any numeric parsing is left to its users.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 充值金额选项
 */
public class M_Money implements Serializable {
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
