/*
 * Base reply model that every API result here extends. LibraryLogic reads status and info from it
 * to pick the success path or the toast path. Fields the reply leaves out keep Java defaults, so
 * numbers read 0 and strings read null.
 */
package com.galremex.library.model.apimodel;

import java.io.Serializable;

public class CommonResult implements Serializable {
    private int status;//1为成功
    private String info;//字符信息
    /**
     * Page count for list replies; 0 when the reply does not include it.
     */
    private int maxpage;//总页数
    private double money_recharge;//充值余额
    private double money_give;//赠送余额
    private double money_share;//返点余额
    private double money;//用户总余额
    private String msg_id;//消息ID号

    /**
     * Callers treat only 1 as success, so a missing status of 0 means failure.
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

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public double getMoney_recharge() {
        return money_recharge;
    }

    public void setMoney_recharge(double money_recharge) {
        this.money_recharge = money_recharge;
    }

    public double getMoney_give() {
        return money_give;
    }

    public void setMoney_give(double money_give) {
        this.money_give = money_give;
    }

    public double getMoney_share() {
        return money_share;
    }

    public void setMoney_share(double money_share) {
        this.money_share = money_share;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * Same name as the form field common_check_code sends, so the value can be passed straight on
     * to it.
     */
    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
