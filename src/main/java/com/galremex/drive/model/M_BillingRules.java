/*
 * Serializable breakdown of the charges for one billing period. It holds begin and end times, a
 * total, component charges, daily caps, time and distance figures with their relief amounts, and
 * display strings. Every member is a plain accessor, so nothing here computes Total from its parts
 * or keeps a string field in step with the number beside it. Numbers are doubles and are returned
 * exactly as last set, with no rounding.
 */
package com.galremex.drive.model;

import java.io.Serializable;

public class M_BillingRules implements Serializable {
    /**
     * Shares its name with the id field of M_BillingRule, but this class holds no link to such an
     * object.
     */
    private String BillingRulesOID;

    /**
     * Both times are strings; nothing parses or orders them.
     */
    private String BeginTime;

    private String EndTime;

    /**
     * Stored on its own: setting OnCharge, OffCharge or any other charge leaves Total unchanged.
     */
    private double Total;

    /**
     * OnCharge and OffCharge are two separate amounts, with no rule between them in this class.
     */
    private double OnCharge;

    private double OffCharge;

    /**
     * Like every double here, this reads 0.0 when it has never been set.
     */
    private double NoPaySingleCharge;

    private double DayCharge;

    private double MonthCharge;

    private double StartCharge;

    private double MinuteCharge;

    private double MileageCharge;

    /**
     * DayTop, DayTopCharge and TodayDayTopCharge are three separate values, and nothing in this
     * class limits any charge by DayTop.
     */
    private double DayTop;

    private double DayTopCharge;

    private double TodayDayTopCharge;

    /**
     * Time and distance each come as a total and a relief figure stored side by side. Nothing
     * subtracts one from the other.
     */
    private double TotalTime;

    private double ReliefTime;

    private double TotalKilometres;

    private double ReliefKilometres;

    /**
     * Kept separate from Total; no code here derives either one from the other.
     */
    private double ReliefTotal;

    /**
     * The fields ending in Str are text kept beside the numbers. Setting MinuteCharge, for
     * example, does not change MinuteChargeStr.
     */
    private String OnChargeTimeStr;

    private String OffChargeTimeStr;

    private String MinuteChargeStr;

    private String MileageChargeStr;

    private String StartEndTimeStr;

    private String DayChargeStr;

    private String MonthChargeStr;

    /**
     * Held as text, while TotalKilometres is a double; the two are set independently.
     */
    private String Totalmileage;

    public String getBillingRulesOID() {
        return BillingRulesOID;
    }

    public void setBillingRulesOID(String billingRulesOID) {
        BillingRulesOID = billingRulesOID;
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

    /**
     * Returns the stored value as it is, even when it differs from the sum of the component
     * charges.
     */
    public double getTotal() {
        return Total;
    }

    public void setTotal(double total) {
        Total = total;
    }

    public double getOnCharge() {
        return OnCharge;
    }

    public void setOnCharge(double onCharge) {
        OnCharge = onCharge;
    }

    public double getOffCharge() {
        return OffCharge;
    }

    public void setOffCharge(double offCharge) {
        OffCharge = offCharge;
    }

    public double getNoPaySingleCharge() {
        return NoPaySingleCharge;
    }

    public void setNoPaySingleCharge(double noPaySingleCharge) {
        NoPaySingleCharge = noPaySingleCharge;
    }

    public double getDayCharge() {
        return DayCharge;
    }

    public void setDayCharge(double dayCharge) {
        DayCharge = dayCharge;
    }

    public double getMonthCharge() {
        return MonthCharge;
    }

    public void setMonthCharge(double monthCharge) {
        MonthCharge = monthCharge;
    }

    public double getStartCharge() {
        return StartCharge;
    }

    public void setStartCharge(double startCharge) {
        StartCharge = startCharge;
    }

    public double getMinuteCharge() {
        return MinuteCharge;
    }

    public void setMinuteCharge(double minuteCharge) {
        MinuteCharge = minuteCharge;
    }

    public double getMileageCharge() {
        return MileageCharge;
    }

    public void setMileageCharge(double mileageCharge) {
        MileageCharge = mileageCharge;
    }

    public double getDayTop() {
        return DayTop;
    }

    public void setDayTop(double dayTop) {
        DayTop = dayTop;
    }

    public double getDayTopCharge() {
        return DayTopCharge;
    }

    public void setDayTopCharge(double dayTopCharge) {
        DayTopCharge = dayTopCharge;
    }

    public double getTodayDayTopCharge() {
        return TodayDayTopCharge;
    }

    public void setTodayDayTopCharge(double todayDayTopCharge) {
        TodayDayTopCharge = todayDayTopCharge;
    }

    public double getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(double totalTime) {
        TotalTime = totalTime;
    }

    public double getReliefTime() {
        return ReliefTime;
    }

    public void setReliefTime(double reliefTime) {
        ReliefTime = reliefTime;
    }

    public double getTotalKilometres() {
        return TotalKilometres;
    }

    public void setTotalKilometres(double totalKilometres) {
        TotalKilometres = totalKilometres;
    }

    public double getReliefKilometres() {
        return ReliefKilometres;
    }

    public void setReliefKilometres(double reliefKilometres) {
        ReliefKilometres = reliefKilometres;
    }

    public double getReliefTotal() {
        return ReliefTotal;
    }

    public void setReliefTotal(double reliefTotal) {
        ReliefTotal = reliefTotal;
    }

    public String getOnChargeTimeStr() {
        return OnChargeTimeStr;
    }

    public void setOnChargeTimeStr(String onChargeTimeStr) {
        OnChargeTimeStr = onChargeTimeStr;
    }

    public String getOffChargeTimeStr() {
        return OffChargeTimeStr;
    }

    public void setOffChargeTimeStr(String offChargeTimeStr) {
        OffChargeTimeStr = offChargeTimeStr;
    }

    public String getMinuteChargeStr() {
        return MinuteChargeStr;
    }

    public void setMinuteChargeStr(String minuteChargeStr) {
        MinuteChargeStr = minuteChargeStr;
    }

    public String getMileageChargeStr() {
        return MileageChargeStr;
    }

    public void setMileageChargeStr(String mileageChargeStr) {
        MileageChargeStr = mileageChargeStr;
    }

    public String getStartEndTimeStr() {
        return StartEndTimeStr;
    }

    public void setStartEndTimeStr(String startEndTimeStr) {
        StartEndTimeStr = startEndTimeStr;
    }

    public String getDayChargeStr() {
        return DayChargeStr;
    }

    public void setDayChargeStr(String dayChargeStr) {
        DayChargeStr = dayChargeStr;
    }

    public String getMonthChargeStr() {
        return MonthChargeStr;
    }

    public void setMonthChargeStr(String monthChargeStr) {
        MonthChargeStr = monthChargeStr;
    }

    /**
     * Null until set, with no fallback to TotalKilometres.
     */
    public String getTotalmileage() {
        return Totalmileage;
    }

    public void setTotalmileage(String totalmileage) {
        Totalmileage = totalmileage;
    }
}
