/*
 * Collects the fields that different server results can carry into one serializable bean: outcome
 * codes and messages, record IDs, payment and withdrawal amounts, and paging and points values.
 * Every member is a private field with a plain getter and setter that stores whatever it is given,
 * so the class does no validation or conversion. Any field never set keeps its Java default: null
 * for strings, 0 for int, 0.0 for double and false for boolean. A caller therefore cannot tell an
 * absent number from a real zero.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_AutoResult implements Serializable {

    /**
     * Outcome is spread over several independent fields: status and error_code as int, success as
     * boolean, and resultStatus, resultcode and susscess as String. Nothing here keeps them
     * consistent, so read the one the particular response is known to fill.
     */
    private int status;
    /**
     * info, reason and msg are three separate String messages with no fallback between them; a
     * getter returns null when its own field was never set, even if another message field holds
     * text.
     */
    private String info;
    private int isClear;
    private String carID;
    private String appointID;
    /**
     * Separate from userMemberID, declared further down; each has its own accessors and neither
     * falls back to the other.
     */
    private String userID;
    private String serviceTypeID;
    private String serviceTypeName;
    private String rescueID;
    /**
     * Stored as an opaque String; this class neither builds nor parses it.
     */
    private String payStr;
    private String url;
    private int count;
    private String detailpic;
    private int activityState;
    private int participateIn;
    private String material;
    private String reason;
    private String withdrawalAccount;
    /**
     * Spelled susscess, and the accessors follow that spelling, so its bean property name is
     * susscess; renaming the field or the accessors changes that name.
     */
    private String susscess;
    private String traderno;
    /**
     * The amounts here, money, hangMoney, withdrawalMoney, pullMoney and later payMoney, are plain
     * doubles with no relation enforced between them; an unset one reads as 0.0.
     */
    private double money;
    private String settlementID;
    private String bandPhone;
    private String resultStatus;
    /**
     * rightsCode is text while rightsCard just below is an int; the two are set independently.
     */
    private String rightsCode;
    private int rightsCard;
    private String orderID;
    private String ruleID;
    private int pointsNum;
    /**
     * A boolean, so its getter is isSuccess rather than getSuccess, which still gives the bean
     * property success; unset, it reads false.
     */
    private boolean success;
    /**
     * Kept as an int next to count; both read 0 when never set, so a zero page count and a missing
     * one look the same.
     */
    private int maxpage;
    private String distributionCode;
    /**
     * isBand and isbuy are Strings, not booleans, so their getters use the get prefix and any text
     * the setter receives is kept unparsed.
     */
    private String isBand;
    private double hangMoney;
    private double withdrawalMoney;
    private double pullMoney;

    private String resultcode;
    private String isbuy;
    private String buyInfo;
    private String payID;
    private double payMoney;

    /**
     * The userMemberID field sits just below this pair, and msg, paystatus, transactionid and
     * error_code are likewise declared after or between accessors; field order has no effect in
     * Java.
     */
    public String getUserMemberID() {
        return userMemberID;
    }

    public void setUserMemberID(String userMemberID) {
        this.userMemberID = userMemberID;
    }

    private String userMemberID;
    public String getPayID() {
        return payID;
    }

    public void setPayID(String payID) {
        this.payID = payID;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    private String msg;


    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIsClear() {
        return isClear;
    }

    public void setIsClear(int isClear) {
        this.isClear = isClear;
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public String getAppointID() {
        return appointID;
    }

    public void setAppointID(String appointID) {
        this.appointID = appointID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(String serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getRescueID() {
        return rescueID;
    }

    public void setRescueID(String rescueID) {
        this.rescueID = rescueID;
    }

    public String getPayStr() {
        return payStr;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTraderno() {
        return traderno;
    }

    public void setTraderno(String traderno) {
        this.traderno = traderno;
    }

    /**
     * Another int status, separate from status, resultStatus and activityState; unset, it reads 0.
     */
    private int paystatus;

    public int getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
    }

    public String getTransactionid() {
        return transactionid;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }

    private String transactionid;

    /**
     * The underscore stays in the accessor names, so the bean property is error_code; it is an int
     * while resultcode is a String.
     */
    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    private int error_code;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSusscess() {
        return susscess;
    }

    public void setSusscess(String susscess) {
        this.susscess = susscess;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getSettlementID() {
        return settlementID;
    }

    public void setSettlementID(String settlementID) {
        this.settlementID = settlementID;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getBandPhone() {
        return bandPhone;
    }

    public void setBandPhone(String bandPhone) {
        this.bandPhone = bandPhone;
    }

    public String getRightsCode() {
        return rightsCode;
    }

    public void setRightsCode(String rightsCode) {
        this.rightsCode = rightsCode;
    }

    public int getRightsCard() {
        return rightsCard;
    }

    public void setRightsCard(int rightsCard) {
        this.rightsCard = rightsCard;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getRuleID() {
        return ruleID;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    public int getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
    }

    public int getActivityState() {
        return activityState;
    }

    public void setActivityState(int activityState) {
        this.activityState = activityState;
    }

    public int getParticipateIn() {
        return participateIn;
    }

    public void setParticipateIn(int participateIn) {
        this.participateIn = participateIn;
    }

    public String getIsBand() {
        return isBand;
    }

    public void setIsBand(String isBand) {
        this.isBand = isBand;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public double getHangMoney() {
        return hangMoney;
    }

    public void setHangMoney(double hangMoney) {
        this.hangMoney = hangMoney;
    }

    public double getWithdrawalMoney() {
        return withdrawalMoney;
    }

    public void setWithdrawalMoney(double withdrawalMoney) {
        this.withdrawalMoney = withdrawalMoney;
    }

    public double getPullMoney() {
        return pullMoney;
    }

    public void setPullMoney(double pullMoney) {
        this.pullMoney = pullMoney;
    }

    public String getDetailpic() {
        return detailpic;
    }

    public void setDetailpic(String detailpic) {
        this.detailpic = detailpic;
    }

    public String getDistributionCode() {
        return distributionCode;
    }

    public void setDistributionCode(String distributionCode) {
        this.distributionCode = distributionCode;
    }

    public String getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(String isbuy) {
        this.isbuy = isbuy;
    }

    public String getBuyInfo() {
        return buyInfo;
    }

    public void setBuyInfo(String buyInfo) {
        this.buyInfo = buyInfo;
    }

    public String getWithdrawalAccount() {
        return withdrawalAccount;
    }

    public void setWithdrawalAccount(String withdrawalAccount) {
        this.withdrawalAccount = withdrawalAccount;
    }
}
