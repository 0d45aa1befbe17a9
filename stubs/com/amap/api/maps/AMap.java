// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry serves and whose renderer needs
// native libraries: the map controller of a MapView. It draws nothing; it keeps the markers, camera,
// settings and listeners. Turning the my-location layer on reports one fix to the
// OnMyLocationChangeListener on the main looper, taken from the system properties "amap.lat" and
// "amap.lon" (default: central Beijing).
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        /** Returns true when the click was handled. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private LatLng cameraTarget;
    private float cameraZoom = 10;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private boolean destroyed;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    /** Turning the layer on locates once; the fix goes to the listener set by then. */
    public void setMyLocationEnabled(boolean enabled) {
        boolean wasEnabled = myLocationEnabled;
        myLocationEnabled = enabled;
        if (enabled && !wasEnabled) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!myLocationEnabled || destroyed || onMyLocationChangeListener == null) return;
                    Location location = new Location("amap");
                    location.setLatitude(Double.parseDouble(System.getProperty("amap.lat", "39.908692")));
                    location.setLongitude(Double.parseDouble(System.getProperty("amap.lon", "116.397477")));
                    location.setAccuracy(30f);
                    location.setTime(System.currentTimeMillis());
                    onMyLocationChangeListener.onMyLocationChange(location);
                }
            });
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) return;
        if (update.target != null) cameraTarget = update.target;
        cameraZoom = Math.max(3f, Math.min(20f, update.zoom));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * Adds a marker per options, in order. With moveToCenter the camera moves to the centre of the
     * markers' positions.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        double latSum = 0;
        double lonSum = 0;
        int positioned = 0;
        for (MarkerOptions option : options) {
            added.add(addMarker(option));
            if (option.getPosition() != null) {
                latSum += option.getPosition().latitude;
                lonSum += option.getPosition().longitude;
                positioned++;
            }
        }
        if (moveToCenter && positioned > 0) {
            cameraTarget = new LatLng(latSum / positioned, lonSum / positioned);
        }
        return added;
    }

    /** Removes every marker; the my-location layer stays either way. */
    public void clear(boolean isKeepMyLocationOverlay) {
        markers.clear();
    }

    /** Asks for the next frame to be drawn; this stand-in draws nothing. */
    public void runOnDrawFrame() {
    }

    void destroy() {
        destroyed = true;
        markers.clear();
    }
}
