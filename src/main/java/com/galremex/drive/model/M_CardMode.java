/*
 * Describes one card template as serializable fields. Most getters return the stored value, but
 * the end-date and use-condition getters convert what was set. Their setters take the raw String,
 * so the getter can return a different type or a shortened form of the same data.
 */
package com.galremex.drive.model;

import com.galremex.library.util.StringUtils;

import java.io.Serializable;

/**
 * E卡模板
 */
public class M_CardMode implements Serializable {
    private String CardModelOID;//卡模板ID
    private String CardName;//卡名称
    private String CardType;//卡种
    private String ValidityStartTime;//有效开始日期
    private String ValidityEndTime;//有效结束日期
    private int Quantity;//规定数量
    private double SaleAmount;//销售金额
    private String UseConditions;//使用门槛 0:一元起用，1:整存整取
    private double PreferentialResults;//优惠结果

    public String getCardModelOID() {
        return CardModelOID;
    }

    public void setCardModelOID(String cardModelOID) {
        CardModelOID = cardModelOID;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getValidityStartTime() {
        return ValidityStartTime;
    }

    public void setValidityStartTime(String validityStartTime) {
        ValidityStartTime = validityStartTime;
    }

    public String getValidityEndTime() {
        // Returns an empty string when StringUtils.isBlank reports the text blank, otherwise the
        // first 10 characters, so a 19-character timestamp comes back as its leading 10; stored
        // text shorter than 10 characters makes substring throw StringIndexOutOfBoundsException.
        return StringUtils.isBlank(ValidityEndTime) ? "" : ValidityEndTime.substring(0, 10);
    }

    public void setValidityEndTime(String validityEndTime) {
        ValidityEndTime = validityEndTime;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public double getSaleAmount() {
        return SaleAmount;
    }

    public void setSaleAmount(double saleAmount) {
        SaleAmount = saleAmount;
    }

    public int getUseConditions() {
        // Parses the stored text with Integer.valueOf, so "1" gives 1; blank text gives -1,
        // outside the listed 0 and 1 codes, and non-numeric text throws NumberFormatException.
        return StringUtils.isBlank(UseConditions) ? -1 : Integer.valueOf(UseConditions);
    }

    public void setUseConditions(String useConditions) {
        UseConditions = useConditions;
    }

    public double getPreferentialResults() {
        return PreferentialResults;
    }

    public void setPreferentialResults(double preferentialResults) {
        PreferentialResults = preferentialResults;
    }
}
