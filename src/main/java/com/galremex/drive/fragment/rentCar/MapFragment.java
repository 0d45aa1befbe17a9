/*
 * Drives a map-based car rental screen: it locates the user with AMap, fetches rental points
 * around a query centre, plots them as markers showing their car counts, and fills a slide-up
 * sheet with the chosen point and a paged list of its cars. A point is chosen by tapping a marker,
 * by the find button, by a searched location or by a broadcast. The user's identity and company
 * audit state, fetched on every resume, decide which controls appear and whether search, scan or
 * point detail may open. While resumed, a background thread asks the main thread every 30 seconds
 * to refresh the order tip and the points. latitude/longitude, selectedCarPoint, leaseType and the
 * identity fields are shared by all these paths. onCreateView must bind the views and create the
 * MapView before onActivityCreated runs init.
 */
package com.galremex.drive.fragment.rentCar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.trinea.android.common.util.ListUtils;

import com.amap.api.location.AMapLocation;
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
import com.qingmei2.library.SlideBottomLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.galremex.auto.R;
import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.activity.mine.ApplyCarActivity;
import com.galremex.drive.activity.mine.CertificationActivity;
import com.galremex.drive.activity.mine.CertificationFaceInputActivity;
import com.galremex.drive.activity.mine.CompanyCarActivity;
import com.galremex.drive.activity.mine.CompanyCarApplyActivity;
import com.galremex.drive.activity.mine.ExamineActivity;
import com.galremex.drive.activity.mine.MyOrderActivity;
import com.galremex.drive.activity.netPoint.PointDetailActivity;
import com.galremex.drive.activity.rentCar.DriveCaptureActivity;
import com.galremex.drive.activity.rentCar.RentCarActivity;
import com.galremex.drive.activity.rentCar.SearchLocationActivity;
import com.galremex.drive.adapter.rentCar.MapCarAdapter;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.CarLogic;
import com.galremex.drive.dao.CarPointLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.M_Company;
import com.galremex.drive.model.apiModel.APIM_AuditState;
import com.galremex.drive.model.apiModel.APIM_CarInfo;
import com.galremex.drive.model.apiModel.APIM_CarPoints;
import com.galremex.drive.model.apiModel.APIM_Cars;
import com.galremex.drive.model.apiModel.APIM_CertificationInfo;
import com.galremex.drive.model.apiModel.APIM_CommonResult;
import com.galremex.drive.model.apiModel.APIM_CompanyInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.drive.view.HeaderMapCarDetailView;
import com.galremex.drive.view.HeaderMapTipView;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.config.LibraryConstants;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for location changes, marker taps and map taps, all registered in
 * setUpMap, and for the list's refresh and load-more callbacks, registered in initView.
 */
public class MapFragment extends BaseFragment implements AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, SmoothListView.ISmoothListViewListener, AMap.OnMapClickListener {
    @BindView(R.id.rb_hour)
    RadioButton rbHour;
    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ll_tip_container)
    LinearLayout llTipContainer;
    @BindView(R.id.ll_car_detail_container)
    LinearLayout llCarDetailContainer;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.slide_layout)
    SlideBottomLayout slideLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_net_name)
    TextView tvNetName;
    @BindView(R.id.tv_net_address)
    TextView tvNetAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_loading_cars)
    ImageView ivLoadingCars;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_businessHoursType)
    TextView tvBusinessHoursType;
    @BindView(R.id.ll_find)
    LinearLayout llFind;
    @BindView(R.id.ll_seek)
    LinearLayout llSeek;
    @BindView(R.id.rtv_exmine)
    RoundTextView rtvExamine;
    @BindView(R.id.rtv_apply)
    RoundTextView rtvApply;
    @BindView(R.id.ll_canNotUseCar)
    LinearLayout llCanNotUseCar;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rll_appoint)
    RoundLinearLayout rllAppoint;
    @BindView(R.id.rl_company_use_car)
    RelativeLayout rlCompanyUseCar;
    /**
     * Released in onDestroyView. After that every bound view field is null, which is why the
     * network callbacks check a view for null before touching the UI.
     */
    Unbinder unbinder;

    /**
     * Fetched once from the MapView in initView. The null check there keeps setUpMap from running
     * again.
     */
    private AMap aMap;
    /**
     * Kept as a field because onMyLocationChange reads and changes its location type to detect the
     * first fix.
     */
    private MyLocationStyle myLocationStyle;

    private UiSettings mUiSettings;

    /**
     * Zoom level used by every camera move on this screen.
     */
    private float zoom = 18;

    /**
     * Centre used by CarPoints for the point query. It follows the device only while myLocation is
     * true; a searched location replaces it.
     */
    private double latitude;
    private double longitude;
    private boolean isWaitGetList = false;//是否继续循环请求列表
    /**
     * Null means no poller is running. onResume starts one only when this is null, and
     * closeAllThread resets it so the next resume starts a fresh one.
     */
    private Thread mThreadGetList = null;

    /**
     * 轮询消息
     */
    private static final int WAIT_GET_LIST = 2;
    /**
     * Sent by the poller to refresh the in-progress order tip; WAIT_GET_LIST reloads the points.
     */
    private static final int WAIT_GET_ING_ORDER = 3;
    /**
     * 请求码
     */
    private static final int REQ_SEARCH_LOCATION = 0x110;
    /**
     * Request code for the scanner activity; onActivityResult looks up the car from its plate
     * result.
     */
    private static final int REQ_SACN = 0x120;

    /**
     * Page of cars last requested by Cars. A refresh resets it to 1, a load-more increments it,
     * and a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Default city until getCity succeeds. It is sent with the car queries and passed to the
     * detail view and the rent screen.
     */
    private String mCityName = "常州";
    private MapCarAdapter carAdapter;
    private HeaderMapCarDetailView headerMapCarDetailView;
    private HeaderMapTipView headerMapTipView;
    /**
     * Reused for each batch of markers and cleared at the start of showCarPoints.
     */
    private ArrayList<MarkerOptions> markerOptionses = new ArrayList<>();
    private LatLng llMyPos;
    /**
     * Point whose cars are listed in the sheet. Cars does nothing while it is null.
     */
    private M_CarPoint selectedCarPoint;
    private int leaseType = 1;//1 包小时 2 包日
    /**
     * Set to false after a location search so that later location fixes don't move the query
     * centre. moveToMyPos sets it back to true.
     */
    private boolean myLocation = true;//true 当前定位点

    /**
     * Taken from the identity query's company info, or an empty string when there is none. It is
     * passed to the apply-for-car screen.
     */
    private String BigCustomerMOID;
    /**
     * -1 matches no server value, so the first identity query never takes an early return and
     * always applies the UI.
     */
    private int UserSIdentity = -1;//用户身份 1:散客 2:企业客户
    /**
     * -2 is a starting value outside the states handled below. The switches also treat 2 as a
     * rejected application.
     */
    private int UserUseCarAudit = -2;//0:待审批 1:已审批 -1:撤销
    private boolean IsCompanyUseCarAudit;//企业客户是否存在使用车辆审批流程
    private int companyState = -1;
    /**
     * Car already assigned to a company user. When it is present and approved, setBottomCardInfo
     * shows it instead of the point list.
     */
    private M_Car CarInfo;
    private AnimationDrawable animationDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state here, before any map call in
        // init.
        View view = inflater.inflate(R.layout.drive_fragment_map, null);
        unbinder = ButterKnife.bind(this, view);
        mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity exists because init uses mActivity and mContext.
        init();
    }

    private void init() {
        // Order matters: initView must create aMap and the header views before the location
        // callbacks, which use them, can fire.
        initData();
        initView();
        initListener();
        initLocation();
        getCity();
    }

    private void initData() {
        ivLoadingCars.setImageResource(R.drawable.loading_bg);
        // The loading_bg resource must be an animation list, or this cast fails. Cars starts and
        // stops this animation around each request.
        animationDrawable = (AnimationDrawable) ivLoadingCars.getDrawable();

        // These four actions are the ones handleReceiver dispatches on.
        registerReceiver(new String[]{"BROADCAST_COMMIT_BALANCE_SUCCESS", "BROADCAST_POINT_USE_CAR", "BROADCAST_APPOINTMENT_ORDER_ADD", "BROADCAST_CANCEL_USE_CAR"});
    }

    private void initView() {
        smoothListView.setSmoothListViewListener(this);
        // Both are off at first. fillAdapter turns load-more on only while more pages remain.
        smoothListView.setRefreshEnable(false);
        smoothListView.setLoadMoreEnable(false);

        // Starts empty; Cars fills it once a point is selected.
        carAdapter = new MapCarAdapter(mContext, new ArrayList<M_Car>());
        smoothListView.setAdapter(carAdapter);

        headerMapTipView = new HeaderMapTipView(mActivity);
        // Puts the order tip header into its container once. The poller later refreshes it through
        // Order_InConsumption.
        headerMapTipView.fillView("", llTipContainer);

        headerMapCarDetailView = new HeaderMapCarDetailView(mActivity);

        // Also guards setUpMap from running twice, which would register the listeners again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

    }

    private void initListener() {
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list position is one ahead of the adapter index, so position 1 opens the
                // first car. The detail view is rebuilt each time with the current lease type and
                // point.
                M_Car car = carAdapter.getItem(position - 1);
                llCarDetailContainer.removeAllViews();
                headerMapCarDetailView.fillView("", llCarDetailContainer);
                headerMapCarDetailView.setData(leaseType, car, selectedCarPoint, mCityName);
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 1 is hourly and 2 is daily; only daily rental shows the appointment button.
                if (checkedId == R.id.rb_hour) {
                    leaseType = 1;
                    rllAppoint.setVisibility(View.GONE);
                } else {
                    leaseType = 2;
                    rllAppoint.setVisibility(View.VISIBLE);
                }

                // Reloads the cars under the new lease type only while the sheet is showing a
                // point, and pulls the sheet up if it is not already at the top.
                if (slideLayout.getVisibility() == View.VISIBLE) {
                    if (!slideLayout.arriveTop())
                        slideLayout.show();
                    Cars(false);
                }
            }
        });
    }

    private void initLocation() {
        // The permission request is asynchronous, so the GPS check below runs whether or not the
        // user has granted it yet.
        if (!AndPermission.hasPermission(mContext, Permission.LOCATION))
            requestLocationPermission();
        compareGPSopen();
    }

    private void getCity() {
        AMapUtil.getInstence().init(mContext, true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String cityName, AMapLocation aMapLocation, boolean isSuccessed) {
                // tvTitle is null once the views are unbound, so a location result that arrives
                // late is ignored.
                if (tvTitle == null) return;
                if (isSuccessed) {
                    // Drops a trailing 市, so 常州市 becomes 常州, the form shown in the title and sent
                    // to the car queries.
                    if (cityName.endsWith("市")) {
                        mCityName = cityName.substring(0, cityName.length() - 1);
                    } else {
                        mCityName = cityName;
                    }
                    tvTitle.setText("好享驾·" + mCityName + "出行");
                    tvAddress.setText(aMapLocation.getAddress());

                } else {
                    ToastUtil.showMessage(mContext, "定位失败");
                }
            }
        });
    }

    private void setUpMap() {

        mUiSettings = aMap.getUiSettings();
        mUiSettings.setLogoPosition(2);
        mUiSettings.setZoomControlsEnabled(false);//是否显示缩放按钮
        mUiSettings.setMyLocationButtonEnabled(false);//是否显示定位按钮
        mUiSettings.setRotateGesturesEnabled(false);//禁止旋转手势
        mUiSettings.setZoomPosition(1);
        aMap.setTrafficEnabled(false);//不显示实时交通状况
        aMap.setMapType(1); // 矢量地图模式
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(ColorUtil.getColor(mContext, R.color.transparent));
        myLocationStyle.radiusFillColor(0x558291B6);
        // Asks for a location update every 10 seconds; each one reaches onMyLocationChange.
        myLocationStyle.interval(10 * 1000);
        aMap.setMyLocationStyle(myLocationStyle);
        // Turns on the location layer and, with the listeners below, routes fixes, marker taps and
        // map taps back to this fragment.
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A coordinate of exactly zero counts as a failed fix and is only logged.
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            mActivity.sendBroadcast(new Intent("BROADCAST_LOCATION_SUCCESS"));
            // Keeps the query centre pinned to a searched location while myLocation is false.
            if (myLocation) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
            // The device position is always recorded, both in the shared constants and in llMyPos,
            // which moveToMyPos uses.
            LibraryConstants.MY_LAT = location.getLatitude();
            LibraryConstants.MY_LON = location.getLongitude();
            llMyPos = new LatLng(location.getLatitude(), location.getLongitude());

            // 首次定位成功后加载网点并切换定位模式
            if (myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER) {
                // Runs only while the style's type differs from the one set just below, so the
                // points load and the camera centres once, on the first good fix. Later fixes fall
                // through.
                CarPoints(false);
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                aMap.setMyLocationStyle(myLocationStyle);
                // The style change is applied before the camera move, so later fixes draw the blue
                // dot without re-centring the map.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(llMyPos, zoom));
            }
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
        } else {
            Log.e("amap", "定位失败");
        }
    }

    @SuppressLint("HandlerLeak")
    private void waitForGetList() {
        isWaitGetList = true;
        // Created on the calling thread, which is the main thread because onResume calls this, so
        // the messages from the worker run on the UI thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WAIT_GET_LIST) {
                    CarPoints(false);
                } else if (msg.what == WAIT_GET_ING_ORDER) {
                    headerMapTipView.Order_InConsumption(mCityName);
                }

            }
        };
        mThreadGetList = new Thread() {
            @Override
            public void run() {
                // The loop ends when isWaitGetList is false or the thread is interrupted.
                // closeAllThread clears the flag and then interrupts the thread, which wakes it
                // from sleep. The InterruptedException is caught and the loop exits, and the
                // rest of that cycle's messages are skipped.
                while (isWaitGetList) {
                    try {
                        // Each 30-second cycle refreshes the order tip first and then, 3 seconds
                        // later, the points.
                        handler.sendEmptyMessage(WAIT_GET_ING_ORDER);
                        sleep(1000 * 3);

                        handler.sendEmptyMessage(WAIT_GET_LIST);
                        // The point reload is followed by 27 seconds of sleep, so each kind of
                        // refresh repeats every 30 seconds.
                        sleep(1000 * 27);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        };
        mThreadGetList.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Prevents a second poller if onResume runs while one is still alive.
        if (mThreadGetList == null) {
            waitForGetList();
        }
        // The identity is fetched again on every resume because the audit state may have changed
        // on another screen.
        UserSIdentityQuery();


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again refreshes the identity the same way as a resume.
        if (!hidden) {
            UserSIdentityQuery();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops the poller so that it does not post map and list work while the fragment is
        // paused.
        closeAllThread();
    }

    private void closeAllThread() {
        isWaitGetList = false;
        if (mThreadGetList != null) {
            mThreadGetList.interrupt();
            mThreadGetList = null;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed before unbind clears the field.
        if (mapView != null)
            mapView.onDestroy();
        // After this, all bound views are null, and the async callbacks that check them for null
        // return early.
        unbinder.unbind();
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Request code 101 ties the result to getLocationYes and getLocationNo, which
        // AndPermission finds through their annotations on this callback object.
        AndPermission.with(this)
                .requestCode(101)
                .permission(Permission.LOCATION)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int i, Rationale rationale) {
                        // Shows the library's own dialog when the system says a rationale is
                        // needed, before it asks again.
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                }).start();
    }

    @PermissionYes(101)
    private void getLocationYes(@NonNull List<String> grantedPermissions) {
    }

    @PermissionNo(101)
    private void getLocationNo(@NonNull List<String> deniedPermissions) {
        ToastUtil.showMessage(mContext, "为了app能正常使用，请打开定位权限");
    }

    /**
     * 请求扫一扫权限
     */
    private void requestCameraPermission() {
        AndPermission.with(this)
                .requestCode(102)
                .permission(Manifest.permission.CAMERA)
                .callback(this)
                .start();
    }

    @PermissionYes(102)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Opens the scanner once camera permission is granted. The direct path in
        // compareUseCarEnable starts it without the autoEnlarged extra.
        Intent openCameraIntent = new Intent(mContext, DriveCaptureActivity.class);
        openCameraIntent.putExtra("autoEnlarged", true);
        startActivityForResult(openCameraIntent, REQ_SACN);
    }

    @PermissionNo(102)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showMessage(mContext, "无摄像头权限, 请前往设置中心开启摄像头权限");
    }

    private void CarPoints(final boolean find) {
        // Zero means there has been no fix and no searched location, so no request is sent.
        if (longitude == 0 || latitude == 0) {
            ToastUtil.showMessage(mContext, "定位失败");
            return;
        }
        // Queries the points around longitude/latitude. The results are plotted in every case;
        // find decides whether one is also selected.
        CarPointLogic.CarPoints(mContext, longitude, latitude, "", "", 1, 100, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                // Drops the result if the views were unbound while the request was running.
                if (slideLayout == null) return;
                APIM_CarPoints apiPoints = (APIM_CarPoints) result;
                showCarPoints(apiPoints.getResults());
                // Only user-triggered searches select a point: an empty result brings back the
                // find panel, and otherwise the first returned point fills the sheet.
                if (find) {
                    if (ListUtils.isEmpty((apiPoints.getResults()))) {
                        ToastUtil.showMessage(mContext, "最近2公里内无最近租车网点，可通过地图查看");
                        setBottomCardInfo(true, null);
                    } else {
                        slideLayout.show();
                        // The first element is taken as the nearest, in the order the server
                        // returns them.
                        setBottomCardInfo(false, apiPoints.getResults().get(0));
                    }
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    private void showCarPoints(List<M_CarPoint> list) {
        MarkerOptions markerOptions;
        // Clears the shared list before rebuilding it, so markers from an earlier batch are not
        // added again.
        markerOptionses.clear();
        for (int i = 0; i < list.size(); i++) {
            M_CarPoint point = list.get(i);
            // Skips points without a "lat,lon" pair, so they get no marker.
            if (StringUtils.isBlank(point.getCenterPoint()) || !point.getCenterPoint().contains(","))
                continue;
            String[] lLatLon = point.getCenterPoint().split(",");
            // Latitude comes first and longitude second. A part that is not a number throws
            // NumberFormatException from Double.valueOf. The whole point is stored as JSON in the
            // snippet for onMarkerClick to read back.
            markerOptions = new MarkerOptions().position(new LatLng(Double.valueOf(lLatLon[0]), Double.valueOf(lLatLon[1]))).snippet(JsonUtil.objectToJson(point));
            // Without an attached activity no marker is built, so the batch may come out short.
            if (getActivity() != null) {
                View customView = getActivity().getLayoutInflater().inflate(R.layout.drive_custom_info_window, null);
                TextView textView = (TextView) customView.findViewById(R.id.tv_num);
                ImageView imageView = (ImageView) customView.findViewById(R.id.iv_bg);
                textView.setText(point.getCarCount() + "");
                imageView.setImageResource(point.getCarCount() == 0 ? R.mipmap.drive_map_grey : R.mipmap.drive_map_green);
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(customView);
                // Keeps the default icon when the inflated view renders at zero size.
                if (descriptor != null && descriptor.getHeight() != 0 && descriptor.getWidth() != 0) {
                    markerOptions.icon(descriptor);
                }
                markerOptionses.add(markerOptions);
            }
            // Each pass clears the map and re-adds all markers built so far, so after the loop the
            // map holds this batch. With an empty list the loop body never runs and the old
            // markers stay.
            aMap.clear(true);
            aMap.addMarkers(markerOptionses, false);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null && marker != null) {
            // Markers without a snippet carry no point data and are ignored.
            if (StringUtils.isBlank(marker.getSnippet()))
                return true;

            M_CarPoint carPoint = JsonUtil.jsonToObject(marker.getSnippet(), M_CarPoint.class);
            // Type 2 opens the point in the sheet only if the user is allowed to rent, which
            // compareUseCarEnable checks against a fresh identity query.
            compareUseCarEnable(2, carPoint);

        }
        // Returning true tells the map the tap has been handled, so no default behaviour follows.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map collapses the sheet.
        slideLayout.hide();
    }

    private void setBottomCardInfo(boolean findButton, M_CarPoint carPoint) {
        llCarDetailContainer.removeAllViews();
        // An approved company user with an assigned car always sees that car, whatever findButton
        // is. It is shown with lease type 1 and marked as distributed.
        if (UserSIdentity == 2 && IsCompanyUseCarAudit && UserUseCarAudit == 1 && CarInfo != null) {
            CarInfo.setDistribute(true);
            headerMapCarDetailView.fillView("", llCarDetailContainer);
            headerMapCarDetailView.setData(1, CarInfo, carPoint, mCityName);
            return;
        }
        // Find mode hides the sheet and shows the find and seek panels, unless a company audit
        // blocks rental.
        if (findButton) {
            llFind.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
            llCanNotUseCar.setVisibility(View.GONE);
            slideLayout.setVisibility(View.GONE);
            // A company user whose audit is not approved gets the blocked panel: -1 and 2 offer to
            // apply again, 0 shows the review notice, and any other value shows neither button.
            if (UserSIdentity == 2 && IsCompanyUseCarAudit && UserUseCarAudit != 1) {
                llCanNotUseCar.setVisibility(View.VISIBLE);
                llSeek.setVisibility(View.GONE);
                rtvApply.setVisibility(View.GONE);
                rtvExamine.setVisibility(View.GONE);
                switch (UserUseCarAudit) {
                    case -1://申请撤销
                    case 2://申请拒绝
                        rtvApply.setVisibility(View.VISIBLE);
                        break;
                    case 0://待审批
                        rtvExamine.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            // Point mode requires a non-null carPoint, because its fields are read directly below.
            selectedCarPoint = carPoint;
            llFind.setVisibility(View.GONE);

            slideLayout.setVisibility(View.VISIBLE);
            tvNetName.setText(carPoint.getNetName());
            tvNetAddress.setText(carPoint.getNetAddress());
            // Type 1 shows all-day hours; otherwise the business hours range is shown in brackets.
            tvBusinessHoursType.setText(carPoint.getBusinessHoursType() == 1 ? "(全天营业)" : "(" + carPoint.getBusinessHoursScope() + ")");
            tvDistance.setText("距您" + Convert.getDistance(carPoint.getDistance()));
            // Reloads the car list from page 1 for the newly selected point.
            Cars(false);
        }

    }

    private void Cars(final boolean loadMore) {
        // Nothing to list until a point has been selected.
        if (selectedCarPoint == null) {
            return;
        }
        // A refresh empties the list at once, so the old point's cars are not shown while the
        // request runs.
        if (!loadMore)
            carAdapter.setData(new ArrayList<M_Car>());

        // Load-more asks for the next page, so page 2 asks for 3; a refresh resets page to 1 and
        // asks for it. The user identity is sent so the server can filter by customer type.
        CarLogic.Cars(mContext, selectedCarPoint.getNetConfOID(), mCityName, leaseType, UserSIdentity, loadMore ? ++page : (page = 1), new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                ivLoadingCars.setVisibility(View.VISIBLE);
                animationDrawable.start();
            }

            @Override
            public void onSucceed(Object result) {
                // Skips filling the list if the views were unbound meanwhile.
                if (smoothListView == null) return;
                APIM_Cars apiCars = (APIM_Cars) result;
                fillAdapter(apiCars.getResults(), apiCars.getMaxPage(), loadMore);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
                // Undoes the increment so that the next load-more asks for the same page again: a
                // failure while fetching 3 leaves page at 2.
                if (loadMore) page--;
            }

            @Override
            public void onFinish() {
                if (smoothListView == null) return;
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
                ivLoadingCars.setVisibility(View.GONE);
                animationDrawable.stop();
            }
        });
    }

    private void User_Single_Verification(final int type) {
        UserLogic.User_Single_Verification(mContext, type, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                final APIM_AuditState apiState = (APIM_AuditState) result;
                // 11, 13 and 14 send the user to certification with a message; 12 shows the review
                // screen; 5 and 6 show blocking dialogs; 15 opens face input; any other value
                // allows rental.
                switch (apiState.getResults().getAuditState()) {
                    case 11://未提交审核
                    case 13://审核补充
                    case 14://审核拒绝
                        // Only picks the toast text; all three states then open the same
                        // certification screen with the state and the server's message.
                        switch (apiState.getResults().getAuditState()) {
                            case 11:
                                ToastUtil.showMessage(mContext, "请先完成实名认证");
                                break;
                            case 13:
                                ToastUtil.showMessage(mContext, "请先完善实名认证");
                                break;
                            case 14:
                                ToastUtil.showMessage(mContext, "实名认证未通过审核，请重新提交材料");
                                break;
                        }
                        Intent intentCertify = new Intent(mContext, CertificationActivity.class);
                        intentCertify.putExtra("INTENT_AUDIT_STATE", apiState.getResults().getAuditState());
                        intentCertify.putExtra("INTENT_AUDITMSG", apiState.getResults().getAuditMsg());
                        startActivity(intentCertify);
                        break;
                    case 12://审核中
                        ToastUtil.showMessage(mContext, "实名认证尚未通过审核");
                        Intent intentExamine = new Intent(mContext, ExamineActivity.class);
                        intentExamine.putExtra("INTENT_AUDIT_STATE", apiState.getResults().getAuditState());
                        startActivity(intentExamine);
                        break;
                    case 5://未支付
                        DriveCommonDialog.showYesDialog(mContext, "待支付", " 您有一笔订单尚未支付，请完成支付后继续使用车辆。", "去支付", new DriveCommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                Intent intentWaitPay = new Intent(mContext, MyOrderActivity.class);
                                intentWaitPay.putExtra("page_position", 2);
                                startActivity(intentWaitPay);
                            }
                        });
                        break;
                    case 6:
                        DriveCommonDialog.showYesDialog(mContext, null, "您有一条违章记录未处理，请处理后继续用车", "确认", null);
                        break;
                    case 15:
                        Intent intentFaceLogin = new Intent(mContext, CertificationFaceInputActivity.class);
                        startActivity(intentFaceLogin);
                        break;
                    // Rental goes ahead only if the order tip lists neither an appointment nor a
                    // daily rental order; both cases show the same dialog.
                    default:
                        if (headerMapTipView.getTypeEnumList().contains(HeaderMapTipView.TypeEnum.APPOINT)) {
                            DriveCommonDialog.showYesDialog(mContext, null, "您当前已有一笔日租车订单，结束当前订单后继续使用日租车功能。", "确认", null);
                        } else if (headerMapTipView.getTypeEnumList().contains(HeaderMapTipView.TypeEnum.DAY_RENT)) {
                            DriveCommonDialog.showYesDialog(mContext, null, "您当前已有一笔日租车订单，结束当前订单后继续使用日租车功能。", "确认", null);
                        } else {
                            // Opens the rental screen for the selected point, marked as company
                            // use.
                            Intent intent = new Intent(mContext, RentCarActivity.class);
                            intent.putExtra("INTENT_AREA", mCityName);
                            intent.putExtra("INTENT_CARPOINT", selectedCarPoint);
                            intent.putExtra("INTENT_ISNOPAYSINGLE", true);
                            intent.putExtra("INTENT_USETYPE", 2);//使用场景 1：散客使用 2：企业客户
                            startActivity(intent);
                        }
                        break;
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * A null or empty result disables load-more; on a refresh it also hides the list and shows the
     * empty view.
     * Otherwise load-more stays on while page < maxPage: page 2 of 3 keeps it on, page 3 of 3
     * turns it off. The sheet is expanded in both cases.
     */
    private void fillAdapter(List<M_Car> list, int maxPage, boolean loadMore) {
        if (list == null || list.size() == 0) {
            if (!loadMore) {
                llNoData.setVisibility(View.VISIBLE);
                rlNoData.setBackgroundColor(ColorUtil.getColor(mContext, R.color.transparent));
                smoothListView.setVisibility(View.GONE);
            }
            smoothListView.setLoadMoreEnable(false);
        } else {
            llNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);
            smoothListView.setLoadMoreEnable(page < maxPage);
            carAdapter.setLeaseType(leaseType);
            carAdapter.setData(list, loadMore);
        }
        slideLayout.show();
    }

    private void LicensePlateNoCar(String plateNo) {
        CarLogic.LicensePlateNoCar(mContext, plateNo, 1, mCityName, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                // Ignores the result after the views have been unbound.
                if (llCarDetailContainer == null) return;
                APIM_CarInfo carInfo = (APIM_CarInfo) result;
                M_Car car = carInfo.getResults();
                // Builds a minimal point from the car's own point id and name, so the detail view
                // can show it without a point query.
                M_CarPoint carPoint = new M_CarPoint();
                carPoint.setNetConfOID(car.getNetConfOID());
                carPoint.setNetName(car.getNetName());
                llCarDetailContainer.removeAllViews();
                headerMapCarDetailView.fillView("", llCarDetailContainer);
                // A scanned car is always shown under lease type 1.
                headerMapCarDetailView.setData(1, car, carPoint, mCityName);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    private void UserSIdentityQuery() {
        UserLogic.UserSIdentityQuery(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                // rg doubles as the check that the views are still bound.
                if (rg == null) return;
                M_Company apiCompanyInfo = ((APIM_CompanyInfo) result).getResults();
                // Recorded before any early return, so the apply button always receives the latest
                // id.
                BigCustomerMOID = apiCompanyInfo.getCompanyInfo() == null ? "" : apiCompanyInfo.getCompanyInfo().getBigCustomerMOID();
                // Compares before overwriting CarInfo: from null to a car, or any change found by
                // M_Car.equals, counts as changed. This lets a newly assigned car redraw the
                // sheet.
                boolean carInfoChanged = CarInfo == null ? apiCompanyInfo.getCarInfo() != null : !CarInfo.equals(apiCompanyInfo.getCarInfo());
                CarInfo = apiCompanyInfo.getCarInfo();
                // Copies the audit and company ids onto the car, so the detail view can use them.
                if (CarInfo != null){
                    CarInfo.setBigCustomerUseCarAuditOID(apiCompanyInfo.getBigCustomerUseCarAuditOID());
                    CarInfo.setBigCustomerMOID(BigCustomerMOID);
                }
                // A personal user who stays personal keeps the current UI and selection.
                if (UserSIdentity == apiCompanyInfo.getUserSIdentity() && UserSIdentity == 1)
                    return;
                // A company user is left alone only when the audit flag, the audit state and the
                // car are all unchanged.
                if (UserSIdentity == apiCompanyInfo.getUserSIdentity() && UserSIdentity == 2
                        && IsCompanyUseCarAudit == apiCompanyInfo.isCompanyUseCarAudit()
                        && UserUseCarAudit == apiCompanyInfo.getUserUseCarAudit()
                        && !carInfoChanged)
                    return;

                // These assignments come only after the early returns, so the comparisons above
                // see the values from before this query.
                UserSIdentity = apiCompanyInfo.getUserSIdentity();
                IsCompanyUseCarAudit = apiCompanyInfo.isCompanyUseCarAudit();
                UserUseCarAudit = apiCompanyInfo.getUserUseCarAudit();
                if (UserSIdentity == 1) {//散客
                    rg.setVisibility(View.VISIBLE);
                    rlCompanyUseCar.setVisibility(View.GONE);
                    // Checking the hourly button fires the radio listener, which sets leaseType to
                    // 1 and hides the appointment button.
                    rbHour.setChecked(true);
                } else {//企业客户
                    rg.setVisibility(View.GONE);
                    rlCompanyUseCar.setVisibility(View.VISIBLE);
                    // The radio group is hidden for company users, so the lease type is forced to
                    // hourly here.
                    leaseType = 1;
                    rllAppoint.setVisibility(View.GONE);
                }
                // Any change of identity or audit returns the sheet to find mode, using the point
                // the server sent.
                setBottomCardInfo(true, apiCompanyInfo.getNetConfInfo());
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void UserCompanyState() {
        UserLogic.User_Company_State(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_CommonResult apiResult = (APIM_CommonResult) result;
                int state = apiResult.getResults().getState();
                // 1 to 3 open the company car screen, 0, 4 and 5 open the application screen, 6
                // offers certification, and any other state does nothing.
                switch (state) {
                    case 1://待审批
                    case 2://审批通过
                    case 3://审批拒绝
                        Intent intentCompanyCar = new Intent(mContext, CompanyCarActivity.class);
                        intentCompanyCar.putExtra("INTENT_COMPANY_STATE", state);
                        startActivity(intentCompanyCar);
                        break;
                    case 0://未申请过
                    case 4://申请中
                    case 5://申请拒绝
                        Intent intentCompanyCarApply = new Intent(mContext, CompanyCarApplyActivity.class);
                        intentCompanyCarApply.putExtra("INTENT_COMPANY_STATE", state);
                        startActivity(intentCompanyCarApply);
                        break;
                    // Confirming starts the certification check, which routes the user by its own
                    // audit state.
                    case 6://未实名认证
                        DriveCommonDialog.showYesOrNoDialog(mContext, null, "您尚未通过实名认证，无法申请企事业用车。", "取消", "去认证",
                                new DriveCommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        IS_Certification();
                                    }
                                }, null);
                        break;
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 判断是否实名认证
     */
    private void IS_Certification() {
        UserLogic.IS_Certification(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_CertificationInfo certificationInfo = (APIM_CertificationInfo) result;
                Intent intent;
                // These states use different numbers from User_Single_Verification: here 1 and 2
                // mean under review and 5 means face input.
                int auditState = certificationInfo.getResults().getAuditState();
                String auditMsg = certificationInfo.getResults().getAuditMsg();
                // Any state other than 1, 2 or 5 falls through to the certification screen with
                // the server's message.
                if (auditState == 1 || auditState == 2) {
                    intent = new Intent(mContext, ExamineActivity.class);
                    intent.putExtra("INTENT_AUDIT_STATE", auditState);
                } else if (auditState == 5) {
                    intent = new Intent(mContext, CertificationFaceInputActivity.class);

                } else {
                    intent = new Intent(mContext, CertificationActivity.class);
                    intent.putExtra("INTENT_AUDIT_STATE", auditState);
                    intent.putExtra("INTENT_AUDITMSG", auditMsg);
                }
                startActivity(intent);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @Override
    public void onRefresh() {
        Cars(false);
    }

    @Override
    public void onLoadMore() {
        Cars(true);
    }

    public void moveToMyPos() {
        // Without a fix this only shows a toast. With one it resets the query centre to the
        // device, refreshes the city and returns to find mode. It does not reload the points.
        if (llMyPos != null) {
            myLocation = true;
            longitude = llMyPos.longitude;
            latitude = llMyPos.latitude;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(llMyPos, zoom));
            getCity();
            setBottomCardInfo(true, null);

        } else {
            ToastUtil.showMessage(mContext, "定位失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_SACN) {
                // The scan text is treated as a plate number and looked up as a car.
                String result = data.getStringExtra("INTENT_SCAN_RESULT");
                Log.i("scan_debug", "扫描的二维码内容为=" + result);
                LicensePlateNoCar(result);
            } else if (requestCode == REQ_SEARCH_LOCATION) {
                // Missing extras default to 0, so CarPoints then refuses with a toast because it
                // treats zero coordinates as no location.
                double lat = data.getDoubleExtra("RES_LAT", 0);
                double lon = data.getDoubleExtra("RES_LON", 0);
                LatLng latLng = new LatLng(lat, lon);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
                // Pins the query centre to the search result, so later device fixes do not replace
                // it, then searches around it and selects the first point.
                myLocation = false;
                latitude = latLng.latitude;
                longitude = latLng.longitude;
                CarPoints(true);
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents without an action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) return;
        // A finished balance payment or a new appointment resets the sheet to find mode.
        if ("BROADCAST_COMMIT_BALANCE_SUCCESS".equals(intent.getAction()) || "BROADCAST_APPOINTMENT_ORDER_ADD".equals(intent.getAction())) {
            llCarDetailContainer.removeAllViews();
            setBottomCardInfo(true, null);
        } else if ("BROADCAST_POINT_USE_CAR".equals(intent.getAction())) {
            llCarDetailContainer.removeAllViews();
            M_CarPoint carPoint = (M_CarPoint) intent.getSerializableExtra("INTENT_CARPOINT");
            setBottomCardInfo(false, carPoint);
        } else if ("BROADCAST_CANCEL_USE_CAR".equals(intent.getAction())) {
            CarInfo = null;
            UserSIdentityQuery();
        }
    }

    @OnClick({R.id.rtv_find, R.id.iv_mypos, R.id.iv_search, R.id.iv_scan, R.id.iv_net_detail, R.id.iv_kefu, R.id.rll_appoint, R.id.rtv_apply, R.id.iv_home, R.id.iv_company})
    public void onViewClicked(View view) {
        // Search, scan and marker taps go through compareUseCarEnable; the other buttons act
        // directly.
        if (view.getId() == R.id.iv_search) {
            compareUseCarEnable(3, null);
        } else if (view.getId() == R.id.iv_scan) {
            compareUseCarEnable(1, null);
        } else if (view.getId() == R.id.rtv_find) {
            // CarPoints dismisses this dialog in onFinish. On the zero-coordinate path it returns
            // before any request, so nothing dismisses it there.
            showPd();
            CarPoints(true);
        } else if (view.getId() == R.id.iv_net_detail) {
            Intent intent = new Intent(mContext, PointDetailActivity.class);
            // selectedCarPoint may still be null if no point has been chosen yet.
            intent.putExtra("INTENT_CARPOINT", selectedCarPoint);
            intent.putExtra("INTENT_ISRETURN", false);
            startActivity(intent);
        } else if (view.getId() == R.id.rll_appoint) {
            User_Single_Verification(2);

        } else if (view.getId() == R.id.iv_kefu) {
            Intent intentKefu = new Intent(mContext, H5Activity.class);
            intentKefu.putExtra("INTENT_TITLE", "帮助中心");
            intentKefu.putExtra("INTENT_URL", DriveUrls.H5_HELP_CENTER);
            mContext.startActivity(intentKefu);
        } else if (view.getId() == R.id.iv_mypos) {
            moveToMyPos();

        } else if (view.getId() == R.id.iv_home) {
            mActivity.finish();
        } else if (view.getId() == R.id.rtv_apply) {//去申请
            Intent intentApply = new Intent(mContext, ApplyCarActivity.class);
            intentApply.putExtra("INTENT_BIG_ID", BigCustomerMOID);
            mContext.startActivity(intentApply);
        } else if (R.id.iv_company == view.getId()) {
            UserCompanyState();
        }
    }

    /**
     * Fetches the identity again instead of trusting the cached fields, then either blocks with a
     * dialog or does the action named by type: 1 scan, 2 point detail, 3 search.
     */
    private void compareUseCarEnable(final int type, final M_CarPoint carPoint) {
        UserLogic.UserSIdentityQuery(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object result) {
                final M_Company apiCompanyInfo = ((APIM_CompanyInfo) result).getResults();
                // A company user under audit whose application is not approved is blocked. -1 and
                // 2 offer to apply, 0 says it is waiting, and any other value shows nothing.
                if (apiCompanyInfo.getUserSIdentity() == 2
                        && apiCompanyInfo.isCompanyUseCarAudit()
                        && apiCompanyInfo.getUserUseCarAudit() != 1) {
                    // If the company info is missing, the apply choice closes the dialog without
                    // opening anything.
                    switch (apiCompanyInfo.getUserUseCarAudit()) {
                        case -1://申请撤销
                            DriveCommonDialog.showYesOrNoDialog(mContext, null, "您尚未申请用车,当前无法使用企事业身份租车。", "取消", "申请用车", new DriveCommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    if (apiCompanyInfo.getCompanyInfo() != null) {
                                        Intent intentApply = new Intent(mContext, ApplyCarActivity.class);
                                        intentApply.putExtra("INTENT_BIG_ID", apiCompanyInfo.getCompanyInfo().getBigCustomerMOID());
                                        mContext.startActivity(intentApply);
                                    }
                                }
                            }, null);
                            break;
                        case 0://待审批
                            DriveCommonDialog.showYesDialog(mContext, null, "您的企事业用车申请尚未审批通过,当前不能使用企事业身份租车。", "确认", null);
                            break;
                        case 2://审批拒绝
                            DriveCommonDialog.showYesOrNoDialog(mContext, null, "您尚未申请用车,当前无法使用企事业身份租车。", "取消", "申请用车", new DriveCommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    if (apiCompanyInfo.getCompanyInfo() != null) {
                                        Intent intentApply = new Intent(mContext, ApplyCarActivity.class);
                                        intentApply.putExtra("INTENT_BIG_ID", apiCompanyInfo.getCompanyInfo().getBigCustomerMOID());
                                        mContext.startActivity(intentApply);
                                    }
                                }
                            }, null);
                            break;
                    }
                } else if (apiCompanyInfo.getUserSIdentity() == 2 && apiCompanyInfo.isCompanyUseCarAudit() && apiCompanyInfo.getUserUseCarAudit() == 1
                        && apiCompanyInfo.getCarInfo() != null) {
                    // An approved company user who already has a car cannot rent another.
                    DriveCommonDialog.showYesDialog(mContext, null, "您当前已有申请企事业用车，无法租用其他车辆。", "确认", null);
                } else {
                    // Personal users, company users without audit, and approved company users
                    // without a car reach the requested action.
                    switch (type) {
                        case 3://搜索
                            Intent intent = new Intent(mContext, SearchLocationActivity.class);
                            intent.putExtra("INTENT_SHOW_SEARCH_HISTORY", true);
                            startActivityForResult(intent, REQ_SEARCH_LOCATION);
                            break;
                        case 1://扫一扫
                            // With camera permission already granted the scanner opens at once;
                            // otherwise it opens from getPermissionYes after the grant.
                            if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                                Intent openCameraIntent = new Intent(mContext, DriveCaptureActivity.class);
                                startActivityForResult(openCameraIntent, REQ_SACN);
                            } else {
                                requestCameraPermission();
                            }
                            break;
                        case 2://查看网点详情
                            setBottomCardInfo(false, carPoint);
                            break;
                    }

                }

            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }
}
