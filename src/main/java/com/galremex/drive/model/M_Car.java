/*
 * Serializable description of one car. It holds identity, position, type, range and charge level,
 * a picture, a charging mode, an online state, company and distribution flags, related audit and
 * customer ids, a set of price figures, a plate number, NetName and NetConfOID, CarSN and a type
 * key. Every member is a plain field with a getter, and a setter that stores its argument
 * unchanged, with no range or format check. The eleven price doubles have the same names and types
 * as in M_BillingRule, but nothing here copies values between the two classes.
 */
package com.galremex.drive.model;

import java.io.Serializable;

public class M_Car implements Serializable {

    private String CarID;

    private double Longitude;

    private double Latitude;

     private String CarTypeName;

    private double Endurance;

    private double CarPercent;

    private String CarPicture;

    private String ChargingModeName;

    private String CarTypeOID;

    //0:未通电 1:通电未领车 2:已领车
    private int IsOnline;

    //是否单位用车：1:单位用车 0:不是单位用车
    private boolean Iscompany;

    //是否调配（是否允许还车）:true 调配车辆（可以还车）false 未被调配（不可以还车）
    private boolean isDistribute;

    //审核记录OID 审核单位用车用
    private String BigCustomerUseCarAuditOID;

    //用车即将到期的大客户OID
    private String BigCustomerMOID;
    
    //0时1分内免费day时top
    private double NoPaySinglePrice;

    //0时1分内免费hour时top
    private double NoPayHourPrice;

    //0时1分内免费day时top
    private double NoPayTopPrice;
     
    //起步(15分钟)价格
    private double StartPrice;
    
    //每日封顶参考
    private double DayTop;
    
    //停驶费用
    private double DrivingPrice;
    
    //超出(2元/KM)
    private double StopPrice;
    
    //里程(不收费)
    private double MileageCharging;
    
    //超时(元/分钟)
    private double MinuteBilling;
    
    //超次
    private double DailyRents;
    
    //超天
    private double MonthlyRent;
    
    //车牌号码
    private String LicensePlateNo;
    
    //网点（名称）
    private String NetName;
    
    //网点（OID）
    private String NetConfOID;
    
    //车架号（后四位）
    private String CarSN;
    //车型
    private String T_CLGL_CarType_FK;

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    //经度
    public double getLongitude() {
        // An unset position reads 0.0 for both longitude and latitude, the double default. That is
        // a real coordinate, not a marker for a missing position.
        return Longitude;
    }
    //经度
    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
    //纬度
    public double getLatitude() {
        return Latitude;
    }
    //纬度
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    //车型
    public String getCarTypeName() {
        // Stored beside CarTypeOID; nothing keeps the name and the id in step.
        return CarTypeName;
    }
    //车型
    public void setCarTypeName(String carTypeName) {
        CarTypeName = carTypeName;
    }

    //续航（公里）
    public double getEndurance() {
        // Stored as given; nothing ties it to CarPercent.
        return Endurance;
    }

    //续航（公里）
    public void setEndurance(double endurance) {
        Endurance = endurance;
    }

    //计费方式（充电方式）
    public String getChargingModeName() {
        // Text only; nothing maps it to the price fields.
        return ChargingModeName;
    }

    //计费方式（充电方式）
    public void setChargingModeName(String chargingModeName) {
        ChargingModeName = chargingModeName;
    }

    //车型编号
    public String getCarTypeOID() {
        // CarTypeOID and the T_CLGL_CarType_FK key are two separate strings, and setting one
        // leaves the other as it was.
        return CarTypeOID;
    }

    //车型编号
    public void setCarTypeOID(String carTypeOID) {
        CarTypeOID = carTypeOID;
    }

    //车量电量百分比
    public double getCarPercent() {
        // No range is checked, so the value comes back on whatever scale it was set.
        return CarPercent;
    }

    //车量电量百分比
    public void setCarPercent(double carPercent) {
        CarPercent = carPercent;
    }

    //车辆图片
    public String getCarPicture() {
        // Held as a string and returned as given; nothing here loads it.
        return CarPicture;
    }

    public void setCarPicture(String carPicture) {
        CarPicture = carPicture;
    }
    //0时1分内免费day时top 对应 用车活动 免费时长
    public double getNoPaySinglePrice() {
        // Each price getter returns the raw double. None applies another price, a cap or a free
        // period to it.
        return NoPaySinglePrice;
    }

    //0时1分内免费
    public void setNoPaySinglePrice(double noPaySinglePrice) {
        NoPaySinglePrice = noPaySinglePrice;
    }

    //0时1分内免费hour时top 对应 用车活动 免费时长
    public double getNoPayHourPrice() {
        return NoPayHourPrice;
    }

    //0时1分内免费
    public void setNoPayHourPrice(double noPayHourPrice) {
        NoPayHourPrice = noPayHourPrice;
    }

    //0时1分内免费day时top 对应 用车活动 免费时长
    public double getNoPayTopPrice() {
        return NoPayTopPrice;
    }

    //0时1分内免费
    public void setNoPayTopPrice(double noPayTopPrice) {
        NoPayTopPrice = noPayTopPrice;
    }

    //起步(15分钟)价格 预估费用明细用
    public double getStartPrice() {
        return StartPrice;
    }

    //起步(15分钟)价格
    public void setStartPrice(double startPrice) {
        StartPrice = startPrice;
    }

    //每日封顶参考 预估费用明细用
    public double getDayTop() {
        // Stored on its own; no getter in this class limits a charge by it.
        return DayTop;
    }

    //每日封顶参考
    public void setDayTop(double dayTop) {
        DayTop = dayTop;
    }

    //停驶费用 预估费用明细用
    public double getDrivingPrice() {
        return DrivingPrice;
    }

    //停驶费用
    public void setDrivingPrice(double drivingPrice) {
        DrivingPrice = drivingPrice;
    }

    //超出(2元/KM) 预估费用明细用
    public double getStopPrice() {
        return StopPrice;
    }

    //超出(2元/KM)
    public void setStopPrice(double stopPrice) {
        StopPrice = stopPrice;
    }

    //里程(不收费) 预估费用明细用
    public double getMileageCharging() {
        return MileageCharging;
    }

    //里程(不收费)
    public void setMileageCharging(double mileageCharging) {
        MileageCharging = mileageCharging;
    }

    //超时(元/分钟) 预估费用明细用
    public double getMinuteBilling() {
        return MinuteBilling;
    }

    //超时(元/分钟)
    public void setMinuteBilling(double minuteBilling) {
        MinuteBilling = minuteBilling;
    }

    //超次(元/次) 预估费用明细用
    public double getDailyRents() {
        return DailyRents;
    }

    //超次(元/次)
    public void setDailyRents(double dailyRents) {
        DailyRents = dailyRents;
    }

    //超天(元/次) 预估费用明细用
    public double getMonthlyRent() {
        return MonthlyRent;
    }

    //超天(元/次)
    public void setMonthlyRent(double monthlyRent) {
        MonthlyRent = monthlyRent;
    }
    //车牌号码
    public String getLicensePlateNo() {
        // LicensePlateNo, NetName, NetConfOID and CarSN are strings stored as given. CarSN is not
        // trimmed or cut to any length here.
        return LicensePlateNo;
    }
    //车牌号码
    public void setLicensePlateNo(String licensePlateNo) {
        LicensePlateNo = licensePlateNo;
    }
    //网点（名称）
    public String getNetName() {
        return NetName;
    }
    //网点（名称）
    public void setNetName(String netName) {
        NetName = netName;
    }
    //网点（OID）
    public String getNetConfOID() {
        return NetConfOID;
    }
    //网点（OID）
    public void setNetConfOID(String netConfOID) {
        NetConfOID = netConfOID;
    }
    //车架号（后四位）
    public String getCarSN() {
        return CarSN;
    }
    //车架号（后四位）
    public void setCarSN(String carSN) {
        CarSN = carSN;
    }
    //车型
    public String getT_CLGL_CarType_FK() {
        return T_CLGL_CarType_FK;
    }

    //车型
    public void setT_CLGL_CarType_FK(String t_CLGL_CarType_FK) {
        T_CLGL_CarType_FK = t_CLGL_CarType_FK;
    }

    //0:未通电 1:通电未领车 2:已领车
    public int getIsOnline() {
        // Reads 0 until set, the first of the three listed states.
        return IsOnline;
    }

    //0:未通电 1:通电未领车 2:已领车
    public void setIsOnline(int isOnline) {
        IsOnline = isOnline;
    }

    //是否单位用车：1:单位用车 0:不是单位用车
    public boolean isIscompany() {
        // Held as a boolean, so its two states are true and false; a car never set reads false.
        return Iscompany;
    }

    //是否单位用车：1:单位用车 0:不是单位用车
    public void setIscompany(boolean iscompany) {
        Iscompany = iscompany;
    }
    //是否调配（是否允许还车）:true 调配车辆（可以还车）false 未被调配（不可以还车）
    public boolean isDistribute() {
        // The field is named isDistribute, but its accessors are isDistribute and setDistribute,
        // so the JavaBeans property name is distribute. An unset car reads false.
        return isDistribute;
    }

    //是否调配（是否允许还车）:true 调配车辆（可以还车）false 未被调配（不可以还车）
    public void setDistribute(boolean distribute) {
        isDistribute = distribute;
    }

    public String getBigCustomerUseCarAuditOID() {
        // Null until set; nothing here checks it against Iscompany.
        return BigCustomerUseCarAuditOID;
    }

    public void setBigCustomerUseCarAuditOID(String bigCustomerUseCarAuditOID) {
        BigCustomerUseCarAuditOID = bigCustomerUseCarAuditOID;
    }

    public String getBigCustomerMOID() {
        // Independent of BigCustomerUseCarAuditOID; either one can be set without the other.
        return BigCustomerMOID;
    }

    public void setBigCustomerMOID(String bigCustomerMOID) {
        BigCustomerMOID = bigCustomerMOID;
    }

}
