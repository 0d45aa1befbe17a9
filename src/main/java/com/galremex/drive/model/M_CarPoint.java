/*
 * Carries the data of one network point as plain fields with a getter and setter each, and
 * implements Serializable so Java serialization can carry every field together. Coordinates are
 * held as String in NetLongitude, NetLatitude and CenterPoint, while Distance is a double and
 * CarCount an int. No method here converts or checks any value. Area and the isArea flag share the
 * setter name setArea and are told apart only by parameter type.
 */
package com.galremex.drive.model;

import java.io.Serializable;

/**
 * 网点
 */
public class M_CarPoint implements Serializable
{
    private String NetConfOID;/*网点ID*/
    private String MerchantID;/*商户ID*/
    private String NetName;/*网点名称*/
    /**
     * Longitude and latitude stay as text, so any numeric use needs parsing by the caller, and
     * nothing here keeps them consistent with CenterPoint.
     */
    private String NetLongitude;/*网点经度*/
    private String NetLatitude;/*网点纬度*/
    /**
     * Stored exactly as set; this class computes nothing from the coordinates, so the value is
     * whatever the caller supplied, or 0.0 until then.
     */
    private double Distance;//单位距离
    private int CarCount;//汽车数量
    private String NetAddress;/**网点地址*/
    private String ParkingNum;/*车位编号*/
    private String ParkingName;/*车位名称*/
    private String ParkingGuid /* 车位ID*/;
    private String NetPicture;/*网点图片*/
    private String ActivityName;/*活动名称*/
    private String ActivityMOID;/*活动ID*/
    private String ActivityDescribe;/*活动描述*/
    /**
     * Held as a raw int, so an object that was never set reports 0.
     */
    private int BusinessHoursType;/*营业时间类型*/
    private String BusinessHoursScope;/*营业时间范围*/
    private String Area;//区域
    private String AreaID;//区域ID
    private boolean isArea;//是否是区域

    /**
     * A second location field beside NetLongitude and NetLatitude; its text format is not parsed
     * anywhere in this class.
     */
    private String CenterPoint;/**网点经纬度*/

    public String getCenterPoint() {
        return CenterPoint;
    }

    public void setCenterPoint(String centerPoint) {
        CenterPoint = centerPoint;
    }

    public String getNetAddress() {
        return NetAddress;
    }

    public void setNetAddress(String netAddress) {
        NetAddress = netAddress;
    }

    public int getCarCount() {
        return CarCount;
    }

    public void setCarCount(int carCount) {
        CarCount = carCount;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public String getNetName() {
        return NetName;
    }

    public void setNetName(String netName) {
        NetName = netName;
    }

    public String getNetConfOID() {
        return NetConfOID;
    }

    public void setNetConfOID(String netConfOID) {
        NetConfOID = netConfOID;
    }

    public int getBusinessHoursType() {
        return BusinessHoursType;
    }

    public void setBusinessHoursType(int businessHoursType) {
        BusinessHoursType = businessHoursType;
    }

    public String getBusinessHoursScope() {
        return BusinessHoursScope;
    }

    public void setBusinessHoursScope(String businessHoursScope) {
        BusinessHoursScope = businessHoursScope;
    }

    public String getActivityMOID() {
        return ActivityMOID;
    }

    public void setActivityMOID(String activityMOID) {
        ActivityMOID = activityMOID;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getActivityDescribe() {
        return ActivityDescribe;
    }

    public void setActivityDescribe(String activityDescribe) {
        ActivityDescribe = activityDescribe;
    }

    public String getParkingNum() {
        return ParkingNum;
    }

    public void setParkingNum(String parkingNum) {
        ParkingNum = parkingNum;
    }

    public String getParkingGuid() {
        return ParkingGuid;
    }

    public void setParkingGuid(String parkingGuid) {
        ParkingGuid = parkingGuid;
    }

    public String getParkingName() {
        return ParkingName;
    }

    public void setParkingName(String parkingName) {
        ParkingName = parkingName;
    }

    public String getNetPicture() {
        return NetPicture;
    }

    public void setNetPicture(String netPicture) {
        NetPicture = netPicture;
    }

    public String getMerchantID() {
        return MerchantID;
    }

    public void setMerchantID(String merchantID) {
        MerchantID = merchantID;
    }

    public String getNetLongitude() {
        return NetLongitude;
    }

    public void setNetLongitude(String netLongitude) {
        NetLongitude = netLongitude;
    }

    public String getNetLatitude() {
        return NetLatitude;
    }

    public void setNetLatitude(String netLatitude) {
        NetLatitude = netLatitude;
    }

    public String getArea() {
        return Area;
    }

    /**
     * This overload takes a String and writes Area; a call with a null literal resolves here,
     * since null cannot convert to boolean.
     */
    public void setArea(String area) {
        Area = area;
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public boolean isArea() {
        return isArea;
    }

    /**
     * This overload takes a boolean and writes the isArea flag read by isArea(); setArea(true)
     * leaves the Area text untouched.
     */
    public void setArea(boolean area) {
        isArea = area;
    }
}
