/*
 * Runs turn-by-turn car navigation to one destination. onCreate reads the destination coordinates
 * from the intent and the start point from LibraryConstants, each placed in a one-element list.
 * Once the inherited navigator reports it is ready, a drive route is calculated with the inherited
 * waypoint list. GPS navigation starts once the route succeeds, and the screen closes on arrival.
 */
package com.galremex.library.activity;

import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.galremex.library.R;
import com.galremex.library.base.BaseNaviActivity;
import com.galremex.library.config.LibraryConstants;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseNaviActivity {
    private static final String TAG = NavigationActivity.class.getSimpleName();
    /**
     * Keys for the destination latitude and longitude, which the caller passes as double extras.
     */
    public static final String INTENT_END_LAT = "INTENT_END_LAT";
    public static final String INTENT_END_LON = "INTENT_END_LON";

    private NaviLatLng mEndLatlng;
    private NaviLatLng mStartLatlng;
    /**
     * The route call takes lists of start and end points, so each holds a single coordinate.
     */
    private final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    private final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_activity_navigation);
        ButterKnife.bind(this);

        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        // The navigation view must receive the saved state here so that it can set itself up.
        mAMapNaviView.onCreate(savedInstanceState);
        init();

        mAMapNaviView.setAMapNaviViewListener(this);

    }

    private void init() {
        // A missing extra defaults to 0, so a destination left out of the intent becomes (0, 0).
        mEndLatlng = new NaviLatLng(getIntent().getDoubleExtra(INTENT_END_LAT, 0), getIntent().getDoubleExtra(INTENT_END_LON, 0));
        // The start is whatever LibraryConstants holds when the screen is created.
        mStartLatlng = new NaviLatLng(LibraryConstants.MY_LAT, LibraryConstants.MY_LON);
        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // If strategyConvert throws, strategy stays 0 and the route is still calculated.
        int strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // Navigation starts only after a route has been calculated, using real GPS positions.
        mAMapNavi.startNavi(NaviType.GPS);
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onArriveDestination() {
        Log.i(TAG, "到达目的地");
        // Arrival ends the activity, returning the user to the previous screen.
        finish();
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        super.onLocationChange(location);
    }
}
