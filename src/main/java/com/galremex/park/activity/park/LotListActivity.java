/*
 * Shows nearby parking lots as a scrollable list and as markers on an AMap map, loaded from a
 * lot-list endpoint for the location passed in the launching intent. init runs initData, initView,
 * initListener and net in that order, so intent values, the adapter and the map exist before the
 * first request. Each list response is filtered by distance and then fed to both setLotList
 * (adapter and empty view) and showLotList (markers). Tapping a marker highlights it and narrows
 * the list to that lot, while scroll callbacks animate the list between two positions. Any of four
 * success broadcasts closes the screen.
 */
package com.galremex.park.activity.park;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.adapter.park.LotListAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.model.apimodel.APIM_CommonLotList;
import com.galremex.park.mvp.presenter.ShoufeiPresenter;
import com.galremex.park.mvp.view.IShoufeiView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.ColorUtil;
import com.galremex.library.util.DensityUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the list view's refresh/load-more listener, the fee presenter's view, and the map's
 * location and marker-click listener, so the list, the presenter and the map all call back into
 * this one activity.
 */
public class LotListActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener, IShoufeiView, AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener {

    /**
     * Intent extra keys read in initData. INTENT_TYPE is sent to the server as the "type" filter,
     * and INTENT_PLACE is only shown in the search field.
     */
    public static final String INTENT_TYPE = "INTENT_TYPE";
    public static final String INTENT_PLACE = "INTENT_PLACE";

    private Context mContext;
    private Activity mActivity;

    /**
     * Read as an int that defaults to 0 and sent unchanged as the "isAppoint" request parameter.
     */
    public final static String INTENT_IS_APPOINT = "INTENT_IS_APPOINT";

    @BindView(R.id.search_et_input)
    TextView searchEtInput;

    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;

    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    private LotListAdapter mAdapter;

    /**
     * One-based page index for the list request. It is reset to 1 on a fresh load, incremented
     * before a load-more request is sent, and decremented again if that request fails.
     */
    private int page = 1;

    /**
     * Holds the in-flight list request so a newer request can cancel it first.
     */
    private StringRequest commonLotListrequest;

    private int type;
    private String search;

    private int isAppoint;

    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;//定义一个UiSettings对象

    /**
     * Kept so setContentView can pass it to mapView.onCreate, which needs the same bundle the
     * activity received.
     */
    private Bundle savedInstanceState;
    private double latitude;
    private double longitude;
    /**
     * Location string sent as "center", in "longitude,latitude" order, for both the list and the
     * random-lock requests.
     */
    private String center;
    /**
     * Zoom level used for the one camera move made when the first location fix arrives.
     */
    private float zoom = 15;

    /**
     * Markers currently drawn, kept so a load-more can append to them before the whole set is
     * redrawn.
     */
    private ArrayList<MarkerOptions> markerOptionses = new ArrayList<>();
    private MyLocationStyle myLocationStyle;

    /**
     * The marker currently drawn with the enlarged icon, so the next marker tap can restore its
     * plain icon.
     */
    private Marker selectedMarker;

    /**
     * Lifecycle variant with a PersistableBundle. It stores the bundle in the same way as the
     * single-argument onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The field is assigned before super.onCreate, so it is already set if setContentView runs
        // during that call.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_parking_lot);
        mapView = (MapView) findViewById(R.id.mapView);
        // The map view must get the saved state here, right after inflation and before
        // mapView.getMap is used in initView.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        net();
    }

    private void initData() {
        mContext = this;
        mActivity = this;
        shoufeiPresenter = new ShoufeiPresenter(this);
        mAdapter = new LotListAdapter(mContext, new ArrayList<M_Lot>());
        // All values below come from the launching intent. type falls back to -1 and the
        // coordinates to 0 when an extra is missing.
        isAppoint = getIntent().getIntExtra(INTENT_IS_APPOINT, 0);

        type = getIntent().getIntExtra(INTENT_TYPE, -1);
        search = getIntent().getStringExtra(INTENT_PLACE);
        latitude = getIntent().getDoubleExtra("INTENT_LATITUDE", 0);
        longitude = getIntent().getDoubleExtra("INTENT_LONGITUDE", 0);
        // Longitude comes first, e.g. longitude 116.4 and latitude 39.9 give "116.4,39.9". Missing
        // extras give "0.0,0.0".
        center = longitude + "," + latitude;

        // handleReceiver closes this screen when any of these broadcasts arrives.
        String[] actions = {"BROCAST_APPOINTMENT_SUCCESS", "BROCAST_RENT_SUCCESS", "BROCAST_APPOINTMENT_SHARING_SUCCESS", "BROCAST_PARK_SUCCESS"};
        registerReceiver(actions);
    }

    private void initView() {
        searchEtInput.setText(search);

        smoothListView.setAdapter(mAdapter);

        // The map is fetched and configured only once, while aMap is still null.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    private void initListener() {

        // Pull-to-refresh and load-more start off. setLotList re-enables load-more only when more
        // pages exist.
        smoothListView.setRefreshEnable(false);
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);

        mAdapter.setOnLotListListener(new LotListAdapter.OnLotListListener() {

            @Override
            public void onMoneyDetail(M_Lot lot) {
                // m_lot is stored before the presenter call because showShouFeiMonthH5 reads it
                // when the fee result arrives.
                m_lot = lot;
                shoufeiPresenter.common_lot_role_info(lot.getLotID());
            }

            @Override
            public void onLotDetail(M_Lot lot) {
                // Type 0 opens LotDetailActivity and type 1 opens XiaoQvDetailActivity. Any other
                // type does nothing.
                if (lot.getType() == 0) {
                    Intent intent = new Intent(mContext, LotDetailActivity.class);
                    intent.putExtra("INTENT_LOT_ID", lot.getLotID());
                    startActivity(intent);
                } else if (lot.getType() == 1) {
                    Intent intent = new Intent(mContext, XiaoQvDetailActivity.class);
                    intent.putExtra("INTENT_LOT_ID", lot.getLotID());
                    startActivity(intent);
                }
            }

            @Override
            public void onLotAppointment(M_Lot lot) {
                // Booking uses the device's current position rather than the intent coordinates.
                // It stops with a toast when no position is available, and it overwrites center
                // for later list requests too.
                if (!getMyPosLatLon()) {
                    ToastUtil.showMessage("定位失败");
                    return;
                }
                center = getMyLon() + "," + getMyLat();
                common_lock_random(center, lot.getLotID());
            }

            @Override
            public void onDaohang(M_Lot lot) {
                Intent intent = new Intent(mContext, NavigationActivity.class);
                // Lot coordinates are strings and are parsed here, so a blank or non-numeric value
                // throws.
                intent.putExtra("INTENT_END_LON", Double.valueOf(lot.getLongitude()));
                intent.putExtra("INTENT_END_LAT", Double.valueOf(lot.getLatitude()));
                startActivity(intent);
            }

            @Override
            public void onFindCar(M_Lot lot) {
                Intent intent = new Intent(mContext, FindCarActivity.class);
                intent.putExtra("INTENT_LOTID", lot.getLotID());
                intent.putExtra("INTENT_LOTNAME", lot.getName());
                intent.putExtra("INTENT_LOCATION_URL", lot.getLocationUrl());
                startActivity(intent);
            }
        });

        smoothListView.setHeadViewListener(new SmoothListView.HeadViewListener() {

            @Override
            public void showHead(float progress) {
                // Expands the list only when no marker is selected, the list is in the TOP state
                // and the pull progress passes 1. It switches to MIDDLE first, so repeated
                // callbacks during the same pull do not start more animations.
                if (!selected && posEnum == PosEnum.TOP && progress > 1) {
                    posEnum = PosEnum.MIDDLE;
                    // Animates from 60dp to 300dp over 500 ms and passes each frame's value to
                    // setMargins for the list.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(DensityUtil.dip2px(mContext, 60),
                            DensityUtil.dip2px(mContext, 300)).setDuration(500);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int r = (int) animation.getAnimatedValue();
                            setMargins(smoothListView, 0, r, 0, 0);
                        }
                    });
                    valueAnimator.start();
                }
            }
        });

        smoothListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Records each first visible row's height and top in recordSp, keyed by position,
                // so getScrollY can rebuild the total scroll offset from rows that have scrolled
                // out of view.
                mCurrentfirstVisibleItem = firstVisibleItem;
                View firstView = view.getChildAt(0);
                if (null != firstView) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecod) {
                        itemRecod = new ItemRecod();
                    }
                    itemRecod.height = firstView.getHeight();

                    Log.i("djy","item高度"+firstView.getHeight());

                    itemRecod.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecod);
                    // Estimated number of pixels scrolled past the top of the list.
                    int h = getScrollY();

                    // While a marker is selected, scrolling does not move the list.
                    if (selected) {

                    } else {
                        // Collapses the list back to 60dp once it has scrolled more than 5 px
                        // while in the MIDDLE state. Setting TOP first stops repeated animations
                        // during the same scroll.
                        if (h > 5 && posEnum == PosEnum.MIDDLE) {
                            posEnum = PosEnum.TOP;

                            ValueAnimator valueAnimator = ValueAnimator.ofInt(DensityUtil.dip2px(mContext, 300),
                                    DensityUtil.dip2px(mContext, 60)).setDuration(500);
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int r = (int) animation.getAnimatedValue();
                                    setMargins(smoothListView, 0, r, 0, 0);
                                }
                            });
                            valueAnimator.start();
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.search_et_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            // Tapping the search text returns to the previous screen instead of editing here.
            case R.id.search_et_input:
                finish();
                break;
        }
    }


    /**
     * Asks the server for a lock in the given lot near center. On status 1 it opens that lock's
     * detail screen; otherwise it shows the server's message. The progress dialog is dismissed on
     * every path.
     */
    private void common_lock_random(String center, String lotID) {
        showPd();

        StringRequest request = new StringRequest(Urls.COMMON_LOCK_RANDOM, RequestMethod.POST);
        request.add("center", center)
                .add("lotID", lotID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    String jsonT = response.get();
                    APIM_CommonLockInfo data = JsonUtil.jsonToObject(jsonT, APIM_CommonLockInfo.class);
                    if (data.getStatus() == 1) {
                        setRandomLock(data.getLockInfo().getLockID());
                    } else {
                        ToastUtil.showMessage(data.getInfo());
                    }
                    dismissPd();
                } catch (Exception e) {
                    ToastUtil.showNetErrorMessage();
                    dismissPd();
                }


            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };

        CallServer.getInstance().request(0, request, simpleResponseListener);

    }

    @Override
    public void onRefresh() {
        // A refresh reloads from page 1 and replaces the list and markers, while a load-more
        // appends the next page.
        common_lot_list_1(false);
    }

    @Override
    public void onLoadMore() {
        common_lot_list_1(true);
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    //--------------------------收费标准------------------------------

    private ShoufeiPresenter shoufeiPresenter;
    private M_Lot m_lot;
    private String rolePath;


    /**
     * Only stores the general fee URL. showShouFeiMonthH5 opens the page and relies on this having
     * arrived first.
     */
    @Override
    public void showShouFeiH5(String roleUrl) {
        rolePath = roleUrl;
    }

    @Override
    public void showShouFeiMonthH5(String monthUrl) {
        // Lots with isLease 0 show only the general fee page. Other lots get the monthly page as
        // the main URL and the general page as INTENT_URL2.
        if (m_lot.getIsLease() == 0) {
            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "收费标准");
            intent.putExtra("INTENT_URL", rolePath);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "收费标准");
            intent.putExtra("INTENT_URL", monthUrl);
            intent.putExtra("INTENT_URL2", rolePath);
            startActivity(intent);
        }
    }

    private void setRandomLock(String lockId) {
        Intent intent = new Intent(mContext, LockDetailActivity.class);
        intent.putExtra("INTENT_LOCK_ID", lockId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because onDestroy can run even if setContentView never assigned the map
        // view.
        if(mapView!=null){
            mapView.onDestroy();
        }
    }

    //-------------------------------------------------------------------------------------------------

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores a missing intent or action. The four actions checked here are the ones
        // registered in initData.
        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return;
        Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());
        if ("BROCAST_APPOINTMENT_SUCCESS".equals(intent.getAction()) || "BROCAST_RENT_SUCCESS".equals(intent.getAction())
                || "BROCAST_APPOINTMENT_SHARING_SUCCESS".equals(intent.getAction()) || "BROCAST_PARK_SUCCESS".equals(intent.getAction())) {
            finish();
        }
    }

    //------------------------------------------------------------------------------------------

    private void setUpMap() {

        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象

        // Moves the logo and zoom controls using the SDK's integer position constants. Rotation is
        // disabled so markers keep a fixed orientation.
        mUiSettings.setLogoPosition(2);

        mUiSettings.setZoomControlsEnabled(true);//显示默认的缩放按钮
        mUiSettings.setMyLocationButtonEnabled(false); //隐藏默认的定位按钮
        mUiSettings.setRotateGesturesEnabled(false);//禁止地图旋转
        mUiSettings.setZoomPosition(1);//设置地图上的缩放控件的位置

        aMap.setTrafficEnabled(false);// 关闭实时交通状况
        //地图模式可选类型：MAP_TYPE_NORMAL,MAP_TYPE_SATELLITE,MAP_TYPE_NIGHT
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        //自定义系统定位小蓝点
        myLocationStyle = new MyLocationStyle();
        // Hides the accuracy circle's outline, gives it a translucent fill, and requests a
        // location update every 10000 ms.
        myLocationStyle.strokeColor(ColorUtil.getColor(R.color.transparent));
        myLocationStyle.radiusFillColor(0x558291B6);
        myLocationStyle.interval(10000);

        aMap.setMyLocationStyle(myLocationStyle);
        // Turns on the location layer and location updates. Each update arrives in
        // onMyLocationChange.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A fix counts as valid only when it is non-null and neither coordinate is exactly 0.
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            // The camera target is the intent's coordinates, not the device fix, so the map
            // centers on the searched place.
            LatLng latLng = new LatLng(latitude, longitude);
            // Runs once. The first valid fix switches the style to rotate-without-recentering and
            // moves the camera. Later fixes find that type already set and skip this block, so the
            // user's panning is not undone.
            if (myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER) {
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                aMap.setMyLocationStyle(myLocationStyle);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
            }
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
        } else {
            Log.e("amap", "定位失败");
        }
    }

    /**
     * Builds marker options for each lot with coordinates, stores the lot as JSON in the snippet
     * so onMarkerClick can recover it, then clears the map and redraws the whole markerOptionses
     * list. An empty load-more result leaves the map unchanged.
     */
    private void showLotList(List<M_Lot> lotList, boolean isHandleLoadData) {

        if (lotList != null && !lotList.isEmpty()) {

            // A fresh load replaces the markers, while a load-more keeps the earlier ones and
            // appends.
            if (!isHandleLoadData) {
                markerOptionses.clear();
            }

            for (int i = 0; i < lotList.size(); i++) {
                M_Lot lot = lotList.get(i);
                double distance = 0;
                // A blank distance counts as 0, so that lot is still drawn.
                if (!StringUtils.isBlank(lot.getDistance())) {
                    distance = Double.valueOf(lot.getDistance());

                }

                // A lot that is too far away stops marker rendering entirely; one without
                // coordinates is skipped
                if (distance > 1000) {
                    return;
                }

                if (StringUtils.isBlank(lot.getLatitude()) || StringUtils.isBlank(lot.getLongitude())) {
                    continue;
                }
                double lat = Double.valueOf(lot.getLatitude());
                double lon = Double.valueOf(lot.getLongitude());

                MarkerOptions markerOption;
                View view1;
                BitmapDescriptor bd;
                ImageView iv_p;
                RoundLinearLayout ll;

                // Type 0 uses the regular info-window layout and type 1 the sharing layout. Other
                // types get no marker. The layout's label row is hidden so only the icon is
                // rendered.
                switch (lot.getType()) {
                    case 0:
                        markerOption = new MarkerOptions();
                        markerOption.position(new LatLng(lat, lon)).snippet(ParkHelper.gson.toJson(lot));

                        view1 = mActivity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
                        iv_p = (ImageView) view1.findViewById(R.id.iv_p);
                        ll = (RoundLinearLayout) view1.findViewById(R.id.ll);
                        ll.setVisibility(View.GONE);
                        bd = BitmapDescriptorFactory.fromView(view1);
                        // The rendered view is used as the icon only when it has a non-zero size;
                        // otherwise the SDK's default marker is kept.
                        if (bd != null && bd.getHeight() != 0 && bd.getWidth() != 0) {
                            markerOption.icon(bd);
                        }

                        markerOptionses.add(markerOption);
                        break;
                    case 1:
                        markerOption = new MarkerOptions();
                        markerOption.position(new LatLng(lat, lon)).snippet(ParkHelper.gson.toJson(lot));

                        view1 = mActivity.getLayoutInflater().inflate(R.layout.custom_info_window_sharing, null);
                        ll = (RoundLinearLayout) view1.findViewById(R.id.ll);
                        ll.setVisibility(View.GONE);
                        bd = BitmapDescriptorFactory.fromView(view1);
                        if (bd != null && bd.getHeight() != 0 && bd.getWidth() != 0) {
                            markerOption.icon(bd);
                        }

                        markerOptionses.add(markerOption);
                        break;
                }
            }

            // Everything is cleared before the accumulated list is re-added, so markers are not
            // duplicated when appending.
            aMap.clear(true);

            aMap.addMarkers(markerOptionses, false);

        } else if (!isHandleLoadData) {
            markerOptionses.clear();
            aMap.clear(true);
            aMap.runOnDrawFrame();
        }

    }

    /**
     * Restores the previously selected marker's plain icon, then gives the tapped marker the large
     * icon: green for type 0, red for type 1. It shows only that lot in the list and pushes the
     * list down. Returning true consumes the tap, so the SDK's own click handling does not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (selectedMarker != null) {
            // The snippet holds the lot JSON written in showLotList, which is how the marker's
            // type is recovered.
            M_Lot lot = ParkHelper.gson.fromJson(selectedMarker.getSnippet(), M_Lot.class);

            View view1;
            BitmapDescriptor bd;
            ImageView iv_p;
            RoundLinearLayout ll;
            switch (lot.getType()) {
                case 0:
                    view1 = mActivity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
                    iv_p = (ImageView) view1.findViewById(R.id.iv_p);
                    ll = (RoundLinearLayout) view1.findViewById(R.id.ll);
                    ll.setVisibility(View.GONE);
                    bd = BitmapDescriptorFactory.fromView(view1);
                    if (bd != null && bd.getHeight() != 0 && bd.getWidth() != 0) {
                        selectedMarker.setIcon(bd);
                    }
                    break;
                case 1:
                    view1 = mActivity.getLayoutInflater().inflate(R.layout.custom_info_window_sharing, null);
                    iv_p = (ImageView) view1.findViewById(R.id.iv_p);
                    ll = (RoundLinearLayout) view1.findViewById(R.id.ll);
                    ll.setVisibility(View.GONE);
                    bd = BitmapDescriptorFactory.fromView(view1);
                    if (bd != null && bd.getHeight() != 0 && bd.getWidth() != 0) {
                        selectedMarker.setIcon(bd);
                    }
                    break;
            }
        }

        if (marker != null) {
            selectedMarker = marker;
            M_Lot lot = ParkHelper.gson.fromJson(marker.getSnippet(), M_Lot.class);

            View view1;
            BitmapDescriptor bd;
            ImageView iv_p;
            RoundLinearLayout ll;

            switch (lot.getType()) {
                case 0:
                    view1 = mActivity.getLayoutInflater().inflate(R.layout.custom_info_window, null);

                    iv_p = (ImageView) view1.findViewById(R.id.iv_p);
                    ll = (RoundLinearLayout) view1.findViewById(R.id.ll);
                    ll.setVisibility(View.GONE);

                    iv_p.setImageResource(R.mipmap.p_green_big);

                    bd = BitmapDescriptorFactory.fromView(view1);
                    if (bd != null && bd.getHeight() != 0 && bd.getWidth() != 0) {
                        marker.setIcon(bd);
                    }
                    break;
                case 1:
                    view1 = mActivity.getLayoutInflater().inflate(R.layout.custom_info_window_sharing, null);
                    iv_p = (ImageView) view1.findViewById(R.id.iv_p);
                    ll = (RoundLinearLayout) view1.findViewById(R.id.ll);
                    ll.setVisibility(View.GONE);
                    iv_p.setImageResource(R.mipmap.p_red_big);
                    bd = BitmapDescriptorFactory.fromView(view1);
                    if (bd != null && bd.getHeight() != 0 && bd.getWidth() != 0) {
                        marker.setIcon(bd);
                    }
                    break;
            }


            // Asks the map to redraw now so the icon changes appear at once.
            aMap.runOnDrawFrame();

            // Marks the selection so the pull and scroll handlers stop animating the list.
            selected = true;

            // Load-more is turned off because the list now holds a single lot.
            smoothListView.setLoadMoreEnable(false);

            mAdapter.setData(lot);

            int heightRoot = DensityUtil.getWindowHeight(mActivity);

            // Leaves 210dp of the list visible at the bottom. For example, a 1920 px window at
            // density 3 gives 1920 - 630 = 1290 px.
            int offset = heightRoot - DensityUtil.dp2px(210);

            setMargins(smoothListView, 0, offset, 0, 0);
        }
        return true;
    }

    /**
     * True after a marker tap. While it is set, showHead and onScroll leave the list position
     * alone.
     */
    private boolean selected;

    /**
     * Maps a row position to its last seen ItemRecod (height and top). It is filled in onScroll
     * and read by getScrollY.
     */
    private SparseArray recordSp = new SparseArray(0);
    private int mCurrentfirstVisibleItem = 0;


    private enum PosEnum {
        TOP, MIDDLE
    }

    ;

    /**
     * The list's animated position. It starts as MIDDLE, so the first scroll past 5 px collapses
     * it.
     */
    private PosEnum posEnum = PosEnum.MIDDLE;

    /**
     * Adds the recorded heights of all rows above the first visible one, then subtracts that row's
     * top. For example, rows 0 and 1 at 200 px each with row 2's top at -30 give 400 + 30 = 430.
     * Rows never recorded count as 0.
     */
    private int getScrollY() {

        int height = 0;

        for (int i = 0; i < mCurrentfirstVisibleItem; i++) {

            ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
            if (null != itemRecod) {
                height += itemRecod.height;
            }
        }
        ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
        if (null == itemRecod) {

            itemRecod = new ItemRecod();
        }
        return height - itemRecod.top;
    }

    class ItemRecod {
        int height = 0;
        int top = 0;
    }

    /**
     * Consumes every touch on the list so it cannot scroll. enableScroll undoes this.
     */
    private void disableScroll() {
        smoothListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return true;
            }
        });
    }

    /**
     * A message with what == 1 turns list scrolling back on.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                enableScroll();
            }
        }
    };

    private void enableScroll() {
        smoothListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the list handle touches normally again.
                return false;
            }
        });
    }

    /**
     * The first load shows the progress dialog and requests page 1.
     */
    private void net() {
        showPd();
        common_lot_list_1(false);
        compareGPSopen();
    }

    private void common_lot_list_1(final boolean isHandleLoadData) {

        // Cancels any earlier list request before a new one replaces it in the field.
        if (commonLotListrequest != null) {
            commonLotListrequest.cancel();
        }

        String url = Urls.COMMON_LOT_LIST_1;
        commonLotListrequest = new StringRequest(url, RequestMethod.POST);

        commonLotListrequest.add("center", center)
                .add("type", type)
                .add("isAppoint", isAppoint);

        // page changes before the response arrives; a failed load-more rolls it back.
        if (isHandleLoadData) {
            page = page + 1;
        } else {
            page = 1;
        }
        commonLotListrequest.add("page", page)
                .add("rows", 1000);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String jsonT = response.get();
                APIM_CommonLotList data = JsonUtil.jsonToObject(jsonT, APIM_CommonLotList.class);
                if (data.getStatus() == 1) {

                    List<M_Lot> lotList = new ArrayList<>();
                    for (int i = 0; i < data.getLotList().size(); i++) {
                        M_Lot lot = data.getLotList().get(i);

                        // Keeps only lots with a non-blank distance of at most 1000. For example,
                        // distances "250", "" and "1500" leave just the first lot.
                        if (StringUtils.isBlank(lot.getDistance())) {
                            continue;
                        }

                        if (Double.valueOf(lot.getDistance()) > 1000) {
                        } else {
                            lotList.add(lot);
                        }
                    }

                    // The same filtered list drives both the adapter and the markers, so they show
                    // the same lots.
                    setLotList(lotList, data.getMaxpage(), isHandleLoadData);

                    showLotList(lotList, isHandleLoadData);
                } else {
                    ToastUtil.showMessage(data.getInfo());
                }
                // Dismissing the dialog and stopping both list indicators on success and on
                // failure resets the UI whichever call started the request.
                dismissPd();
                smoothListView.stopLoadMore();
                smoothListView.stopRefresh();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Undoes the increment made before sending, so the next load-more asks for the
                // same page again.
                if (isHandleLoadData) {
                    page = page - 1;
                }
                ToastUtil.showNetErrorMessage();
                dismissPd();
                smoothListView.stopLoadMore();
                smoothListView.stopRefresh();
            }
        };

        CallServer.getInstance().request(0, commonLotListrequest, simpleResponseListener);

    }

    private void setLotList(List<M_Lot> list, int maxpage, boolean isHandleLoadData) {
        // An empty fresh result hides the list and shows the no-data view. It leaves the adapter's
        // old data in place.
        if ((list == null || list.size() == 0) && !isHandleLoadData) {
            rlNoData.setVisibility(View.VISIBLE);
            smoothListView.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);
            // Load-more stays on only while pages remain. For example, page 1 of a maximum of 3
            // enables it, and page 3 of 3 disables it.
            smoothListView.setLoadMoreEnable(page < maxpage);
            mAdapter.setData(list, isHandleLoadData);
        }
    }
}
