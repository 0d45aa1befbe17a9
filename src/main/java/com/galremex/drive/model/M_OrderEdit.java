/*
 * Holds an order's editable values as a flat serializable bean: order and card IDs, a
 * car-condition picture reference, pickup and return times, area, return point, amounts, pickup
 * type, plate, billing rule ID and lease length. Unlike M_Order, the return point and billing rule
 * are plain string IDs rather than nested objects. Every accessor reads or writes its field
 * directly, with no conversion or checks.
 */
package com.galremex.drive.model;

import java.io.Serializable;

public class M_OrderEdit implements Serializable {
    private String OrderID;
    private String CardID;
    /**
     * Held as a single string; nothing here checks its format or whether it is empty.
     */
    private String CarManPic;
    private String GetCarTime;
    private String BackTime;
    private String Area;
    private String BackCarPoint;
    /**
     * Nothing here ties ActualPayment to Total, so any relation between the two must be kept
     * wherever they are set.
     */
    private double Total;
    private double ActualPayment;
    /**
     * The int codes default to 0 when never set, so a stored 0 cannot be told apart from an unset
     * value.
     */
    private int UserGetType;
    private String PlateNumber;
    private String BillingRulesID;
    private int UseDayTotal;//租赁天数
    private int UseType;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getBillingRulesID() {
        return BillingRulesID;
    }

    public void setBillingRulesID(String billingRulesID) {
        BillingRulesID = billingRulesID;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public String getCarManPic() {
        return CarManPic;
    }

    public void setCarManPic(String carManPic) {
        CarManPic = carManPic;
    }

    public String getGetCarTime() {
        return GetCarTime;
    }

    public void setGetCarTime(String getCarTime) {
        GetCarTime = getCarTime;
    }

    public String getBackTime() {
        return BackTime;
    }

    public void setBackTime(String backTime) {
        BackTime = backTime;
    }

    public int getUserGetType() {
        return UserGetType;
    }

    public void setUserGetType(int userGetType) {
        UserGetType = userGetType;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public double getTotal() {
        return Total;
    }

    public void setTotal(double total) {
        Total = total;
    }

    public double getActualPayment() {
        return ActualPayment;
    }

    public void setActualPayment(double actualPayment) {
        ActualPayment = actualPayment;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getBackCarPoint() {
        return BackCarPoint;
    }

    public void setBackCarPoint(String backCarPoint) {
        BackCarPoint = backCarPoint;
    }

    public int getUseDayTotal() {
        return UseDayTotal;
    }

    public void setUseDayTotal(int useDayTotal) {
        UseDayTotal = useDayTotal;
    }

    public int getUseType() {
        return UseType;
    }

    public void setUseType(int useType) {
        UseType = useType;
    }

}
