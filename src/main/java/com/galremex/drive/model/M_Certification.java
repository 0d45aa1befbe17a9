/*
 * Holds a customer's certification data as serializable String fields plus an int audit state,
 * covering document fields, the emergency contact and account details such as username, mobile and
 * passwords. Every accessor is a plain get or set with no conversion or check. Values come back
 * exactly as set, and unset fields read as null, or 0 for AuditState.
 */
package com.galremex.drive.model;

import java.io.Serializable;

/**
 * 认证信息
 */
public class M_Certification implements Serializable{
    private String CustomerInfoOID;/*客户表OID*/

    /**
     * The document fields are opaque text; this class neither reads nor checks their content.
     */
    private String IDCardPositive;/*身份证正面*/
    private String IDCardHand; /*手持身份证正面*/
    private String DriverIDPositive;/*驾驶证正面*/
    private String DriverIDCopy; /*驾驶证副页*/

    private String EmergencyContact;/*紧急联系人*/
    private String CustomerAddress; /*详细地址*/
    private String EmergencyPhone;/*紧急联系人号码*/
    /**
     * Held as int rather than text, so unlike the string-held codes in M_Deposit there is no blank
     * case, and an unset value reads 0.
     */
    private int AuditState;//审核状态
    private String AuditMsg;//审核反馈


    private String RealName;/*实名*/
    private String IDCard; /*身份证*/

    private String UserName;
    private String Mobile;
    /**
     * Password and PayPassword are separate fields with independent setters; setting one never
     * changes the other.
     */
    private String Password;
    private String IDCardAddress;/*身份证地址*/
    private String PayPassword;/*支付密码*/
    private String Email;//邮箱
    private String Gender;//性别
    private String Birthday;//生日日期
    /**
     * Kept as text; nothing in this class parses it or compares it with another time.
     */
    private String DriverIDDueTime;//驾照到期时间

    public int getAuditState() {
        return AuditState;
    }

    public void setAuditState(int auditState) {
        AuditState = auditState;
    }

    public String getAuditMsg() {
        return AuditMsg;
    }

    public void setAuditMsg(String auditMsg) {
        AuditMsg = auditMsg;
    }

    public String getCustomerInfoOID() {
        return CustomerInfoOID;
    }

    public void setCustomerInfoOID(String customerInfoOID) {
        CustomerInfoOID = customerInfoOID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getPayPassword() {
        return PayPassword;
    }

    public void setPayPassword(String payPassword) {
        PayPassword = payPassword;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getIDCardPositive() {
        return IDCardPositive;
    }

    public void setIDCardPositive(String IDCardPositive) {
        // The parameter shadows the field of the same name, so the this. qualifier is what makes
        // the assignment reach the field; without it the parameter would be assigned to itself and
        // the field would stay unset.
        this.IDCardPositive = IDCardPositive;
    }

    public String getIDCardHand() {
        return IDCardHand;
    }

    public void setIDCardHand(String IDCardHand) {
        // Needs this. for the same shadowing reason as setIDCardPositive.
        this.IDCardHand = IDCardHand;
    }

    public String getDriverIDPositive() {
        return DriverIDPositive;
    }

    public void setDriverIDPositive(String driverIDPositive) {
        DriverIDPositive = driverIDPositive;
    }

    public String getDriverIDCopy() {
        return DriverIDCopy;
    }

    public void setDriverIDCopy(String driverIDCopy) {
        DriverIDCopy = driverIDCopy;
    }

    public String getEmergencyContact() {
        return EmergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        EmergencyContact = emergencyContact;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getEmergencyPhone() {
        return EmergencyPhone;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        EmergencyPhone = emergencyPhone;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        // The parameter has the field's own name, so this. is required for the field to receive
        // the value.
        this.IDCard = IDCard;
    }

    public String getIDCardAddress() {
        return IDCardAddress;
    }

    public void setIDCardAddress(String IDCardAddress) {
        // Same shadowing as setIDCard; dropping this. would leave IDCardAddress unchanged.
        this.IDCardAddress = IDCardAddress;
    }

    public String getDriverIDDueTime() {
        return DriverIDDueTime;
    }

    public void setDriverIDDueTime(String driverIDDueTime) {
        DriverIDDueTime = driverIDDueTime;
    }
}
