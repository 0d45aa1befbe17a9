/*
 * Describes one membership type: its id, display name, picture, note and price, all set and read
 * through plain accessors with no checks.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 会员类型
 */
public class M_Membertype implements Serializable {

    private String memberTypeID;
    private String name;
    private String pic;
    private String note;
    /**
     * price is a double that sits beside a separate priceNote string. Nothing here derives one
     * from the other, so whoever sets them keeps them consistent.
     */
    private double price;
    private String priceNote;

    public String getMemberTypeID() {
        return memberTypeID;
    }

    public void setMemberTypeID(String memberTypeID) {
        this.memberTypeID = memberTypeID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceNote() {
        return priceNote;
    }

    public void setPriceNote(String priceNote) {
        this.priceNote = priceNote;
    }
}
