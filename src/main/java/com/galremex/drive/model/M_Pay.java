/*
 * Holds the inputs for one payment on an order: the order's ID and number, deposit type, amount,
 * lease, order and use type codes, a renewal flag and a total time. Accessors read and write
 * fields directly, with no validation.
 */
package com.galremex.drive.model;

import java.io.Serializable;

public class M_Pay implements Serializable{
    private String OrderID;//订单 ID
    private String OrderNo;//订单号
    private String DepositType;//定金类型
    private double PayMoney;//支付金额
    private int LeaseType;//租赁模式
    private int OrderType;//订单类型
    private int UseType;//使用类型
    /**
     * The accessor pair is isRenewal/setRenewal, so bean-based tools see the property renewal
     * rather than the field IsRenewal.
     */
    private boolean IsRenewal;
    /**
     * Stored as a double with no unit given here; fractional values pass through unchanged.
     */
    private double TotalTime;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getDepositType() {
        return DepositType;
    }

    public void setDepositType(String depositType) {
        DepositType = depositType;
    }

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double payMoney) {
        PayMoney = payMoney;
    }

    public int getLeaseType() {
        return LeaseType;
    }

    public void setLeaseType(int leaseType) {
        LeaseType = leaseType;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public int getUseType() {
        return UseType;
    }

    public void setUseType(int useType) {
        UseType = useType;
    }

    public boolean isRenewal() {
        return IsRenewal;
    }

    public void setRenewal(boolean renewal) {
        IsRenewal = renewal;
    }

    public double getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(double totalTime) {
        TotalTime = totalTime;
    }
}
