/*
 * Shows a road-assistance map screen: the user picks one of three service types with a radio
 * group, sees their own position as a labelled map icon, and for the first type also chooses a
 * nearby service point shown as a marker. init runs initData, initView, initListener and
 * initLocation in that order, because the header view and the map style must exist before later
 * steps use them. AMap location fixes fill llMyPos and start an address lookup for tvAddress.
 * Results from the car-picker, service-point and confirm screens come back through
 * onActivityResult, and the confirm click checks its inputs and then packs them into an
 * order-confirm intent.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.galremex.auto.R2;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.activity.store.ServicePointActivity;
import com.galremex.auto.config.AutoConstants;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.List;

/**
 *  找救援界面
 */
public class RoadAssistanceActivity extends BaseActivity implements AMap.OnMyLocationChangeListener{

    /**
     * Request codes that onActivityResult switches on; together with REQ_APPLY they must stay
     * distinct so each result reaches its own branch.
     */
    private static final int REQ_CHANGE_CAR = 0x110;
    private static final int REQ_POINT = 0x130;

    /**
     * Extra key under which the caller passes the starting M_Car as a Serializable; it is read
     * once in initData.
     */
    public static final String INTENT_CAR = "INTENT_CAR";

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.ll_header)
    LinearLayout llHeader;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_nearby)
    TextView tvNearby;
    @BindView(R2.id.rb1)
    RadioButton rb1;
    @BindView(R2.id.rb2)
    RadioButton rb2;
    @BindView(R2.id.rb3)
    RadioButton rb3;
    @BindView(R2.id.rg)
    RadioGroup rg;
    @BindView(R2.id.ll_choose_service_point)
    LinearLayout llChooseServicePoint;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;

    /**
     * Header card showing the selected car; it is created in initView, so initListener must run
     * after that. The confirm click reads the car from here rather than from carInfo.
     */
    private HeaderAutoBaseView headerAutoBaseView;
    private MyLocationStyle myLocationStyle;
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Kept so setContentView can hand it to mapView.onCreate, which lets the map restore its own
     * state.
     */
    private Bundle savedInstanceState;
    /**
     * Zoom level used by every camera move on this screen.
     */
    private float zoom = 15;// 地图缩放比例
    /**
     * Last accepted location fix; it stays null until a fix with non-zero coordinates arrives, and
     * the confirm click will not proceed while it is null.
     */
    private LatLng llMyPos;// 保存当前的经纬度
    /**
     * Set only from a chosen service point; updateView re-adds its marker after clearing the map.
     */
    private LatLng llServicePos; //附近服务点经纬度
    /**
     * Selected service type: 1, 2 or 3 for rb1, rb2 and rb3. It starts at 1 to match rb1, because
     * initView checks rb1 before the change listener exists, so that check does not call
     * updateView.
     */
    private int type = 1;
    private static final int REQ_APPLY = 0x120;
    @BindView(R2.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;

    private M_Car carInfo;
    /**
     * Service point returned from ServicePointActivity; it is null until one is chosen, and the
     * confirm click requires it only for type 1.
     */
    private M_Company compony;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved before super.onCreate so the field is already set if setContentView runs during
        // that call.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    /**
     * MapView needs this and each of the following lifecycle calls forwarded so its state and
     * rendering stay in step with the activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_road_assistance);

        mapView = findViewById(R.id.mapView);
        // AMap requires onCreate on the MapView before the map is used, so this runs before
        // initView calls getMap.
        mapView.onCreate(savedInstanceState);

    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        initLocation();
    }

    private void initData() {
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR);
    }

    private void initView() {

        lhTvTitle.setText("找救援");

        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("说明");


        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        headerAutoBaseView.fillView("",llHeader);
        headerAutoBaseView.setData(carInfo);
        headerAutoBaseView.showRightArrow(true);
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

        rb1.setChecked(true);

    }

    private void initListener() {

        // Maps the checked button to type, then rebuilds the map icon and the bottom controls; an
        // id other than the three buttons leaves type unchanged but still refreshes.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb1.getId()) {
                    type = 1;
                } else if (checkedId == rb2.getId()) {
                    type = 2;
                } else if (checkedId == rb3.getId()) {
                    type = 3;
                }
                updateView();

            }
        });

        // Tapping the header opens the car picker with the current car ID; the chosen car comes
        // back under REQ_CHANGE_CAR.
        headerAutoBaseView.setOnClickListener(new HeaderAutoBaseView.OnClickListener() {
            @Override
            public void onClick(M_Car carInfo) {
                Intent chooseCarIntent = new Intent(mContext, ChooseCarActivity.class);
                chooseCarIntent.putExtra("carID", carInfo.getCarID());
                startActivityForResult(chooseCarIntent,REQ_CHANGE_CAR);

            }
        });

    }

    /**
     * Rebuilds the location icon from a freshly inflated info window whose text names the chosen
     * service, and switches which controls are visible. Type 1 shows the service-point row and the
     * bottom bar and hides rtvConfirm; types 2 and 3 do the reverse.
     */
    private void updateView() {
        View windowView = layoutInflater.inflate(com.galremex.auto.R.layout.auto_custom_info_window, null);
        TextView tv = (TextView) windowView.findViewById(com.galremex.auto.R.id.tv);

        // Clearing also removes the service marker, so type 1 re-adds it when a point has already
        // been chosen.
        aMap.clear(true);
        switch (type) {
            case 1: // 拖车
                tv.setText("从这里拖车");

                llChooseServicePoint.setVisibility(View.VISIBLE);

                if (llServicePos != null) {
                    addServiceMarker();
                }

                llBottom.setVisibility(View.VISIBLE);
                rtvConfirm.setVisibility(View.GONE);
                break;
            case 2: // 换胎
                tv.setText("从这里换胎");

                llChooseServicePoint.setVisibility(View.GONE);

                llBottom.setVisibility(View.GONE);
                rtvConfirm.setVisibility(View.VISIBLE);

                break;
            case 3: // 泵电
                tv.setText("从这里泵电");

                llChooseServicePoint.setVisibility(View.GONE);

                llBottom.setVisibility(View.GONE);
                rtvConfirm.setVisibility(View.VISIBLE);

                break;
        }
        // The text is set first because fromView turns the view into a bitmap at this call. The
        // style is then reapplied so the map uses the new icon.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(windowView));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 配置地图
     */
    private void setUpMap() {
        mUiSettings = aMap.getUiSettings();// 实例化UiSettings类对象
        mUiSettings.setLogoPosition(2);//设置logo位置
        mUiSettings.setZoomControlsEnabled(false);// 是否显示缩放按钮
        mUiSettings.setMyLocationButtonEnabled(false); // 是否显示默认的定位按钮
        mUiSettings.setCompassEnabled(false); // 是否显示指南针
        mUiSettings.setRotateGesturesEnabled(false); // 禁用旋转手势
        mUiSettings.setZoomPosition(1); // 放大缩小按钮显示的位置
        aMap.setTrafficEnabled(false); // 关闭实时路况图层
        aMap.setMapType(AMap.MAP_TYPE_NORMAL); // 设置地图模式

        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.strokeColor(ColorUtil.getColor(mContext, com.galremex.auto.R.color.transparent));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(0x558291B6);
        // The interval is in milliseconds, so 10 * 1000 asks for a fix every ten seconds.
        myLocationStyle.interval(10*1000);

        // The first icon uses the info-window layout with its default text; updateView later
        // replaces it with text for the chosen type.
        View view = layoutInflater.inflate(com.galremex.auto.R.layout.auto_custom_info_window, null);

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(view));

        aMap.setMyLocationStyle(myLocationStyle);
        // Enabling the location layer starts locating; fixes arrive in onMyLocationChange through
        // the listener set below.
        aMap.setMyLocationEnabled(true); // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        aMap.setOnMyLocationChangeListener(this);// 对amap添加定位变化监听器

    }

    @Override
    public void onMyLocationChange(Location location) {
        // Treats a null fix, or one with a latitude or longitude of exactly 0, as a failure.
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            llMyPos = new LatLng(location.getLatitude(), location.getLongitude());

            // The style is in another mode only until the first accepted fix, so the camera
            // centres on the user once. Later fixes find ROTATE_NO_CENTER already set and leave
            // the camera where the user moved it.
            if(myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER) {
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                aMap.setMyLocationStyle(myLocationStyle);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(llMyPos, zoom));
            }
            Log.e("djy","onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            // Every accepted fix, including the repeats every ten seconds, starts a fresh address
            // lookup.
            getAddress();

        } else {
            Log.e("djy","定位失败");
        }

    }

    /**
     * 发起定位
     */
    private void initLocation() {

        // Without location permission, the request starts and the camera move waits for the grant
        // callback; with permission, the map moves straight to the last fix. On the first call
        // llMyPos is still null, so nothing moves, and the first fix centres the map instead.
        if (!AndPermission.hasPermission(mContext, Permission.LOCATION)) {
            requestLocationPermission();
        } else {
            moveToMyPos();
        }

        compareGPSopen();
    }

    /**
     * 地图移动到我的位置
     */
    private void moveToMyPos() {
        // Does nothing until a fix has arrived.
        if (llMyPos != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(llMyPos, zoom));
        }
    }

    private void getAddress(){
        // Runs a separate location request through AMapUtil. The returned address goes into
        // tvAddress only when both the city code and the address are non-blank; a failed request
        // shows a toast and leaves the old text.
        AMapUtil.getInstence().init(this,true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String longtitude, AMapLocation mLocation, boolean success) {

                if(success){
                    if(!StringUtils.isBlank(mLocation.getCityCode()) && !StringUtils.isBlank(mLocation.getAddress())){
                        tvAddress.setText(mLocation.getAddress());
                    }
                } else {
                    ToastUtil.showMessage(mContext,"定位失败");
                }

            }

        });
    }

    /**
     * Places one marker at llServicePos, so callers must set llServicePos first, as both callers
     * do.
     */
    private void addServiceMarker() {
        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.position(llServicePos);

        View windowView = layoutInflater.inflate(com.galremex.auto.R.layout.auto_custom_info_window_service, null);

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(windowView);

        // The custom bitmap is used only when it exists and has a non-zero width and height;
        // otherwise the options carry no custom icon.
        if(bitmapDescriptor != null &&bitmapDescriptor.getHeight() != 0 && bitmapDescriptor.getWidth() != 0){

            markerOptions.icon(bitmapDescriptor);
        }

        // clear(true) removes earlier overlays but keeps the my-location layer, so at most one
        // service marker is shown.
        aMap.clear(true);

        aMap.addMarker(markerOptions);
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Request code 1001 links this request to the @PermissionYes and @PermissionNo methods
        // below, which are found on this activity through callback(this).
        AndPermission.with(this)
                .requestCode(1001)
                .permission(Permission.LOCATION)
                .callback(this)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        // 使用AndPermission默认对话框
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    /**
     * 权限申请成功
     */
    @PermissionYes(1001)
    private void getLocationYes(@NonNull List<String> permissions) {

        // The grant can arrive before the first fix, in which case this does nothing and
        // onMyLocationChange centres the map.
        moveToMyPos();

    }

    /**
     * 权限申请失败
     */
    @PermissionNo(1001)
    private void getLocationNo(@NonNull List<String> permissions) {

        ToastUtil.showMessage(mContext, "为了app能正常使用，请打开定位权限");

    }


    /**
     * 获取用户车辆信息
     */
    private void user_car_choose_info(String carID) {
        // Fetches details for the car chosen in ChooseCarActivity, with a progress dialog shown
        // from onStart until onFinish. On success both carInfo and the header are replaced, so the
        // confirm click sends the new car.
        ServiceAppointLogic.user_car_choose_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {

                APIM_Car aCar = (APIM_Car) object;

                carInfo = aCar.getCurrentCarInfo();

                headerAutoBaseView.setData(carInfo);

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as the user backing out, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CHANGE_CAR:
                    String carID = data.getStringExtra("carID");
                    user_car_choose_info(carID);
                    break;
                case REQ_APPLY:
                    // The order-confirm screen returned OK, so this screen closes as well.
                    finish();
                    break;
                case REQ_POINT:

                    compony = (M_Company) data.getSerializableExtra("INTENT_COMPANY_INFO");

                    tvNearby.setText(compony.getName());

                    // The marker is placed only when both coordinates are non-blank; for example,
                    // lat "31.2" and lng "121.5" give LatLng(31.2, 121.5). The name is shown even
                    // when there are no coordinates.
                    if(!StringUtils.isBlank(compony.getLat()) && !StringUtils.isBlank(compony.getLng())) {

                        llServicePos = new LatLng(Double.parseDouble(compony.getLat()), Double.parseDouble(compony.getLng())); //标记店的位置

                        addServiceMarker();

                    }
                    break;
            }
        }

    }



    @OnClick({R2.id.ll_back, R2.id.iv_call, R2.id.iv_location, R2.id.iv_ask, R2.id.tv_ask, R2.id.tv_confirm, R2.id.rtv_confirm, R2.id.ll_choose_service_point, R2.id.ll_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.auto.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.auto.R.id.iv_call) {
            String mobile = AutoConstants.ROAD_ASSISTANCE_PHONE;
            // ACTION_DIAL only opens the dialer with the number filled in, so it places no call by
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == com.galremex.auto.R.id.iv_location) {
            // Runs the permission check again and moves the camera to the last fix.
            initLocation();
        } else if (id == com.galremex.auto.R.id.tv_ask) {
            ToastUtil.showMessage(mContext, "敬请期待");
        } else if (id == com.galremex.auto.R.id.tv_confirm
                || id == com.galremex.auto.R.id.rtv_confirm) {

            // The checks run in order (login, car, service point for type 1, then position), and
            // each one stops at the first failure with a message.
            if(!isLogin()){
                return;
            }

            if(headerAutoBaseView.getCarInfo() == null){
                ToastUtil.showMessage(mContext,"请先添加车辆");
                return;
            }

            if(type == 1 && compony == null){
                ToastUtil.showMessage(mContext,"请先选择附近维修点");
                return;
            }

            if(llMyPos == null){
                ToastUtil.showMessage(mContext,"定位失败");
                return;
            }
            Intent intent = new Intent(mContext, OrderConfirmRoadAssistanceActivity.class);
            intent.putExtra("INTENT_TYPE",type);
            intent.putExtra("INTENT_ADDRESS",tvAddress.getText().toString());
            intent.putExtra("INTENT_SERVICE_POINT",tvNearby.getText().toString());
            intent.putExtra("INTENT_CAR",headerAutoBaseView.getCarInfo());
            intent.putExtra("INTENT_COMPANY",compony);
            // The position travels as one "lat;lng" string; for example, 31.2 and 121.5 become
            // "31.2;121.5".
            intent.putExtra("INTENT_POS",llMyPos.latitude + ";" + llMyPos.longitude);
            // Started for a result so that RESULT_OK under REQ_APPLY closes this screen too.
            startActivityForResult(intent,REQ_APPLY);

        } else if(id == R.id.ll_choose_service_point){
            Intent intent = new Intent(mContext, ServicePointActivity.class);

            // Passes the "JY" check type and, when a point was chosen before, its company ID; the
            // selection comes back under REQ_POINT as INTENT_COMPANY_INFO.
            intent.putExtra("INTENT_CHECK_TYPE","JY");
            if (compony != null) {
                intent.putExtra("INTENT_COMPANY_INFO", compony.getCompanyID());
            }
            startActivityForResult(intent,REQ_POINT);
        } else if(id == R.id.ll_right){
            // Opens the explanation page at AutoUrls.H5_JYSM in the shared web-view screen.
            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "救援说明");
            intent.putExtra("INTENT_URL", AutoUrls.H5_JYSM);
            intent.putExtra("INTENT_SHOW_TV_BACK", true);
            startActivity(intent);
        }

    }
}
