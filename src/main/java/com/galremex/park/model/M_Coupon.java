/*
 * Serializable holder of one coupon: its ID, an int type and two string values named for discount
 * and money, set and read without checks.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 优惠券
 */
public class M_Coupon implements Serializable {
    private String cardID;
    /**
     * Defaults to 0 when never set; nothing here gives meaning to its values or ties it to which
     * typeNum field is filled.
     */
    private int type;
    private String typeNum_discount;
    private String typeNum_money;

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeNum_discount() {
        return typeNum_discount;
    }

    public void setTypeNum_discount(String typeNum_discount) {
        this.typeNum_discount = typeNum_discount;
    }

    public String getTypeNum_money() {
        return typeNum_money;
    }

    public void setTypeNum_money(String typeNum_money) {
        this.typeNum_money = typeNum_money;
    }
}
