// Stand-in for the AMap navigation SDK (com.amap.api.navi), which no registry serves: the navigation
// view's button events.
package com.amap.api.navi;

public interface AMapNaviViewListener {

    /** The back button was pressed; return true to handle it, false to let the view ask to quit. */
    boolean onNaviBackClick();

    /** The user chose to quit navigation. */
    void onNaviCancel();
}
