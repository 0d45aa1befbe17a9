/*
 * Holds one decoded reply from YBLockScoketUtil.createRes. Each field is a two-character hex slice
 * except MAC, which holds twelve, and every field stays null until its setter is called.
 */
package com.galremex.park.util.ble;

public class YBResBean {

    private String begin;
    private String add485;
    private String len;
    /**
     * Holds the byte at characters 6–8 of the reply, between the length code and the MAC;
     * createRes stores it without reading it back.
     */
    private String unknown;
    private String MAC;
    private String op;
    /**
     * createRes compares this with 00, 01 and 02; which value counts as success depends on whether
     * op is 11 or 12.
     */
    private String lockState;
    private String carState;
    /**
     * Read only when the lock state says the command was not executed and neither car-state reason
     * applies.
     */
    private String batWarn;
    private String sign;
    private String end;

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getAdd485() {
        return add485;
    }

    public void setAdd485(String add485) {
        this.add485 = add485;
    }

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public String getUnknown() {
        return unknown;
    }

    public void setUnknown(String unknown) {
        this.unknown = unknown;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getLockState() {
        return lockState;
    }

    public void setLockState(String lockState) {
        this.lockState = lockState;
    }

    public String getCarState() {
        return carState;
    }

    public void setCarState(String carState) {
        this.carState = carState;
    }

    public String getBatWarn() {
        return batWarn;
    }

    public void setBatWarn(String batWarn) {
        this.batWarn = batWarn;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
