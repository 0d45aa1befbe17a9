/*
 * Holds one card record as a mutable bean: identifiers, display text, type and ownership codes,
 * money and count values, a validity window, and three nested lists of projects, products and
 * uses. Accessors only read or replace fields, with no validation and no derived values, so
 * figures such as money, cardMoney and remainMoney stay independent of each other. List setters
 * store the reference they receive and list getters return that same reference, so changes made
 * through either side show in the other.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a card also serializes the three lists, so at runtime each list and its M_Project,
 * M_Product and M_Use elements must be serializable, or writeObject throws
 * NotSerializableException.
 */
public class M_Card implements Serializable {

    private String projectID;
    private String businessID;
    private String cardID;
    private String cardNum;
    private String cardPic;
    /**
     * cardTypeID is an int while cardTypeName and CardVouchersType are Strings; the class keeps no
     * mapping between the numeric ID and either name.
     */
    private int cardTypeID;
    private String cardName;
    private String cardNote;
    private String cardTip;
    private String cardTypeName;
    /**
     * The field name starts with a capital, unlike the others; its setter assigns it without this
     * because the parameter name differs in case, and the bean property seen through the accessors
     * is cardVouchersType.
     */
    private String CardVouchersType;
    /**
     * An int code with no constants defined here; any value is accepted and an unset card reads 0.
     */
    private int cardBelong;
    private int cardCount;
    private String unusedReason;
    /**
     * Null until setCardProjectList is called; the getter does not create an empty list, so
     * callers iterating it must handle null.
     */
    private List<M_Project> cardProjectList;
    // 适用车辆
    private String limitCar;
    private String useNote;
    // 厂商名称
    private String factoryNames;
    /**
     * money, cardMoney and remainMoney are separate doubles; remainMoney is not derived from money
     * or count, so changing one leaves the others as they were.
     */
    private double money;
    /**
     * expirationDate, startAt and endAt are Strings stored verbatim; no comparison or parsing
     * happens here.
     */
    private String expirationDate;
    // 使用条件
    private String conditions;
    private String startAt;
    private String endAt;
    private String rule;
    /**
     * count and cardQuantity are doubles while num and cardCount are ints; they are separate
     * fields, so which one holds a given quantity depends on the caller.
     */
    private double count;
    private int num;
    /**
     * state, type and status are three distinct int fields; setting one does not affect the
     * others, and each defaults to 0.
     */
    private int state;

    private int type;
    private int status;

    private String sourceName;

    private String nullMoneyNote;

    private String typeName;
    private String projectName;
    private double cardMoney;

    /**
     * Defaults to false and is read through isChecked.
     */
    private boolean checked;
    private double remainMoney;

    private String businessName;

    private double cardQuantity;

    /**
     * Same null-until-set rule as cardProjectList; setting one list never touches the other two.
     */
    private List<M_Product> cardProductList;

    private List<M_Use> useList;

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCardNote() {
        return cardNote;
    }

    public void setCardNote(String cardNote) {
        this.cardNote = cardNote;
    }

    public String getUseNote() {
        return useNote;
    }

    public void setUseNote(String useNote) {
        this.useNote = useNote;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getLimitCar() {
        return limitCar;
    }

    public void setLimitCar(String limitCar) {
        this.limitCar = limitCar;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getCardMoney() {
        return cardMoney;
    }

    public void setCardMoney(double cardMoney) {
        this.cardMoney = cardMoney;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getFactoryNames() {
        return factoryNames;
    }

    public void setFactoryNames(String factoryNames) {
        this.factoryNames = factoryNames;
    }

    public int getCardTypeID() {
        return cardTypeID;
    }

    public void setCardTypeID(int cardTypeID) {
        this.cardTypeID = cardTypeID;
    }

    public List<M_Project> getCardProjectList() {
        return cardProjectList;
    }

    public void setCardProjectList(List<M_Project> cardProjectList) {
        this.cardProjectList = cardProjectList;
    }

    public List<M_Product> getCardProductList() {
        return cardProductList;
    }

    public void setCardProductList(List<M_Product> cardProductList) {
        this.cardProductList = cardProductList;
    }

    public List<M_Use> getUseList() {
        return useList;
    }

    public void setUseList(List<M_Use> useList) {
        this.useList = useList;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public String getCardTip() {
        return cardTip;
    }

    public void setCardTip(String cardTip) {
        this.cardTip = cardTip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCardVouchersType() {
        return CardVouchersType;
    }

    public void setCardVouchersType(String cardVouchersType) {
        CardVouchersType = cardVouchersType;
    }

    public int getCardBelong() {
        return cardBelong;
    }

    public void setCardBelong(int cardBelong) {
        this.cardBelong = cardBelong;
    }

    public String getUnusedReason() {
        return unusedReason;
    }

    public void setUnusedReason(String unusedReason) {
        this.unusedReason = unusedReason;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public double getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(double remainMoney) {
        this.remainMoney = remainMoney;
    }

    public double getCardQuantity() {
        return cardQuantity;
    }

    public void setCardQuantity(double cardQuantity) {
        this.cardQuantity = cardQuantity;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }
}
