package com.galremex.drive.model;

import java.io.Serializable;

/**
 * A serializable pricing rule. Every amount is a double that defaults to 0.0, so an amount that
 * was never set reads the same as a free charge.
 */
public class M_BillingRule implements Serializable {
    private String BillingRulesOID;

    /**
     * The lease type is held as a string even though its codes are numbers, so compare it against
     * strings such as "2" rather than ints.
     */
    private String LeaseType;

    //0时1分内免费day时top 对应免 top time
    private double NoPaySinglePrice;

    //0时1分内免费hour时top 对应免 top time
    private double NoPayHourPrice;

    //0时1分内免费day时top 对应免 top time
    private double NoPayTopPrice;

    //起步(15分钟)价格 对应price
    private double StartPrice;

    //每日封顶参考 day时top 对应 top
    private double DayTop;

    //停驶费用 对应 stop price
    private double DrivingPrice;

    /**
     * StopPrice and MileageCharging are documented only at their getters below.
     */
    private double StopPrice;

    private double MileageCharging;

    //超时(元/次) stoptime
    private double MinuteBilling;

    //超次(元/次)
    private double DailyRents;

    //超天(元/次)
    private double MonthlyRent;
    
    public String getBillingRulesOID() {
        return BillingRulesOID;
    }

    public void setBillingRulesOID(String billingRulesOID) {
        BillingRulesOID = billingRulesOID;
    }

    //计费类型：0分时,1小时,2日租,3月租You,4免费
    public String getLeaseType() {
        return LeaseType;
    }

    //计费类型：0分时,1小时,2日租,3月租You,4免费
    public void setLeaseType(String leaseType) {
        LeaseType = leaseType;
    }

    //0时1分内免费day时top 对应 免 top time
    public double getNoPaySinglePrice() {
        return NoPaySinglePrice;
    }

    //0时1分内免费
    public void setNoPaySinglePrice(double noPaySinglePrice) {
        NoPaySinglePrice = noPaySinglePrice;
    }

    //0时1分内免费hour时top 对应 免 top time
    public double getNoPayHourPrice() {
        return NoPayHourPrice;
    }

    //0时1分内免费
    public void setNoPayHourPrice(double noPayHourPrice) {
        NoPayHourPrice = noPayHourPrice;
    }

    //0时1分内免费day时top 对应 免 top time
    public double getNoPayTopPrice() {
        return NoPayTopPrice;
    }

    //0时1分内免费
    public void setNoPayTopPrice(double noPayTopPrice) {
        NoPayTopPrice = noPayTopPrice;
    }

    //起步(15分钟)价格 对应 price
    public double getStartPrice() {
        return StartPrice;
    }

    //起步(15分钟)价格
    public void setStartPrice(double startPrice) {
        StartPrice = startPrice;
    }

    //每日封顶参考 day时top 对应 top
    public double getDayTop() {
        return DayTop;
    }

    //每日封顶参考
    public void setDayTop(double dayTop) {
        DayTop = dayTop;
    }

    //停驶费用 对应 stop price
    public double getDrivingPrice() {
        return DrivingPrice;
    }

    //停驶费用
    public void setDrivingPrice(double drivingPrice) {
        DrivingPrice = drivingPrice;
    }

    //超出(2元/KM) 对应steptime
    public double getStopPrice() {
        return StopPrice;
    }

    //超出(2元/KM)
    public void setStopPrice(double stopPrice) {
        StopPrice = stopPrice;
    }

    //里程(不收费) 对应 steptime
    public double getMileageCharging() {
        return MileageCharging;
    }

    //里程(不收费)
    public void setMileageCharging(double mileageCharging) {
        MileageCharging = mileageCharging;
    }

    //超时(元/次) stoptime
    public double getMinuteBilling() {
        return MinuteBilling;
    }

    //超时(元/次)
    public void setMinuteBilling(double minuteBilling) {
        MinuteBilling = minuteBilling;
    }

    //超次(元/次)
    public double getDailyRents() {
        return DailyRents;
    }

    //超次(元/次)
    public void setDailyRents(double dailyRents) {
        DailyRents = dailyRents;
    }

    //超天(元/次)
    public double getMonthlyRent() {
        return MonthlyRent;
    }

    //超天(元/次)
    public void setMonthlyRent(double monthlyRent) {
        MonthlyRent = monthlyRent;
    }
}
