/*
 * Shows one service package's details and the stores that offer it. Intent extras supply the
 * package, rights ID, car and buy flag, and a location fix is attempted first. Success, failure or
 * a denied permission all lead to common_service_info, which fills the page, starts the detail
 * image download, loads the compatible-models web page and then queries the store list with
 * whatever coordinates are stored. Three tabs switch between the image, the web page and the store
 * list. Buying asks the server whether the package suits the car before opening the store page.
 * Broadcasts for a chosen model or an added car update the car or reload everything.
 */
package com.galremex.auto.activity.serviceAppoint.applicable;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.galremex.auto.activity.home.CarDetailActivity;
import com.galremex.auto.activity.home.ScanDriveLicenseActivity;
import com.galremex.auto.activity.home.SelfChooseCarActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.BusinessQuotationActivity;
import com.galremex.auto.activity.store.ServicePointActivity;
import com.galremex.auto.adapter.serviceAppoint.ServiceBusinessAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_BusinessMember;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_Service;
import com.galremex.auto.model.apimodel.APIM_ServiceBusinessList;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DensityUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.library.view.ProgressDWebView;
import com.galremex.park.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 适用套餐详情
 */
public class ApplicablePackageDetailsActivity extends BaseActivity {
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_project_explain)
    TextView tvProjectExplain;
    @BindView(R.id.tv_project_mileage)
    TextView tvProjectMileage;

    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.iv_details)
    ImageView ivDetails;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.web_view)
    ProgressDWebView webView;
    @BindView(R.id.tv_offer)
    TextView tvOffer;
    @BindView(R.id.lv)
    FixedListView lv;

    @BindView(R.id.view_details)
    View viewDetails;
    @BindView(R.id.view_car_type)
    View viewCarType;
    @BindView(R.id.view_offer)
    View viewOffer;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;

    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    /**
     * Coordinates are kept as strings and stay "0" until a location fix succeeds. The store list
     * query sends whatever is stored at that moment, so a denied permission or a failed fix still
     * queries with "0" and "0".
     */
    private String lng = "0";
    private String lat = "0";

    /**
     * Request code checked in onActivityResult; only results arriving with this code are relayed
     * to this screen's caller.
     */
    private static final int REQ_BUSINESS = 0x101;

    /**
     * Extra keys callers use to pass the service ID, a serialized M_Car, the rights ID and the buy
     * flag.
     */
    public static final String INTENT_SERVICE_ID = "INTENT_SERVICE_ID";
    public static final String INTENT_CAR_INFO = "INTENT_CAR_INFO";

    public static final String INTENT_RIGHTS_ID = "INTENT_RIGHTS_ID";
    public static final String INTENT_IS_BUY = "INTENT_IS_BUY";					//是否可以购买

    private String rightsID;
    private String serviceID;
    /**
     * Null means there is no usable car. hasCar gates the store and buy actions on this field, and
     * the server calls then send empty strings for the car ID and plate.
     */
    private M_Car carInfo;

    /**
     * Only the value 1 shows the buy button bar. Any other value hides it, including 0 when the
     * extra is missing.
     */
    private int isBuy;

    /**
     * Set only by a successful common_service_info. setProject and car_service_canUse read it, so
     * they must not run before that call succeeds.
     */
    private M_Service service;

    private ServiceBusinessAdapter adapter;

    /**
     * Selected row in the store list. It is reset to 0 whenever the list is replaced, and the buy
     * flow reads the store at this position.
     */
    private int index = 0;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_applicable_package_details);
    }

    /**
     * The order matters. initData must set isBuy before initView reads it, and initView must
     * create the adapter before initListener attaches listeners to it. initLocation starts the
     * loading chain, and the two registered actions are dispatched in handleReceiver.
     */
    @Override
    public void init() {
        initData();
        initView();
        initListener();
        initLocation();
        registerReceiver(new String[]{
                "BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS",
                "BROADCAST_ADD_CAR"
        });
    }

    private void initData() {
        serviceID = getIntent().getStringExtra(INTENT_SERVICE_ID);
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR_INFO);
        // A car whose ID is blank or equals the fixed ID compared here is discarded, so the screen
        // behaves as if no car were passed.
        if(carInfo != null && (StringUtils.isBlank(carInfo.getCarID()) ||
                "00000000-0000-0000-0000-000000000000".equals(carInfo.getCarID()))){
            carInfo = null;
        }
        rightsID = getIntent().getStringExtra(INTENT_RIGHTS_ID);
        // Defaults to 0 when the extra is absent, which hides the buy bar.
        isBuy = getIntent().getIntExtra(INTENT_IS_BUY, 0);
    }

    private void initView() {
        lhTvTitle.setText("服务项目");
        if(isBuy == 1){
            llBtn.setVisibility(View.VISIBLE);
        }else{
            llBtn.setVisibility(View.GONE);
        }
        // The adapter starts with an empty list and the current selection index. Rows arrive later
        // from rightsService_business_List.
        adapter = new ServiceBusinessAdapter(mContext, new ArrayList<M_BusinessMember>(), index, false);
        lv.setAdapter(adapter);
    }

    /**
     * 初始化监听
     */
    private void initListener(){
        // 服务门店item点击
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap only moves the highlighted selection. The buy flow later uses this
                // index to pick the store.
                index = position;
                adapter.setIndex(index);
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnPointClickListener(new ServiceBusinessAdapter.OnPointClickListener() {
            @Override
            public void onPointClick(int position) {
                // The point icon on a row opens a dialog with that row's package giving.
                M_BusinessMember member = adapter.getItem(position);
                AutoCommonDialog.showGiveDialog(mContext, member.getPackageGiving());
            }
        });

        adapter.setOnStoreClickListener(new ServiceBusinessAdapter.OnStoreClickListener() {
            @Override
            public void onStoreClick(int position) {
                // With no car, hasCar shows the add-car dialog and no store page opens.
                if(!hasCar()){
                    return;
                }
                M_BusinessMember data = adapter.getItem(position);
                Intent i = new Intent(mContext, ServicePointActivity.class);
                i.putExtra("INTENT_BUSINESS_ID", data.getBusinessID());
                i.putExtra("INTENT_SERVICE_ID", serviceID);
                i.putExtra("INTENT_CAR_INFO", carInfo);

                // Unlike the buy flow, this passes false for INTENT_IS_CHOOSE and sends no service
                // list.
                i.putExtra("INTENT_IS_BUSINESS", true);
                i.putExtra("INTENT_IS_CHOOSE", false);
                i.putExtra("INTENT_TITLE", "服务门店");

                startActivity(i);
            }
        });
    }

    /**
     * 初始化定位
     */
    private void initLocation(){
        // If the permission is already held, the location is read directly. Otherwise the
        // request's granted and denied callbacks both end in common_service_info.
        if(!AndPermission.hasPermission(mContext, Permission.LOCATION)){
            requestLocationPermission();
        }else{
            getCenter();
        }
    }

    /**
     * 申请定位权限
     */
    private void requestLocationPermission(){
        // Request code 1001 links this request to the @PermissionYes(1001) and @PermissionNo(1001)
        // methods below; callback(this) routes the result to them.
        AndPermission.with(this)
                .requestCode(1001)
                .permission(Permission.LOCATION)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // Shows the library's rationale dialog when the system asks for an
                        // explanation before prompting again.
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                }).start();
    }

    /** 获取定位权限成功返回 */
    @PermissionYes(1001)
    private void getLocationYes(@NonNull List<String> grantedPermissions) {
        getCenter();
    }

    @PermissionNo(1001)
    private void getLocationNo(@NonNull List<String> deniedPermissions) {
        ToastUtil.showMessage(mContext, "为了app能正常使用，请打开定位权限");
        common_service_info();
    }

    /**
     * 获取定位坐标
     */
    private void getCenter(){
        // The listener stores longitude and latitude on success, and toasts on failure. Both
        // branches then call common_service_info, so the page loads either way.
        AMapUtil.getInstence().init(this, true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String coordStr, AMapLocation aMapLocationNew, boolean success) {
                if(success){
                    lng = String.valueOf(aMapLocationNew.getLongitude());
                    lat = String.valueOf(aMapLocationNew.getLatitude());
                    common_service_info();
                }else{
                    ToastUtil.showMessage(mContext, "定位失败");
                    common_service_info();
                }
            }
        });
    }

    /**
     * 获取服务信息
     */
    private void common_service_info(){
        // Fetches the package for this user, service and car. Empty strings stand in for the car
        // ID and plate when carInfo is null. It runs again after a BROADCAST_ADD_CAR reload.
        ServiceAppointLogic.common_service_info(mContext,
                LibraryHelper.userManager().getAutoUserID(),
                serviceID,
                carInfo == null ? "" : carInfo.getCarID(),
                carInfo == null ? "" : carInfo.getPlateNumber(),
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        // The blocking progress dialog opened here is closed by onFailed. On
                        // success it is closed by the store list's onFinish, since this onFinish
                        // is empty.
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object data) {
                        APIM_Service am = (APIM_Service) data;
                        service = am.getServiceInfo();
                        // Loads the package picture, with a default image shown while loading or
                        // on error.
                        imageManager.loadUrlImage(
                                service.getPic(), ivPic,
                                R.mipmap.auto_default_img);
                        tvProjectName.setText(service.getServiceName());
                        tvProjectMileage.setText(service.getUseNote());
                        tvProjectExplain.setText(service.getContent());

                        // Downloads the long detail image on a background thread. It is shown in
                        // the first tab once ready.
                        downloadImage(service.getDetailpic());

                        // 适用车型h5
                        String url = AutoUrls.H5_AUTO_MODELS + "?packageID=" + serviceID + "&detailpic=" + service.getDetailpic();
                        // JavaScript is enabled, and the cache and history are cleared with
                        // no-cache mode set, so each load fetches the page fresh.
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.clearCache(true);
                        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容
                        webView.clearHistory();

                        webView.loadUrl(url);
                        Log.i("djy", "initWebView:" + url);

                        // 让链接不用手机浏览器打开
                        webView.setWebViewClient(new WebViewClient(){
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // 网络链接由WebView自行加载，其他链接交给系统处理
                                if(URLUtil.isNetworkUrl(url)){
                                    return false;
                                }
                                // The Intent opens the URL in whatever app handles its scheme. If
                                // none exists, the exception is only printed, and returning true
                                // still stops the WebView from trying to load it.
                                Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);

                            }
                        });
                        // Fills the project and product text first, then requests the store list,
                        // which uses the coordinates stored at this point.
                        setProject();
                        rightsService_business_List();
                    }

                    @Override
                    public void onFailed() {
                        // The store list is never requested on this path, so the dialog must be
                        // dismissed here.
                        dismissPd();
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    private void downloadImage(final String url){
        // Glide's submit().get() blocks, so the fetch runs on a new thread. The file is handed
        // back through runOnUiThread, which dismisses the dialog and displays the image.
        showNoCancelPd();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = Glide
                            .with(mActivity)
                            .asFile()
                            .load(url).submit().get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissPd();
                            showImg(file);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 展示图片
     * @param file
     */
    private void showImg(File file) {
        // The target width is the screen width minus 20 dp of side margins. For example, if dip2px
        // turns 20 dp into 60 px on a screen 1080 px wide, mW is 1020.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int screenWidth = point.x;
        // 屏宽减去左右的边距距离得到图片的大小
        int mW = screenWidth - DensityUtil.dip2px(mContext, 20);

        // The download can finish after the user has left, so the image is not loaded into a
        // finishing activity.
        if(!isFinishing()) {
            imageManager.loadLocalImageNew("file://" + file.getPath(), ivDetails, mW);
        }
    }

    private void rightsService_business_List(){
        // Asks for page 1 with a page size of 10000, so all stores arrive in a single request,
        // sorted by the server against lng and lat.
        MembersManageLogic.rightsService_business_List(mContext,
                rightsID,
                carInfo == null ? "" : carInfo.getCarID(),
                carInfo == null ? "" : carInfo.getPlateNumber(),
                serviceID,
                lng,
                lat,
                1,
                10000,
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object data) {
                        APIM_ServiceBusinessList list = (APIM_ServiceBusinessList) data;
                        // The list is replaced, and the selection goes back to the first row.
                        index = 0;
                        adapter.setIndex(index);
                        // setData replaces the rows. The buy button returns early while this list
                        // is empty.
                        adapter.setData(list.getServiceBusinessList());

                    }

                    @Override
                    public void onFailed() {
                        // A failure leaves the previous rows, or the initial empty list, in place.
                        ToastUtil.showNetErrorMessage(mContext);

                    }

                    @Override
                    public void onFinish() {
                        // Closes the progress dialog that common_service_info opened, on success
                        // and on failure alike.
                        dismissPd();
                    }
                });
    }

    /**
     * 设置服务项目
     */
    private void setProject() {
        // 服务项目
        List<M_Project> projectInfo = service.getProjectInfo();
        // Builds numbered lines without a trailing newline. For example, projects A and B give
        // "1）A\n2）B". A null or empty list gives empty text.
        String project = "";
        if (!ListUtils.isEmpty(projectInfo)) {
            for (int i = 0; i < projectInfo.size(); i++) {
                project += (i+1) + "）" + projectInfo.get(i).getProjectName();
                if (i < projectInfo.size() - 1) {
                    project += "\n";
                }
            }
        }
        tvProject.setText(project);

        String product = "";
        List<M_Product> productInfo = service.getProductInfo();
        if (!ListUtils.isEmpty(productInfo)) {
            for (int i = 0; i < productInfo.size(); i++) {
                M_Product item = productInfo.get(i);
                // Each line reads kind：brand name model, then a space, the quantity formatted by
                // Convert.getMoneyString, and the unit.
                product += (i+1) + "）" + item.getProductKind() + "：" + item.getProductBrand()
                        + item.getProductName() + item.getProductModel() + " "
                        + Convert.getMoneyString(item.getProductNum()) + item.getProductUnit();
                if (i < productInfo.size() - 1) {
                    product += "\n";
                }
            }
        } else {
            // With no products, the arrow that toggles the product panel is hidden, so the panel
            // cannot be opened.
            ivArrow.setVisibility(View.GONE);
        }
        tvProduct.setText(product);
    }

    /**
     * 更新车辆品牌车型
     */
    private void update_auto_model(final M_Car car){
        // Sends the chosen model for the car. On success only the model name is copied into
        // carInfo locally, and BROADCAST_UPDATE_CAR_SUCCESS is sent with the car ID so other
        // screens can refresh.
        ServiceAppointLogic.update_auto_model(mContext,
                car,
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object data) {
                        ToastUtil.showMessage(mContext, "更新车辆款型成功");
                        carInfo.setAutoModelsName(car.getAutoModelsName());
                        Intent i = new Intent("BROADCAST_UPDATE_CAR_SUCCESS");
                        i.putExtra("carID", car.getCarID());
                        sendBroadcast(i);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back, R.id.iv_arrow, R.id.rl_details, R.id.rl_car_type, R.id.rl_offer, R.id.rtv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_arrow:
                // The arrow toggles the product panel and flips its icon between up and down to
                // match.
                if (llProduct.getVisibility() == View.VISIBLE) {
                    llProduct.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.auto_arrow_down);
                } else {
                    llProduct.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.auto_arrow_up);
                }
                break;
            case R.id.rl_details:
                // Each tab case colors its own title orange, shows its underline, greys the other
                // two titles, and leaves only its content visible: the image, the web view or the
                // store list.
                tvDetails.setTextColor(getResources().getColor(R.color.bg_ff7200));
                viewDetails.setVisibility(View.VISIBLE);
                tvCarType.setTextColor(getResources().getColor(R.color.font_black_2f));
                viewCarType.setVisibility(View.GONE);
                tvOffer.setTextColor(getResources().getColor(R.color.font_black_2f));
                viewOffer.setVisibility(View.GONE);
                ivDetails.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                lv.setVisibility(View.GONE);
                break;
            case R.id.rl_car_type:
                tvDetails.setTextColor(getResources().getColor(R.color.font_black_2f));
                viewDetails.setVisibility(View.GONE);
                tvCarType.setTextColor(getResources().getColor(R.color.bg_ff7200));
                viewCarType.setVisibility(View.VISIBLE);
                tvOffer.setTextColor(getResources().getColor(R.color.font_black_2f));
                viewOffer.setVisibility(View.GONE);
                ivDetails.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                break;
            case R.id.rl_offer:
                tvDetails.setTextColor(getResources().getColor(R.color.font_black_2f));
                viewDetails.setVisibility(View.GONE);
                tvCarType.setTextColor(getResources().getColor(R.color.font_black_2f));
                viewCarType.setVisibility(View.GONE);
                tvOffer.setTextColor(getResources().getColor(R.color.bg_ff7200));
                viewOffer.setVisibility(View.VISIBLE);
                ivDetails.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                break;
            case R.id.rtv_buy:
                // Buying needs a car and at least one store, because car_service_canUse reads the
                // store at index from the adapter.
                if(!hasCar()){
                    return;
                }
                if(ListUtils.isEmpty(adapter.getData())){
                    return;
                }
                car_service_canUse();
                break;
        }
    }

    /**
     * 可享受门店查询
     */
    private void car_service_canUse(){
        // The server call takes a list, so the current package is wrapped in a one-element list.
        List<M_Service> list = new ArrayList<>();
        list.add(service);
        ServiceAppointLogic.car_service_canUse(mContext, carInfo.getCarID(),
                list, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_ServiceList serviceList = (APIM_ServiceList) data;
                // Only the first returned entry is checked, and the package counts as usable only
                // when canUSE equals "1".
                String canUSE = serviceList.getServiceList().get(0).getCanUSE();
                if("1".equals(canUSE)){
                    // The package is marked usable and the selected store is attached to it before
                    // it travels in INTENT_SERVICE_LIST.
                    service.setCanUSE("1");
                    service.setBusinessMember(adapter.getItem(index));

                    List<M_Service> selectedServices = new ArrayList<>();
                    selectedServices.add(service);

                    Intent i = new Intent(mContext, ServicePointActivity.class);
                    i.putExtra("INTENT_BUSINESS_ID", adapter.getItem(index).getBusinessID());
                    i.putExtra("INTENT_SERVICE_ID", serviceID);
                    i.putExtra("INTENT_CAR_INFO", carInfo);

                    i.putExtra("INTENT_IS_BUSINESS", true);
                    // True here, together with the service list, is what sets this launch apart
                    // from the plain store-click launch.
                    i.putExtra("INTENT_IS_CHOOSE", true);

                    i.putExtra("INTENT_SERVICE_LIST", (Serializable) selectedServices);
                    startActivity(i);
                }else{
                    // When the package does not fit, the confirm button opens
                    // SelfChooseCarActivity in edit mode with the current plate. A model chosen
                    // later reaches this screen through BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS.
                    AutoCommonDialog.showYesOrNoDialog(mContext,
                            "抱歉",
                            "当前套餐不适用您的爱车",
                            "关闭",
                            "完善车型",
                            new AutoCommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    // 车型选择
                                    Intent i = new Intent(mContext, SelfChooseCarActivity.class);
                                    i.putExtra("INTENT_IS_EDIT", true);
                                    i.putExtra("INTENT_PLATE_NUM", carInfo.getPlateNumber());
                                    startActivity(i);
                                }
                            },
                            null);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with REQ_BUSINESS is handled. The returned "service" extra
        // becomes this screen's own result, and the screen closes only when isFinish is true.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQ_BUSINESS:
                    Intent i = new Intent();
                    i.putExtra("service", data.getSerializableExtra("service"));
                    setResult(Activity.RESULT_OK, i);
                    boolean isFinish = data.getBooleanExtra("isFinish", false);
                    if(isFinish) {
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents that are null or have a blank action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        if ("BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS".equals(intent.getAction())) {
            // The model update is skipped whenever ActivityCollector reports either activity
            // exists, so this screen sends no request in that case.
            if(ActivityCollector.isActivityExist(mContext, BusinessQuotationActivity.class)
                || ActivityCollector.isActivityExist(mContext, CarDetailActivity.class)){
                return;
            }
            M_Car car = (M_Car) intent.getSerializableExtra("car");
            // The chosen model carries the current car's ID so the update applies to this car.
            car.setCarID(carInfo.getCarID());
            update_auto_model(car);
        }else if("BROADCAST_ADD_CAR".equals(intent.getAction())){
            // After a car is added, the user's default car is fetched and replaces carInfo.
            // common_service_info then reloads the whole page, including the store list, for that
            // car.
            CarManageLogic.user_default_car(mContext,
                    new Object(),
                    LibraryHelper.userManager().getAutoUserID(),
                    new HttpRequest.AutoCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSucceed(Object data) {
                            APIM_Car apim_car = (APIM_Car) data;
                            carInfo = apim_car.getMyCarInfo();

                            common_service_info();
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
    }

    /**
     * Returns true as soon as a car is present. Otherwise it shows a dialog whose confirm button
     * opens ScanDriveLicenseActivity, and returns false so callers stop.
     */
    public boolean hasCar() {
        if (carInfo == null) {
            LibraryCommonDialog.showYesOrNoDialog(mContext, "", "请先添加您的车辆后查看",
                    "取消", "添加车辆",
                    new LibraryCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            // 添加车辆
                            Intent i = new Intent(mContext, ScanDriveLicenseActivity.class);
                            startActivity(i);
                        }
                    },
                    null);
            return false;
        }
        return true;
    }
}
