package com.galremex.auto.config;

/**
 * 汽服常量
 */
public class AutoConstants {
    /**
     * 客服电话. Not final, like DriveConstants.SERVICE_PHONE, so it is read on each use.
     */
    public static String SERVICE_PHONE = "4000000000";
    /**
     * 道路救援电话
     */
    public static String ROAD_ASSISTANCE_PHONE = "4000000000";
}
