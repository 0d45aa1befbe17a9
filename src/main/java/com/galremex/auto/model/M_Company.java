/*
 * Holds one service location's details as a Serializable bean: display text, counts, a rating,
 * activity and car-model lists, and a position kept in two forms. Most members are plain getters
 * and setters. The coordinates differ: setLat and setLng take a double and write both a numeric
 * field and its text copy, so getLat/getLng and getGLat/getGLng return the same value in two
 * types. With no explicit serialVersionUID, Java derives one from the class shape, so adding or
 * removing a field stops instances serialized before the change from being read back.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

public class M_Company implements Serializable
{
	private String pics;

	public String getPics()
	{
		return pics;
	}

	public void setPics(String pics)
	{
		this.pics = pics;
	}

	/**
	 * companyID, name and companyName start as empty strings, so their getters return "" rather
	 * than null until a setter stores something else. The other String fields start null.
	 */
	private String companyID = "";
	private String pic;//门店图片
	private String name = "";//门店名称
	private String address;//门店地址
	private String distance;//门店距离
	private String tag;//门店标签
	private String recommendNum;//推荐码
	private double comment;//评价
	private int workNum;//工作人员
	private int orderCount;//累计订单
	/**
	 * Lists are stored by reference, so later edits through the caller's list show up here, and
	 * they stay null until set. Serializing this object also serializes a non-null list, which
	 * throws NotSerializableException if any element's class is not Serializable.
	 */
	private List<M_Activity> activityList;
	private String time;
	private M_Comment commentInfo;
	private int maintainNum;//可做保养量
	private int repairNum;//可做维修量
	private int cosmetologyNum;//可做美容量
	private int commentNum;//评论量
	private int isCooperate;
	private String canUse;
	private List<M_AutoModels> autoModelsList;
	/**
	 * These text copies of the coordinates are written only by setLat(double) and setLng(double).
	 * No setter takes a String, so they stay null until one of those runs.
	 */
	private String lat;
	private String lng;
	private String companyName="";//门店名称

	private double money;
	public String getLat()
	{
		return lat;
	}
	public String getLng()
	{
		return lng;
	}
	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public double getMoney()
	{
		return money;
	}

	public void setMoney(double money)
	{
		this.money = money;
	}

	public List<M_AutoModels> getAutoModelsList()
	{
		return autoModelsList;
	}

	public void setAutoModelsList(List<M_AutoModels> autoModelsList)
	{
		this.autoModelsList = autoModelsList;
	}

	public int getIsCooperate()
	{
		return isCooperate;
	}

	public void setIsCooperate(int isCooperate)
	{
		this.isCooperate = isCooperate;
	}

	public String getCanUse()
	{
		return canUse;
	}

	public void setCanUse(String canUse)
	{
		this.canUse = canUse;
	}

	public int getCommentNum()
	{
		return commentNum;
	}

	public void setCommentNum(int commentNum)
	{
		this.commentNum = commentNum;
	}

	public int getCosmetologyNum()
	{
		return cosmetologyNum;
	}

	public void setCosmetologyNum(int cosmetologyNum)
	{
		this.cosmetologyNum = cosmetologyNum;
	}

	public int getRepairNum()
	{
		return repairNum;
	}

	public void setRepairNum(int repairNum)
	{
		this.repairNum = repairNum;
	}

	public int getMaintainNum()
	{
		return maintainNum;
	}

	public void setMaintainNum(int maintainNum)
	{
		this.maintainNum = maintainNum;
	}

	/**
	 * Numeric coordinates that differ from lat/lng only by letter case. They default to 0.0 and
	 * are read through getGLat/getGLng.
	 */
	private double Lat;
	private double Lng;

	public M_Comment getCommentInfo()
	{
		return commentInfo;
	}

	public void setCommentInfo(M_Comment commentInfo)
	{
		this.commentInfo = commentInfo;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}


	public String getCompanyID()
	{
		return companyID;
	}

	public void setCompanyID(String companyID)
	{
		this.companyID = companyID;
	}
	
	public String getPic()
	{
		return pic;
	}
	public void setPic(String pic)
	{
		this.pic = pic;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public String getAddress()
	{
		return address;
	}
	public void setAddress(String address)
	{
		this.address = address;
	}
	public String getDistance()
	{
		return distance;
	}
	public void setDistance(String distance)
	{
		this.distance = distance;
	}
	public String getTag()
	{
		return tag;
	}
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	public String getRecommendNum()
	{
		return recommendNum;
	}
	public void setRecommendNum(String recommendNum)
	{
		this.recommendNum = recommendNum;
	}
	public double getComment()
	{
		return comment;
	}
	public void setComment(double comment)
	{
		this.comment = comment;
	}
	public int getWorkNum()
	{
		return workNum;
	}
	public void setWorkNum(int workNum)
	{
		this.workNum = workNum;
	}

	public List<M_Activity> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<M_Activity> activityList) {
		this.activityList = activityList;
	}


	/**
	 * Stores the value in Lat, then its Double.toString form in lat, so both getters agree after
	 * each call; for example 31.23 becomes "31.23" and 0 becomes "0.0".
	 */
	public void setLat(double mLatitude)
	{
		Lat = mLatitude;
		this.lat=Lat + "";
	}

	/**
	 * Same two-step write as setLat: 121.47 is kept as the double and as the text "121.47".
	 */
	public void setLng(double mLongitude)
	{
		Lng = mLongitude;
		this.lng=Lng + "";
	}

	public  double getGLat(){
		return Lat;
	}
	public  double getGLng(){
		return Lng;
	}


	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}
}
