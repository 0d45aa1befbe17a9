/*
 * Holds one card package as a plain serializable bean: every field is private and is read and
 * written only through its own getter and setter, and no method checks or converts a value. Most
 * flags, counts and dates are kept as strings, so callers compare or parse them as text. The
 * nested card list travels with the package when it is serialized.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

/**
 * 权益--卡券包
 */

public class M_PackageCard implements Serializable {
    private String packageCardID;   //卡券包ID
    private String name; //卡券包名字
    private String bgColour; //背景色
    private String headColour; //头部颜色
    private String validityDate; //时限
    private String tagName; //标签名称
    /**
     * The holding count is text, not an int, so callers must parse it before doing arithmetic. A
     * null or non-numeric value fails at that parse, not here.
     */
    private String number; //持有数量
    private String codePic; //二维码
    /**
     * setCardList stores the caller's list object itself, not a copy, so later edits to that list
     * show up here. When the package is serialized, the list and each element in it must be
     * serializable, or writeObject throws NotSerializableException.
     */
    private List<M_Card> cardList;    //卡券列表
    private String giftPackageID; //配置ID（出示卡券包二维码或卡券时， 需要传的ID）

    /**
     * Start and end times are plain strings. The class does not parse them or check that startAt
     * comes before endAt.
     */
    private String startAt;    //有效开始时间
    private String endAt;  //有效结束时间
    private String topic;  //专题
    private String packageID;  //套餐包

    private String periodDate;  //有效期
    /**
     * This field starts as an empty string, so getPeriodDateNew returns "" on a fresh object.
     * periodDate has no initializer and returns null until it is set.
     */
    private String periodDateNew = ""; //新有效期
    /**
     * limit only has meaning together with noLimit. Per the code list beside noLimit, "1" means
     * the count in limit applies and "0" means unlimited use. Nothing here keeps the two fields
     * consistent.
     */
    private String limit;   //限制使用次数
    private String noLimit; //0-不限次数、1-限制使用次数

    /**
     * This is a primitive int, so it reads 0 (no after-sales contact, per its code list) until
     * set. The String flags, by contrast, read null.
     */
    private int needConnect;    //0-无需售后咨询 1-需要售后咨询

    private String instructions; //使用说明

    private String serviceLimit;    //项目限制

    private String plateNumber; //车牌号
    private String carID; //车辆id
    /**
     * state defaults to "" so a test such as state.equals("3") does not hit null on a fresh
     * object. An empty value matches none of the listed codes.
     */
    private String state = "";    //1-正常 2-已初始化 3-已出售 4-已作废

    private String isAllLifeRights;     //终身权益 0-不是 1-是

    private String serviceID;

    private String shopLimit;   //门店限制 0-全部门店可用  1-用户下次消费时选择门店

    /**
     * The flag is stored as the text "true" or "false", so Boolean.parseBoolean returns false for
     * null or for any other text.
     */
    private String canRefund;    //是否可退款 true-可退款 false-不可退款


    public String getPackageCardID() {
        return packageCardID;
    }

    public void setPackageCardID(String packageCardID) {
        this.packageCardID = packageCardID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgColour() {
        return bgColour;
    }

    public void setBgColour(String bgColour) {
        this.bgColour = bgColour;
    }

    public String getHeadColour() {
        return headColour;
    }

    public void setHeadColour(String headColour) {
        this.headColour = headColour;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCodePic() {
        return codePic;
    }

    public void setCodePic(String codePic) {
        this.codePic = codePic;
    }

    /**
     * This returns the stored list itself, or null if it was never set, so code that iterates it
     * has to handle null.
     */
    public List<M_Card> getCardList() {
        return cardList;
    }

    public void setCardList(List<M_Card> cardList) {
        this.cardList = cardList;
    }

    public String getGiftPackageID() {
        return giftPackageID;
    }

    public void setGiftPackageID(String giftPackageID) {
        this.giftPackageID = giftPackageID;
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

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getPackageID() {
        return packageID;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public String getPeriodDate() {
        return periodDate;
    }

    public void setPeriodDate(String periodDate) {
        this.periodDate = periodDate;
    }

    public String getPeriodDateNew() {
        return periodDateNew;
    }

    public void setPeriodDateNew(String periodDateNew) {
        this.periodDateNew = periodDateNew;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getNoLimit() {
        return noLimit;
    }

    public void setNoLimit(String noLimit) {
        this.noLimit = noLimit;
    }

    public int getNeedConnect() {
        return needConnect;
    }

    public void setNeedConnect(int needConnect) {
        this.needConnect = needConnect;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getServiceLimit() {
        return serviceLimit;
    }

    public void setServiceLimit(String serviceLimit) {
        this.serviceLimit = serviceLimit;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsAllLifeRights() {
        return isAllLifeRights;
    }

    public void setIsAllLifeRights(String isAllLifeRights) {
        this.isAllLifeRights = isAllLifeRights;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getShopLimit() {
        return shopLimit;
    }

    public void setShopLimit(String shopLimit) {
        this.shopLimit = shopLimit;
    }

    public String getCanRefund() {
        return canRefund;
    }

    public void setCanRefund(String canRefund) {
        this.canRefund = canRefund;
    }
}
