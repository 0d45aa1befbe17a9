/*
 * Point-rule ids plus shared mutable state: the last coordinates, written by AMapUtil.report, and
 * the sharing page's source.
 */
package com.galremex.library.config;

public class LibraryConstants {

    /** 积分规则: 邀请好友 */
    public static final String RULEID_RECOMMEND = "recommend";
    /** 积分规则: 分享 */
    public static final String RULEID_SHARE = "share";

    /** 最近一次定位的纬度、经度 */
    public static double MY_LAT;
    public static double MY_LON;

    /** 微信分享的来源, 由发起分享的页面设置 */
    public static int WX_SHARE_TYPE = 0;
}
