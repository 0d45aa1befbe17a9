/*
 * Describes one service, product or package offer. It carries prices, pictures, the merchant and
 * company it belongs to, related project and product lists, insurance and vehicle details, and
 * recommended merchants. Apart from the constructor, every member is a getter or setter that
 * stores or returns its value unchanged. The price fields money, serviceMoney, packageMoney and
 * serviceMoney_real are not computed from one another here, so each must be filled separately.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 服务
 */

public class M_Service implements Serializable {
    private String serviceID; // 服务/产品编号
    private String pic;  //  服务图示
    private String name; // 服务中文名
    /**
     * The price fields are doubles that default to 0.0, so an unset price reads the same as a zero
     * price, and binary rounding applies to any arithmetic on them.
     */
    private double money; //服务原价
    /**
     * mipmapId is a primitive int and reads 0 until setMipmapId is called.
     */
    private int mipmapId; //套餐图片
    private String serviceTypeID;//服务类别id
    private String content;//   服务/产品名称
    private double serviceMoney;//服务价格
    private String packageName; //  套餐名称
    private double packageMoney;//套餐价格
    private String serviceTypeName;
    /**
     * businessMember holds a single M_BusinessMember and serviceBusinessList holds a list of them.
     * They are not linked, so setting one leaves the other as it was.
     */
    private M_BusinessMember businessMember; //商家信息
    private String serviceName; //项目名称
    private String projectName; //项目名称
    /**
     * projectList and projectInfo are separate fields of the same element type, as are productInfo
     * and productList. Each field is read and written on its own, so filling one of a pair leaves
     * the other null.
     */
    private List<M_Project> projectList;
    private String plateTypeName;  //品牌名称
    private String registerTime;   //注册时间
    private String drivingLicense; //车牌号码
    private String useNote;      //使用说明
    private String insuranceName; //保险名称
    private String insuranceType; //保险类型
    private String isRecommend;
    private M_Company company;
    private List<M_Project> projectInfo; //车友价保
    private List<M_Product> productInfo;
    private List<M_Product> productList;
    private String canUse;
    /**
     * Two accessor pairs, getBusinessList/setBusinessList and
     * getServiceBusinessList/setServiceBusinessList, read and write this one field. A list set
     * through either pair is returned by both getters.
     */
    private List<M_BusinessMember> serviceBusinessList; // 推荐商家
    private double serviceMoney_real; //车友价保（实际）
    private String detailpic;
    /**
     * Word starts with a capital letter, unlike the other fields. Its setter assigns it without
     * this because the parameter is spelled word and does not hide the field.
     */
    private String Word;
    private M_Package packageObj;

    /**
     * Creates an empty M_Company up front, so getCompany returns a non-null object on a fresh
     * instance. Every other reference field, including businessMember and packageObj, starts null.
     * The company changes only through setCompany, which also accepts null.
     */
    public M_Service(){
         company = new M_Company();
    }

    public M_Package getPackageObj() {
        return packageObj;
    }

    public void setPackageObj(M_Package packageObj) {
        this.packageObj = packageObj;
    }

    public List<M_Product> getProductList() {
        return productList;
    }

    public void setProductList(List<M_Product> productList) {
        this.productList = productList;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUseNote() {
        return useNote;
    }

    public void setUseNote(String useNote) {
        this.useNote = useNote;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<M_Project> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<M_Project> projectList) {
        this.projectList = projectList;
    }

    public String getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(String serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public int getMipmapId() {
        return mipmapId;
    }

    public void setMipmapId(int mipmapId) {
        this.mipmapId = mipmapId;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public double getPackageMoney() {
        return packageMoney;
    }

    public void setPackageMoney(double packageMoney) {
        this.packageMoney = packageMoney;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getPlateTypeName() {
        return plateTypeName;
    }

    public void setPlateTypeName(String plateTypeName) {
        this.plateTypeName = plateTypeName;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public List<M_BusinessMember> getBusinessList() {
        return serviceBusinessList;
    }

    public void setBusinessList(List<M_BusinessMember> serviceBusinessList) {
        this.serviceBusinessList = serviceBusinessList;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public List<M_BusinessMember> getServiceBusinessList() {
        return serviceBusinessList;
    }

    public void setServiceBusinessList(List<M_BusinessMember> serviceBusinessList) {
        this.serviceBusinessList = serviceBusinessList;
    }

    public double getServiceMoney_real() {
        return serviceMoney_real;
    }

    public void setServiceMoney_real(double serviceMoney_real) {
        this.serviceMoney_real = serviceMoney_real;
    }

    public M_BusinessMember getBusinessMember() {
        return businessMember;
    }

    public void setBusinessMember(M_BusinessMember businessMember) {
        this.businessMember = businessMember;
    }

    public M_Company getCompany() {
        return company;
    }

    public void setCompany(M_Company company) {
        this.company = company;
    }

    public List<M_Project> getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(List<M_Project> projectInfo) {
        this.projectInfo = projectInfo;
    }

    public List<M_Product> getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(List<M_Product> productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * The accessors are named getCanUSE and setCanUSE while the field is canUse. JavaBeans
     * introspection and other name-based mapping therefore see a property called canUSE.
     */
    public String getCanUSE() {
        return canUse;
    }

    public void setCanUSE(String canUSE) {
        this.canUse = canUSE;
    }

    public String getDetailpic() {
        return detailpic;
    }

    public void setDetailpic(String detailpic) {
        this.detailpic = detailpic;
    }

    public String getWord() {
        return Word;
    }

    public void setWord(String word) {
        Word = word;
    }
}
