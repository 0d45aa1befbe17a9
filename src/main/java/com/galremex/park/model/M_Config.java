/*
 * Serializable holder for configuration values, including a status and info pair, the current time
 * as a string, minute limits, money ranges and share ratios. Every accessor stores or returns its
 * field unchanged, with no parsing or checks.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 配置
 */
public class M_Config implements Serializable {
    /**
     * status and info are plain fields beside the settings; this class gives no meaning to any
     * status value.
     */
    private int status;
    private String info;
    private String nowTime;
    /**
     * The three minute fields are ints; unset ones read 0.
     */
    private int appointEffectiveMin; //有效时间
    private int appointPayMin;
    private int leasePayMin;
    private String shareHourMoney;//区间单价
    /**
     * moneyMin and moneyMax are Strings, so compare them only after parsing: as text "10" sorts
     * before "9", while as numbers 10 is larger.
     */
    private String moneyMin;//最小金额
    private String moneyMax;// 最大金额
    /**
     * shareDivided and withdrawService hold ratios as text; this class performs no percentage
     * math, so callers parse and apply them.
     */
    private String shareDivided; //按比例分成收益
    private String withdrawService; //按比例扣除账户提现服务费
    /**
     * auto_m, auto_t and auto_x are ints read and written through getAuto_m, getAuto_t, getAuto_x
     * and their setters, which keep the underscore.
     */
    private int auto_m;
    private int auto_t;
    private int auto_x;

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

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public int getAppointEffectiveMin() {
        return appointEffectiveMin;
    }

    public void setAppointEffectiveMin(int appointEffectiveMin) {
        this.appointEffectiveMin = appointEffectiveMin;
    }

    public int getAppointPayMin() {
        return appointPayMin;
    }

    public void setAppointPayMin(int appointPayMin) {
        this.appointPayMin = appointPayMin;
    }

    public int getLeasePayMin() {
        return leasePayMin;
    }

    public void setLeasePayMin(int leasePayMin) {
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

    public String getShareDivided() {
        return shareDivided;
    }

    public void setShareDivided(String shareDivided) {
        this.shareDivided = shareDivided;
    }

    public String getWithdrawService() {
        return withdrawService;
    }

    public void setWithdrawService(String withdrawService) {
        this.withdrawService = withdrawService;
    }

    public int getAuto_m() {
        return auto_m;
    }

    public void setAuto_m(int auto_m) {
        this.auto_m = auto_m;
    }

    public int getAuto_t() {
        return auto_t;
    }

    public void setAuto_t(int auto_t) {
        this.auto_t = auto_t;
    }

    public int getAuto_x() {
        return auto_x;
    }

    public void setAuto_x(int auto_x) {
        this.auto_x = auto_x;
    }
}
