// Stand-in for the AMap navigation SDK (com.amap.api.navi.model), which no registry serves: the position
// reported to AMapNaviListener.onLocationChange while navigating. The callers only pass it on.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
