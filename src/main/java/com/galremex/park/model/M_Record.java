/*
 * Holds one parking record as forty flat fields that mix appointment, lock, lot, location and
 * money data. Getters and setters store and return values unchanged, and none of them validates
 * input or derives one value from another. Several times and durations appear in more than one
 * field and form, and the class never keeps them consistent. For example, setting min does not
 * change minutes, and setting startTime does not change beginTime. Strings start null, ints 0 and
 * doubles 0.0 until set.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 停车记录 (parking record)
 */
public class M_Record implements Serializable {
    private String addDateTime;
    private String address;
    /**
     * appointMin is a string while appointMoney is a double. In M_Pay both are strings, so
     * converting between the classes needs parsing.
     */
    private String appointMin;
    private double appointMoney;
    /**
     * beginTime, startTime, endTime, createTime, createTime_appoint and addDateTime are all
     * unparsed strings in whatever format the setter received. Comparing or sorting records by
     * time needs parsing first.
     */
    private String beginTime;
    private String carNumber;
    private String code;
    private String createTime;
    private String createTime_appoint;
    private String endTime;
    /**
     * euration is a double and separate from the int fields min and minutes and the string fields
     * recordMin and outMin. None of these is computed from another here.
     */
    private double euration;
    private String execution;
    private String gateRecordID;
    private String info;
    /**
     * isLease, isOperator and isOwner are independent int flags. Nothing prevents several from
     * being set at once, and nothing restricts them to two values.
     */
    private int isLease;
    private int isOperator;
    private int isOwner;
    /**
     * latitude and longitude are strings, so map code must parse them. If unset, the pair is null,
     * and Double.parseDouble throws on null.
     */
    private String latitude;
    private String leaseUserID;
    /**
     * lockAddress, lockCode, lockID and MAC are all strings stored exactly as given, with no
     * format check.
     */
    private String lockAddress;
    private String lockCode;
    private String lockID;
    private String longitude;
    /**
     * lotAddress and lotName sit beside the record's own address field. The two addresses are kept
     * independently, and neither is filled from the other.
     */
    private String lotAddress;
    private String lotID;
    private String lotName;
    /**
     * lotPicture is a single string, not a list.
     */
    private String lotPicture;
    private String MAC;
    private int min;
    private int minutes;
    /**
     * money, payMoney, appointMoney and recordMoney are four separate doubles. No total or
     * difference is computed from them here, so any sum has to be built by the caller.
     */
    private double money;
    private String nodeRecordID;
    /**
     * operateType and state are int codes with no range check; both read 0 before being set.
     */
    private int operateType;
    private String outMin;
    private double payMoney;
    private String recordID;
    private String recordMin;
    private double recordMoney;
    private String startTime;
    private int state;

    public String getAddDateTime() {
        return addDateTime;
    }

    public void setAddDateTime(String addDateTime) {
        this.addDateTime = addDateTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAppointMin() {
        return appointMin;
    }

    public void setAppointMin(String appointMin) {
        this.appointMin = appointMin;
    }

    public double getAppointMoney() {
        return appointMoney;
    }

    public void setAppointMoney(double appointMoney) {
        this.appointMoney = appointMoney;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime_appoint() {
        return createTime_appoint;
    }

    public void setCreateTime_appoint(String createTime_appoint) {
        this.createTime_appoint = createTime_appoint;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getEuration() {
        return euration;
    }

    public void setEuration(double euration) {
        this.euration = euration;
    }

    public String getExecution() {
        return execution;
    }

    public void setExecution(String execution) {
        this.execution = execution;
    }

    public String getGateRecordID() {
        return gateRecordID;
    }

    public void setGateRecordID(String gateRecordID) {
        this.gateRecordID = gateRecordID;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIsLease() {
        return isLease;
    }

    public void setIsLease(int isLease) {
        this.isLease = isLease;
    }

    public int getIsOperator() {
        return isOperator;
    }

    public void setIsOperator(int isOperator) {
        this.isOperator = isOperator;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLeaseUserID() {
        return leaseUserID;
    }

    public void setLeaseUserID(String leaseUserID) {
        this.leaseUserID = leaseUserID;
    }

    public String getLockAddress() {
        return lockAddress;
    }

    public void setLockAddress(String lockAddress) {
        this.lockAddress = lockAddress;
    }

    public String getLockCode() {
        return lockCode;
    }

    public void setLockCode(String lockCode) {
        this.lockCode = lockCode;
    }

    public String getLockID() {
        return lockID;
    }

    public void setLockID(String lockID) {
        this.lockID = lockID;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLotAddress() {
        return lotAddress;
    }

    public void setLotAddress(String lotAddress) {
        this.lotAddress = lotAddress;
    }

    public String getLotID() {
        return lotID;
    }

    public void setLotID(String lotID) {
        this.lotID = lotID;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public String getLotPicture() {
        return lotPicture;
    }

    public void setLotPicture(String lotPicture) {
        this.lotPicture = lotPicture;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getNodeRecordID() {
        return nodeRecordID;
    }

    public void setNodeRecordID(String nodeRecordID) {
        this.nodeRecordID = nodeRecordID;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getOutMin() {
        return outMin;
    }

    public void setOutMin(String outMin) {
        this.outMin = outMin;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getRecordID() {
        return recordID;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public String getRecordMin() {
        return recordMin;
    }

    public void setRecordMin(String recordMin) {
        this.recordMin = recordMin;
    }

    public double getRecordMoney() {
        return recordMoney;
    }

    public void setRecordMoney(double recordMoney) {
        this.recordMoney = recordMoney;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
