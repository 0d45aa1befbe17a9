// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry serves and whose renderer needs
// native libraries: the map view. It is an empty FrameLayout that hands out its AMap and takes the
// lifecycle calls its host forwards.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) map = new AMap();
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Ends the map: its markers are dropped and no more location fixes are reported. */
    public void onDestroy() {
        if (map != null) map.destroy();
    }
}
