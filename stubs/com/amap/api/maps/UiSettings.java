// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry serves: which map controls
// and gestures are on. This stand-in draws no controls; it keeps the settings.
package com.amap.api.maps;

public class UiSettings {

    private int logoPosition;
    private int zoomPosition;
    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;
    private boolean rotateGesturesEnabled = true;
    private boolean compassEnabled;

    UiSettings() {
    }

    public void setLogoPosition(int position) {
        this.logoPosition = position;
    }

    public void setZoomPosition(int position) {
        this.zoomPosition = position;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }
}
