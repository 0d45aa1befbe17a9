/*
 * Holds one reply frame that LTLockScoketUtil.createRes has split into hex-string fields, plus a
 * creation time taken from DateTimeUtil.getCurrentTime when the bean is built.
 */
package com.galremex.park.util.ble;

import com.galremex.park.util.DateTimeUtil;

public class LTResBean {

    private String begin;
    private String MAC;
    /**
     * The two-character length code as received, not the decoded data size.
     */
    private String len;
    private String actType;
    /**
     * Hex characters of the data section; empty when the length value leaves no data bytes.
     */
    private String dataStr;
    private String checkSign;
    private String end;
    //创建时间
    private String createTime;

    /**
     * Leaves every frame field null; createRes returns a bean in this state when parsing throws.
     */
    public LTResBean() {
        this.createTime = DateTimeUtil.getCurrentTime();
    }

    /**
     * Stores the substrings as given, with no check against the frame markers or the sign.
     */
    public LTResBean(String begin, String MAC, String len, String actType, String dataStr, String checkSign, String end) {
        this.begin = begin;
        this.MAC = MAC;
        this.len = len;
        this.actType = actType;
        this.dataStr = dataStr;
        this.checkSign = checkSign;
        this.end = end;
        this.createTime = DateTimeUtil.getCurrentTime();
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public String getCheckSign() {
        return checkSign;
    }

    public void setCheckSign(String checkSign) {
        this.checkSign = checkSign;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
