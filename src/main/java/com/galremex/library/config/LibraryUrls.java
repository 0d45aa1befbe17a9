package com.galremex.library.config;

/**
 * Every base address the modules use. They are all built from one server setting, read from the
 * Java system property "galremex.server" (for example "http://127.0.0.1:8990"); without it the
 * server on this machine is used. Each service keeps its own path under that server.
 */
public class LibraryUrls {

    /** The one server setting. */
    public static final String SERVER = trimSlash(System.getProperty("galremex.server", "http://127.0.0.1:8990"));

    // 停车: resources and pages (PARK_URL + "/htmls/..."), API (PARK_API_URL + "common_...")
    public static final String PARK_URL = SERVER + "/park";
    public static final String PARK_API_URL = PARK_URL + "/api/";

    // 汽服: pages (AUTO_URL + "/erp/client/"), API (AUTO_API_URL + "/BPO_....asmx/"), images
    public static final String AUTO_URL = SERVER + "/auto";
    public static final String AUTO_API_URL = AUTO_URL + "/api";
    public static final String AUTO_IMG_URL = AUTO_URL + "/img/";
    public static final String AUTO_H5_PAY_DOMAIN = AUTO_URL;
    // 商城 (AUTO_MALL_DOMAIN + "/m", "/mobileshopapi/...")
    public static final String AUTO_MALL_DOMAIN = SERVER + "/mall";

    // 租车 (DRIVE_URL + "/Api/...")
    public static final String DRIVE_URL = SERVER + "/drive";

    // 积分 (POINT_URL + "/zy/point/...") and 活动 (ACTIVITY_URL + "/zy/activity/")
    public static final String POINT_URL = SERVER + "/point";
    public static final String ACTIVITY_URL = SERVER + "/activity";

    // 即时通讯 (joined with the method name, no separator added)
    public static final String IM_API_USER = SERVER + "/im/api/User/";
    public static final String IM_API_GROUP_USERS = SERVER + "/im/api/GroupUsers/";

    // 证件识别 (OCR_URL + "vehicle" / "driver_license" / "idcard") and 人脸注册 (FACE_URL + "reg")
    public static final String OCR_URL = SERVER + "/ocr/";
    public static final String FACE_URL = SERVER + "/face/";

    // 通用接口
    public static final String COMMON_APP_NEW_VERSION = PARK_API_URL + "common_app_new_version";
    public static final String COMMON_CHECKCODE = PARK_API_URL + "common_checkcode";
    public static final String COMMON_SENDCODE_APP = PARK_API_URL + "common_sendcode_app";

    private static String trimSlash(String url) {
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
