/*
 * Bundles what a payment step needs (its kind, an order or the chosen rights, the payment-method
 * code, the amount and the bank) in one serializable bean that does no validation.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

public class M_Pay implements Serializable {

    /**
     * These constants name which purchase or order flow a payment belongs to. typeEnum stays null
     * until set, and a switch on a null enum throws NullPointerException, so callers must guard
     * it.
     */
    public enum TypeEnum {
        BUY_RIGHTS, //普通购买权益
        BUY_COMMON_RIGHTS, //普通购买通用权益
        BUY_SPECIAL_RIGHTS, //普通购买专属权益
        BUY_ALL_LIFE_RIGHTS, //普通购买终身权益
        USER_ORDER_ADD, //会员下单
        PAY_USER_ORDER_ONLINE, //会员支付订单金额（线上支付）
        PAY_USER_ORDER_OFFLINE //会员支付订单金额（线下支付）
    }

    private TypeEnum typeEnum; //支付种类

    private M_Order order; //订单


    /**
     * This is a primitive int, so an unset value reads 0, which the code list beside it treats as
     * offline payment.
     */
    private int payWay; //greenDao:支付方式  0线下支付,1支付宝支付,2微信支付,3苹果内购,4现金，5吉行E卡支付，6钱包支付，7吉行E卡+支付宝支付，8吉行E卡+微信支付，9银行+微信，10银行+支付宝,11微信+支付宝，12微信现金，支付宝现金

    /**
     * rights and rightsList are independent. Setting one leaves the other as it was, so both may
     * be non-null at once.
     */
    private M_Rights rights; //如果是购买权益，就只有一个权益（单权益购买）

    private List<M_Rights> rightsList; //如果是购买权益，就是选中的权益集合
    private double payMoney;

    private String bankType; //网银支付银行


    public M_Pay() {
    }

    public M_Rights getRights() {
        return rights;
    }

    public void setRights(M_Rights rights) {
        this.rights = rights;
    }

    public List<M_Rights> getRightsList() {
        return rightsList;
    }

    public void setRightsList(List<M_Rights> rightsList) {
        this.rightsList = rightsList;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public TypeEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(TypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getPayWay() {
        return payWay;
    }

    public M_Order getOrder() {
        return order;
    }

    public void setOrder(M_Order order) {
        this.order = order;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }
}
