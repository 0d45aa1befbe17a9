// Stand-in for the AMap navigation SDK (com.amap.api.navi), which no registry serves and whose engine
// needs native libraries: the navigator singleton. It reports to its listeners on the main looper:
// onInitNaviSuccess when a listener is added, onCalculateRouteSuccess (or onCalculateRouteFailure when
// there is no end point) for calculateDriveRoute, and onStartNavi for startNavi after a route. It has no
// route engine, so it never reports positions or arrival.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    /** The error code reported when a route cannot be calculated from the given points. */
    private static final int ERROR_INVALID_PARAMETERS = 3;

    private static AMapNavi sInstance;

    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int nextRouteId = 12;
    private int[] routeIds;
    private boolean navigating;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) sInstance = new AMapNavi();
        return sInstance;
    }

    /** Adds the listener; it hears onInitNaviSuccess next on the main looper. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * The driving-strategy code for the preferences: single-route codes (0 fastest, 1 save money, 4
     * avoid congestion, 6 no highway, 7 no highway + save money, 8 avoid congestion + save money, 9 all
     * three) or, with multipleRoute, 10 to 20 (12 avoid congestion, 13 no highway, 14 save money, 15 to
     * 18 their combinations, 19 highway first, 20 highway first + avoid congestion). Preferring highways
     * while avoiding them or their tolls is refused with -1.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (prioritiseHighway && (avoidHighway || avoidCost)) return -1;
        if (prioritiseHighway) {
            return avoidCongestion ? 20 : 19;
        }
        if (multipleRoute) {
            if (avoidCongestion && avoidHighway && avoidCost) return 18;
            if (avoidCongestion && avoidCost) return 17;
            if (avoidHighway && avoidCost) return 16;
            if (avoidCongestion && avoidHighway) return 15;
            if (avoidCost) return 14;
            if (avoidHighway) return 13;
            if (avoidCongestion) return 12;
            return 10;
        }
        if (avoidCongestion && avoidHighway && avoidCost) return 9;
        if (avoidCongestion && avoidCost) return 8;
        if (avoidHighway && avoidCost) return 7;
        if (avoidCongestion && avoidHighway) return 15;
        if (avoidHighway) return 6;
        if (avoidCongestion) return 4;
        if (avoidCost) return 1;
        return 0;
    }

    /**
     * Plans a driving route. from may be empty (the route then starts at the current position); to
     * must hold the end point. Returns whether the calculation started.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        if (to == null || to.isEmpty() || to.get(to.size() - 1) == null || strategy < 0) {
            routeIds = null;
            for (final AMapNaviListener listener : new ArrayList<>(listeners)) {
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCalculateRouteFailure(ERROR_INVALID_PARAMETERS);
                    }
                });
            }
            return false;
        }
        final int[] ids = new int[]{nextRouteId++};
        routeIds = ids;
        for (final AMapNaviListener listener : new ArrayList<>(listeners)) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onCalculateRouteSuccess(ids.clone());
                }
            });
        }
        return true;
    }

    /** Starts navigating the calculated route in the given NaviType; false when there is no route. */
    public boolean startNavi(final int naviType) {
        if (routeIds == null) return false;
        navigating = true;
        for (final AMapNaviListener listener : new ArrayList<>(listeners)) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onStartNavi(naviType);
                }
            });
        }
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    /** Ends the navigator: listeners and route are dropped and getInstance makes a new one. */
    public void destroy() {
        stopNavi();
        listeners.clear();
        routeIds = null;
        synchronized (AMapNavi.class) {
            if (sInstance == this) sInstance = null;
        }
    }

    /** A handler on the main looper (made per use, so a long-lived instance never holds a stale looper). */
    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
