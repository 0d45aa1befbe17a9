/*
 * Describes one bill entry as a serializable bean: its ID, an inCome int, the amounts money and
 * userMoney, a type code, a linked infoID, a note and the time it was added, all through plain
 * unchecked accessors.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_Bill implements Serializable {

    private String billID;
    /**
     * An int, not a boolean; this class attaches no meaning to its values, and it reads 0 when
     * unset.
     */
    private int inCome;
    private double money;
    private int type;
    private String infoID;
    private String note;
    private double userMoney;
    /**
     * Kept as the String given, so no date parsing or format check happens here.
     */
    private String addDatetime;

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
}
