package com.mellevio.cadrepark.library.net;

/**
 * Cloud endpoints of the parking lock service. Each URL already carries its first query
 * parameter, so callers append "&amp;name=value". The host comes from {@link #setBaseUrl(String)}
 * (or the system property "cadrepark.base_url").
 */
public final class HttpUrl {

	public static String BASE_URL = System.getProperty("cadrepark.base_url", "http://localhost:8080/cadrepark/");

	/** 车位码申请: &amp;mobileno, &amp;code; data.parkPwd is the device code */
	public static String BerthCodeApply_Url;
	/** 上报控锁结果: &amp;mobileno, &amp;parkStatus, &amp;parkPwd, &amp;machineStatus, ... */
	public static String Setberthstatus_Url;
	/** 上报地锁状态: &amp;mobileno, &amp;getwaystate, &amp;voltage, ... */
	public static String SetStatus_Url;
	/** 停车申请: &amp;mobileno, &amp;parkcode */
	public static String ParkApply_Url;
	/** 周边停车场: &amp;centerpoint, &amp;radius */
	public static String GetGISParkInfo_Url;
	/** 取消订单: &amp;mobileno, &amp;ordercode, &amp;parkPwd */
	public static String CancelOrder_Url;

	static {
		setBaseUrl(BASE_URL);
	}

	private HttpUrl() {
	}

	public static void setBaseUrl(String baseUrl) {
		BASE_URL = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
		final String api = BASE_URL + "api?action=";
		BerthCodeApply_Url = api + "berthCodeApply";
		Setberthstatus_Url = api + "setBerthStatus";
		SetStatus_Url = api + "setStatus";
		ParkApply_Url = api + "parkApply";
		GetGISParkInfo_Url = api + "getGISParkInfo";
		CancelOrder_Url = api + "cancelOrder";
	}
}
