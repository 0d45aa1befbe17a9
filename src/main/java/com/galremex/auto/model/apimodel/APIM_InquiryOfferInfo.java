/*
 * Response model for one offer, built on top of M_AutoResult. It holds an int state, several
 * identifying strings, lists of M_Accessories and M_Project lines, and several double amounts.
 * Every field has a plain getter and setter. No method computes, checks or links the amounts, so
 * each total holds exactly the value that was last set.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_Accessories;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Project;

import java.util.List;

/**
 * Desc 询价单报价信息
 */
public class APIM_InquiryOfferInfo extends M_AutoResult {

    /**
     * This is an int here, while APIM_InquiryState carries inquiryState as a String. Because it is
     * primitive, it reads 0 until set.
     */
    private int inquiryState;
    private String autoIdentityDOID;
    private String agreementName;
    /**
     * Both lists are stored and returned by reference, so a caller who edits a returned list
     * changes this object. Both are null until set.
     */
    private List<M_Accessories> accessoriesOfferList;
    private List<M_Project> pojectOfferList;
    /**
     * The amounts are doubles that default to 0.0. totalAmount is not derived from the other
     * amounts. For example, with totalGoodsAmount at 100.0 and totalProjectAmount at 50.0,
     * totalAmount still reads whatever setTotalAmount last stored. Doubles also carry binary
     * rounding; for instance, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double totalGoodsAmount;
    private double totalProjectAmount;
    private double totalAmount;
    private double freightAmount;
    private double repairTotalDeductAmount;
    private double repairTotalAmount;
    private String billCode;
    /**
     * createdTime is a String, with no parsing or format check here.
     */
    private String createdTime;
    private String offerContactID;
    /**
     * This field is kept as a String rather than a boolean. Its value is whatever text was set,
     * and it is null until then.
     */
    private String isConfirm;

    public int getInquiryState() {
        return inquiryState;
    }

    public void setInquiryState(int inquiryState) {
        this.inquiryState = inquiryState;
    }

    public String getAutoIdentityDOID() {
        return autoIdentityDOID;
    }

    public void setAutoIdentityDOID(String autoIdentityDOID) {
        this.autoIdentityDOID = autoIdentityDOID;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public List<M_Accessories> getAccessoriesOfferList() {
        return accessoriesOfferList;
    }

    public void setAccessoriesOfferList(List<M_Accessories> accessoriesOfferList) {
        this.accessoriesOfferList = accessoriesOfferList;
    }

    public List<M_Project> getPojectOfferList() {
        return pojectOfferList;
    }

    public void setPojectOfferList(List<M_Project> pojectOfferList) {
        this.pojectOfferList = pojectOfferList;
    }

    public double getTotalGoodsAmount() {
        return totalGoodsAmount;
    }

    public void setTotalGoodsAmount(double totalGoodsAmount) {
        this.totalGoodsAmount = totalGoodsAmount;
    }

    public double getTotalProjectAmount() {
        return totalProjectAmount;
    }

    public void setTotalProjectAmount(double totalProjectAmount) {
        this.totalProjectAmount = totalProjectAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public double getRepairTotalDeductAmount() {
        return repairTotalDeductAmount;
    }

    public void setRepairTotalDeductAmount(double repairTotalDeductAmount) {
        this.repairTotalDeductAmount = repairTotalDeductAmount;
    }

    public double getRepairTotalAmount() {
        return repairTotalAmount;
    }

    public void setRepairTotalAmount(double repairTotalAmount) {
        this.repairTotalAmount = repairTotalAmount;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getOfferContactID() {
        return offerContactID;
    }

    public void setOfferContactID(String offerContactID) {
        this.offerContactID = offerContactID;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }
}
