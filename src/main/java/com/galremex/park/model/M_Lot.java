/*
 * Serializable holder of one parking lot's data: position, address, opening times, prices, lease
 * and lock counts, a rating, a picture and type codes, each with a plain getter and setter and no
 * checks. Most values that look numeric, such as distance, total and the lease counts, are
 * strings, while countType, isLease, isLocation, lockNum and type are ints and level is a double,
 * so each must be read in its own type.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 停车场 (parking lot)
 */
public class M_Lot implements Serializable {
    private String address;
    private String addressType;
    /**
     * beginTime and endTime are strings in whatever format the setter received, and nothing checks
     * that one precedes the other.
     */
    private String beginTime;
    private String charging;
    private int countType;
    /**
     * currentP and distance are text, so sorting lots by distance needs parsing, since string
     * order puts "10" before "9".
     */
    private String currentP;
    private String distance;
    private String endTime;
    private String hourMoney;
    /**
     * isLease and isLocation are ints that default to 0 when unset, and this class does not limit
     * them to 0 or 1.
     */
    private int isLease;
    private int isLocation;
    /**
     * latitude and longitude are separate strings that default to null, so placing a map marker
     * needs both parsed.
     */
    private String latitude;
    /**
     * Two pairs of lease counts are kept, leaseAllNum/leaseNum and the _gate pair; each is set on
     * its own, and no sum or limit between them is enforced here.
     */
    private String leaseAllNum;
    private String leaseAllNum_gate;
    private String leaseNum;
    private String leaseNum_gate;
    /** The lot's rating; the screens format it with DecimalFormat, so it is a number. */
    private double level;
    private String locationUrl;
    /**
     * lockNum is an int, unlike the string counts around it, so it reads as 0 rather than null
     * when absent.
     */
    private int lockNum;
    private String longitude;
    private String lotID;
    private String name;
    private String pertainType;
    private String picture;
    /**
     * total is a string, and nothing checks it against leaseAllNum or lockNum.
     */
    private String total;
    /**
     * type, countType, addressType and pertainType are codes; the first two are ints and the last
     * two strings, so compare them with == and with equals respectively.
     */
    private int type;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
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

    public int getCountType() {
        return countType;
    }

    public void setCountType(int countType) {
        this.countType = countType;
    }

    public String getCurrentP() {
        return currentP;
    }

    public void setCurrentP(String currentP) {
        this.currentP = currentP;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHourMoney() {
        return hourMoney;
    }

    public void setHourMoney(String hourMoney) {
        this.hourMoney = hourMoney;
    }

    public int getIsLease() {
        return isLease;
    }

    public void setIsLease(int isLease) {
        this.isLease = isLease;
    }

    public int getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLeaseAllNum() {
        return leaseAllNum;
    }

    public void setLeaseAllNum(String leaseAllNum) {
        this.leaseAllNum = leaseAllNum;
    }

    public String getLeaseAllNum_gate() {
        return leaseAllNum_gate;
    }

    public void setLeaseAllNum_gate(String leaseAllNum_gate) {
        this.leaseAllNum_gate = leaseAllNum_gate;
    }

    public String getLeaseNum() {
        return leaseNum;
    }

    public void setLeaseNum(String leaseNum) {
        this.leaseNum = leaseNum;
    }

    public String getLeaseNum_gate() {
        return leaseNum_gate;
    }

    public void setLeaseNum_gate(String leaseNum_gate) {
        this.leaseNum_gate = leaseNum_gate;
    }

    public double getLevel() {
        return level;
    }

    public void setLevel(double level) {
        this.level = level;
    }

    public String getLocationUrl() {
        return locationUrl;
    }

    public void setLocationUrl(String locationUrl) {
        this.locationUrl = locationUrl;
    }

    public int getLockNum() {
        return lockNum;
    }

    public void setLockNum(int lockNum) {
        this.lockNum = lockNum;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLotID() {
        return lotID;
    }

    public void setLotID(String lotID) {
        this.lotID = lotID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPertainType() {
        return pertainType;
    }

    public void setPertainType(String pertainType) {
        this.pertainType = pertainType;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
