/*
 * Carries the data of one rescue request: who is asking, which car, how to reach them, where help
 * is needed and what kind, plus the vehicle class and frame number. The private fields are
 * reachable only through getters and setters that copy values in and out unchanged, with no
 * validation. Values that are never set stay null or 0.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * Describe: 申请救援
 */

public class M_RescueApply implements Serializable {
    private String userID;               //  用户编号
    private String carID;                //   车编号
    private String telephone;            //	手机号码
    private String rescueAddress;		 //救援地址
    private String remark;               //	补充信息
    private String userName;             //	联系人
    private String latng;                //	经纬度
    /**
     * rescueType is a string even though its codes are numbers. Callers must compare text such as
     * "2" with equals, not ints.
     */
    private String rescueType;           //	救援类型（1、爆胎更换备胎，2、拖车，3、汽车搭电，4、加油补给，5、开锁服务，6、其他）
    /**
     * isHigh is a primitive int that defaults to 0, the first listed class. A request whose setter
     * was never called cannot be told apart from one explicitly set to 0.
     */
    private int isHigh;                  //	行车类型（0：小车，1：大车，2：无牌车）
    private String vin;                  //	车架号码
    private String companyID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getRescueAddress() {
        return rescueAddress;
    }

    public void setRescueAddress(String rescueAddress) {
        this.rescueAddress = rescueAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLatng() {
        return latng;
    }

    public void setLatng(String latng) {
        this.latng = latng;
    }

    public String getRescueType() {
        return rescueType;
    }

    public void setRescueType(String rescueType) {
        this.rescueType = rescueType;
    }

    public int getIsHigh() {
        return isHigh;
    }

    public void setIsHigh(int isHigh) {
        this.isHigh = isHigh;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }
}
