/*
 * Holds an enterprise customer record as serializable fields with plain accessors, covering its
 * certification and audit status, its balances and the settings for company car use. It can nest
 * another M_Company in CompanyInfo and carries car and network point objects, so one instance may
 * hold a whole response tree. Status codes are stored as int, so an unset code reads 0, which
 * under the field comments means uncertified, waiting for audit or disabled. No accessor here
 * validates or converts a value.
 */
package com.galremex.drive.model;

import java.io.Serializable;

/**
 * 企业信息
 */
public class M_Company implements Serializable
{
    private int ConfirmState;//认证状态 0未认证 1审核中 2认证失败 3认证成功
    private String ContactName;//紧急联系人姓名
    private String ContactPhone;//紧急联系人电话
    private int UserCarNum;//车辆限制数
    private String BigCustomerAdmin;//管理员姓名
    private String Address;//企业背景资料
    private int AuditState;//审核状态 0等待审核  1审核通过  2审核拒绝
    private String AuditOpinion;//审核意见
    /**
     * Nothing in this class restricts the value to the listed codes; any int is stored and
     * returned as is.
     */
    private int CustomerIdentity;//申请人身份认证 1:个人客户(未认证)，2:个人客户(已认证)，3：休闲客户(无押金)，5:普通客户(无押金)，6:普通客户(1000以内押金)，7:普通客户(1000以上押金)，8:优质客户(VIP)
    private int IsEnable;//启用状态 0禁用  1启用
    private int State;
    private int UserSIdentity;/*SIdentity 1:企业客户 2:个人客户*/
    private String BigCustomerMapOID; /*大客户关系表OID */
    private String CompanyName;
    private boolean BigCustomerIsRemove;/*表示已离职*/
    private String BigCustomerMOID;
    /**
     * Declares two String fields on one line; each has its own comment and accessor pair.
     */
    private String BusinessLicense /*企业营业执照*/,IDCardPositive;/*身份证正面*/
    private double AccountBalance;/*账户余额*/
    private int PersonCount;/*普通员工数量*/
    /**
     * Same type as the enclosing class, so records can nest; Java serialization writes the nested
     * record too, and a record that reaches itself through this field is written once and
     * referenced rather than looped.
     */
    private M_Company  CompanyInfo;/*企业信息*/
    private boolean ISenterprise /*判断是不是企业用车*/;
    private boolean IsCompanyUseCarAudit /*是否配置了最大用车时长*/;
    /**
     * An int flag beside the boolean IsCompanyUseCarAudit; the two are set separately, and nothing
     * here derives one from the other.
     */
    private int UserUseCarAudit /*1 开启用车长度 0 关闭用车长度*/;
    /**
     * Serializing this object also serializes CarInfo and NetConfInfo when they are non-null, so
     * their classes must implement Serializable; M_CarPoint does.
     */
    private M_Car  CarInfo/*用车信息*/;
    private String BigCustomerUseCarAuditOID/*用车记录id*/;
    private M_CarPoint NetConfInfo /*网点信息*/;
    /**
     * Stored as a double with no unit conversion in this class.
     */
    private double Duration /*最大用车时长*/;
    private double DepositBalance;
    private String Message;

    public String getBigCustomerMapOID() {
        return BigCustomerMapOID;
    }

    public void setBigCustomerMapOID(String bigCustomerMapOID) {
        BigCustomerMapOID = bigCustomerMapOID;
    }

    public String getBigCustomerMOID() {
        return BigCustomerMOID;
    }

    public void setBigCustomerMOID(String bigCustomerMOID) {
        BigCustomerMOID = bigCustomerMOID;
    }

    /**
     * Reads the BigCustomerIsRemove flag, which is false on a new object until set.
     */
    public boolean isBigCustomerIsRemove() {
        return BigCustomerIsRemove;
    }

    public void setBigCustomerIsRemove(boolean bigCustomerIsRemove) {
        BigCustomerIsRemove = bigCustomerIsRemove;
    }

    public int getConfirmState() {
        return ConfirmState;
    }

    public void setConfirmState(int confirmState) {
        ConfirmState = confirmState;
    }

    public int getCustomerIdentity() {
        return CustomerIdentity;
    }

    public void setCustomerIdentity(int customerIdentity) {
        CustomerIdentity = customerIdentity;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAuditOpinion() {
        return AuditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        AuditOpinion = auditOpinion;
    }

    public int getAuditState() {
        return AuditState;
    }

    public void setAuditState(int auditState) {
        AuditState = auditState;
    }

    public String getBigCustomerAdmin() {
        return BigCustomerAdmin;
    }

    public void setBigCustomerAdmin(String bigCustomerAdmin) {
        BigCustomerAdmin = bigCustomerAdmin;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public int getUserCarNum() {
        return UserCarNum;
    }

    public void setUserCarNum(int userCarNum) {
        UserCarNum = userCarNum;
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(int isEnable) {
        IsEnable = isEnable;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public double getDepositBalance() {
        return DepositBalance;
    }

    public void setDepositBalance(double depositBalance) {
        DepositBalance = depositBalance;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getUserSIdentity() {
        return UserSIdentity;
    }

    public void setUserSIdentity(int userSIdentity) {
        UserSIdentity = userSIdentity;
    }

    public void setAccountBalance(double accountBalance) {
        AccountBalance = accountBalance;
    }

    public int getPersonCount() {
        return PersonCount;
    }

    public void setPersonCount(int personCount) {
        PersonCount = personCount;
    }

    public String getIDCardPositive() {
        return IDCardPositive;
    }

    public void setIDCardPositive(String IDCardPositive) {
        // The this. qualifier separates the field from the parameter of the same name; without it
        // the field would never change.
        this.IDCardPositive = IDCardPositive;
    }

    public String getBusinessLicense() {
        return BusinessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        BusinessLicense = businessLicense;
    }

    public M_Company getCompanyInfo() {
        return CompanyInfo;
    }

    public void setCompanyInfo(M_Company companyInfo) {
        CompanyInfo = companyInfo;
    }

    public double getAccountBalance() {
        return AccountBalance;
    }

    /**
     * The getter and setter keep the field's ISenterprise spelling, which gives the name
     * isISenterprise.
     */
    public boolean isISenterprise() {
        return ISenterprise;
    }

    public void setISenterprise(boolean ISenterprise) {
        // this. is needed because the parameter shadows the field of the same name.
        this.ISenterprise = ISenterprise;
    }

    /**
     * These accessor names drop the field's leading Is: isCompanyUseCarAudit and
     * setCompanyUseCarAudit read and write IsCompanyUseCarAudit.
     */
    public boolean isCompanyUseCarAudit() {
        return IsCompanyUseCarAudit;
    }

    public void setCompanyUseCarAudit(boolean companyUseCarAudit) {
        IsCompanyUseCarAudit = companyUseCarAudit;
    }

    public int getUserUseCarAudit() {
        return UserUseCarAudit;
    }

    public void setUserUseCarAudit(int userUseCarAudit) {
        UserUseCarAudit = userUseCarAudit;
    }

    public M_Car getCarInfo() {
        return CarInfo;
    }

    public void setCarInfo(M_Car carInfo) {
        CarInfo = carInfo;
    }

    public String getBigCustomerUseCarAuditOID() {
        return BigCustomerUseCarAuditOID;
    }

    public void setBigCustomerUseCarAuditOID(String bigCustomerUseCarAuditOID) {
        BigCustomerUseCarAuditOID = bigCustomerUseCarAuditOID;
    }

    public M_CarPoint getNetConfInfo() {
        return NetConfInfo;
    }

    public void setNetConfInfo(M_CarPoint netConfInfo) {
        NetConfInfo = netConfInfo;
    }

    public double getDuration() {
        return Duration;
    }

    public void setDuration(double duration) {
        Duration = duration;
    }
}
