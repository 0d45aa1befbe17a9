/*
 * Holds a flat set of status, message, user, record, payment, balance, pricing, account and lock
 * fields that each APIM_ result class inherits beside its own payload. Every field is private with
 * a getter and setter and no validation, defaulting or cross-field logic, so an unset field reads
 * as 0, 0.0 or null. Setting one field never changes another, and this class never decides which
 * fields are filled. It is Serializable, and all its field types are int, double or String.
 */
package com.galremex.park.model.apimodel;

import java.io.Serializable;

/**
 * *通用数据结果，API返回的集合
 */

public class CommonResult implements Serializable {
    /**
     * status and state are two separate ints with distinct accessors; reading one never reflects
     * the other.
     */
    private int status;      //返回状态
    private String info;              //返回提示
    private String userID;           //返回用户ID
    /**
     * msg_id keeps its underscore in the accessor names too (getMsg_id), so under JavaBeans naming
     * its property name is msg_id; renaming either side changes what accessor-based mapping sees.
     */
    private String msg_id;
    /**
     * maxpage defaults to 0 when unset, so a result that never received it looks the same as one
     * with zero pages.
     */
    private int maxpage;      //分页
    private int state;
    private int isRegister;    //是否注册
    /**
     * count is an int with no bounds check; a negative value passes through unchanged.
     */
    private int count;
    /**
     * recordID, gateRecordID and gateRecordID_out are three separate String ids, each null until
     * set; none is derived from another.
     */
    private String recordID;
    private String gateRecordID;
    private String gateRecordID_out;//出口记录id
    private String reUrlPath;
    private String payID;
    private String payStr;
    /**
     * distance is a double and isNear an int; both are kept as given and neither is computed from
     * the other here.
     */
    private double distance;
    private int isNear; //是否在停车场附近
    /**
     * money is one of several independent double amounts here, with income, payMoney, recordMoney
     * and others; none is summed or checked against another in this class.
     */
    private double money;
    private int isFavorite;
    private String message;
    private String withdrawID;
    private double income;

    /**
     * access_token, openid, unionid, aliUserName, aliUserId and nickname are plain Strings
     * returned exactly as stored, or null if never set.
     */
    private String access_token;
    private String openid;
    private String unionid;
    /**
     * isBand is an int like the other is* fields; nothing limits it to 0 or 1, so any int the
     * setter receives is kept.
     */
    private int isBand;
    private String aliUserName;
    private String aliUserId;
    private String nickname;


    /**
     * payReplaceID is separate from payID and is set independently of it.
     */
    private String payReplaceID;

    /**
     * waitNum defaults to 0, so an absent value cannot be told apart from a real 0.
     */
    private int waitNum;
    private String rechargeID;
    /**
     * rolePath, like reUrlPath and monthPath, is a String passed through unchanged; this class
     * neither builds nor checks any of them.
     */
    private String rolePath;


    /**
     * isSure is an int held as given; lotID is a String id that stays null until set.
     */
    private int isSure;
    private String lotID;

    /**
     * appointmentMoney and appointMoney are two distinct doubles with separate accessors; setting
     * one leaves the other at its own value, 0.0 if never set.
     */
    private double appointmentMoney;


    /**
     * isRecord and isAppoint are independent int fields; both read 0 until set.
     */
    private int isRecord;
    private int isAppoint;
    private double recordMoney;
    /**
     * euration is a double while minutes is an int; neither is converted to or computed from the
     * other here.
     */
    private double euration;
    private int minutes;


    /**
     * checkState is an int held as given, separate from both status and state.
     */
    private int checkState;

    /**
     * min is an int, unlike the String *Min fields further down; arithmetic on those Strings needs
     * parsing by the caller.
     */
    private int min;
    private double payMoney;
    /**
     * These four balances are independent doubles; nothing here keeps them consistent with one
     * another or with money.
     */
    private double money_recharge;    //充值余额
    private double money_give;        //赠送余额
    private double money_share;       //累计分享余额
    private double money_share_now;   //可提现分享余额
    private int pointsNum;     //积分数量
    /**
     * cheapMoney, like newPay, is a double stored as given; no discount or total is computed from
     * them in this class.
     */
    private double cheapMoney;

    /**
     * endDate is a String, so no date parsing or validation happens here; its format is whatever
     * the setter receives.
     */
    private String endDate;
    private double newPay;

    /**
     * freeMin, hourMoney, outHourMoney, commonMin, outMin, allMin, appointMin and recordMin are
     * Strings, while commonMoney and outMoney are doubles; for example allMin is not computed from
     * commonMin and outMin, each is stored and returned as given.
     */
    private String freeMin;
    private String hourMoney;
    private String outHourMoney;
    private String commonMin;
    private String outMin;
    private String allMin;
    private double commonMoney;
    private double outMoney;
    private String appointMin;
    private String recordMin;

    private double appointMoney;
    /**
     * months is a String and monthMoney a double; no total is derived from the two here.
     */
    private String months;
    private double monthMoney;
    private String monthPath;


    /**
     * code and nowTime are Strings held unchanged; nowTime is not read from any clock by this
     * class.
     */
    private String code;
    private String nowTime;


    /**
     * These three values are Strings like the other *Min fields, so any numeric use needs parsing
     * outside this class.
     */
    private String appointEffectiveMin;//预约有效时间
    private String appointPayMin;//预约缴费时间
    private String leasePayMin;//延长缴费时间
    /**
     * shareHourMoney, moneyMin and moneyMax are Strings stored as given; any numeric use of them
     * needs parsing outside this class.
     */
    private String shareHourMoney;
    private String moneyMin;
    private String moneyMax;



    /**
     * lockID, lockCode and mac are Strings that read null until set; operateType is an int with no
     * fixed set of allowed values here.
     */
    private String lockID;
    private int operateType;
    private String lockCode;

    /**
     * getMac and setMac come before the mac field they use; Java allows this because field
     * position in the class body does not affect access from methods.
     */
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Declared after its accessors, but it is an ordinary instance field like the rest; its
     * position changes no behavior.
     */
    private String mac;

    public String getLockID() {
        return lockID;
    }

    public void setLockID(String lockID) {
        this.lockID = lockID;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getLockCode() {
        return lockCode;
    }

    public void setLockCode(String lockCode) {
        this.lockCode = lockCode;
    }

    /**
     * Under JavaBeans naming the property names come from these getters, e.g. getMoney_share_now
     * gives money_share_now and getUserID gives userID.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
    }

    /**
     * money_share_now and money_share have separate accessors; setting one never updates the
     * other.
     */
    public double getMoney_share_now() {
        return money_share_now;
    }

    public void setMoney_share_now(double money_share_now) {
        this.money_share_now = money_share_now;
    }

    public double getMoney_share() {
        return money_share;
    }

    public void setMoney_share(double money_share) {
        this.money_share = money_share;
    }

    public double getMoney_give() {
        return money_give;
    }

    public void setMoney_give(double money_give) {
        this.money_give = money_give;
    }

    public double getMoney_recharge() {
        return money_recharge;
    }

    public void setMoney_recharge(double money_recharge) {
        this.money_recharge = money_recharge;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public double getNewPay() {
        return newPay;
    }

    public void setNewPay(double newPay) {
        this.newPay = newPay;
    }

    public double getCheapMoney() {
        return cheapMoney;
    }

    public void setCheapMoney(double cheapMoney) {
        this.cheapMoney = cheapMoney;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getPayReplaceID() {
        return payReplaceID;
    }

    public void setPayReplaceID(String payReplaceID) {
        this.payReplaceID = payReplaceID;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGateRecordID_out() {
        return gateRecordID_out;
    }

    public void setGateRecordID_out(String gateRecordID_out) {
        this.gateRecordID_out = gateRecordID_out;
    }

    /**
     * Declared after getMsg and setMsg, which Java allows; msg is a separate String from message
     * and info, so setting one leaves the others untouched.
     */
    private String msg;  //返回其他提示

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    /**
     * Returns 0 when status was never set, the same as a result that explicitly sets 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Returns the stored String; null means it was never set.
     */
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public String getRecordID() {
        return recordID;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public String getReUrlPath() {
        return reUrlPath;
    }

    public void setReUrlPath(String reUrlPath) {
        this.reUrlPath = reUrlPath;
    }

    public String getPayID() {
        return payID;
    }

    public void setPayID(String payID) {
        this.payID = payID;
    }

    public String getPayStr() {
        return payStr;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIsNear() {
        return isNear;
    }

    public void setIsNear(int isNear) {
        this.isNear = isNear;
    }


    /**
     * Returns the stored double exactly, with no rounding applied here.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getWaitNum() {
        return waitNum;
    }

    public void setWaitNum(int waitNum) {
        this.waitNum = waitNum;
    }

    public String getRechargeID() {
        return rechargeID;
    }

    public void setRechargeID(String rechargeID) {
        this.rechargeID = rechargeID;
    }

    public String getRolePath() {
        return rolePath;
    }

    public void setRolePath(String rolePath) {
        this.rolePath = rolePath;
    }

    /**
     * The accessor keeps the field's spelling; renaming it changes the bean property name seen by
     * any mapping that goes through the accessors.
     */
    public double getEuration() {
        return euration;
    }

    public void setEuration(double euration) {
        this.euration = euration;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getAppointmentMoney() {
        return appointmentMoney;
    }

    public void setAppointmentMoney(double appointmentMoney) {
        this.appointmentMoney = appointmentMoney;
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

    public String getOutHourMoney() {
        return outHourMoney;
    }

    public void setOutHourMoney(String outHourMoney) {
        this.outHourMoney = outHourMoney;
    }

    public String getCommonMin() {
        return commonMin;
    }

    public void setCommonMin(String commonMin) {
        this.commonMin = commonMin;
    }

    public String getOutMin() {
        return outMin;
    }

    public void setOutMin(String outMin) {
        this.outMin = outMin;
    }

    public String getAllMin() {
        return allMin;
    }

    public void setAllMin(String allMin) {
        this.allMin = allMin;
    }

    public double getCommonMoney() {
        return commonMoney;
    }

    public void setCommonMoney(double commonMoney) {
        this.commonMoney = commonMoney;
    }

    public double getOutMoney() {
        return outMoney;
    }

    public void setOutMoney(double outMoney) {
        this.outMoney = outMoney;
    }

    public String getAppointMin() {
        return appointMin;
    }

    public void setAppointMin(String appointMin) {
        this.appointMin = appointMin;
    }

    public String getRecordMin() {
        return recordMin;
    }

    public void setRecordMin(String recordMin) {
        this.recordMin = recordMin;
    }

    public int getIsSure() {
        return isSure;
    }

    public void setIsSure(int isSure) {
        this.isSure = isSure;
    }

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public double getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(double monthMoney) {
        this.monthMoney = monthMoney;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getAppointEffectiveMin() {
        return appointEffectiveMin;
    }

    public void setAppointEffectiveMin(String appointEffectiveMin) {
        this.appointEffectiveMin = appointEffectiveMin;
    }

    public String getAppointPayMin() {
        return appointPayMin;
    }

    public void setAppointPayMin(String appointPayMin) {
        this.appointPayMin = appointPayMin;
    }

    public String getLeasePayMin() {
        return leasePayMin;
    }

    public void setLeasePayMin(String leasePayMin) {
        this.leasePayMin = leasePayMin;
    }

    public String getShareHourMoney() {
        return shareHourMoney;
    }

    public void setShareHourMoney(String shareHourMoney) {
        this.shareHourMoney = shareHourMoney;
    }

    public String getMoneyMin() {
        return moneyMin;
    }

    public void setMoneyMin(String moneyMin) {
        this.moneyMin = moneyMin;
    }

    public String getMoneyMax() {
        return moneyMax;
    }

    public void setMoneyMax(String moneyMax) {
        this.moneyMax = moneyMax;
    }

    public double getAppointMoney() {
        return appointMoney;
    }

    public void setAppointMoney(double appointMoney) {
        this.appointMoney = appointMoney;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * The getter is getIsBand rather than an is-prefixed form because the field is an int, not a
     * boolean; the bean property name is isBand.
     */
    public int getIsBand() {
        return isBand;
    }

    public void setIsBand(int isBand) {
        this.isBand = isBand;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMonthPath() {
        return monthPath;
    }

    public void setMonthPath(String monthPath) {
        this.monthPath = monthPath;
    }

    public String getWithdrawID() {
        return withdrawID;
    }

    public void setWithdrawID(String withdrawID) {
        this.withdrawID = withdrawID;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public String getAliUserName() {
        return aliUserName;
    }

    public void setAliUserName(String aliUserName) {
        this.aliUserName = aliUserName;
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

    public String getLotID() {
        return lotID;
    }

    public void setLotID(String lotID) {
        this.lotID = lotID;
    }

    public String getGateRecordID() {
        return gateRecordID;
    }

    public void setGateRecordID(String gateRecordID) {
        this.gateRecordID = gateRecordID;
    }

    public double getRecordMoney() {
        return recordMoney;
    }

    public void setRecordMoney(double recordMoney) {
        this.recordMoney = recordMoney;
    }

    /**
     * Returns the stored int, separate from min and from the String *Min fields.
     */
    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }
}
