/*
 * Runs turn-by-turn driving guidance from the user's last stored position to a destination passed
 * in the intent, and on arrival checks whether the user is near the appointed lot. init builds
 * one-point start and end lists. When the navigation engine is ready, onInitNaviSuccess asks for a
 * drive route over them, and a successful route starts GPS navigation. Arrival, or a tap on the
 * success button, hands the stored appointment and current position to NaviPresenter, whose answer
 * comes back through nearBy or notNearBy. Without an appointment or a readable position, the
 * screen finishes with RESULT_OK.
 */
package com.galremex.park.activity.park;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.flyco.roundview.RoundTextView;
import com.galremex.library.base.BaseNaviActivity;
import com.galremex.park.R;
import com.galremex.park.app.AppApplication;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.mvp.presenter.NaviPresenter;
import com.galremex.park.mvp.view.INaviView;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseNaviActivity implements INaviView {
    private static final String TAG = NavigationActivity.class.getSimpleName();

    /**
     * Intent extras holding the destination latitude and longitude as doubles; a missing extra
     * reads as 0.
     */
    public static final String INTENT_END_LAT = "INTENT_END_LAT";
    public static final String INTENT_END_LON = "INTENT_END_LON";

    /**
     * Message code sent by the refresh thread; the handler ignores the code and reacts to any
     * message.
     */
    private static final int WAIT = 1;

    @BindView(R.id.tv_my_appointment)
    RoundTextView tvMyAppointment;
    @BindView(R.id.tv_navi_success)
    RoundTextView tvNaviSuccess;
    @BindView(R.id.tv_appointment_outtime)
    RoundTextView tvAppointmentOuttime;

    /**
     * Start and end point lists in the form calculateDriveRoute takes; init adds one point to
     * each, and they stay empty if the stored position cannot be read.
     */
    private final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    private final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    private NaviLatLng mEndLatlng;
    private NaviLatLng mStartLatlng;

    /**
     * Keeps the refresh thread's loop running; the loop checks it again only after each one-minute
     * sleep.
     */
    private boolean isWait = false;
    private Thread mThread = null;

    private double myLat = 0;
    private double myLon = 0;

    private NaviPresenter naviPresenter;

    /**
     * Set by showMyAppointment or showAppointmentOuttime; while it is null, arrival skips the
     * distance check.
     */
    private M_Appointment appointmentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_navigation);
        ButterKnife.bind(this);

        // The navigation view gets the activity's saved state through its own onCreate; the
        // listener is attached only after init has filled the point lists.
        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        init();
        mAMapNaviView.setAMapNaviViewListener(this);
    }

    private void init() {
        naviPresenter = new NaviPresenter(this);

        // A failed read leaves myLat and myLon as they were and the point lists empty; the toast
        // is the only sign of it.
        if (!getMyPosLatLon()) {
            ToastUtil.showMessage("定位失败");
            return;
        }

        mStartLatlng = new NaviLatLng(myLat, myLon);
        mEndLatlng = new NaviLatLng(getIntent().getDoubleExtra(INTENT_END_LAT, 0),
                getIntent().getDoubleExtra(INTENT_END_LON, 0));

        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
    }

    public boolean getMyPosLatLon() {
        // The position is stored as strings under SP_LAT and SP_LON; a blank value on either key
        // counts as no position.
        String lat = (String) SPUtils.get(AppApplication.getContext(), "SP_LAT", "");
        String lon = (String) SPUtils.get(AppApplication.getContext(), "SP_LON", "");

        if (StringUtils.isBlank(lat) || StringUtils.isBlank(lon)) {
            return false;
        } else {
            // Parsed only when both strings are non-blank; on a false return the previous
            // coordinates, 0 at first, stay in place.
            myLat = Double.valueOf(lat);
            myLon = Double.valueOf(lon);
        }

        return true;
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // strategyConvert(boolean congestion, boolean avoidhightspeed, boolean
        // cost, boolean hightspeed, boolean multipleroute)
        int strategy = 0;
        // If strategyConvert throws, the strategy stays 0 and the route is still requested.
        try {
            //最后一个参数为true时代表多路径，否则代表单路径
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // mWayPointList and mAMapNavi come from the base activity; the route result arrives later
        // in onCalculateRouteSuccess.
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        mAMapNavi.startNavi(NaviType.GPS);
    }

    @Override
    public void onArriveDestination() {
        Log.i(TAG, "到达目的地");
        // getMyPosLatLon reloads myLat and myLon from storage here, so the distance check uses the
        // latest saved position rather than the start point.
        if (appointmentInfo != null && getMyPosLatLon()) {
            naviPresenter.common_count_distance(appointmentInfo, myLat, myLon);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        super.onLocationChange(aMapNaviLocation);
    }

    @OnClick(R.id.tv_navi_success)
    public void onViewClicked() {

        if (appointmentInfo != null && getMyPosLatLon()) {
            naviPresenter.common_count_distance(appointmentInfo, myLat, myLon);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Sends a message at once and then one per minute (1 * 60 * 1000 ms) while isWait is true. The
     * Handler is bound to the looper of the calling thread, so user_appointment_info_use runs
     * there and not on the worker thread. An interrupt is printed and the loop goes on.
     */
    private void waitForRefresh() {
        isWait = true;
        final Handler handler = new Handler() {
            public void handleMessage(final Message msg) {
                naviPresenter.user_appointment_info_use();
            }
        };
        mThread = new Thread() {
            public void run() {
                while (isWait) {
                    try {
                        handler.sendEmptyMessage(WAIT);
                        sleep(1 * 60 * 1000);
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mThread.start();
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void showMyAppointment(M_Appointment appointmentTemp) {

        // Keeping the appointment here is what lets arrival and the success button run the
        // distance check.
        this.appointmentInfo = appointmentTemp;

        tvMyAppointment.setVisibility(View.VISIBLE);
        tvMyAppointment.setText("我的预约：剩余" + appointmentTemp.getRemainderMin() + "分钟");
    }

    @Override
    public void hideMyAppointment() {

        tvMyAppointment.setVisibility(View.GONE);
    }

    @Override
    public void showAppointmentOuttime(M_Appointment appointmentTemp) {
        this.appointmentInfo = appointmentTemp;

        tvAppointmentOuttime.setVisibility(View.VISIBLE);
    }

    @Override
    public void nearBy() {
        if (appointmentInfo != null) {
            Intent intent = new Intent(NavigationActivity.this, LockListActivity.class);
            // Opens the lock list for the appointment's lot; this screen stays open beneath it.
            intent.putExtra("INTENT_LOT_ID", appointmentInfo.getLotID());
            startActivity(intent);
        }
    }

    @Override
    public void notNearBy() {
        finish();
    }
}
