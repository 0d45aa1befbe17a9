/*
 * Describes one rights package for a car: identity, type, validity dates and period, mileage
 * limit, several prices, linked cards, purchase and refund flags, points data, and two boolean
 * flags for selection and expansion. Nearly every member is a getter and setter pair that passes
 * its value through unchanged. The one exception is getRightsType, which stores the type as text
 * but returns it parsed as an int. Status-like values such as state, canRefund, canBuy and
 * isAllLifeRights are kept as code strings, so comparisons must use equals rather than ==.
 */
package com.galremex.auto.model;

import com.galremex.library.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 爱车权益
 */

public class M_Rights implements Serializable {

    private String rightsID;    // 权益包编号
    private String rightsName;  // 权益包名称
    private String rightsType;  // 权益包类型
    private String startDate;   // 开始日期
    private String endDate;     // 结束日期
    private String period;      // 有效期
    private String limit;       // 限制里程
    /**
     * Prices are doubles, so sums and comparisons of price, price_orig and price_member carry
     * binary rounding. For example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;       // 价格
    private int needConnect;    // 是否需要关联
    private String plateNumber; //车牌号码
    /**
     * card holds the caller's list by reference. getCard returns that same list, so a change made
     * on either side is seen by the other, and the field stays null until setCard is called. Java
     * serialization of an instance also needs every M_Card in this list to be serializable.
     */
    private List<M_Card> card;  // 关联的卡列表
    /**
     * select and expand default to false and change only through their own setters.
     */
    private boolean select;

    private String memberName;  // 会员名称
    private String carID;       // 车编号
    private String periodDate;  // 月份
    private String noLimit;     // 不限
    private double price_orig;  //  原价
    /**
     * rightsNum, pointsMoney and pointsNum are primitive ints, so an unset value reads 0 rather
     * than null.
     */
    private int rightsNum;      //权益包份数
    private double price_member; //会员权益包价格

    private boolean expand;

    private String serviceLimit; // 服务次数
    private String state;        // 激活状态（0：未激活，1：激活）
    private String canRefund;  //是否可退款（0:不可退款,1.可退款）
    private String rightsPic;
    private String ruleId;

    /**
     * 支持购买
     */
    private String canBuy;
    /**
     * 不支持购买的理由
     */
    private String noBuyReason;

    private String oilBrandID;

    /**
     * 整个权益包的使用次数是否不限次，1：次永久有效 0：有年限
     */
    private String isAllLifeRights;
    /**
     *权益包服务编号
     */
    private String serviceID;

    /**
     * 积分抵现金
     */
    private int pointsMoney;
    /**
     * 积分值
     */
    private int pointsNum;

    public String getRightsID() {
        return rightsID;
    }

    public void setRightsID(String rightsID) {
        this.rightsID = rightsID;
    }

    public String getRightsName() {
        return rightsName;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }

    /**
     * Returns 0 when StringUtils.isBlank reports the stored text as blank. Otherwise it parses the
     * text with Integer.valueOf and unboxes the result, so "3" gives 3. Text that is not a plain
     * decimal integer, such as "3a" or " 3" with a leading space, makes Integer.valueOf throw
     * NumberFormatException. A blank value cannot be told apart from a stored "0".
     */
    public int getRightsType() {
        if(StringUtils.isBlank(rightsType)){
            return 0;
        }
        return Integer.valueOf(rightsType);
    }

    /**
     * The setter takes a String while the getter returns int. The raw text passed here is only
     * seen again after getRightsType parses it.
     */
    public void setRightsType(String rightsType) {
        this.rightsType = rightsType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNeedConnect() {
        return needConnect;
    }

    public void setNeedConnect(int needConnect) {
        this.needConnect = needConnect;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public List<M_Card> getCard() {
        return card;
    }

    public void setCard(List<M_Card> card) {
        this.card = card;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public String getPeriodDate() {
        return periodDate;
    }

    public void setPeriodDate(String periodDate) {
        this.periodDate = periodDate;
    }

    public String getNoLimit() {
        return noLimit;
    }

    public void setNoLimit(String noLimit) {
        this.noLimit = noLimit;
    }

    public double getPrice_orig() {
        return price_orig;
    }

    public void setPrice_orig(double price_orig) {
        this.price_orig = price_orig;
    }

    public int getRightsNum() {
        return rightsNum;
    }

    public void setRightsNum(int rightsNum) {
        this.rightsNum = rightsNum;
    }

    public double getPrice_member() {
        return price_member;
    }

    public void setPrice_member(double price_member) {
        this.price_member = price_member;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getServiceLimit() {
        return serviceLimit;
    }

    public void setServiceLimit(String serviceLimit) {
        this.serviceLimit = serviceLimit;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCanRefund() {
        return canRefund;
    }

    public void setCanRefund(String canRefund) {
        this.canRefund = canRefund;
    }

    public String getRightsPic() {
        return rightsPic;
    }

    public void setRightsPic(String rightsPic) {
        this.rightsPic = rightsPic;
    }

    public String getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(String canBuy) {
        this.canBuy = canBuy;
    }

    public String getNoBuyReason() {
        return noBuyReason;
    }

    public void setNoBuyReason(String noBuyReason) {
        this.noBuyReason = noBuyReason;
    }

    public String getOilBrandID() {
        return oilBrandID;
    }

    public void setOilBrandID(String oilBrandID) {
        this.oilBrandID = oilBrandID;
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

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public int getPointsMoney() {
        return pointsMoney;
    }

    public void setPointsMoney(int pointsMoney) {
        this.pointsMoney = pointsMoney;
    }

    public int getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
    }
}
