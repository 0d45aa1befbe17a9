/*
 * Gets one fix or a stream of fixes from the platform LocationManager and hands each to the
 * listener on the main thread, wrapped as an AMapLocation whose city and address come from reverse
 * geocoding. init first picks the newest cached fix, then requests updates from the network and
 * GPS providers. report stores the coordinates in LibraryConstants, geocodes on a worker thread
 * and posts the callback. The singleton keeps the continuous listener in updates so that a later
 * continuous init can unregister it. openMap is separate: it builds a driving-route link for the
 * map app the user picks.
 */
package com.galremex.library.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.galremex.library.config.LibraryConstants;
import com.galremex.library.view.LibraryCommonDialog;

import java.util.List;
import java.util.Locale;

/**
 * Locates the device with the system location service and reports the fix, its city and address
 * to a listener on the main thread: listener.onMapListener(city, location, success).
 */
public class AMapUtil {

    /**
     * How long a one-shot request waits for its first fix before reporting failure.
     */
    private static final long TIMEOUT_MS = 15000;

    private static AMapUtil instance;

    /**
     * Every callback is posted through this main-looper handler, so listeners may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The listener of the last init with once false; the next such init replaces it. */
    private LocationListener updates;

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls share one updates
     * slot.
     */
    public static synchronized AMapUtil getInstence() {
        if (instance == null) {
            instance = new AMapUtil();
        }
        return instance;
    }

    public interface GetAMapListener {
        /** city is the located city (e.g. "常州市"), "" when it is unknown; success is false when no fix came. */
        void onMapListener(String city, AMapLocation aMapLocation, boolean success);
    }

    /**
     * Starts locating. With once, the first fix is reported and locating stops; otherwise every fix
     * is reported until the next init with once false stops it.
     */
    @SuppressLint("MissingPermission")
    public void init(final Context context, final boolean once, final GetAMapListener listener) {
        // The application context keeps the manager, geocoder and callbacks from holding on to an
        // activity; the given context is the fallback.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service, failure is reported at once through report(null).
        if (manager == null) {
            report(listener, appContext, null);
            return;
        }
        // An array, so the anonymous listener and the timeout runnable share one mutable flag; it
        // makes a one-shot request report at most once.
        final boolean[] done = {false};
        final LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (once) {
                    // Fixes already queued before removeUpdates took effect are dropped here.
                    if (done[0]) {
                        return;
                    }
                    done[0] = true;
                    manager.removeUpdates(this);
                }
                report(listener, appContext, location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            Location last = null;
            // Only enabled providers are checked, and the newest cached fix among them wins, e.g.
            // a network fix 10 s old beats a GPS fix 5 min old.
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            // A one-shot request with any cached fix reports it and asks for no fresh updates,
            // whatever the fix's age.
            if (once && last != null) {
                done[0] = true;
                report(listener, appContext, last);
                return;
            }
            // Continuous mode keeps one active listener: the previous continuous one is
            // unregistered before this one takes the slot, which ends its reports.
            if (!once) {
                if (updates != null) {
                    manager.removeUpdates(updates);
                }
                updates = locationListener;
            }
            boolean requested = false;
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    // Fixes at most every 2000 ms with no minimum distance, delivered on the main
                    // looper; both providers may feed the same listener.
                    manager.requestLocationUpdates(provider, 2000, 0, locationListener, Looper.getMainLooper());
                    requested = true;
                }
            }
            // With no provider enabled, continuous mode reports the cached fix, if any, while
            // one-shot reports failure, since a one-shot request with a cached fix has already
            // returned.
            if (!requested) {
                report(listener, appContext, last);
                return;
            }
            // Only one-shot requests get a timeout; continuous mode runs until a later continuous
            // init replaces it.
            if (once) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped if a fix already arrived; otherwise it stops updates and reports
                        // failure, so a one-shot caller hears back once.
                        if (!done[0]) {
                            done[0] = true;
                            manager.removeUpdates(locationListener);
                            report(listener, appContext, null);
                        }
                    }
                }, TIMEOUT_MS);
            }
        } catch (SecurityException e) {
            // no location permission
            report(listener, appContext, null);
        }
    }

    /**
     * Null stands for every failure path and becomes onMapListener("", null, false); any real fix
     * yields success true, even when geocoding finds nothing.
     */
    private void report(final GetAMapListener listener, final Context context, final Location location) {
        if (location == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onMapListener("", null, false);
                    }
                }
            });
            return;
        }
        final AMapLocation aMapLocation = new AMapLocation(location);
        // The shared coordinates are written on the caller's thread before geocoding, so they
        // change before the listener hears of the fix.
        LibraryConstants.MY_LAT = location.getLatitude();
        LibraryConstants.MY_LON = location.getLongitude();
        // Reverse geocoding may go to the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Geocoder.isPresent()) {
                        // Asks for one address; getFromLocation can throw IOException when the
                        // service is unreachable, which is caught below and leaves the fields
                        // unset.
                        List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (list != null && !list.isEmpty()) {
                            Address address = list.get(0);
                            // Missing parts become "" rather than null, and the city code is
                            // filled from the postal code.
                            aMapLocation.setCity(address.getLocality() == null ? "" : address.getLocality());
                            aMapLocation.setRoad(address.getThoroughfare() == null ? "" : address.getThoroughfare());
                            aMapLocation.setCityCode(address.getPostalCode() == null ? "" : address.getPostalCode());
                            aMapLocation.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted whether or not geocoding worked; the fix itself still counts as success.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onMapListener(aMapLocation.getCity(), aMapLocation, true);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Lets the user choose a map app (Baidu, AMap or Tencent) and opens it with a driving route to
     * the point (longitude, latitude in GCJ-02) named name.
     */
    public void openMap(final Context context, final double lng, final double lat, String name) {
        // The name is URL-encoded once and shared by all three links, while lat and lng are
        // appended as plain decimal text.
        final String n = Uri.encode(name == null ? "" : name);
        LibraryCommonDialog.showChooseDaohangDialog(context, new LibraryCommonDialog.ChooseDaohangCallback() {
            @Override
            public void onBMap() {
                // Latitude goes before longitude here, e.g. lat 31.8 and lng 119.9 give
                // latlng:31.8,119.9.
                startMap(context, "com.baidu.BaiduMap", "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                        + "|name:" + n + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
            }

            @Override
            public void onGMap() {
                startMap(context, "com.autonavi.minimap", "androidamap://route?sourceApplication=" + context.getPackageName()
                        + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + n + "&dev=0&t=0");
            }

            @Override
            public void onTMap() {
                startMap(context, "com.tencent.map", "qqmap://map/routeplan?type=drive&to=" + n + "&tocoord=" + lat + "," + lng
                        + "&referer=" + context.getPackageName());
            }
        });
    }

    private static void startMap(Context context, String pkg, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits the intent to that app, so if the app is not installed resolveActivity
        // returns null and a toast is shown instead of starting nothing.
        intent.setPackage(pkg);
        // Needed because context need not be an Activity, e.g. the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.showMessage(context, "未找到地图应用");
        }
    }
}
