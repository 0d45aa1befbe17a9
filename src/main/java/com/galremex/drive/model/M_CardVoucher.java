/*
 * Represents one card or voucher held by a user as serializable fields. State, use condition and
 * end date arrive as String through the setters but are read back converted. The two codes come
 * back as int, with -1 for blank text, and the end date is cut to its first 10 characters.
 * CardStateName is stored separately, and nothing here keeps it in step with CardState.
 */
package com.galremex.drive.model;

import com.galremex.library.util.StringUtils;

import java.io.Serializable;

/**
 * E卡/抵用金
 */
public class M_CardVoucher implements Serializable {
    /**
     * The same field may hold an OID from either source table; nothing in this class records which
     * one.
     */
    private String CardObjOID;//ECard表或CardVoucher表的OID

    private String ValidityStartTime;//有效开始日期
    private String ValidityEndTime;//有效结束日期
    private String ApplicationScope;//适用范围
    private String CardName;//名称
    private String RecipientsChannel;//领取渠道
    private String UseConditions;//使用门槛 0:一元起用，1:整存整取
    private String CardState;//卡状态  2:待发放，3：待生效，4：待激活(已生效),5:已用完，6:已取消，7:已过期，8：转让中
    private String CardStateName;//卡状态名称
    private double PreferentialResults;//优惠结果
    private String UseTime;//操作时间
    private String UseWay;//操作方式
    private String CardType;//卡种

    public String getCardObjOID() {
        return CardObjOID;
    }

    public void setCardObjOID(String cardObjOID) {
        CardObjOID = cardObjOID;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }

    public String getUseWay() {
        return UseWay;
    }

    public void setUseWay(String useWay) {
        UseWay = useWay;
    }

    public double getPreferentialResults() {
        return PreferentialResults;
    }

    public void setPreferentialResults(double preferentialResults) {
        PreferentialResults = preferentialResults;
    }

    public String getCardStateName() {
        return CardStateName;
    }

    public void setCardStateName(String cardStateName) {
        CardStateName = cardStateName;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public String getApplicationScope() {
        return ApplicationScope;
    }

    public void setApplicationScope(String applicationScope) {
        ApplicationScope = applicationScope;
    }

    public int getUseConditions() {
        // Same parsing as M_CardMode.getUseConditions: blank text gives -1, "0" gives 0, and
        // non-numeric text throws NumberFormatException.
        return StringUtils.isBlank(UseConditions) ? -1 : Integer.valueOf(UseConditions);
    }

    public void setUseConditions(String useConditions) {
        UseConditions = useConditions;
    }

    public String getValidityStartTime() {
        return ValidityStartTime;
    }

    public void setValidityStartTime(String validityStartTime) {
        ValidityStartTime = validityStartTime;
    }

    public String getValidityEndTime() {
        // Returns the first 10 characters, or an empty string for blank text; the stored value
        // needs at least 10 characters or substring throws StringIndexOutOfBoundsException.
        return StringUtils.isBlank(ValidityEndTime) ? "" : ValidityEndTime.substring(0, 10);
    }

    public void setValidityEndTime(String validityEndTime) {
        ValidityEndTime = validityEndTime;
    }

    public int getCardState() {
        // Blank text gives -1, which lies outside the listed codes 2 to 8; otherwise
        // Integer.valueOf parses the text, so "5" returns 5 and non-numeric text throws
        // NumberFormatException.
        return StringUtils.isBlank(CardState) ? -1 : Integer.valueOf(CardState);
    }

    public void setCardState(String cardState) {
        CardState = cardState;
    }

    public String getRecipientsChannel() {
        return RecipientsChannel;
    }

    public void setRecipientsChannel(String recipientsChannel) {
        RecipientsChannel = recipientsChannel;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }
}
