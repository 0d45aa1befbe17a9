/*
 * Gathers a business's membership card details as a serializable bean. It holds the business name,
 * ID and logo, card number and counts, member type, start and end days, service prices and
 * description, and a comment value. It also holds lists of M_Project, M_Product and
 * M_PackageGiving objects. Each field has a plain getter and setter that stores its argument
 * unchanged. None of the lists is initialized, so each list getter returns null until its setter
 * has run.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

public class M_BusinessMember implements Serializable{

    private String businessName;
    private String businessID;
    /**
     * memberCardNum is an int defaulting to 0 while memberNumber below is free text; the two are
     * set separately.
     */
    private int memberCardNum;
    private String memberNumber;
    private String memberType;
    private String memberTypeID;
    /**
     * Start and end days are Strings stored as given; nothing here parses them or checks that the
     * end follows the start.
     */
    private String memberStartDay;
    private String memberEndDay;
    /**
     * Both prices are Strings, so any arithmetic needs the caller to parse them; nothing here
     * relates serviceMoney to serviceMoney_real.
     */
    private String serviceMoney;
    private String serviceMoney_real;

    public double getComment() {
        return comment;
    }

    public void setComment(double comment) {
        this.comment = comment;
    }

    /**
     * A double, unlike the String money fields, so an unset comment reads 0.0; it is declared
     * after its accessors, which Java allows.
     */
    private  double comment;
    private String serviceInclude;
    private String needTime;
    private String businessLogo;

    public List<M_Project> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<M_Project> projectList) {
        this.projectList = projectList;
    }

    /**
     * The getter returns the stored list itself rather than a copy, so a caller that adds or
     * removes items changes this object.
     */
    private List<M_Project> projectList;

    public List<M_Product> getProductList() {
        return productList;
    }

    public void setProductList(List<M_Product> productList) {
        this.productList = productList;
    }

    private List<M_Product> productList;


    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public int getMemberCardNum() {
        return memberCardNum;
    }

    public void setMemberCardNum(int memberCardNum) {
        this.memberCardNum = memberCardNum;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMemberTypeID() {
        return memberTypeID;
    }

    public void setMemberTypeID(String memberTypeID) {
        this.memberTypeID = memberTypeID;
    }

    public String getMemberStartDay() {
        return memberStartDay;
    }

    public void setMemberStartDay(String memberStartDay) {
        this.memberStartDay = memberStartDay;
    }

    public String getMemberEndDay() {
        return memberEndDay;
    }

    public void setMemberEndDay(String memberEndDay) {
        this.memberEndDay = memberEndDay;
    }

    public String getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(String serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public String getServiceMoney_real() {
        return serviceMoney_real;
    }

    public void setServiceMoney_real(String serviceMoney_real) {
        this.serviceMoney_real = serviceMoney_real;
    }

    public String getServiceInclude() {
        return serviceInclude;
    }

    public void setServiceInclude(String serviceInclude) {
        this.serviceInclude = serviceInclude;
    }

    public String getNeedTime() {
        return needTime;
    }

    public void setNeedTime(String needTime) {
        this.needTime = needTime;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }
    // 公司数量
    private int companyNum;

    public int getCompanyNum() {
        return companyNum;
    }

    public void setCompanyNum(int companyNum) {
        this.companyNum = companyNum;
    }

    /**
     * Capitalized field name; setPackageGiving assigns it without this because the parameter
     * differs in case, and the bean property from the accessors is packageGiving.
     */
    private List<M_PackageGiving> PackageGiving;

    public List<M_PackageGiving> getPackageGiving() {
        return PackageGiving;
    }

    public void setPackageGiving(List<M_PackageGiving> packageGiving) {
        PackageGiving = packageGiving;
    }
}
