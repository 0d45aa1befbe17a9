/*
 * Holds one payment order as flat fields with plain getters and setters that store and return
 * values unchanged, with no validation, conversion or cross-checks between fields. Identifiers,
 * dates and several amounts are strings, other amounts are double, and flags and codes are int. An
 * unset String reads null, an unset double 0.0 and an unset int 0. An order can hold further M_Pay
 * objects in supplementList, so orders form a tree. Because the class is Serializable, the
 * concrete list stored in supplementList must itself be serializable for the whole order to be
 * written.
 */
package com.galremex.park.model;

import java.io.Serializable;
import java.util.List;

/**
 * 支付单 (payment order)
 */
public class M_Pay implements Serializable {
    private String address;
    /**
     * appointMin, appointMoney, recordMin and recordMoney are strings here, while M_Record
     * declares appointMoney and recordMoney as double. Values moved between the two classes need
     * explicit conversion, for example Double.parseDouble on these strings, which fails on null or
     * non-numeric text.
     */
    private String appointMin;
    private String appointMoney;
    private String appointmentID;
    /**
     * beginDate, endDate, chanelTime, payAddDatetime and payTime are unparsed strings kept in
     * whatever format the setter received. Comparing or sorting orders by time needs parsing
     * first.
     */
    private String beginDate;
    private String chanelTime;
    /**
     * cheapType and type are int codes with no range check; any int is accepted.
     */
    private int cheapType;
    /**
     * deductibleMoney, depositMoney, oldMoney and pay are the amounts kept as double, so
     * arithmetic on them needs no parsing. No field here is computed from the others; for example,
     * pay is not derived from oldMoney and deductibleMoney, so each must be set on its own.
     */
    private double deductibleMoney;
    private double depositMoney;
    private String endDate;
    /**
     * gateRecordID, nodeRecordID, recordID and leaseUserID share names and the String type with
     * fields of M_Record, so these identifiers copy across without conversion.
     */
    private String gateLotPlateID;
    private String gateRecordID;
    /**
     * isDefaultPay, isReplace and isSupplement are int flags rather than boolean, so nothing
     * limits them to two values.
     */
    private int isDefaultPay;
    private int isReplace;
    private int isSupplement;
    private String leaseUserID;
    private String name;
    private String nodeRecordID;
    private double oldMoney;
    private double pay;
    private String payAddDatetime;
    private String payID;
    /**
     * payStute, showState and state are three separate int codes; setting one never changes the
     * others.
     */
    private int payStute;
    private String payTime;
    private String payTypeName;
    private String recordID;
    private String recordMin;
    private String recordMoney;
    /**
     * replaceUserLoginName and replaceUserName form a second pair of user names beside
     * userLoginName and userRealName. Nothing here ties either pair to isReplace.
     */
    private String replaceUserLoginName;
    private String replaceUserName;
    private int showState;
    private int state;
    /**
     * supplementList holds nested orders of this same class, so each entry can carry its own
     * supplementList. The field starts null, not empty.
     */
    private List<M_Pay> supplementList;
    private int type;
    private String userLoginName;
    private String userRealName;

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

    public String getAppointMoney() {
        return appointMoney;
    }

    public void setAppointMoney(String appointMoney) {
        this.appointMoney = appointMoney;
    }

    public String getAppointmentID() {
        return appointmentID;
    }

    public void setAppointmentID(String appointmentID) {
        this.appointmentID = appointmentID;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getChanelTime() {
        return chanelTime;
    }

    public void setChanelTime(String chanelTime) {
        this.chanelTime = chanelTime;
    }

    public int getCheapType() {
        return cheapType;
    }

    public void setCheapType(int cheapType) {
        this.cheapType = cheapType;
    }

    public double getDeductibleMoney() {
        return deductibleMoney;
    }

    public void setDeductibleMoney(double deductibleMoney) {
        this.deductibleMoney = deductibleMoney;
    }

    public double getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(double depositMoney) {
        this.depositMoney = depositMoney;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getGateLotPlateID() {
        return gateLotPlateID;
    }

    public void setGateLotPlateID(String gateLotPlateID) {
        this.gateLotPlateID = gateLotPlateID;
    }

    public String getGateRecordID() {
        return gateRecordID;
    }

    public void setGateRecordID(String gateRecordID) {
        this.gateRecordID = gateRecordID;
    }

    public int getIsDefaultPay() {
        return isDefaultPay;
    }

    public void setIsDefaultPay(int isDefaultPay) {
        this.isDefaultPay = isDefaultPay;
    }

    public int getIsReplace() {
        return isReplace;
    }

    public void setIsReplace(int isReplace) {
        this.isReplace = isReplace;
    }

    public int getIsSupplement() {
        return isSupplement;
    }

    public void setIsSupplement(int isSupplement) {
        this.isSupplement = isSupplement;
    }

    public String getLeaseUserID() {
        return leaseUserID;
    }

    public void setLeaseUserID(String leaseUserID) {
        this.leaseUserID = leaseUserID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeRecordID() {
        return nodeRecordID;
    }

    public void setNodeRecordID(String nodeRecordID) {
        this.nodeRecordID = nodeRecordID;
    }

    public double getOldMoney() {
        return oldMoney;
    }

    public void setOldMoney(double oldMoney) {
        this.oldMoney = oldMoney;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }

    public String getPayAddDatetime() {
        return payAddDatetime;
    }

    public void setPayAddDatetime(String payAddDatetime) {
        this.payAddDatetime = payAddDatetime;
    }

    public String getPayID() {
        return payID;
    }

    public void setPayID(String payID) {
        this.payID = payID;
    }

    public int getPayStute() {
        return payStute;
    }

    public void setPayStute(int payStute) {
        this.payStute = payStute;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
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

    public String getRecordMoney() {
        return recordMoney;
    }

    public void setRecordMoney(String recordMoney) {
        this.recordMoney = recordMoney;
    }

    public String getReplaceUserLoginName() {
        return replaceUserLoginName;
    }

    public void setReplaceUserLoginName(String replaceUserLoginName) {
        this.replaceUserLoginName = replaceUserLoginName;
    }

    public String getReplaceUserName() {
        return replaceUserName;
    }

    public void setReplaceUserName(String replaceUserName) {
        this.replaceUserName = replaceUserName;
    }

    public int getShowState() {
        return showState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this order. Check for null before iterating.
     */
    public List<M_Pay> getSupplementList() {
        return supplementList;
    }

    /**
     * Stores the given reference as is, including null, so later changes to the caller's list also
     * show up in this order.
     */
    public void setSupplementList(List<M_Pay> supplementList) {
        this.supplementList = supplementList;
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

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }
}
