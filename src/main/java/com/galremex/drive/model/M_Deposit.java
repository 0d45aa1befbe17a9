/*
 * Describes a user's deposits of several kinds, each amount paired with a state code, as
 * serializable fields. The state and type codes arrive as String through the setters and are read
 * back as int. Blank text gives -1, which the field comments list as the default, and numeric text
 * is parsed with Integer.valueOf. AuditState alone is stored as int, so it has no blank case and
 * reads 0 until set.
 */
package com.galremex.drive.model;

import com.galremex.library.util.StringUtils;

import java.io.Serializable;

/**
 * 押金
 */
public class M_Deposit implements Serializable {
    private String DepositStatus;//押金状态 -1默认 0 已退款 1 审核中 2 待付款 3 已缴纳 4客服处理中 5待审核 6审核失败 7已退款待确认
    private String DepositType;//押金类型 1:整存整取 2:短租 3:分时
    private String AddDate;//获取数据的日期
    private String AddTime;//获取数据的时间
    private double DepositAmount;//整存整取的押金

    private double TimeSharingDeposit;/*分时押金*/
    private String TimeSharingDepositState;/*分时押金状态 -1默认 0 已退款 1 审核中 2 待付款 3 已缴纳 4客服处理中 5待审核 6审核失败 7已退款待确认*/
    private double ShortDeposit;/*短租押金*/
    private String OtherDepositsState;/*其他押金状态 -1默认 0 已退款 1 审核中 2 待付款 3 已缴纳 4客服处理中 5待审核 6审核失败 7已退款待确认*/

    private double LongRentDeposit;/*长租押金*/
    private double OtherDeposit;/*其他押金*/
    private String LongRentDepositState;/*长租押金状态 -1默认 0 已退款 1 审核中 2 待付款 3 已缴纳 4客服处理中 5待审核 6审核失败 7已退款待确认*/
    private int AuditState;/*审核状态 -1默认 0 已退款 1 审核中 2 待付款 3 已缴纳 4客服处理中 5待审核 6审核失败 7已退款待确认*/

    private double LongRentDepositSurplus;/*长租 押金剩余金额*/

    public int getDepositStatus() {
        // Parses the stored text, so "3" returns 3; non-numeric text throws NumberFormatException,
        // and the Integer from valueOf is unboxed to int.
        return StringUtils.isBlank(DepositStatus) ? -1 : Integer.valueOf(DepositStatus);
    }

    public void setDepositStatus(String depositStatus) {
        DepositStatus = depositStatus;
    }

    public int getDepositType() {
        // Same conversion for the type code: "2" returns 2, and blank text gives -1, which is none
        // of the listed types 1 to 3.
        return StringUtils.isBlank(DepositType) ? -1 : Integer.valueOf(DepositType);
    }

    public void setDepositType(String depositType) {
        DepositType = depositType;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public double getDepositAmount() {
        return DepositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        DepositAmount = depositAmount;
    }

    public double getTimeSharingDeposit() {
        return TimeSharingDeposit;
    }

    public void setTimeSharingDeposit(double timeSharingDeposit) {
        TimeSharingDeposit = timeSharingDeposit;
    }

    public int getTimeSharingDepositState() {
        // Reads the time-sharing state with the same blank-to-minus-one and parse rule as
        // getDepositStatus.
        return StringUtils.isBlank(TimeSharingDepositState) ? -1 : Integer.valueOf(TimeSharingDepositState);
    }

    public void setTimeSharingDepositState(String timeSharingDepositState) {
        TimeSharingDepositState = timeSharingDepositState;
    }

    public double getShortDeposit() {
        return ShortDeposit;
    }

    public void setShortDeposit(double shortDeposit) {
        ShortDeposit = shortDeposit;
    }

    public int getOtherDepositsState() {
        // Same conversion as getDepositStatus, applied to OtherDepositsState.
        return StringUtils.isBlank(OtherDepositsState) ? -1 : Integer.valueOf(OtherDepositsState);
    }

    public void setOtherDepositsState(String otherDepositsState) {
        OtherDepositsState = otherDepositsState;
    }

    public double getLongRentDeposit() {
        return LongRentDeposit;
    }

    public void setLongRentDeposit(double longRentDeposit) {
        LongRentDeposit = longRentDeposit;
    }

    public double getOtherDeposit() {
        return OtherDeposit;
    }

    public void setOtherDeposit(double otherDeposit) {
        OtherDeposit = otherDeposit;
    }

    public int getLongRentDepositState() {
        // Same conversion as getDepositStatus, applied to LongRentDepositState.
        return StringUtils.isBlank(LongRentDepositState) ? -1 : Integer.valueOf(LongRentDepositState);
    }

    public void setLongRentDepositState(String longRentDepositState) {
        LongRentDepositState = longRentDepositState;
    }

    public int getAuditState() {
        // Returns the stored int with no conversion; a new object reads 0, a code the field
        // comment also lists.
        return AuditState;
    }

    public void setAuditState(int auditState) {
        AuditState = auditState;
    }

    public double getLongRentDepositSurplus() {
        // Kept separate from LongRentDeposit; nothing in this class computes one from the other.
        return LongRentDepositSurplus;
    }

    public void setLongRentDepositSurplus(double longRentDepositSurplus) {
        LongRentDepositSurplus = longRentDepositSurplus;
    }
}
