// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry serves: makes camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centre on latLng at the zoom level (3 to 20). */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
