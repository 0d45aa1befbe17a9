/*
 * Carries the six values the server supplies for a WeChat payment request, all as strings stored
 * and returned unchanged.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 微信支付参数 (WeChat pay request data from the server)
 */
public class M_WxData implements Serializable {
    private String appid;
    private String noncestr;
    /**
     * partnerId is camel-cased while prepayid and noncestr are lower-case; each accessor follows
     * its field name as written.
     */
    private String partnerId;
    private String prepayid;
    /**
     * sign is kept exactly as received, and changing any other field afterwards does not update
     * it.
     */
    private String sign;
    /**
     * timestamp is a string, not a number, so it passes through without conversion.
     */
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
