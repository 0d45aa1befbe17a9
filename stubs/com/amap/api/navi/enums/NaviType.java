// Stand-in for the AMap navigation SDK (com.amap.api.navi.enums), which no registry serves: navigation modes.
package com.amap.api.navi.enums;

public class NaviType {

    /** Real navigation following the device's GPS position. */
    public static final int GPS = 1;

    private NaviType() {
    }
}
