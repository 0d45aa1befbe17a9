/*
 * Carries one rental order as a serializable bean: pickup and return points, times kept as
 * strings, money amounts as doubles, status codes, lease and usage settings, and nested car and
 * billing objects. Most accessors read and write their field directly, but three counters arrive
 * as text and are parsed to int only when read. No serialVersionUID is declared, so Java
 * serialization derives one from the class shape, and any change to its members makes previously
 * serialized orders unreadable.
 */
package com.galremex.drive.model;

import com.galremex.library.util.StringUtils;

import java.io.Serializable;

public class M_Order implements Serializable{

    private String OrderID;
    private String OrderNo;
    private String OrderName;
    /**
     * Pickup and return locations are object references, not IDs, so serializing an order also
     * writes out any point that is set; that point's type must itself be serializable, or writing
     * fails with NotSerializableException.
     */
    private M_CarPoint GetCarPoint;
    private M_CarPoint BackCarPoint;
    /**
     * Every time value is plain text that is never parsed here, so its format is whatever the code
     * that sets it supplies.
     */
    private String GetCarTime;
    private String BackTime;
    private String BeginTime;
    private String EndTime;
    private String CarType;
    /**
     * Money values are binary doubles: 0.1 + 0.2 gives 0.30000000000000004, so round before
     * display or comparison and don't test amounts with ==.
     */
    private double Total;
    private double Preferential;
    private double ActualPayment;
    /**
     * PayType, PayStatus and OrderStatus are boxed and may be null, unlike the int fields, which
     * default to 0; assigning a null one to an int throws NullPointerException on unboxing.
     */
    private Integer PayType;
    private String OrderTime;
    private double BreakContract;
    private String TradingTime;
    private Integer PayStatus;
    private String PlateNumber;
    private int LeaseType;
    private Integer OrderStatus;
    private int HaveCarManPic;//是否有车况图片
    private boolean IsLease;
    private long OrderLease;
    private boolean NoPay;
    private double OrderAmount;
    private double TotalUsingTime;
    private double TotalRemainingTime;
    private String CarID;
    /**
     * The billing result and car info are nested objects that are serialized with the order under
     * the same rule as the points.
     */
    private M_BillingRules CalculateBillingResult;
    private int UseType;
    private int UseDayTotal;
    private int OrderType;
    private M_Car CarTypeInfo;
    private long Time;
    private boolean IsChargingLine;
    private double NoOver24HourPercent;//非超过24小时倍率
    private double Over24HourPercent;//超过24小时倍率

    private String EvaluatedNum;
    private String PaidNum;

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

    public String getOrderName() {
        return OrderName;
    }

    public void setOrderName(String orderName) {
        OrderName = orderName;
    }

    public M_CarPoint getGetCarPoint() {
        return GetCarPoint;
    }

    public void setGetCarPoint(M_CarPoint getCarPoint) {
        GetCarPoint = getCarPoint;
    }

    public M_CarPoint getBackCarPoint() {
        return BackCarPoint;
    }

    public void setBackCarPoint(M_CarPoint backCarPoint) {
        BackCarPoint = backCarPoint;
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

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        CarType = carType;
    }

    public double getTotal() {
        return Total;
    }

    public void setTotal(double total) {
        Total = total;
    }

    public double getPreferential() {
        return Preferential;
    }

    public void setPreferential(double preferential) {
        Preferential = preferential;
    }

    public double getActualPayment() {
        return ActualPayment;
    }

    public void setActualPayment(double actualPayment) {
        ActualPayment = actualPayment;
    }

    public Integer getPayType() {
        return PayType;
    }

    public void setPayType(Integer payType) {
        PayType = payType;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public double getBreakContract() {
        return BreakContract;
    }

    public void setBreakContract(double breakContract) {
        BreakContract = breakContract;
    }

    public String getTradingTime() {
        return TradingTime;
    }

    public void setTradingTime(String tradingTime) {
        TradingTime = tradingTime;
    }

    public Integer getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(Integer payStatus) {
        PayStatus = payStatus;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public int getLeaseType() {
        return LeaseType;
    }

    public void setLeaseType(int leaseType) {
        LeaseType = leaseType;
    }

    public Integer getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        OrderStatus = orderStatus;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }

    public boolean isNoPay() {
        return NoPay;
    }

    public void setNoPay(boolean noPay) {
        NoPay = noPay;
    }

    public long getOrderLease() {
        return OrderLease;
    }

    public void setOrderLease(long orderLease) {
        OrderLease = orderLease;
    }

    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        OrderAmount = orderAmount;
    }

    public double getTotalUsingTime() {
        return TotalUsingTime;
    }

    public void setTotalUsingTime(double totalUsingTime) {
        TotalUsingTime = totalUsingTime;
    }

    public double getTotalRemainingTime() {
        return TotalRemainingTime;
    }

    public void setTotalRemainingTime(double totalRemainingTime) {
        TotalRemainingTime = totalRemainingTime;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public M_BillingRules getCalculateBillingResult() {
        return CalculateBillingResult;
    }

    public void setCalculateBillingResult(M_BillingRules calculateBillingResult) {
        CalculateBillingResult = calculateBillingResult;
    }

    public int getUseType() {
        return UseType;
    }

    public void setUseType(int useType) {
        UseType = useType;
    }

    public int getUseDayTotal() {
        return UseDayTotal;
    }

    public void setUseDayTotal(int useDayTotal) {
        UseDayTotal = useDayTotal;
    }

    public M_Car getCarTypeInfo() {
        return CarTypeInfo;
    }

    public void setCarTypeInfo(M_Car carTypeInfo) {
        CarTypeInfo = carTypeInfo;
    }

    public int getHaveCarManPic() {
        return HaveCarManPic;
    }

    public void setHaveCarManPic(int haveCarManPic) {
        HaveCarManPic = haveCarManPic;
    }

    /**
     * Bean property names here are chargingLine and lease, not IsChargingLine and IsLease, so
     * tools that bind through accessors see different names from tools that bind through fields.
     */
    public boolean isChargingLine() {
        return IsChargingLine;
    }

    public void setChargingLine(boolean chargingLine) {
        IsChargingLine = chargingLine;
    }

    public double getNoOver24HourPercent() {
        return NoOver24HourPercent;
    }

    public void setNoOver24HourPercent(double noOver24HourPercent) {
        NoOver24HourPercent = noOver24HourPercent;
    }

    public double getOver24HourPercent() {
        return Over24HourPercent;
    }

    public void setOver24HourPercent(double over24HourPercent) {
        Over24HourPercent = over24HourPercent;
    }

    /**
     * Same split as above: the property is lease, the field IsLease.
     */
    public boolean isLease() {
        return IsLease;
    }

    public void setLease(boolean lease) {
        IsLease = lease;
    }

    /**
     * Returns -1 when StringUtils.isBlank reports the text blank; otherwise it parses, so "4"
     * gives 4 while "4 " or "x" throws NumberFormatException.
     */
    public int getEvaluatedNum() {
        return StringUtils.isBlank(EvaluatedNum) ? -1 : Integer.valueOf(EvaluatedNum);
    }

    public void setEvaluatedNum(String evaluatedNum) {
        EvaluatedNum = evaluatedNum;
    }

    /**
     * Same rule as getEvaluatedNum: blank text yields -1, numeric text its value.
     */
    public int getPaidNum() {
        return StringUtils.isBlank(PaidNum) ? -1 : Integer.valueOf(PaidNum);
    }

    public void setPaidNum(String paidNum) {
        PaidNum = paidNum;
    }

    /**
     * There is no blank check here, so null or empty text throws NumberFormatException instead of
     * returning -1; "1" returns 1.
     */
    public int getPaymentCode() {
        return Integer.valueOf(PaymentCode);
    }

    /**
     * Accepts text while the getter returns int; the string is kept as given until it is read.
     */
    public void setPaymentCode(String paymentCode) {
        PaymentCode = paymentCode;
    }

    /**
     * Declared below its accessors; Java resolves a field the same way wherever it sits in the
     * class body.
     */
    private String PaymentCode;
}
