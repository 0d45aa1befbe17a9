// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry serves: a camera move, made by
// CameraUpdateFactory and applied with AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
