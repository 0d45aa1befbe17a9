/*
 * Holds the signed-in user's state in one lazily created shared instance. Only the mobile number
 * and park sign type outlive it, stored through PrefUtils: saveAccountInfo writes both and
 * getAccountInfo reloads them. A user counts as signed in exactly when the number is non-null.
 */
package com.mellevio.cadrepark.library.net;

public class UserInfo {
	private static UserInfo gUserInfo;
	
	public String mobilenumber;
	public String parkuserid;
	public String PlateNumber;
	public int userstatus;
	public long EnterTime;
	public long EndTime;
	public long StartTime;
	public String addtime;
	public int chargetype;
	public PayType paytype;
	public String ordercode;
	
	public double balance = 0;
	public String selcarno;
	
	public String loginpwd;
	
	public int parkSignType;
    public String device_token;
	public String isfriendpark = "0";
	public static UserInfo sharedUserInfo() {
		if (gUserInfo == null) {
			gUserInfo = new UserInfo();
		}
		return gUserInfo;
	}
	
	public static UserInfo buildLoginInfo(String mobileNumber) {
		gUserInfo = UserInfo.sharedUserInfo();
		gUserInfo.mobilenumber = mobileNumber;
		return gUserInfo;
	}
	
	public static boolean isSignIned() {
		return sharedUserInfo().mobilenumber != null;
	}
	
	/**
	 * Reads gUserInfo directly, so the shared instance must already exist; the stored parkSignType
	 * is kept.
	 */
	public static void clearAll() {
		gUserInfo.mobilenumber = null;
		PrefUtils.removeString("mobilenumber");
	}
	
	public void saveAccountInfo()
	{
		PrefUtils.putString("mobilenumber", mobilenumber);
		PrefUtils.putInt("parkSignType", parkSignType);
	}
	
	/**
	 * Fills the shared instance rather than this one; with no stored number, mobilenumber becomes
	 * null and isSignIned returns false.
	 */
	public void getAccountInfo()
	{
		String mobilenumber = PrefUtils.getString("mobilenumber", null);
        int parktype = PrefUtils.getInt("parkSignType", 0);
        sharedUserInfo().parkSignType = parktype;
	    buildLoginInfo(mobilenumber);
	}

	public enum PayType
	{
	    Recharge,
	    Pay,
	    ServerPay;
    }
}
