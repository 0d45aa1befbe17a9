/*
 * Bundles one payment request: the order ids, pay type, user, amount and extra id strings, which
 * whatever starts the payment reads back through the getters. Nothing is checked or computed here.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 商城支付请求: what the mall page hands over for a cart or order payment.
 */
public class M_PayMall implements Serializable {

    /**
     * Two order identifiers are kept side by side, and neither is derived from the other.
     */
    private String orderID;
    private String orderNo;
    /**
     * An int code whose values are interpreted elsewhere. 0 is what an instance holds before the
     * setter runs.
     */
    private int payType;
    private String userID;
    /**
     * A double amount, so it carries binary floating-point rounding; for example, 0.1 + 0.2 is not
     * exactly 0.3. No rounding happens here.
     */
    private double price;
    /**
     * A single string, so several ids travel in one value, joined in whatever form the caller
     * builds.
     */
    private String ids;
    private String pmtid;
    private String openId;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getPmtid() {
        return pmtid;
    }

    public void setPmtid(String pmtid) {
        this.pmtid = pmtid;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
