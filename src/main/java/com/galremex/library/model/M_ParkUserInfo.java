/*
 * Serializable bean for one user record: identity, contact details, real-name status, linked
 * Alipay and WeChat accounts, points, balances and payment flags. It holds plain getters and
 * setters with no validation, defaults or derived values. Times and birthday are kept as unparsed
 * strings, and yes/no states as raw ints.
 */
package com.galremex.library.model;

import java.io.Serializable;

/**
 * Each balance is stored separately, and no code here keeps money equal to the sum of the recharge
 * and gift balances.
 */
public class M_ParkUserInfo implements Serializable {
    private String platenumber;//车牌号
    private String userID;//用户ID
    private String telephone;//手机号
    private String userName;//姓名
    private String headImage;//头像
    /**
     * Stored as an int; this class defines no constants for its values.
     */
    private int isReal;//是否实名认证
    private String loginName;//登录名
    private String password;//密码
    private String IDPictures;//身份证照片
    private String realName;//真实姓名
    private String address;//地址
    /**
     * Points are kept as a double rather than a whole number.
     */
    private double integral;//个人积分
    private int gender;//性别
    private String birthday;//生日
    /**
     * The field starts with a capital letter, unlike its neighbours. The accessors are still named
     * getIdnumber and setIdnumber.
     */
    private String Idnumber;//身份证号
    private String email;//邮箱
    private String aliAccount;//阿里账号
    private String aliUserId;//支付宝ID
    private String aliUserName;//支付宝名字
    private String openID;//微信账号
    private String weixinName;//微信名字
    /**
     * Kept as a string; nothing here parses or compares it with the device clock.
     */
    private String systime;//系统时间
    private String associator;
    private String addDatatime;//注册时间
    private int isPayPassWord;//是否设置支付密码
    private int isOnDefaultPay;//是否设置默认支付方式
    /**
     * The amounts are doubles, so repeated adding of values such as 0.1 does not give exact
     * decimal results.
     */
    private double money;//用户总余额
    private double money_recharge;//充值余额
    private double money_give;//赠送余额
    private double money_share;//分享返点
    /**
     * Stored apart from money_share, and no rule here ties the two values together.
     */
    private double money_share_now;//当前返点余额
    private int operatorNum;
    private String sign;//签名


    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdnumber() {
        return Idnumber;
    }

    /**
     * The parameter name starts in lower case, so it does not shadow the capitalised field and no
     * this prefix is needed.
     */
    public void setIdnumber(String idnumber) {
        Idnumber = idnumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddDatatime() {
        return addDatatime;
    }

    public void setAddDatatime(String addDatatime) {
        this.addDatatime = addDatatime;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public String getAssociator() {
        return associator;
    }

    public void setAssociator(String associator) {
        this.associator = associator;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSystime() {
        return systime;
    }

    public void setSystime(String systime) {
        this.systime = systime;
    }

    /**
     * Returns the raw int exactly as stored; any meaning of its values is left to the caller.
     */
    public int getIsPayPassWord() {
        return isPayPassWord;
    }

    public void setIsPayPassWord(int isPayPassWord) {
        this.isPayPassWord = isPayPassWord;
    }

    public int getIsOnDefaultPay() {
        return isOnDefaultPay;
    }

    public void setIsOnDefaultPay(int isOnDefaultPay) {
        this.isOnDefaultPay = isOnDefaultPay;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getMoney_recharge() {
        return money_recharge;
    }

    public void setMoney_recharge(double money_recharge) {
        this.money_recharge = money_recharge;
    }

    public double getMoney_give() {
        return money_give;
    }

    public void setMoney_give(double money_give) {
        this.money_give = money_give;
    }

    public double getMoney_share() {
        return money_share;
    }

    public void setMoney_share(double money_share) {
        this.money_share = money_share;
    }

    public int getOperatorNum() {
        return operatorNum;
    }

    public void setOperatorNum(int operatorNum) {
        this.operatorNum = operatorNum;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * No check limits the value to a fixed set, so any int set or parsed here is returned
     * unchanged.
     */
    public int getIsReal() {
        return isReal;
    }

    public void setIsReal(int isReal) {
        this.isReal = isReal;
    }

    public String getIDPictures() {
        return IDPictures;
    }

    public void setIDPictures(String IDPictures) {
        this.IDPictures = IDPictures;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public String getAliUserName() {
        return aliUserName;
    }

    public void setAliUserName(String aliUserName) {
        this.aliUserName = aliUserName;
    }

    public double getMoney_share_now() {
        return money_share_now;
    }

    public void setMoney_share_now(double money_share_now) {
        this.money_share_now = money_share_now;
    }

    /**
     * Plain text field; nothing in this class computes or checks it against the other fields.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
