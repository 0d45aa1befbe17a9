/*
 * Serializable, cloneable holder of one lock record: its place (address, coordinates, lot),
 * booking and share times, prices, flags, pictures, plate and owner fields, each with a getter and
 * setter and no validation. Values that look numeric, such as hourMoney, latitude and
 * effectiveMinute, are kept as strings, while monthMoney is a double and the flags are ints, so
 * callers must parse or compare each in its own type. clone() returns an independent copy because
 * every field is either a primitive or an immutable String.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 车位锁 (parking space with its lock)
 */
public class M_Lock implements Serializable, Cloneable {
    /**
     * address sits beside lotAddress, the two are set separately and nothing keeps them
     * consistent; with no explicit serialVersionUID, Java derives one from the class shape, so
     * adding or removing fields changes the serialized form.
     */
    private String address;
    private String beginDate;
    private String beginTime;
    private String code;
    private String effectiveMinute;
    private String endDate;
    private String endTime;
    private String gateLotPlateID;
    /**
     * hourMoney is text while monthMoney is a double, so the two prices can't be compared without
     * first parsing hourMoney, which fails on null or non-numeric text.
     */
    private String hourMoney;
    private String info;
    /**
     * These int flags default to 0 when unset; the class gives no meaning to any value and accepts
     * any int.
     */
    private int isAppoint;
    private int isRecord;
    private int isShare;
    private int isUse;
    /**
     * labels and pictures are single strings, not lists; any splitting into items happens outside
     * this class.
     */
    private String labels;
    /**
     * The coordinates are strings that default to null, so any map or distance use must parse them
     * and cope with null.
     */
    private String latitude;
    private String lockID;
    private String longitude;
    private String lotAddress;
    private String lotID;
    private String lotName;
    private String lotPicture;
    /**
     * This is the only field not in lowerCamelCase; its accessors are getMAC and setMAC, so
     * JavaBeans introspection names the property MAC.
     */
    private String MAC;
    /**
     * moneyType is an int code kept apart from the price fields; nothing here ties its value to
     * which price applies.
     */
    private int moneyType;
    private double monthMoney;
    private String name;
    private String number;
    private int operateType;
    private String ownerID;
    private String pictures;
    private String platenumber;
    private String platenumberID;
    private String recordMin;
    private String remark;
    private int review;
    /**
     * review and reviewState are two separate ints, and setting one does not change the other.
     */
    private int reviewState;
    private String sign;
    private String telephone;
    private int type;
    private String typeName;
    /**
     * nearBy is the only boolean; it defaults to false, and its getter is isNearBy, so it maps to
     * the bean property nearBy.
     */
    private boolean nearBy;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEffectiveMinute() {
        return effectiveMinute;
    }

    public void setEffectiveMinute(String effectiveMinute) {
        this.effectiveMinute = effectiveMinute;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGateLotPlateID() {
        return gateLotPlateID;
    }

    public void setGateLotPlateID(String gateLotPlateID) {
        this.gateLotPlateID = gateLotPlateID;
    }

    public String getHourMoney() {
        return hourMoney;
    }

    public void setHourMoney(String hourMoney) {
        this.hourMoney = hourMoney;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIsAppoint() {
        return isAppoint;
    }

    public void setIsAppoint(int isAppoint) {
        this.isAppoint = isAppoint;
    }

    public int getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(int isRecord) {
        this.isRecord = isRecord;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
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

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public double getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(double monthMoney) {
        this.monthMoney = monthMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getPlatenumberID() {
        return platenumberID;
    }

    public void setPlatenumberID(String platenumberID) {
        this.platenumberID = platenumberID;
    }

    public String getRecordMin() {
        return recordMin;
    }

    public void setRecordMin(String recordMin) {
        this.recordMin = recordMin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public int getReviewState() {
        return reviewState;
    }

    public void setReviewState(int reviewState) {
        this.reviewState = reviewState;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isNearBy() {
        return nearBy;
    }

    public void setNearBy(boolean nearBy) {
        this.nearBy = nearBy;
    }

    /** A copy of this lock, or null if it can't be copied. */
    @Override
    public Object clone() {
        try {
            // super.clone copies every field by value, and with only primitives and Strings there
            // is nothing to deep-copy, so edits to the copy never reach the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here; this branch
            // only satisfies the checked exception.
            return null;
        }
    }
}
