// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model), which no registry serves: how the
// my-location layer is drawn and how often it locates.
package com.amap.api.maps.model;

public class MyLocationStyle {

    /** Continuous locating, the icon turns with the device and the camera does not follow. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;
    /** The default: continuous locating, the icon turns and the camera follows. */
    private static final int LOCATION_TYPE_LOCATION_ROTATE = 4;

    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    private long interval = 1000;
    private int strokeColor;
    private int radiusFillColor;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    /** The locating interval in milliseconds. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }
}
