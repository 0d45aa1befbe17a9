/*
 * Holds one share setting: a date range, a time range, free minutes, an hourly price, three int
 * flags and an id. Getters and setters store values unchanged. Dates, times and amounts are all
 * strings, so nothing here checks that begin precedes end or that freeMin and hourMoney are
 * numbers.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 共享设置 (share schedule and price of a private lock)
 */
public class M_Share implements Serializable {
    /**
     * The date pair and the time pair are independent fields; setting one pair leaves the other
     * untouched.
     */
    private String beginDate;
    private String beginTime;
    private String endDate;
    private String endTime;
    private String freeMin;
    private String hourMoney;
    /**
     * isOwnerUse, isUse and isWeekend are int flags that start at 0 and accept any int.
     */
    private int isOwnerUse;
    private int isUse;
    private int isWeekend;
    /**
     * shareID is the only identifier here and stays null until set.
     */
    private String shareID;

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

    public String getFreeMin() {
        return freeMin;
    }

    public void setFreeMin(String freeMin) {
        this.freeMin = freeMin;
    }

    public String getHourMoney() {
        return hourMoney;
    }

    public void setHourMoney(String hourMoney) {
        this.hourMoney = hourMoney;
    }

    public int getIsOwnerUse() {
        return isOwnerUse;
    }

    public void setIsOwnerUse(int isOwnerUse) {
        this.isOwnerUse = isOwnerUse;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getIsWeekend() {
        return isWeekend;
    }

    public void setIsWeekend(int isWeekend) {
        this.isWeekend = isWeekend;
    }

    public String getShareID() {
        return shareID;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }
}
