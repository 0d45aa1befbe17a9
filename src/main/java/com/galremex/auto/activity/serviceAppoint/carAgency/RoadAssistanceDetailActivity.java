/*
 * Shows one road-rescue record. The rescue ID arrives as an intent extra, and init fetches the
 * record through BusinessAgentLogic. The success callback fills the car header, the address,
 * company and type texts, places map markers and builds a four-stage progress bar. An AMap view
 * shows the user's own position; it is found by hand in setContentView, takes the saved bundle
 * there and gets every lifecycle callback forwarded to it. The map must exist before the response
 * arrives, because the callback adds markers to aMap.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.baoyachi.stepview.bean.StepBean;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R2;
import com.galremex.auto.config.AutoConstants;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.BusinessAgentLogic;
import com.galremex.auto.model.M_Rescue;
import com.galremex.auto.model.apimodel.APIM_Rescue;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.MyHorizontalStepView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 道路救援详情页面
 */
public class RoadAssistanceDetailActivity extends BaseActivity implements AMap.OnMyLocationChangeListener {

    /**
     * Fields marked with BindView are assigned by RoadAssistanceDetailActivity_ViewBinding and set
     * back to null by its unbind.
     */
    @BindView(R2.id.step_view)
    MyHorizontalStepView stepView;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.ll_header)
    LinearLayout llHeader;
    @BindView(R2.id.tv_type)
    RoundTextView tvType;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_nearby)
    TextView tvNearby;
    @BindView(R2.id.ll_choose_service_point)
    LinearLayout llChooseServicePoint;

    /**
     * Intent extra key whose string value is the rescue ID sent with the detail request; it is
     * read in initData.
     */
    public static final String INTENT_RESCUE_ID = "INTENT_RESCUE_ID";

    /**
     * Owns the AMap instance and is not bound by annotation, so setContentView can pass the saved
     * bundle to mapView.onCreate right after the layout is set.
     */
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    private MyLocationStyle myLocationStyle;
    /**
     * Kept only to be handed to mapView.onCreate in setContentView. It is assigned in the
     * onCreate overloads.
     */
    private Bundle savedInstanceState;
    /**
     * Latest valid position from onMyLocationChange; it stays null until the first fix with
     * non-zero coordinates.
     */
    private LatLng llMyPos;
    /**
     * Zoom level used only for the single camera move after the first location fix.
     */
    private float zoom = 15;

    private HeaderAutoBaseView headerAutoBaseView;
    /**
     * Read from INTENT_RESCUE_ID; if the extra is missing, getStringExtra gives null and that null
     * is still passed to the request.
     */
    private String rescueID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The bundle is stored before super.onCreate, so it is already in place if the base class
        // lays out the view during its own onCreate, where setContentView hands it to the map.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    /**
     * The map view is forwarded every lifecycle callback: resume runs after the activity resumes,
     * pause and destroy run before the activity's own, and save state writes into the same
     * outState bundle.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_road_assistance_detail);

        mapView = (MapView) findViewById(R.id.mapView);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Order matters: initData sets rescueID before the request uses it, and initView creates
        // aMap before the response callback adds markers to it.
        initData();
        initView();
        auto_rescue_detail();
    }

    private void initData(){
        rescueID = getIntent().getStringExtra(INTENT_RESCUE_ID);
    }

    private void initView(){
        lhTvTitle.setText("道路救援");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("说明");

        // The guard lets repeated calls reuse the existing map instead of configuring it twice.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

    }

    //接口
    private void auto_rescue_detail(){
        // Callback flow: onStart shows the progress dialog, then onSucceed or onFailed runs, and
        // onFinish hides the dialog.
        BusinessAgentLogic.auto_rescue_detail(mContext, rescueID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_Rescue result = (APIM_Rescue) data;
                // A new header view is created for each successful response, filled into llHeader
                // with the car info, and has its right arrow hidden.
                headerAutoBaseView = new HeaderAutoBaseView(mActivity);
                headerAutoBaseView.fillView("", llHeader);
                headerAutoBaseView.setData(result.getCarInfo());
                headerAutoBaseView.showRightArrow(false);

                M_Rescue rescue = result.getRescueInfo();
                tvAddress.setText(rescue.getRescueAddress());
                tvNearby.setText(rescue.getCompanyName());
                tvType.setText(rescue.getRescueType());

                //添加救援定位marker
                String rescueLatngString = rescue.getRescueLatng();
                // Coordinates arrive as one string, latitude then longitude, separated by a
                // semicolon. For example "30.5;114.3" splits into two parts and becomes
                // LatLng(30.5, 114.3); any other part count adds no marker.
                String[] rescueLatng = rescueLatngString.split(";");
                if(rescueLatng!=null && rescueLatng.length ==2){
                    LatLng latLng = new LatLng(Double.parseDouble(rescueLatng[0]), Double.parseDouble(rescueLatng[1]));
                    addRescueMarker(latLng,rescue.getRescueType());
                }

                //如果是拖车，则需要再添加维修点marker
                if("拖车".equals(rescue.getRescueType())){
                    llChooseServicePoint.setVisibility(View.VISIBLE);

                    String companyLatngString = rescue.getCompanyLatng();
                    String[] companyLatng = companyLatngString.split(";");
                    if(companyLatng!=null && companyLatng.length ==2){
                        LatLng latLng = new LatLng(Double.parseDouble(companyLatng[0]), Double.parseDouble(companyLatng[1]));
                        addServiceMarker(latLng);
                    }
                }else{
                    llChooseServicePoint.setVisibility(View.GONE);
                }

                // All four stages start as undone. The switch marks the stages before the state as
                // completed and the state's own stage as current. For example, state 2 gives
                // completed, completed, current, undone, while state 3 marks all four completed. A
                // state outside 0 to 3 leaves all four undone.
                List<StepBean> stepsBeanList = new ArrayList<>();

                StepBean stepBean0 = new StepBean("预约中", StepBean.STEP_UNDO);
                StepBean stepBean1 = new StepBean("接到救援", StepBean.STEP_UNDO);
                StepBean stepBean2 = new StepBean("安排救援", StepBean.STEP_UNDO);
                StepBean stepBean3 = new StepBean("救援完成", StepBean.STEP_UNDO);

                switch (rescue.getState()) {
                    case 0://预约中
                        stepBean0 = new StepBean("预约中", StepBean.STEP_CURRENT);
                        stepBean1 = new StepBean("接到救援", StepBean.STEP_UNDO);
                        stepBean2 = new StepBean("安排救援", StepBean.STEP_UNDO);
                        stepBean3 = new StepBean("救援完成", StepBean.STEP_UNDO);
                        break;
                    case 1://接到救援
                        stepBean0 = new StepBean("预约中", StepBean.STEP_COMPLETED);
                        stepBean1 = new StepBean("接到救援", StepBean.STEP_CURRENT);
                        stepBean2 = new StepBean("安排救援", StepBean.STEP_UNDO);
                        stepBean3 = new StepBean("救援完成", StepBean.STEP_UNDO);
                        break;
                    case 2://安排救援
                        stepBean0 = new StepBean("预约中", StepBean.STEP_COMPLETED);
                        stepBean1 = new StepBean("接到救援", StepBean.STEP_COMPLETED);
                        stepBean2 = new StepBean("安排救援", StepBean.STEP_CURRENT);
                        stepBean3 = new StepBean("救援完成", StepBean.STEP_UNDO);
                        break;
                    case 3://救援完成
                        stepBean0 = new StepBean("预约中", StepBean.STEP_COMPLETED);
                        stepBean1 = new StepBean("接到救援", StepBean.STEP_COMPLETED);
                        stepBean2 = new StepBean("安排救援", StepBean.STEP_COMPLETED);
                        stepBean3 = new StepBean("救援完成", StepBean.STEP_COMPLETED);
                        break;
                }

                stepsBeanList.add(stepBean0);
                stepsBeanList.add(stepBean1);
                stepsBeanList.add(stepBean2);
                stepsBeanList.add(stepBean3);

                // The complete and attention icons are the same orange circle; the default icon is
                // the only one that differs.
                stepView.setStepViewTexts(stepsBeanList)
                        .setTextSize(12)//set textSize
                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(mContext, R.color.auto_theme_orange))//设置StepsViewIndicator完成线的颜色
                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(mContext, R.color.font_black_1D1D26_trans20))//设置StepsViewIndicator未完成线的颜色
                        .setStepViewComplectedTextColor(ContextCompat.getColor(mContext, R.color.auto_theme_orange))//设置StepsView 已完成文字的颜色
                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(mContext, R.color.font_black_1D1D26_trans30))//设置StepsView 未完成文字的颜色
                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(mContext, R.mipmap.auto_orange_circle))//设置StepsViewIndicator CompleteIcon
                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(mContext, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(mContext, R.mipmap.auto_orange_circle));//设置StepsViewIndicator AttentionIcon

                // The step view is made visible only after its steps and styles have been set.
                stepView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed() {
                // On failure only a network error toast is shown; the texts, markers and steps
                // keep whatever they held before.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setLogoPosition(2);//设置高德地图logo的位置（右下）
        mUiSettings.setZoomControlsEnabled(false);//是否允许显示缩放按钮
        mUiSettings.setMyLocationButtonEnabled(false);//是否允许显示定位按钮
        mUiSettings.setCompassEnabled(false);//是否显示罗盘
        mUiSettings.setRotateGesturesEnabled(false);//旋转手势
        mUiSettings.setZoomPosition(1);//缩放按钮位置
        aMap.setTrafficEnabled(false);//设置不显示实时路况状态
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        //自定义 UI
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // The accuracy circle gets a transparent border and a fixed fill color.
        myLocationStyle.strokeColor(ColorUtil.getColor(mContext, R.color.transparent));
        myLocationStyle.radiusFillColor(0x558291B6);
        myLocationStyle.interval(10000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // The location dot icon is drawn from the same layout as the rescue marker, with rl_root
        // hidden before the view is turned into a bitmap.
        View imageView = layoutInflater.inflate(R.layout.auto_custom_info_window, null);
        RelativeLayout rl_root = (RelativeLayout) imageView.findViewById(R.id.rl_root);
        rl_root.setVisibility(View.INVISIBLE);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(imageView);
        myLocationStyle.myLocationIcon(bitmapDescriptor);//自定义定位蓝点图标bitmapDescriptor是自定义的图片资源类
        aMap.setMyLocationStyle(myLocationStyle);//设置自定义样式
        // Once the layer is on, location fixes arrive at onMyLocationChange, registered on the
        // next line.
        aMap.setMyLocationEnabled(true);//开启定位图层
        aMap.setOnMyLocationChangeListener(this);

    }

    @Override
    public void onMyLocationChange(Location location) {
        // A fix counts as valid only when it is non-null and neither latitude nor longitude is
        // exactly zero. Anything else is logged as a failure and leaves llMyPos unchanged.
        if(location!=null && location.getLatitude()!=0 && location.getLongitude()!=0) {
            llMyPos = new LatLng(location.getLatitude(), location.getLongitude());
            // 首次定位成功后切换定位模式并把镜头移到当前位置
            if(myLocationStyle.getMyLocationType()!=MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER){
                // Switching the type makes the check false on later fixes, so the camera moves
                // only once and later fixes only update llMyPos.
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                aMap.setMyLocationStyle(myLocationStyle);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(llMyPos, zoom));
            }
            Log.e("MapLocation", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
        }else {
            Log.e("MapLocation", "定位失败");
        }
    }

    //添加维修点marker
    private void addServiceMarker(LatLng latLng){
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        View infoWindow = layoutInflater.inflate(R.layout.auto_custom_info_window_service, null);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(infoWindow);
        // If the layout renders to a null or zero-sized bitmap, no icon is set and the marker
        // keeps the map's default icon.
        if(bitmapDescriptor!=null && bitmapDescriptor.getHeight()!=0 && bitmapDescriptor.getWidth()!=0){
            markerOption.icon(bitmapDescriptor);
        }
        aMap.addMarker(markerOption);
    }

    //添加救援定位marker
    private void addRescueMarker(LatLng latLng, String type){
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        View infoWindow = layoutInflater.inflate(R.layout.auto_custom_info_window, null);
        TextView carLicense = (TextView) infoWindow.findViewById(R.id.tv);
        // The label reads "从这里" followed by the rescue type; for example, type "拖车" gives "从这里拖车".
        carLicense.setText("从这里"+type);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(infoWindow);
        if(bitmapDescriptor!=null && bitmapDescriptor.getHeight()!=0 && bitmapDescriptor.getWidth()!=0){
            markerOption.icon(bitmapDescriptor);
        }
        aMap.addMarker(markerOption);
    }

    /**
     * One handler serves all four clicks. The annotation takes ids from R2, while the switch
     * compares them against R.
     */
    @OnClick({R2.id.ll_back, R2.id.iv_call, R2.id.iv_ask, R2.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_call:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:"+ AutoConstants.ROAD_ASSISTANCE_PHONE));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.iv_ask:
                break;
            case R.id.ll_right:
                // Reuses the intent variable declared in the iv_call case, because all cases share
                // one switch scope. The extras give the web page its title, its address and the
                // INTENT_SHOW_TV_BACK flag.
                intent = new Intent(mContext, BaseWebViewActivity.class);
                intent.putExtra("INTENT_TITLE", "救援说明");
                intent.putExtra("INTENT_URL", AutoUrls.H5_JYSM);
                intent.putExtra("INTENT_SHOW_TV_BACK", true);
                startActivity(intent);
                break;
        }
    }
}
