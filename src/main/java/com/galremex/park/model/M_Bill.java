/*
 * Serializable holder for one bill entry: private fields with plain getters and setters that store
 * values unchanged and validate nothing. Unset int and double fields read 0, and unset Strings
 * read null.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 账单
 */
public class M_Bill implements Serializable {
    private String billID; //流水ID
    /**
     * inCome, type, payType, billType and billKind are int codes whose values are not defined in
     * this class; any meaning is set by whoever fills it.
     */
    private int inCome; //收入支出标识
    /**
     * money and userMoney are doubles, so amounts such as 0.1 are stored approximately and should
     * be rounded before display.
     */
    private double money; // 金额
    private int type; //流水类型
    private String infoID; //信息ID
    private String note; //备注
    private double userMoney; //用户余额
    private String addDatetime; //创建时间
    private int payType; //支付方式
    /**
     * addDatetimeStr is stored separately from addDatetime; neither setter derives one from the
     * other, so both must be filled if both are read.
     */
    private String addDatetimeStr; //创建时间字符串
    private int billType;
    private int billKind;

    public String getBillID() {
        return billID;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public int getInCome() {
        return inCome;
    }

    public void setInCome(int inCome) {
        this.inCome = inCome;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInfoID() {
        return infoID;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(double userMoney) {
        this.userMoney = userMoney;
    }

    public String getAddDatetime() {
        return addDatetime;
    }

    public void setAddDatetime(String addDatetime) {
        this.addDatetime = addDatetime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getAddDatetimeStr() {
        return addDatetimeStr;
    }

    public void setAddDatetimeStr(String addDatetimeStr) {
        this.addDatetimeStr = addDatetimeStr;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public int getBillKind() {
        return billKind;
    }

    public void setBillKind(int billKind) {
        this.billKind = billKind;
    }
}
