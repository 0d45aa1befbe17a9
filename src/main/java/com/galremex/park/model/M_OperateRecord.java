/*
 * Serializable record of a single operation: its start and creation times, a code, the lot's name
 * and address, an int moneyType, a recordMin value kept as text, an int type and the user's login
 * name, all set and read without checks.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 车位操作记录
 */
public class M_OperateRecord implements Serializable {
    /**
     * The times are strings that are never parsed here, so their format is whatever the setter
     * receives.
     */
    private String beginTime;
    private String code;
    private String createTime;
    private String lotAddress;
    private String lotName;
    /**
     * moneyType and type are ints that default to 0 when never set, and no value is checked.
     */
    private int moneyType;
    /**
     * recordMin is text while the other counts are ints, so callers must parse it themselves and
     * handle null or non-numeric values.
     */
    private String recordMin;
    private int type;
    private String userLoginName;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLotAddress() {
        return lotAddress;
    }

    public void setLotAddress(String lotAddress) {
        this.lotAddress = lotAddress;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getRecordMin() {
        return recordMin;
    }

    public void setRecordMin(String recordMin) {
        this.recordMin = recordMin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserLoginName() {
        return userLoginName;
    }

    public void setUserLoginName(String userLoginName) {
        this.userLoginName = userLoginName;
    }
}
