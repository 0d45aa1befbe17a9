/*
 * Carries one coupon's details as a Serializable bean: identifiers and names, an amount, validity
 * bounds, usage text, a status and a count. Each field has a plain getter and setter with no
 * checks, so whatever a caller stores is returned unchanged.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_Coupon implements Serializable {
    private String cardID;//优惠劵ID
    private String cardName;//优惠劵名称
    private String cardTypeName;
    /**
     * Unlike the primitive fields, money is a boxed Double, so it can be null. Assigning a null
     * getMoney() result to a double throws NullPointerException, so a caller unboxing it should
     * test for null first.
     */
    private Double money;//优惠劵金额
    /**
     * nullMoneyNote is an independent String: setting money does not touch it, and no setter reads
     * another field.
     */
    private String nullMoneyNote;
    private String conditions;//使用条件
    /**
     * startAt and endAt are plain strings, so this class neither parses them nor checks that the
     * start comes before the end.
     */
    private String startAt;//开始时间
    private String endAt;//结束时间
    private String rule;//使用规则
    private String factoryNames;//适用车型
    private String topic;//主题
    private String sourceName;//来源
    /**
     * status and count are ints that default to 0, and nothing in this class gives meaning to
     * their values.
     */
    private int status;
    private int count;

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getNullMoneyNote() {
        return nullMoneyNote;
    }

    public void setNullMoneyNote(String nullMoneyNote) {
        this.nullMoneyNote = nullMoneyNote;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getFactoryNames() {
        return factoryNames;
    }

    public void setFactoryNames(String factoryNames) {
        this.factoryNames = factoryNames;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
