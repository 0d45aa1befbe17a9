/*
 * Serializable bean for the car-service profile: contact, membership flags, points, coupon count,
 * red-packet balance and the current repair order. Every field has a plain getter and setter with
 * no checks, so values are whatever was last set; int fields read 0 and strings null until set.
 */
package com.galremex.library.model;

import java.io.Serializable;

/**
 * The car-service member record of the logged-in user.
 */
public class M_AutoUserInfo implements Serializable {
    private String telephone;//手机号
    private String userName;//姓名
    /**
     * Kept as a raw int flag rather than a boolean, so readers must test it against 0 themselves.
     */
    private int isMember;//是否会员 0否
    private int isPrivilege;//是否特权 1是
    private int integral;//积分
    private int cardNum;//卡券数
    /**
     * A double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round to two decimals before
     * showing an amount.
     */
    private double redMoney;//红包余额
    /**
     * repairID and orderType describe the same in-repair order and are read together; a null id
     * leaves orderType at 0.
     */
    private String repairID;//在修单ID
    private int orderType;//在修单类型
    private String businessID;//业务ID
    private int serviceType;//服务类型


    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getIsPrivilege() {
        return isPrivilege;
    }

    public void setIsPrivilege(int isPrivilege) {
        this.isPrivilege = isPrivilege;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public double getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(double redMoney) {
        this.redMoney = redMoney;
    }

    public String getRepairID() {
        return repairID;
    }

    public void setRepairID(String repairID) {
        this.repairID = repairID;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
