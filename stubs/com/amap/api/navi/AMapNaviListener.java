// Stand-in for the AMap navigation SDK (com.amap.api.navi), which no registry serves: navigation events
// from AMapNavi, delivered on the main looper.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviLocation;

public interface AMapNaviListener {

    /** The navigator is ready; routes can be calculated. */
    void onInitNaviSuccess();

    void onInitNaviFailure();

    /** A route was calculated; ids name the route(s). */
    void onCalculateRouteSuccess(int[] ids);

    void onCalculateRouteFailure(int errorCode);

    /** Navigation started in the given NaviType. */
    void onStartNavi(int naviType);

    /** The current position while navigating. */
    void onLocationChange(AMapNaviLocation location);

    void onArriveDestination();
}
