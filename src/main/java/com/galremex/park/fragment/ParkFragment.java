/*
 * Shows a map of parking lots around either the user's own position or a searched point, with a
 * one-lot list at the bottom and status badges for the user's appointments, parking records and
 * gate records. Location fixes from the map's location layer, or a search result, set the center.
 * A background thread asks ParkPresenter for the lot list around that center every six seconds,
 * and showLotList rebuilds every marker and picks one lot to highlight. A second thread refreshes
 * the status badges once a minute. Both threads start in onResume and stop in onPause. Marker
 * taps, list buttons and scan results open the matching detail, navigation, payment or gate
 * screens.
 */
package com.galremex.park.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.galremex.auto.activity.MainActivity;
import com.galremex.library.util.UrlParser;
import com.galremex.park.R;
import com.galremex.park.activity.MyCaptureActivity;
import com.galremex.park.activity.mine.ManageLockDetailActivity;
import com.galremex.park.activity.mine.MyLockShareDetailActivity;
import com.galremex.park.activity.mine.MyMarkActivity;
import com.galremex.park.activity.mine.PaymentActivity;
import com.galremex.park.activity.mine.RentDetailActivity;
import com.galremex.park.activity.park.AppointmentOuttimeActivity;
import com.galremex.park.activity.park.CountTimeActivity;
import com.galremex.park.activity.park.CountTimeGateActivity;
import com.galremex.park.activity.park.CountTimeSharingLockActivity;
import com.galremex.park.activity.park.FindCarActivity;
import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.activity.park.LockListActivity;
import com.galremex.park.activity.park.LotDetailActivity;
import com.galremex.park.activity.park.LotListRentActivity;
import com.galremex.park.activity.park.MyAppointmentActivity;
import com.galremex.park.activity.park.NavigationActivity;
import com.galremex.park.activity.park.SearchLocationActivity;
import com.galremex.park.activity.park.XiaoQvDetailActivity;
import com.galremex.park.adapter.park.LotListAdapter;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseFragment;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Constants;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.mvp.presenter.GatePresenter;
import com.galremex.park.mvp.presenter.ParkPresenter;
import com.galremex.park.mvp.presenter.ShoufeiPresenter;
import com.galremex.park.mvp.view.IGateView;
import com.galremex.park.mvp.view.IParkView;
import com.galremex.park.mvp.view.IShoufeiView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.library.util.DensityUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ParkFragment extends BaseFragment implements AMap.OnMyLocationChangeListener, IParkView, AMap.OnMarkerClickListener, IGateView, IShoufeiView {
    public static final String TAG = "ParkFragment";

    /**
     * initData sets both fields to the same host activity. mActivity is used for findViewById on
     * the host and for inflating marker views when a selection is reset.
     */
    private Activity mActivity;
    private Context mContext;

    /**
     * The search screen and the rent list are both started with this code. onActivityResult
     * therefore treats a result from either one the same way: it reads the INTENT_LATITUDE and
     * INTENT_LONGITUDE extras below and recenters the map there.
     */
    public static final int REQ_SEARCH_LOCATION = 272;
    /**
     * Request code for the QR scanner. Its result is parsed in onActivityResult.
     */
    private static final int REQ_SCAN = 288;
    public static final String INTENT_LATITUDE = "INTENT_LATITUDE";
    public static final String INTENT_LONGITUDE = "INTENT_LONGITUDE";

    /**
     * Zoom level used for every camera move in this class: the first fix, moveToMyPos and search
     * results.
     */
    private float zoom = 18;
    private AMap aMap;
    private UiSettings mUiSettings;
    private MyLocationStyle myLocationStyle;

    private ParkPresenter parkPresenter;
    private GatePresenter gatePresenter;
    private ShoufeiPresenter shoufeiPresenter;

    /**
     * Filled by showMyAppointment and showAppointmentOuttime. The overtime-payment badge passes it
     * to AppointmentOuttimeActivity when tapped.
     */
    private M_Appointment appointmentInfo;  //我的预约信息
    private M_Record recordInfo; //停车信息

    /**
     * Stays null until the first fix with nonzero coordinates. Every reload centered on the user
     * checks it first, so no lot request goes out before that fix.
     */
    private LatLng llMyPos; //本人当前经纬度
    /**
     * Marker of the last search result. showLotList draws it again after clearing the map, but
     * only while the map is centered on the search point.
     */
    private Marker markerFromSearch; //从查找目标后来的经纬度
    /**
     * Center of the last search. Used for lot requests only while myLocation is false.
     */
    private double latitude;
    private double longitude;

    private LotListAdapter lotListAdapter;
    /**
     * Rebuilt from scratch on every showLotList call. Its order matches the Marker list returned
     * by addMarkers, which is how markerIndex finds the highlighted marker.
     */
    private ArrayList<MarkerOptions> markerOptionses = new ArrayList<>();

    /**
     * Loop flags read by the two worker threads. closeAllThread clears both so that each loop
     * ends.
     */
    private boolean isWait;
    private boolean isWaitGetLotList = false;

    /**
     * Message code posted by the status thread. The status handler runs getThreeStatus without
     * checking the code.
     */
    private static final int WAIT = 1; //定时刷新三种状态
    private static final int WAIT_GET_LOT_LIST = 2; //获取lot list

    /**
     * A null value means the thread is not running. onResume starts a thread only when its field
     * is null, and closeAllThread sets it back to null.
     */
    private Thread mThread;
    private Thread mThreadGetLotList = null;

    /**
     * Lot filter chosen in the lock-type dialog. It is -1 until the user picks one, and it is sent
     * with every lot list request and passed to the search screen.
     */
    private int lockType = -1;
    private int isAppoint; // 0=全部，1=可立即预约的，2=可分享预定的
    /**
     * True while lot requests are centered on llMyPos. A search result sets it to false and
     * moveToMyPos sets it back to true. Every reload path chooses its center string from this
     * flag.
     */
    private boolean myLocation = true;

    /**
     * Marker currently highlighted. Its snippet holds the lot as JSON, which lets showLotList keep
     * the same lot highlighted across reloads and lets onMarkerClick tell a repeat tap from a new
     * one.
     */
    private Marker selectedMarker = null;

    /**
     * Lot whose fee button was tapped last. showShouFeiMonthH5 reads its lease flag when the fee
     * URLs come back.
     */
    private M_Lot m_lot;

    /**
     * Y positions of the last touch-down and touch-up on the list, compared to detect a vertical
     * swipe.
     */
    private float y1 = 0;
    private float y2 = 0;

    /**
     * ALL is the expanded list at 190dp high and HALF is the collapsed list at 40dp high. The
     * touch listener only animates when the swipe changes the state.
     */
    private enum PosEnum {
        ALL, HALF
    }

    /**
     * The list starts expanded, so the first swipe that can do anything is a downward swipe that
     * collapses it.
     */
    private PosEnum posEnum = PosEnum.ALL;
    /**
     * Fee-rule page URL from showShouFeiH5, kept until showShouFeiMonthH5 opens the web view.
     */
    String rolePath;

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_my_appointment)
    RoundTextView tvMyAppointment;
    @BindView(R.id.tv_appointment_outtime)
    RoundTextView tvAppointmentOuttime;
    @BindView(R.id.tv_parking)
    RoundTextView tvParking;
    @BindView(R.id.tv_daozha)
    RoundTextView tvDaozha;
    @BindView(R.id.iv_dangqian_locate)
    ImageView ivDangqianLocate;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Released in onDestroyView, after the map view has been destroyed.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_park, null);
        // Binding must come first: mapView and the other view fields stay null until ButterKnife
        // fills them.
        unbinder = ButterKnife.bind(this, view);
        // The MapView gets every lifecycle call forwarded to it. onCreate is forwarded here, and
        // onResume, onPause, onSaveInstanceState and onDestroyView forward the rest below.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup waits until here because initData reads getActivity() for the context, the
        // presenters and the adapter.
        init();
    }

    private void init() {
        // Order matters. initData creates parkPresenter and the adapter. initView then registers
        // the location listener, which calls parkPresenter, and initListener attaches callbacks to
        // the adapter that already exists.
        initData();
        initView();
        initListener();
        compareGPSopen();
    }

    private void initData() {
        mContext = getActivity();
        mActivity = getActivity();

        // Each presenter gets this fragment as its view. Results come back through the IParkView,
        // IGateView and IShoufeiView callbacks further down.
        parkPresenter = new ParkPresenter(this);
        gatePresenter = new GatePresenter(this, mContext);
        shoufeiPresenter = new ShoufeiPresenter(this);

        // The adapter starts empty. It is filled with a single lot at a time by showLotList and by
        // marker taps.
        lotListAdapter = new LotListAdapter(mContext, new ArrayList<M_Lot>());
        lotListAdapter.setHideDivider(true);
        lv.setAdapter(lotListAdapter);
    }

    private void initView() {
        // The map is configured only once per view, even if initView runs again while aMap is
        // already set.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    private void initListener() {
        lotListAdapter.setOnLotListListener(new LotListAdapter.OnLotListListener() {
            // The lot is saved before the request, so that showShouFeiMonthH5 can read its lease
            // flag when the fee URL arrives.
            @Override
            public void onMoneyDetail(final M_Lot data) {
                m_lot = data;
                shoufeiPresenter.common_lot_role_info(data.getLotID());
            }

            @Override
            public void onLotDetail(M_Lot data) {
                // Type 0 lots open the lot detail screen and type 1 lots open the shared-lot
                // screen. Other types do nothing.
                if(data.getType() == 0) {
                    Intent intent = new Intent(mContext, LotDetailActivity.class);
                    intent.putExtra("INTENT_LOT_ID", data.getLotID());
                    startActivity(intent);
                }
                else if(data.getType() == 1) {
                    Intent intent = new Intent(mContext, XiaoQvDetailActivity.class);
                    intent.putExtra("INTENT_LOT_ID", data.getLotID());
                    startActivity(intent);
                }
            }

            @Override
            public void onLotAppointment(M_Lot data) {
                if(!getMyPosLatLon()){
                    ToastUtil.showMessage("定位失败");
                    return;
                }

                // The center string is longitude first, then latitude, the same order used for
                // every lot list request in this class.
                String center = getMyLon() + "," + getMyLat();
                common_lock_random(center, data.getLotID());
            }

            @Override
            public void onDaohang(M_Lot data) {
                Intent intent = new Intent(mContext, NavigationActivity.class);
                // Lot coordinates arrive as strings and are parsed to doubles for the navigation
                // extras.
                intent.putExtra("INTENT_END_LON", Double.valueOf(data.getLongitude()));
                intent.putExtra("INTENT_END_LAT", Double.valueOf(data.getLatitude()));
                startActivity(intent);
            }

            @Override
            public void onFindCar(M_Lot data) {
                Intent intent = new Intent(mContext, FindCarActivity.class);
                intent.putExtra("INTENT_LOTID", data.getLotID());
                intent.putExtra("INTENT_LOTNAME", data.getName());
                intent.putExtra("INTENT_LOCATION_URL", data.getLocationUrl());
                startActivity(intent);
            }
        });

        lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The start and end heights are compared when the finger lifts. Moves in between
                // are ignored.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    y1 = event.getY();
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    y2 = event.getY();
                    // A finger that travels more than 10 pixels up expands the list. For example,
                    // a touch down at y=500 and up at y=480 gives 20 > 10, so the list expands. A
                    // move of 10 pixels or less in either direction changes nothing.
                    if(y1 - y2 > 10){ //展开
                        if(posEnum == PosEnum.HALF){
                            posEnum = PosEnum.ALL;

                            // Animates the list height from 40dp to 190dp over 500 ms. Each frame
                            // writes the animated value into the layout params and requests a
                            // layout.
                            ValueAnimator animator = ValueAnimator.ofInt(
                                    DensityUtil.dip2px(mContext, 40), DensityUtil.dip2px(mContext, 190)).setDuration(500);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    // The height is set through the list's RelativeLayout params,
                                    // so this relies on the list sitting inside a RelativeLayout.
                                    RelativeLayout.LayoutParams rllvPms = (RelativeLayout.LayoutParams) lv.getLayoutParams();
                                    rllvPms.height = (int)animation.getAnimatedValue();
                                    lv.requestLayout();
                                }
                            });
                            animator.start();
                        }
                    }
                    else if(y2 - y1 > 10){ //收起
                        if(posEnum == PosEnum.ALL){
                            posEnum = PosEnum.HALF;

                            ValueAnimator animator = ValueAnimator.ofInt(
                                    DensityUtil.dip2px(mContext, 190), DensityUtil.dip2px(mContext, 40)).setDuration(500);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    RelativeLayout.LayoutParams rllvPms = (RelativeLayout.LayoutParams) lv.getLayoutParams();
                                    rllvPms.height = (int)animation.getAnimatedValue();
                                    lv.requestLayout();
                                }
                            });
                            animator.start();
                        }
                    }
                }
                // Returning false leaves the event to the ListView, so scrolling and item clicks
                // keep working alongside the swipe detection.
                return false;
            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void setUpMap() {
        // Zoom buttons stay on, while the built-in locate button and rotate gestures are turned
        // off. The locate button in the layout calls initLocation instead.
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setLogoPosition(2);
        mUiSettings.setZoomControlsEnabled(true);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setZoomPosition(1);
        aMap.setTrafficEnabled(false);// 不显示实时交通状况
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 矢量地图模式

        // 自定义系统定位小蓝点
        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类

        myLocationStyle
                .strokeColor(ColorUtil.getColor(R.color.transparent))// 设置圆形的边框颜色
                .radiusFillColor(0x558291B6);// 设置圆形的填充颜色
        // The location layer reports a new fix about every 10000 ms. Each report arrives in
        // onMyLocationChange.
        myLocationStyle.interval(10000); // 设置定位的时间间隔，单位：毫秒
        aMap.setMyLocationStyle(myLocationStyle);
        // Turning the location layer on starts the fixes that first set llMyPos and center the
        // map.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMyLocationChangeListener(this);

        // Marker taps go to onMarkerClick, which handles selection and navigation.
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * Hides all four badges and then fires the four status requests. A badge becomes visible again
     * only when its callback below shows it, so a status with no result stays hidden.
     */
    private void getThreeStatus(){
        //隐藏三个状态
        tvMyAppointment.setVisibility(View.GONE);
        tvAppointmentOuttime.setVisibility(View.GONE);
        tvParking.setVisibility(View.GONE);
        tvDaozha.setVisibility(View.GONE);

        parkPresenter.user_appointment_info_use();
        parkPresenter.user_appointment_info_outtime();
        parkPresenter.user_lock_info_use();
        parkPresenter.user_gate_record_use();
    }

    // 必须要重写以下5个生命周期，对地图进行管理
    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "onResume()");

        // Forwards the resume call to the map.
        mapView.onResume();//此方法必须重写

        //start定时
        if(mThreadGetLotList == null)
            waitForGetLotList();

        // Pausing sets both thread fields to null, so every resume starts fresh threads. A resume
        // without a pause in between starts no duplicate thread.
        if(mThread == null)
            waitForRefreshStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.i(TAG, "onPause()");

        // Forwards the pause call to the map. The worker threads stop next, so no requests are
        // made while the fragment is paused.
        mapView.onPause();
        //stop定时
        closeAllThread();
    }

    /**
     * Each flag is cleared before its thread is interrupted. A thread that is sleeping wakes with
     * InterruptedException and breaks out of its loop. A thread that is between sleeps sees the
     * false flag on its next loop check.
     */
    private void closeAllThread() {
        isWait = false;
        if(mThread != null){
            mThread.interrupt();
            mThread = null;
        }

        isWaitGetLotList = false;
        if(mThreadGetLotList != null){
            mThreadGetLotList.interrupt();
            mThreadGetLotList = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state in the same bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            // mapView is null-checked here, while unbind follows, so the bound view field is still
            // set when the map is destroyed.
            mapView.onDestroy();//此方法必须重写
        }
        unbinder.unbind();
    }

    /**
     * Asks the server for a lock in the given lot near the center. Status 1 opens that lock's
     * detail screen. Any other status shows the server's info text. A parse failure or a network
     * failure shows the network error toast. The progress dialog is dismissed on every one of
     * these paths.
     */
    private void common_lock_random(String center, String lotId){
        showPd();
        // POST with form fields center (longitude,latitude) and lotID.
        Request<String> request = new StringRequest(Urls.COMMON_LOCK_RANDOM, RequestMethod.POST);
        request.add("center", center);
        request.add("lotID", lotId);

        SimpleResponseListener<String> httpListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    APIM_CommonLockInfo info = JsonUtil.jsonToObject(response.get(), APIM_CommonLockInfo.class);

                    // info is read without a null check. Any exception in this block, including a
                    // null result from parsing, lands in the catch below.
                    if(info.getStatus() == 1){
                        String lockID = info.getLockInfo().getLockID();
                        setRandomLock(lockID);
                    }else {
                        ToastUtil.showMessage(info.getInfo());
                    }
                    dismissPd();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissPd();
                    ToastUtil.showNetErrorMessage();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        // Request code 0. The listener does not look at the what value.
        CallServer.getInstance().request(0, request, httpListener);
    }

    private void setRandomLock(String lockID) {
        Intent intent = new Intent(mContext, LockDetailActivity.class);
        intent.putExtra("INTENT_LOCK_ID", lockID);
        startActivity(intent);
    }

    /**
     * Handles every button on the map screen. The status badges other than the overtime badge get
     * their own listeners in the show callbacks.
     */
    @OnClick({R.id.iv_home, R.id.iv_dangqian_locate, R.id.iv_hanbao, R.id.iv_scan, R.id.iv_rent, R.id.iv_favorite,
            R.id.iv_auto, R.id.rll_search, R.id.tv_appointment_outtime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home:
                // The home is the hub's first tab, which hosts this map: back to its top, the hub
                // stays open.
                ((ScrollView) mActivity.findViewById(R.id.sv_home)).fullScroll(View.FOCUS_UP);
                break;
            case R.id.iv_dangqian_locate: //初始化位置/当前位置
                // With location permission this recenters on the user, and without it permission
                // is requested first.
                initLocation();
                break;
            case R.id.iv_hanbao:
                // The dialog reports two choices separately: the lock type and the appointment
                // filter. Each callback saves its value and reloads lots right away with both
                // filters at the current center.
                CommonDialog.showLockTypeDialog(mContext, lockType, isAppoint, new CommonDialog.OnLockTypeCallback() {
                    @Override
                    public void onLockTypeCallback(int type) {
                        lockType = type;
                        // While centered on the user with no fix yet, the new filter is only
                        // stored. The periodic reload uses it once llMyPos exists.
                        if(myLocation) {
                            if(llMyPos != null)
                                parkPresenter.common_lot_list_1(llMyPos.longitude + "," + llMyPos.latitude, lockType, isAppoint);
                        }
                        else
                            parkPresenter.common_lot_list_1(longitude + "," + latitude, lockType, isAppoint);
                    }
                }, new CommonDialog.OnShowAppointLotCallback() {
                    @Override
                    public void onShowAppointLotCallback(int type) {
                        isAppoint = type;
                        if(myLocation) {
                            if(llMyPos != null)
                                parkPresenter.common_lot_list_1(llMyPos.longitude + "," + llMyPos.latitude, lockType, isAppoint);
                        }
                        else
                            parkPresenter.common_lot_list_1(longitude + "," + latitude, lockType, isAppoint);
                    }
                });
                break;
            case R.id.iv_scan: //扫一扫
                // With camera permission the scanner opens at once. Without it, permission is
                // requested, and getPermissionYes opens the scanner when it is granted.
                if(AndPermission.hasPermission(mContext, "android.permission.CAMERA")){
                    Intent openCameraIntent = new Intent(mContext, MyCaptureActivity.class);
                    openCameraIntent.putExtra("autoEnlarged", true);
                    startActivityForResult(openCameraIntent, REQ_SCAN);
                }else{
                    requestCameraPermission();
                }
                break;
            case R.id.iv_rent:
                // The rent list shares REQ_SEARCH_LOCATION, so a lot chosen there recenters the
                // map like a search result.
                startActivityForResult(new Intent(mContext, LotListRentActivity.class), REQ_SEARCH_LOCATION);
                break;
            case R.id.iv_favorite:
                startActivity(new Intent(mContext, MyMarkActivity.class));
                break;
            case R.id.iv_auto:
                // The module type is switched before MainActivity starts; the hub stays open under
                // it.
                AppApplication.getApp().moduleType = Constants.MODULE_TYPE.AUTO;
                startActivity(new Intent(mContext, MainActivity.class));
                break;
            case R.id.rll_search:
                Intent intent = new Intent(mContext, SearchLocationActivity.class);
                // The search screen gets an empty query, this fragment's simple class name as the
                // source, and both current filters.
                intent.putExtra("INTENT_SEARCH", "");
                intent.putExtra("INTENT_FROM", ParkFragment.class.getSimpleName());
                intent.putExtra("INTENT_TYPE", lockType);
                intent.putExtra("INTENT_IS_APPOINT", isAppoint);
                startActivityForResult(intent, REQ_SEARCH_LOCATION);
                break;
            case R.id.tv_appointment_outtime: //超时缴费
                Intent intent2 = new Intent(mContext, AppointmentOuttimeActivity.class);
                // Passes the appointment saved by showMyAppointment or showAppointmentOuttime. It
                // is null if neither has run yet.
                intent2.putExtra("INTENT_DATA", appointmentInfo);
                startActivity(intent2);
                break;
        }
    }

    /**
     * 回到我的位置
     */
    public void moveToMyPos() {
        // The center switches back to the user even when no fix exists yet. The camera move and
        // the reload then wait for llMyPos, which the periodic reload picks up once it is set.
        myLocation = true;
        if(llMyPos != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(llMyPos, zoom));
            parkPresenter.common_lot_list_1(llMyPos.longitude + "," + llMyPos.latitude, lockType, isAppoint);
        }
    }

    /**
     * Called by the map's location layer for every fix. A null location, or one with a zero
     * latitude or longitude, is treated as a failed fix and only logged.
     */
    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if(location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            // Every good fix updates the user's position used by all later reloads, even after the
            // first-fix branch below stops running.
            llMyPos = new LatLng(location.getLatitude(), location.getLongitude());

            // The latest fix is saved through SPUtils as strings under SP_LAT and SP_LON.
            SPUtils.put(mContext, "SP_LAT", location.getLatitude() + "");
            SPUtils.put(mContext, "SP_LON", location.getLongitude() + "");

            // 首次定位成功后切换定位模式并移动到当前位置
            if (myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER) {
                // Only the first good fix gets here. Once the location type is set, later fixes
                // (every 10000 ms) just refresh llMyPos and the saved coordinates, without moving
                // the camera or reloading lots.
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                aMap.setMyLocationStyle(myLocationStyle);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(llMyPos, zoom));
                // Only the first fix loads lots directly. After it, the six-second thread keeps
                // them fresh.
                parkPresenter.common_lot_list_1(location.getLongitude() + "," + location.getLatitude(), lockType, isAppoint);
            }

            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: "
                    + location.getLongitude());
        } else {
            Log.e("amap", "定位失败");
        }
    }

    /**
     * type 0 is an appointment and type 1 is a shared-lock booking. The appointment and parking
     * badges are hidden first, so only one of them shows at a time.
     */
    @Override
    public void showMyAppointment(M_Appointment appointmentInfo, int type) {
        this.appointmentInfo = appointmentInfo;
        //隐藏三个状态
        tvMyAppointment.setVisibility(View.GONE);
        tvAppointmentOuttime.setVisibility(View.GONE);
        tvParking.setVisibility(View.GONE);

        switch (type){
            case 0: //我的预约
                //预约超时
                if(this.appointmentInfo.getRemainderMin() < 0 && this.appointmentInfo.getIsOutCount() == 1){
                    // Example: remainderMin -3 with isOutCount 1 shows the overtime-billing text
                    // and opens CountTimeActivity. remainderMin -3 with any other isOutCount
                    // matches neither branch, so the badge stays hidden.
                    tvMyAppointment.setVisibility(View.VISIBLE);
                    tvMyAppointment.setText("预约超时计费中");
                    // The click listener reads the appointment field at click time, so a later
                    // refresh changes which appointment is opened.
                    tvMyAppointment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CountTimeActivity.class);
                            intent.putExtra("INTENT_APPOINTMENT_ID",
                                    ParkFragment.this.appointmentInfo.getAppointmentID());
                            startActivity(intent);
                        }
                    });
                }
                //我的预约
                if(this.appointmentInfo.getRemainderMin() >= 0){
                    // Example: remainderMin 5 shows the remaining-minutes text, and a tap opens
                    // MyAppointmentActivity with the whole appointment.
                    tvMyAppointment.setVisibility(View.VISIBLE);
                    tvMyAppointment.setText("我的预约：剩余" + this.appointmentInfo.getRemainderMin() + "分钟");
                    tvMyAppointment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, MyAppointmentActivity.class);
                            intent.putExtra("INTENT_DATA", ParkFragment.this.appointmentInfo);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case 1: //我的预订
                // For a booking, the badge text is appointMin formatted by
                // DateTimeUtil.getHomeTimeLong, and a tap opens the shared-lock countdown.
                tvMyAppointment.setVisibility(View.VISIBLE);
                tvMyAppointment.setText("我的预订：" + DateTimeUtil.getHomeTimeLong(this.appointmentInfo.getAppointMin()));
                tvMyAppointment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CountTimeSharingLockActivity.class);
                        intent.putExtra("INTENT_APPOINTMENT_ID",
                                ParkFragment.this.appointmentInfo.getAppointmentID());
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Only turns the overtime badge on. Its tap is handled in onViewClicked, using the appointment
     * stored here.
     */
    @Override
    public void showAppointmentOuttime(M_Appointment appointmentInfo) {
        this.appointmentInfo = appointmentInfo;
        //隐藏三个状态
        tvMyAppointment.setVisibility(View.GONE);
        tvAppointmentOuttime.setVisibility(View.VISIBLE);
        tvParking.setVisibility(View.GONE);
    }

    /**
     * type 0 is smart-lock parking and type 1 is shared-lock parking. The parking badge is shown,
     * and the text and tap target are chosen from the record's flags below.
     */
    @Override
    public void showParking(M_Record recordInfo, int type) {
        this.recordInfo = recordInfo;
        //隐藏三个状态
        tvMyAppointment.setVisibility(View.GONE);
        tvAppointmentOuttime.setVisibility(View.GONE);
        tvParking.setVisibility(View.VISIBLE);

        switch (type){
            case 0: //智能锁停车
                //是否租赁车位
                if(this.recordInfo.getIsLease() == 0){
                    //是否是主共享车位 0：否， 1：是
                    if(this.recordInfo.getIsOperator() == 0){ //0：否
                        // Case: not leased and not the operator. The badge shows the billing time
                        // from getMinutes, and a tap opens the countdown for this record.
                        tvParking.setText("停车计费中：" + DateTimeUtil.getHomeParkTime(this.recordInfo.getMinutes()));
                        tvParking.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, CountTimeActivity.class);
                                intent.putExtra("INTENT_RECORD_ID", ParkFragment.this.recordInfo.getRecordID());
                                startActivity(intent);
                            }
                        });
                    }else{
                        // Case: not leased and the operator. A tap opens lock management for the
                        // lock instead of a countdown.
                        tvParking.setText("正在停车：" + DateTimeUtil.getHomeParkTime(this.recordInfo.getMinutes()));
                        tvParking.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ManageLockDetailActivity.class);
                                intent.putExtra("INTENT_LOCK_ID", ParkFragment.this.recordInfo.getLockID());
                                startActivity(intent);
                            }
                        });
                    }
                }else if(this.recordInfo.getIsLease() == 1){
                    // Case: a leased space. A tap opens the rent detail, keyed by the lease user
                    // ID.
                    tvParking.setText("正在停车：" + DateTimeUtil.getHomeParkTime(this.recordInfo.getMinutes()));
                    tvParking.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, RentDetailActivity.class);
                            intent.putExtra("INTENT_ID", ParkFragment.this.recordInfo.getLeaseUserID());
                            startActivity(intent);
                        }
                    });
                }
                break;
            case 1: //共享锁停车
                //是否是业主 0：否， 1：是
                if(recordInfo.getIsOwner() == 1){
                    // The lock owner sees the parked time from getRecordMin. A tap opens the
                    // owner's share detail with the lock ID, its MAC and the signed-in user's
                    // phone number.
                    tvParking.setText("正在停车：" + DateTimeUtil.getHomeTimeLong(this.recordInfo.getRecordMin()));
                    tvParking.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, MyLockShareDetailActivity.class);
                            intent.putExtra("INTENT_LOCK_ID", ParkFragment.this.recordInfo.getLockID());
                            intent.putExtra("INTENT_MAC", ParkFragment.this.recordInfo.getMAC());
                            intent.putExtra("INTENT_PHONE", ParkHelper.userManager().getUserinfo().getTelephone());
                            startActivity(intent);
                        }
                    });
                }else {
                    // Anyone other than the owner sees the billing text and opens the shared-lock
                    // countdown.
                    tvParking.setText("停车计费中：" + DateTimeUtil.getHomeTimeLong(this.recordInfo.getRecordMin()));
                    tvParking.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CountTimeSharingLockActivity.class);
                            intent.putExtra("INTENT_RECORD_ID",
                                    ParkFragment.this.recordInfo.getRecordID());
                            startActivity(intent);
                        }
                    });
                }
                break;
        }

        // SP_CAN_OPEN_PARK_DETAIL is a one-shot flag. When it is true, the billing screen opens
        // automatically, and only for the billing cases: smart lock, not leased, not operator; or
        // shared lock, not owner.
        boolean myHome = (boolean) SPUtils.get(mContext, "SP_CAN_OPEN_PARK_DETAIL", false);
        if(myHome){
            switch (type){
                case 0: //智能锁停车
                    //是否租赁车位
                    if(this.recordInfo.getIsLease() == 0){
                        //是否是主共享车位 0：否， 1：是
                        if(this.recordInfo.getIsOperator() == 0){ //0：否
                            Intent intent = new Intent(mContext, CountTimeActivity.class);
                            intent.putExtra("INTENT_RECORD_ID", recordInfo.getRecordID());
                            startActivity(intent);
                        }
                    }
                    break;
                case 1: //共享锁停车
                    //是否是业主 0：否， 1：是
                    if(recordInfo.getIsOwner() == 0){
                        Intent intent = new Intent(mContext, CountTimeSharingLockActivity.class);
                        intent.putExtra("INTENT_RECORD_ID",
                                recordInfo.getRecordID());
                        startActivity(intent);
                    }
                    break;
            }
        }
        // The flag is cleared on every call, whether or not a screen opened, so at most one
        // automatic jump happens after it is set.
        SPUtils.put(mContext, "SP_CAN_OPEN_PARK_DETAIL", false);
    }

    /**
     * The gate badge appears only for state 0. Otherwise it stays hidden as getThreeStatus left
     * it.
     */
    @Override
    public void showDaozha(final M_Record gateRecordInfo) {
        if(gateRecordInfo.getState() == 0){
            tvDaozha.setVisibility(View.VISIBLE);
            tvDaozha.setText("停车计费中");
            tvDaozha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CountTimeGateActivity.class);
                    intent.putExtra("INTENT_GATE_RECORD_ID",
                            gateRecordInfo.getGateRecordID());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Opens the payment screen for the pay-on-behalf ID.
     */
    @Override
    public void showDaifu(String payReplaceID) {
        Intent intent = new Intent(mContext, PaymentActivity.class);
        intent.putExtra("payReplaceID", payReplaceID);
        startActivity(intent);
    }

    /**
     * Rebuilds all markers for a new lot list, picks one lot to highlight and shows that lot in
     * the bottom list.
     */
    @Override
    public void showLotList(List<M_Lot> data) {
        // The marker options are rebuilt from data alone. Nothing from the previous list is kept
        // except the selected lot's ID.
        markerOptionses.clear();

        //有选中项的的情况下，如果刷新接口后广场返回的列表中仍有该广场，则自动确认为前选中的广场
        M_Lot selectedLot = null;
        // The previous selection is recovered from its marker's snippet JSON, which holds the
        // whole lot.
        if(selectedMarker != null) {
            selectedLot = ParkHelper.gson.fromJson(selectedMarker.getSnippet(), M_Lot.class);
        }

        // First choice for the highlight: the previously selected lot, matched by lotID, if the
        // new list still contains it.
        int highlightIndex = -1;
        for(int i = 0; i < data.size(); i++){
            M_Lot lot = data.get(i);

            if(selectedLot != null && selectedLot.getLotID().equals(lot.getLotID())){
                highlightIndex = i;
                break;
            }
        }

        // 列表中无选中的广场，就显示范围为1000米内、有可用锁的广场
        if(highlightIndex == -1){
            for(int i = 0; i < data.size(); i++){
                M_Lot lot = data.get(i);

                // Fallback: the first lot whose distance parses to 1000 or less and which has
                // locks. For example, the distances "1500" (3 locks), "800" (0 locks) and "600" (2
                // locks) give index 2. A blank distance is skipped. If nothing matches,
                // highlightIndex stays -1 and no lot is highlighted.
                if(!StringUtils.isBlank(lot.getDistance()) && Double.valueOf(lot.getDistance()) <= 1000 &&
                        lot.getLockNum() > 0){
                    highlightIndex = i;
                    break;
                }
            }
        }

        // Position in markerOptionses of the marker built for the lot at highlightIndex; -1 if it
        // got none.
        int markerIndex = -1;
        //展示marker
        for(int i = 0; i < data.size(); i++){
            // data is walked in order, so the marker positions follow the list order, minus the
            // lots skipped below.
            M_Lot lot = data.get(i);

            // A lot without both coordinates gets no marker. If that lot is the highlighted one,
            // markerIndex stays -1.
            if(StringUtils.isBlank(lot.getLatitude()) || StringUtils.isBlank(lot.getLongitude())) {
                continue;
            }

            // Only types 0 and 1 get markers. The title set here is what onMarkerClick uses to
            // decide where a repeat tap goes.
            switch (lot.getType()){
                case 0:
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.position(new LatLng(Double.valueOf(lot.getLatitude()), Double.valueOf(lot.getLongitude())))
                            .snippet(ParkHelper.gson.toJson(lot));

                    // When the fragment is detached, no view can be inflated, so the lot gets no
                    // marker at all.
                    if(getActivity() != null) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.custom_info_window, null);
                        TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
                        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);

                        ImageView ivP = (ImageView) view.findViewById(R.id.iv_p);
                        // The highlighted lot gets the big green icon and a visible info box. All
                        // other lots show only the small icon.
                        ivP.setImageResource(i == highlightIndex ? R.mipmap.p_green_big : R.mipmap.p_green);
                        RoundLinearLayout rll = (RoundLinearLayout) view.findViewById(R.id.ll);
                        rll.setVisibility(i == highlightIndex ? View.VISIBLE : View.GONE);

                        // Title "2" means no free locks: the box shows the total and a view tip,
                        // and a repeat tap opens the lot detail. Title "1" shows the free count
                        // and an appointment tip, and a repeat tap opens the lock list.
                        if(lot.getLockNum() == 0){
                            markerOption.title("2");
                            tvNum.setText("总" + lot.getTotal() + "个");
                            tvTip.setText("查看");
                            tvTip.setTextColor(ColorUtil.getColor(R.color.theme_orange));
                        }else{
                            markerOption.title("1");
                            tvNum.setText("空" + lot.getCurrentP() + "个");
                            tvTip.setText("预约");
                            tvTip.setTextColor(ColorUtil.getColor(R.color.theme_color));
                        }

                        // The inflated view is rendered into a bitmap. If the result is missing or
                        // zero-sized, the marker keeps the map's default icon.
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);

                        if(bitmapDescriptor != null && bitmapDescriptor.getHeight() != 0 && bitmapDescriptor.getWidth() != 0){
                            markerOption.icon(bitmapDescriptor);
                        }

                        markerOptionses.add(markerOption);
                        // The position is taken from markerOptionses and not from i, because
                        // skipped lots shift it. Example: three lots where lot 0 has no
                        // coordinates and lot 2 is highlighted gives markerIndex 1.
                        if(i == highlightIndex) markerIndex = markerOptionses.size() - 1;
                    }
                    break;
                case 1:
                    // Shared lots always get title "3", so a repeat tap opens the shared-lot
                    // detail.
                    MarkerOptions markerOptionsSharing = new MarkerOptions();
                    markerOptionsSharing.position(new LatLng(Double.valueOf(lot.getLatitude()), Double.valueOf(lot.getLongitude())))
                            .title("3").snippet(ParkHelper.gson.toJson(lot));

                    if(getActivity() != null){
                        View viewSharing = getActivity().getLayoutInflater().inflate(R.layout.custom_info_window_sharing, null);
                        TextView tvAddressSharing = (TextView) viewSharing.findViewById(R.id.tv_address);
                        TextView tvShareTimeSharing = (TextView) viewSharing.findViewById(R.id.tv_share_time);
                        TextView tvHourMoneySharing = (TextView) viewSharing.findViewById(R.id.tv_hour_money);

                        ImageView ivP2 = (ImageView) viewSharing.findViewById(R.id.iv_p);
                        ivP2.setImageResource(i == highlightIndex ? R.mipmap.p_red_big : R.mipmap.p_red);
                        RoundLinearLayout rll2 = (RoundLinearLayout) viewSharing.findViewById(R.id.ll);
                        rll2.setVisibility(i == highlightIndex ? View.VISIBLE : View.GONE);

                        tvAddressSharing.setText(lot.getName());
                        tvShareTimeSharing.setText(Convert.getShareTime(lot.getBeginTime(), lot.getEndTime()));
                        // A blank hourly price is shown as 0 before formatting.
                        tvHourMoneySharing.setText(Convert.getMoneyString(Double.valueOf(StringUtils.isBlank(lot.getHourMoney()) ? "0" :
                                lot.getHourMoney())) + "元/小时");
                        BitmapDescriptor bmDesSharing = BitmapDescriptorFactory.fromView(viewSharing);

                        if(bmDesSharing != null && bmDesSharing.getHeight() != 0 && bmDesSharing.getWidth() != 0){
                            markerOptionsSharing.icon(bmDesSharing);
                        }

                        markerOptionses.add(markerOptionsSharing);
                        if(i == highlightIndex) markerIndex = markerOptionses.size() - 1;
                    }
                    break;
            }
        }

        // Removes every marker from the previous reload, including the search marker and the old
        // selectedMarker.
        aMap.clear(true);
        // While the search point is the center, its marker is drawn again after the clear.
        if(!myLocation && markerFromSearch != null)
            markerFromSearch = aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).draggable(false));
        // The false flag leaves the camera where it is, so a periodic reload does not move the map
        // the user is looking at.
        ArrayList<Marker> markers = aMap.addMarkers(markerOptionses, false);

        // The marker built for the lot at highlightIndex becomes the selection, and its lot is
        // shown in the bottom list.
        if(markers != null && !markers.isEmpty() && markerIndex >= 0){
            // Only the highlighted marker becomes the selection. When nothing is highlighted, both
            // selectedMarker and the list keep their earlier values.
            selectedMarker = markers.get(markerIndex);
            M_Lot data2 = ParkHelper.gson.fromJson(selectedMarker.getSnippet(), M_Lot.class);
            lotListAdapter.setData(data2);
        }
    }

    /**
     * 定时刷新三种状态
     */
    private void waitForRefreshStatus() {
        // The flag is set before the thread starts, so the first loop check passes.
        isWait = true;

        // The handler is created on the thread calling this method (onResume, the main thread), so
        // getThreeStatus touches views on the UI thread.
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                //查询三种状态接口
                getThreeStatus();
            }
        };

        mThread = new Thread(){
            @Override
            public void run() {
                while(isWait){
                    try {
                        // The message is posted before the sleep, so statuses refresh as soon as
                        // the fragment resumes and then every 60000 ms.
                        handler.sendEmptyMessage(WAIT);
                        sleep(1 * 60 * 1000);
                    } catch (InterruptedException e) {
                        // An interrupt from closeAllThread lands here, and the thread ends.
                        e.printStackTrace();
                        break;
                    }
                }
            }
        };
        mThread.start();
    }

    /**
     * 定时去获取广场列表
     */
    private void waitForGetLotList() {
        // Set before start for the same reason as isWait.
        isWaitGetLotList = true;

        // Reloads lots at the current center. The center is llMyPos while myLocation is true, and
        // nothing is sent when there is no fix yet; otherwise it is the search point.
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == WAIT_GET_LOT_LIST){
                    if(myLocation){
                        if(llMyPos != null)
                            parkPresenter.common_lot_list_1(llMyPos.longitude + "," + llMyPos.latitude, lockType, isAppoint);
                    }else
                        parkPresenter.common_lot_list_1(longitude + "," + latitude, lockType, isAppoint);
                }
            }
        };

        mThreadGetLotList = new Thread(){
            @Override
            public void run() {
                while(isWaitGetLotList){
                    try {
                        // Sleeping 1000 ms first and 5000 ms after each post gives the first
                        // reload one second after resume, then one every six seconds.
                        sleep(1 * 1000);
                        handler.sendEmptyMessage(WAIT_GET_LOT_LIST);
                        sleep(5 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        };
        mThreadGetLotList.start();
    }

    /**
     * marker点击回调
     */
    @Override
    public boolean onMarkerClick(Marker clickedMarker) {
        // Markers without a title, such as the search marker, are ignored. The tap is still
        // reported as handled below.
        if(aMap != null && clickedMarker != null && !StringUtils.isBlank(clickedMarker.getTitle())){
            M_Lot data2 = ParkHelper.gson.fromJson(clickedMarker.getSnippet(), M_Lot.class);
            M_Lot selectedLot = null;
            if(selectedMarker != null) {
                selectedLot = ParkHelper.gson.fromJson(selectedMarker.getSnippet(), M_Lot.class);
            }

            if(selectedLot != null && data2 != null && selectedLot.getLotID().equals(data2.getLotID())){ //点选已选中的直接跳转

                // A second tap on the marker that is already selected navigates, and the target is
                // chosen by the title set in showLotList.
                if("1".equals(clickedMarker.getTitle())){ //跳转到车位列表
                    Intent intent = new Intent(mContext, LockListActivity.class);
                    intent.putExtra("INTENT_LOT_ID", selectedLot.getLotID());
                    startActivity(intent);
                }
                else if("2".equals(clickedMarker.getTitle())){ //跳转到广场详情
                    Intent intent = new Intent(mContext, LotDetailActivity.class);
                    intent.putExtra("INTENT_LOT_ID", selectedLot.getLotID());
                    startActivity(intent);
                }else if ("3".equals(clickedMarker.getTitle())){ //跳转到共享详情
                    Intent intent = new Intent(mContext, XiaoQvDetailActivity.class);
                    intent.putExtra("INTENT_LOT_ID", selectedLot.getLotID());
                    startActivity(intent);
                }
            }
            else{ //点选不同marker
                BitmapDescriptor bitmapDescriptor;

                //将之前选中的比较大的marker重置回原来大小
                if(selectedLot != null){
                    // The old selection is rebuilt from a fresh layout with its info box hidden,
                    // which returns it to the small, unfilled look.
                    switch (selectedLot.getType()){
                        case 0:
                            View view = mActivity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
                            RoundLinearLayout rll = (RoundLinearLayout) view.findViewById(R.id.ll);
                            rll.setVisibility(View.GONE);

                            bitmapDescriptor = BitmapDescriptorFactory.fromView(view);

                            if(bitmapDescriptor != null && bitmapDescriptor.getHeight() != 0 && bitmapDescriptor.getWidth() != 0){
                                selectedMarker.setIcon(null);
                                selectedMarker.setIcon(bitmapDescriptor);
                            }
                            break;
                        case 1:
                            View viewSharing = mActivity.getLayoutInflater().inflate(R.layout.custom_info_window_sharing, null);
                            RoundLinearLayout rllSharing = (RoundLinearLayout) viewSharing.findViewById(R.id.ll);
                            rllSharing.setVisibility(View.GONE);

                            bitmapDescriptor = BitmapDescriptorFactory.fromView(viewSharing);

                            if(bitmapDescriptor != null && bitmapDescriptor.getHeight() != 0 && bitmapDescriptor.getWidth() != 0){
                                selectedMarker.setIcon(bitmapDescriptor);
                            }
                            break;
                    }
                }

                //在列表中展示
                if (data2 != null) {
                    // A tap on a different lot first shows that lot in the bottom list, and then
                    // enlarges its marker.
                    lotListAdapter.setData(data2);

                    switch (data2.getType()){
                        case 0:
                            if (getActivity() != null) {
                                View view = getActivity().getLayoutInflater().inflate(R.layout.custom_info_window, null);

                                TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
                                TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
                                ImageView ivP = (ImageView) view.findViewById(R.id.iv_p);
                                // The tapped marker is redrawn with the big icon and the same
                                // free-count or price text that showLotList uses for a highlighted
                                // lot.
                                ivP.setImageResource(R.mipmap.p_green_big);

                                if(data2.getLockNum() == 0){
                                    tvNum.setText("总" + data2.getTotal() + "个");
                                    tvTip.setText("查看");
                                    tvTip.setTextColor(ColorUtil.getColor(R.color.theme_orange));
                                }else{
                                    tvNum.setText("空" + data2.getCurrentP() + "个");
                                    tvTip.setText("预约");
                                    tvTip.setTextColor(ColorUtil.getColor(R.color.theme_color));
                                }

                                BitmapDescriptor bitmapDescriptor2 = BitmapDescriptorFactory.fromView(view);

                                if(bitmapDescriptor2 != null && bitmapDescriptor2.getHeight() != 0 && bitmapDescriptor2.getWidth() != 0){
                                    clickedMarker.setIcon(bitmapDescriptor2);
                                }
                            }
                            break;
                        case 1:
                            if(getActivity() != null){
                                View view = getActivity().getLayoutInflater().inflate(R.layout.custom_info_window_sharing, null);
                                TextView tvAddressSharing = (TextView) view.findViewById(R.id.tv_address);
                                TextView tvShareTimeSharing = (TextView) view.findViewById(R.id.tv_share_time);
                                TextView tvHourMoneySharing = (TextView) view.findViewById(R.id.tv_hour_money);

                                ImageView ivP2 = (ImageView) view.findViewById(R.id.iv_p);
                                ivP2.setImageResource(R.mipmap.p_red_big);

                                tvAddressSharing.setText(data2.getName());
                                tvShareTimeSharing.setText(Convert.getShareTime(data2.getBeginTime(), data2.getEndTime()));
                                tvHourMoneySharing.setText(Convert.getMoneyString(Double.valueOf(StringUtils.isBlank(data2.getHourMoney()) ? "0" :
                                        data2.getHourMoney())) + "元/小时");

                                BitmapDescriptor bmDesSharing = BitmapDescriptorFactory.fromView(view);

                                if(bmDesSharing != null && bmDesSharing.getHeight() != 0 && bmDesSharing.getWidth() != 0){
                                    clickedMarker.setIcon(bmDesSharing);
                                }
                            }
                            break;
                    }

                    // Asks the map to redraw, so that both icon changes show at once.
                    aMap.runOnDrawFrame();

                    //点击为1个选中项，并记录记录下来
                    selectedMarker = clickedMarker;
                }
            }
        }
        // Returning true marks the tap as handled for the map, whichever branch ran.
        return true;
    }

    /**
     * 初始化/定位位置
     */
    private void initLocation(){
        // Without location permission the request is started, and getLocationYes recenters once it
        // is granted. With permission the map recenters right away.
        if(!AndPermission.hasPermission(mContext, Permission.LOCATION))
            // 有权限没有通过
            requestLocationPermission();
        else
            moveToMyPos();

        compareGPSopen();
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Request code 101 links this request to getLocationYes and getLocationNo through their
        // annotations. Passing this as the callback is what makes AndPermission call them. When a
        // rationale is needed, its dialog is shown first.
        AndPermission.with(this)
                .requestCode(101)
                .permission(Permission.LOCATION)
                .callback(this)
                .rationale(new RationaleListener() { //显示提示
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Runs when location permission is granted, and recenters on the user.
     */
    @PermissionYes(101)
    private void getLocationYes(@NonNull List<String> grantedPermissions) {
        // 申请成功的操作
        moveToMyPos();
        Log.i(TAG, "getLocationYes");
    }

    /**
     * Runs when location permission is denied. The map keeps its current center.
     */
    @PermissionNo(101)
    private void getLocationNo(@NonNull List<String> deniedPermissions) {
        // 申请失败的操作
        ToastUtil.showMessage("为了app能正常使用，请打开定位权限");
        Log.i(TAG, "getLocationNo");
    }

    /**
     * 请求摄像头权限
     */
    private void requestCameraPermission() {
        // Request code 102 links to getPermissionYes and getPermissionNo. No rationale dialog is
        // set for the camera.
        AndPermission.with(this)
                .requestCode(102)
                .permission("android.permission.CAMERA")
                .callback(this)
                .start();
    }

    /**
     * Opens the scanner the same way as the scan button does when permission already exists.
     */
    @PermissionYes(102)
    private void getPermissionYes(List<String> grantedPermissions) {
        // 申请成功的操作
        Intent openCameraIntent = new Intent(mContext, MyCaptureActivity.class);
        openCameraIntent.putExtra("autoEnlarged", true);
        startActivityForResult(openCameraIntent, REQ_SCAN);
    }

    /**
     * Runs when camera permission is denied. The scanner is not opened.
     */
    @PermissionNo(102)
    private void getPermissionNo(List<String> deniedPermissions) {
        // 申请失败的操作
        ToastUtil.showMessage("无摄像头权限, 请前往设置中心开启摄像头权限");
    }

    /**
     * Only RESULT_OK results are acted on. A cancelled scan or search leaves everything unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_SCAN://扫一扫
                    try {
                        // The scanner returns the scanned text under the "result" extra. It is
                        // parsed as a URL with the query parameters type, gateID, payID and time.
                        final String scanResult = data.getStringExtra("result");
                        Log.i("scan", "扫描的二维码内容为=" + scanResult);

                        String type = UrlParser.fromURL(scanResult).compile().getParameter("type");
                        String gateID = UrlParser.fromURL(scanResult).compile().getParameter("gateID");
                        String payID = UrlParser.fromURL(scanResult).compile().getParameter("payID");
                        String time = UrlParser.fromURL(scanResult).compile().getParameter("time");

                        // Type "3" is a pay-on-behalf code. Every other type, including a missing
                        // one, is passed to openGate with its gateID.
                        if("3".equals(type)){
                            // time must be longer than 10 characters. Its first 10 characters are
                            // compared with DateTimeUtil.getCurrentDate(), so the code works only
                            // on the day it was made. A blank or short time does nothing, with no
                            // message.
                            if(!StringUtils.isBlank(time) && time.length() > 10) {
                                String day = time.substring(0 ,10);
                                String currentDate = DateTimeUtil.getCurrentDate();

                                Log.i("scan", "day = " + day);
                                Log.i("scan", "currentDay = " + currentDate);

                                if(day.equals(currentDate))
                                    parkPresenter.user_pay_replace_add(payID);
                                else {
                                    ToastUtil.showMessage("二维码已失效");
                                }
                            }
                        }else{
                            gatePresenter.openGate(type, gateID);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQ_SEARCH_LOCATION:
                    // A missing extra falls back to 0.0 for that coordinate.
                    LatLng markerLatLonFoundFromSearch = new LatLng(data.getDoubleExtra(INTENT_LATITUDE, 0.0),
                            data.getDoubleExtra(INTENT_LONGITUDE, 0.0));
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerLatLonFoundFromSearch, zoom));
                    markerFromSearch = aMap.addMarker(new MarkerOptions().position(markerLatLonFoundFromSearch).draggable(false));

                    latitude = markerLatLonFoundFromSearch.latitude;
                    longitude = markerLatLonFoundFromSearch.longitude;
                    // From now on, filter changes and the periodic reload use this point, until
                    // moveToMyPos switches back to the user.
                    myLocation = false;

                    // Loads lots around the new point right away, in longitude,latitude order.
                    parkPresenter.common_lot_list_1(longitude + "," + latitude, lockType, isAppoint);
                    break;
            }
        }
    }

    /**
     * Progress dialog hooks for the presenters. Both delegate to the BaseFragment methods used by
     * common_lock_random.
     */
    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void showShouFeiH5(String rolePath) {
        // Only stores the rule page URL. Nothing opens until showShouFeiMonthH5 runs.
        this.rolePath = rolePath;
    }

    /**
     * Uses the rolePath stored by showShouFeiH5 and the lot saved in onMoneyDetail, so both calls
     * must have happened before this one.
     */
    @Override
    public void showShouFeiMonthH5(String url) {
        // A lot that is not leased shows only the rule page. A leased lot shows the monthly page
        // as the main URL and the rule page as INTENT_URL2.
        if (m_lot.getIsLease() == 0) {
            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "收费标准");
            intent.putExtra("INTENT_URL", rolePath);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "收费标准");
            intent.putExtra("INTENT_URL", url);
            intent.putExtra("INTENT_URL2", rolePath);
            startActivity(intent);
        }
    }
}
