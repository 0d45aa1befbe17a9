/*
 * Two compile-time string constants naming back actions, one generic, one Android-specific.
 */
package com.galremex.auto.config;

/**
 * H5页面支持的原生方法
 */

public class H5NativeAPIs {

    /**
     * 原生返回
     */
    public static final String APP_BACK_FROM_NATIVE = "appBack";
    public static final String ANDROID_BACK_FROM_NATIVE = "ANDROID_BACK_FROM_NATIVE";
}
