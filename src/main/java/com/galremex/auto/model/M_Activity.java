/*
 * Holds the data for one promotional activity: ids, name, tag and URL, texts such as rules,
 * agreement and summary, money amounts, card count, purchase flag and review details. It holds
 * values only through getters and setters, with no checks or derived fields. Dates are kept as raw
 * strings and amounts as doubles.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * Serializable works because every field is a String, double, int or boolean.
 */
public class M_Activity implements Serializable{

    /** 活动ID */
    private String activityID;
    /** 活动名称 */
    private String activityName;
    /** 活动标签 */
    private String activityTag;
    /** 活动url */
    private String activityUrl;
    /** 中止时间 */
    private String abortAt;
    /** 活动协议 */
    private String activityAgreement;
    /** 活动ID */
    private String activityId;
    /** 活动金额 */
    private double activityMoney;
    /** 活动图片 */
    private String activityPicture;
    /** 活动备注 */
    private String activityRemark;
    /** 活动规则 */
    private String activityRule;
    /** 活动导读 */
    private String activitySummary;
    /** 活动主题色 */
    private String activityTheme;
    /** 开始时间 */
    private String beginAt;
    /** 购买金额 */
    private double buyMoney;
    /** 次数 */
    private int cardNum;
    /** 结束时间 */
    private String endAt;
    /** 活动的ID */
    private String id;
    /** 是否购买 */
    private boolean isBuy;
    /** 限制名称 */
    private String limitName;
    /** 比例 */
    private double proportion;
    /** 审核日期 */
    private String reviewAt;
    /** 审核人 */
    private String reviewBy;
    /** 审核人姓名 */
    private String reviewName;
    /** 活动类型名称 */
    private String typeName;

    /**
     * activityID, activityId and id are three distinct fields; each getter returns only its own
     * value, so a caller must read the one its data source fills.
     */
    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    /**
     * abortAt, beginAt, endAt and reviewAt are unparsed strings, so any ordering or expiry check
     * has to be done by the caller.
     */
    public String getAbortAt() {
        return abortAt;
    }

    public void setAbortAt(String abortAt) {
        this.abortAt = abortAt;
    }

    public String getActivityAgreement() {
        return activityAgreement;
    }

    public void setActivityAgreement(String activityAgreement) {
        this.activityAgreement = activityAgreement;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Reads 0.0 both when unset and when set to zero; nothing here tells the two apart.
     */
    public double getActivityMoney() {
        return activityMoney;
    }

    public void setActivityMoney(int activityMoney) {
        this.activityMoney = activityMoney;
    }

    public String getActivityPicture() {
        return activityPicture;
    }

    public void setActivityPicture(String activityPicture) {
        this.activityPicture = activityPicture;
    }

    public String getActivityRemark() {
        return activityRemark;
    }

    public void setActivityRemark(String activityRemark) {
        this.activityRemark = activityRemark;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public String getActivitySummary() {
        return activitySummary;
    }

    public void setActivitySummary(String activitySummary) {
        this.activitySummary = activitySummary;
    }

    public String getActivityTheme() {
        return activityTheme;
    }

    public void setActivityTheme(String activityTheme) {
        this.activityTheme = activityTheme;
    }

    public String getBeginAt() {
        return beginAt;
    }

    public void setBeginAt(String beginAt) {
        this.beginAt = beginAt;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(int buyMoney) {
        this.buyMoney = buyMoney;
    }

    /**
     * Plain int count that defaults to 0, with no lower bound enforced.
     */
    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public String getEndAt() {
        return endAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the isBuy flag, which is false until setIsBuy(true) is called.
     */
    public boolean isIsBuy() {
        return isBuy;
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public String getLimitName() {
        return limitName;
    }

    public void setLimitName(String limitName) {
        this.limitName = limitName;
    }

    /**
     * Defaults to 0.0; no scale, such as a fraction or a percentage, is fixed by this class.
     */
    public double getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public String getReviewAt() {
        return reviewAt;
    }

    public void setReviewAt(String reviewAt) {
        this.reviewAt = reviewAt;
    }

    public String getReviewBy() {
        return reviewBy;
    }

    public void setReviewBy(String reviewBy) {
        this.reviewBy = reviewBy;
    }

    /**
     * reviewBy and reviewName are stored separately, so updating one does not change the other.
     */
    public String getReviewName() {
        return reviewName;
    }

    public void setReviewName(String reviewName) {
        this.reviewName = reviewName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
