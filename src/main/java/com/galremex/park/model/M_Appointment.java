/*
 * Serializable data holder for one appointment or lease record, so instances can be passed whole
 * where Java serialization is used, for example in Bundle or Intent extras. It has private fields,
 * each with a plain getter and setter that store and return the value unchanged with no checks, so
 * an instance is filled field by field. Fields never set keep Java defaults: null for the String
 * fields, 0 for the int and double fields, and false for nearBy.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 预约
 */
public class M_Appointment implements Serializable {
    private String appointmentID;//预约或租赁ID
    /**
     * code and the lockCode field below carry the same description but are independent fields with
     * separate accessors; setting one leaves the other unchanged.
     */
    private String code;//锁编号
    /**
     * money and appointMoney, like out_hour_money and outMoney below, are doubles that hold most
     * decimal amounts only approximately: 0.1 + 0.2 gives 0.30000000000000004, so round or format
     * before showing or comparing.
     */
    private double money;
    private double appointMoney;
    /**
     * operateType is a plain int with no allowed values defined here; it reads 0 when never set.
     */
    private int operateType;
    private String lotID; //停车场ID
    private String lockAddress; //定位地址
    /**
     * Coordinates are kept as Strings; they must be parsed, for example with Double.parseDouble,
     * before any distance math, and that call throws on null or non-numeric text.
     */
    private String lockLongitude; //定位经度
    private String lockLatitude;//定位纬度
    private String lotName; //停车场名称
    private String lotAddress; //停车场地址
    private String lotPicture; //停车场图片
    /**
     * A second coordinate pair, separate from lockLongitude and lockLatitude above; this class
     * never compares or syncs the two.
     */
    private String longitude;//经度
    private String latitude;//纬度
    private String lockID;//锁ID
    private String lockCode;//锁编号

    /**
     * remainderMin is an int, while effectiveMinute, appointMin and recordMin are Strings, so only
     * this one can be used in arithmetic without parsing.
     */
    private int remainderMin;//剩余时间
    /**
     * All time fields are Strings stored exactly as given; this class applies no format, so
     * parsing them depends on how they were filled.
     */
    private String effectiveTime; //有效时间
    private String createTime; //创建时间
    private String effectiveMinute; //有效时间 分钟
    private String beginTime; //开始时间
    private String endTime; //结束时间
    /**
     * stute is a free String; no set of values is checked here.
     */
    private String stute;
    /**
     * Boolean field, so its getter follows the isNearBy naming instead of getNearBy.
     */
    private boolean nearBy;

    private String address;
    private String info;

    private String charging;

    /**
     * The accessors keep this field's capitalization: getMAC and setMAC.
     */
    private String MAC;
    private String gatewayIp;

    private String appointMin;
    private String recordMin;

    /**
     * Accessors for this field keep the underscore: getOut_hour_money and setOut_hour_money.
     */
    private double out_hour_money;

    private double outMoney;

    /**
     * Despite the is prefix this is an int, read through getIsOutCount rather than a boolean-style
     * isOutCount.
     */
    private int isOutCount;

    public String getAppointmentID() {
        return appointmentID;
    }

    public void setAppointmentID(String appointmentID) {
        this.appointmentID = appointmentID;
    }

    public String getLockID() {
        return lockID;
    }

    public void setLockID(String lockID) {
        this.lockID = lockID;
    }

    public String getLockCode() {
        return lockCode;
    }

    public void setLockCode(String lockCode) {
        this.lockCode = lockCode;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCharging() {
        return charging;
    }

    public void setCharging(String charging) {
        this.charging = charging;
    }

    public String getStute() {
        return stute;
    }

    public void setStute(String stute) {
        this.stute = stute;
    }

    public String getEffectiveMinute() {
        return effectiveMinute;
    }

    public void setEffectiveMinute(String effectiveMinute) {
        this.effectiveMinute = effectiveMinute;
    }

    public String getLockLongitude() {
        return lockLongitude;
    }

    public void setLockLongitude(String lockLongitude) {
        this.lockLongitude = lockLongitude;
    }

    public String getLockLatitude() {
        return lockLatitude;
    }

    public void setLockLatitude(String lockLatitude) {
        this.lockLatitude = lockLatitude;
    }

    public String getLotAddress() {
        return lotAddress;
    }

    public void setLotAddress(String lotAddress) {
        this.lotAddress = lotAddress;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLockAddress() {
        return lockAddress;
    }

    public void setLockAddress(String lockAddress) {
        this.lockAddress = lockAddress;
    }

    public String getLotID() {
        return lotID;
    }

    public void setLotID(String lotID) {
        this.lotID = lotID;
    }

    public int getRemainderMin() {
        return remainderMin;
    }

    public void setRemainderMin(int remainderMin) {
        this.remainderMin = remainderMin;
    }

    public boolean isNearBy() {
        return nearBy;
    }

    public void setNearBy(boolean nearBy) {
        this.nearBy = nearBy;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getLotPicture() {
        return lotPicture;
    }

    public void setLotPicture(String lotPicture) {
        this.lotPicture = lotPicture;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getRecordMin() {
        return recordMin;
    }

    public void setRecordMin(String recordMin) {
        this.recordMin = recordMin;
    }

    public String getAppointMin() {
        return appointMin;
    }

    public void setAppointMin(String appointMin) {
        this.appointMin = appointMin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public double getOut_hour_money() {
        return out_hour_money;
    }

    public void setOut_hour_money(double out_hour_money) {
        this.out_hour_money = out_hour_money;
    }

    public double getOutMoney() {
        return outMoney;
    }

    public void setOutMoney(double outMoney) {
        this.outMoney = outMoney;
    }

    public int getIsOutCount() {
        return isOutCount;
    }

    public void setIsOutCount(int isOutCount) {
        this.isOutCount = isOutCount;
    }

    public double getAppointMoney() {
        return appointMoney;
    }

    public void setAppointMoney(double appointMoney) {
        this.appointMoney = appointMoney;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
