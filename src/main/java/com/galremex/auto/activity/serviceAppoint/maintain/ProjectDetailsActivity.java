/*
 * Shows one service package for the user's car and lets the user add it to a cart or buy it at a
 * chosen store. On start it reads the service ID and an optional car from the intent, tries to get
 * a location, and then always loads the service info. That response fills the text fields,
 * downloads a detail image, loads a web page and requests the list of store quotes. Three tabs
 * switch between the image, the web page and the store list. Cart and buy actions first ask the
 * server whether the car can use the package. The cart is kept as locally saved JSON, keyed by car
 * ID.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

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
import com.galremex.auto.activity.store.ServicePointActivity;
import com.galremex.auto.adapter.serviceAppoint.ServiceBusinessAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.CarManageLogic;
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
import com.galremex.library.util.JsonUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State shared across callbacks: carInfo may be null until a car is added, service is null until
 * the service-info request succeeds, and index points into the adapter's store rows.
 */
public class ProjectDetailsActivity extends BaseActivity {

    /**
     * Intent extra key for the package ID; it is sent with every request here and forwarded to the
     * store and quotation screens.
     */
    public static final String INTENT_SERVICE_ID = "INTENT_SERVICE_ID";
    /**
     * Intent extra key for an optional serialized M_Car; when it is absent, hasCar() blocks the
     * car-bound actions until a car is added.
     */
    public static final String INTENT_CAR_INFO = "INTENT_CAR_INFO";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;

    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.view_details)
    View viewDetails;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.view_car_type)
    View viewCarType;
    @BindView(R.id.tv_offer)
    TextView tvOffer;
    @BindView(R.id.view_offer)
    View viewOffer;

    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_mileage)
    TextView tvProjectMileage;
    @BindView(R.id.tv_project_explain)
    TextView tvProjectExplain;
    @BindView(R.id.iv_details)
    ImageView ivDetails;

    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    @BindView(R.id.lv)
    FixedListView lv;
    @BindView(R.id.webView)
    ProgressDWebView webView;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * Both start as "0" and keep that value when location permission is denied or locating fails,
     * so the store list is then requested with "0", "0".
     */
    private String lng = "0", lat = "0";

    private String serviceID;//服务项目ID

    private M_Car carInfo;

    /**
     * Set only in common_service_info's success callback; the cart and buy paths run only after
     * the store list has data, and that list is requested after this field is assigned.
     */
    private M_Service service;
    /**
     * Row of the selected store; it starts at 0, so the first store is used when the user taps
     * none, and it is passed to the adapter for highlighting.
     */
    private int index = 0;
    private ServiceBusinessAdapter adapter;

    /**
     * Request code for the full quotation list; its result is handled in onActivityResult.
     */
    private static final int REQ_BUSINESS = 0x101;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_project_details);
    }

    /**
     * initLocation runs last because its callbacks lead to requests that read serviceID and
     * carInfo and fill the adapter, so those must already be set up.
     */
    @Override
    public void init() {
        initData();
        initView();
        initListener();
        initLocation();

        // Both actions are dispatched in handleReceiver: one updates the car's model, the other
        // reloads with the user's default car.
        registerReceiver(new String[]{"BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS", "BROADCAST_ADD_CAR"});
    }

    private void initData() {
        serviceID = getIntent().getStringExtra(INTENT_SERVICE_ID);
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR_INFO);
    }

    private void initView() {
        lhTvTitle.setText("服务项目");

        // The adapter starts empty and is filled by service_business_List; the index passed in
        // tells it which row to highlight.
        adapter = new ServiceBusinessAdapter(mContext, new ArrayList<M_BusinessMember>(), index);
        lv.setAdapter(adapter);
    }

    private void initListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the selection changes here; the chosen row is read later by the cart, buy
                // and store paths through index.
                index = position;
                adapter.setIndex(index);
                adapter.notifyDataSetChanged();
            }
        });

        // The load-more entry opens the full quotation list with the loaded service and car; a
        // store chosen there comes back through REQ_BUSINESS.
        adapter.setOnLoadMoreListener(new ServiceBusinessAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Intent intent = new Intent(mContext, BusinessQuotationActivity.class);
                intent.putExtra("INTENT_SERVICE_ID", serviceID);
                intent.putExtra("INTENT_SERVICE", service);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                startActivityForResult(intent, REQ_BUSINESS);
            }
        });

        adapter.setOnPointClickListener(new ServiceBusinessAdapter.OnPointClickListener() {
            @Override
            public void onPointClick(int position) {
                M_BusinessMember member = adapter.getItem(position);
                // Shows the gifts that this store's offer includes for the package.
                AutoCommonDialog.showGiveDialog(mContext, member.getPackageGiving());
            }
        });

        adapter.setOnStoreClickListener(new ServiceBusinessAdapter.OnStoreClickListener() {
            @Override
            public void onStoreClick(int position) {
                // Without a car a dialog offering to add one is shown instead of opening the store
                // screen.
                if (!hasCar()) return;

                Intent intent = new Intent(mContext, ServicePointActivity.class);
                intent.putExtra("INTENT_BUSINESS_ID", adapter.getItem(position).getBusinessID());
                intent.putExtra("INTENT_SERVICE_ID", serviceID);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                intent.putExtra("INTENT_IS_BUSINESS", true);
                // INTENT_IS_CHOOSE is false here, so the store screen opens for browsing, while
                // the buy path passes true along with a service list.
                intent.putExtra("INTENT_IS_CHOOSE", false);
                intent.putExtra("INTENT_TITLE", "服务门店");
                startActivity(intent);
            }
        });

    }

    /**
     * Both branches end in common_service_info, whether or not permission and a location fix are
     * obtained, so the page always loads.
     */
    private void initLocation() {
        if (!AndPermission.hasPermission(mContext, Permission.LOCATION)) {
            requestLocationPermission();
        } else {
            getCenter();
        }
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // 申请权限。
        AndPermission.with(this)
                .requestCode(1001)
                .permission(Permission.LOCATION)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int i, final Rationale rationale) {
                        // Shows the library's rationale dialog so the user can continue or cancel
                        // the request.
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    @PermissionYes(1001)
    private void getLocationYes(@NonNull List<String> permissions) {
        getCenter();
    }

    @PermissionNo(1001)
    private void getLocationNo(@NonNull List<String> permissions) {
        ToastUtil.showMessage(mContext, "为了app能正常使用，请打开定位权限");
        common_service_info();
    }

    /**
     * 获取定位
     */
    private void getCenter() {
        AMapUtil.getInstence().init(ProjectDetailsActivity.this, true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String localtion, AMapLocation aMapLocation, boolean issuccess) {
                // Only a successful fix updates lng and lat; on failure the previous values, "0"
                // at first, are used.
                if (issuccess) {
                    lng = String.valueOf(aMapLocation.getLongitude());
                    lat = String.valueOf(aMapLocation.getLatitude());
                    common_service_info();
                } else {
                    ToastUtil.showMessage(mContext, "定位失败");
                    common_service_info();
                }
            }
        });
    }

    /**
     * Sends the user ID, the service ID and the car ID and plate, or empty strings when there is
     * no car. The progress dialog opened in onStart is closed by onFailed here, or on success by
     * the store-list request's onFinish, since this onFinish does nothing.
     */
    private void common_service_info() {
        ServiceAppointLogic.common_service_info(mContext, LibraryHelper.userManager().getAutoUserID(), serviceID,
                carInfo == null ? "" : carInfo.getCarID(),
                carInfo == null ? "" : carInfo.getPlateNumber(),
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object obj) {
                        APIM_Service apim = (APIM_Service) obj;
                        service = apim.getServiceInfo();

                        // A default image is passed in, for use when the package picture is
                        // missing or fails to load.
                        imageManager.loadUrlImage(service.getPic(), ivPic, R.mipmap.auto_default_img);

                        tvProjectName.setText(service.getServiceName());
                        tvProjectMileage.setText(service.getUseNote());
                        tvProjectExplain.setText(service.getContent());

                        // Runs on a background thread and opens its own progress dialog; the
                        // result appears under the details tab.
                        downloadImage(service.getDetailpic());

                        // The web page receives the package ID and the detail picture as query
                        // parameters appended to the base H5 address.
                        String url = AutoUrls.H5_AUTO_MODELS + "?packageID=" + serviceID + "&detailpic=" + service.getDetailpic();

                        WebSettings settings = webView.getSettings();
                        settings.setJavaScriptEnabled(true);//支持js
                        // Clearing the cache, turning caching off and clearing history make each
                        // load fetch the page fresh, and keep earlier loads out of the back
                        // history.
                        webView.clearCache(true);
                        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webView.clearHistory();

                        //在webview当中加载指定的url
                        webView.loadUrl(url);
                        Log.i("djy", "initWebView:" + url);

                        //设置回调监听
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // http and https links return false, so they open inside the
                                // WebView. Any other scheme is handed to the system as ACTION_VIEW
                                // and returns true, so the WebView never tries to load it itself.
                                if (URLUtil.isNetworkUrl(url)) {
                                    return false;
                                }
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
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

                        // This must come after service is assigned, because it reads the project
                        // and product lists from it.
                        setProject();//项目产品

                        // The store request is sent only after the service info succeeds; its
                        // onFinish closes the progress dialog opened above.
                        service_business_List();//门店报价

                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mContext);
                        dismissPd();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * The car ID and plate become empty strings when there is no car; the coordinates are those
     * from the location step. The literals 1 and 5 are passed to the logic layer as they are.
     */
    private void service_business_List() {
        ServiceAppointLogic.service_business_List(mContext,
                carInfo == null ? "" : carInfo.getCarID(),
                carInfo == null ? "" : carInfo.getPlateNumber(),
                serviceID, lng, lat, 1, 5, new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object obj) {
                        APIM_ServiceBusinessList apim = (APIM_ServiceBusinessList) obj;
                        adapter.setData(apim.getServiceBusinessList());
                        // When the server reports more than one page, the adapter's more flag is
                        // set and the list is refreshed, which shows the load-more entry wired up
                        // in initListener.
                        if (apim.getMaxpage() > 1) {
                            adapter.setMore(true);
                            adapter.notifyDataSetChanged();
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
     * Glide's submit().get() blocks until the file is downloaded, so it runs on a new thread, and
     * the result is posted back with runOnUiThread before any view is touched.
     */
    private void downloadImage(final String url) {
        showNoCancelPd();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File imageFile = Glide.with(mActivity).asFile().load(url).submit().get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissPd();
                            showImg(imageFile);
                        }
                    });
                } catch (Exception e) {
                    // On failure the stack trace is printed and no image is shown.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The target width is the screen width minus 20dp in pixels. For example, a 1080px-wide screen
     * at density 3 gives 1080 − 60 = 1020.
     */
    private void showImg(File file) {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int ww = point.x - DensityUtil.dip2px(mContext, 20);
        // The download can finish after the user has left, so the image is not loaded into a
        // screen that is finishing.
        if (!isFinishing()) {
            imageManager.loadLocalImageNew("file://" + file.getPath(), ivDetails, ww);
        }
    }

    /**
     * Builds numbered lines such as "1）A\n2）B". The newline goes only between items, so there is
     * no trailing line break. An empty list leaves the text empty.
     */
    private void setProject() {
        String project = "";
        List<M_Project> projectInfo = service.getProjectInfo();
        if (!ListUtils.isEmpty(projectInfo)) {
            for (int i = 0; i < projectInfo.size(); i++) {
                M_Project mp = projectInfo.get(i);
                project += (i + 1) + "）" + mp.getProjectName();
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
                M_Product productInfoBean = productInfo.get(i);
                // Each product line reads kind, then brand, name and model joined, then a space,
                // the quantity formatted by Convert.getMoneyString and the unit.
                product += (i + 1) + "）" + productInfoBean.getProductKind() + "："
                        + productInfoBean.getProductBrand() + productInfoBean.getProductName() + productInfoBean.getProductModel()
                        + " " + Convert.getMoneyString(productInfoBean.getProductNum()) + productInfoBean.getProductUnit();
                if (i < productInfo.size() - 1) {
                    product += "\n";
                }
            }
        } else {
            // With no products the arrow is hidden, so the product panel cannot be toggled.
            ivArrow.setVisibility(View.GONE);
        }
        tvProduct.setText(product);

    }

    /**
     * 更新车型
     *
     * @param myCar 车辆信息
     */
    private void update_auto_model(final M_Car myCar) {
        // Called only from handleReceiver after it has checked that carInfo is not null. On
        // success it copies only the model name into the local car, and broadcasts the car ID so
        // other screens can refresh that car.
        ServiceAppointLogic.update_auto_model(mContext, myCar, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object obj) {
                ToastUtil.showMessage(mContext, "更新车辆款型成功");
                carInfo.setAutoModelsName(myCar.getAutoModelsName());

                Intent intent = new Intent("BROADCAST_UPDATE_CAR_SUCCESS");
                intent.putExtra("carID", myCar.getCarID());
                sendBroadcast(intent);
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

    /**************************************************点击事件*******************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and @OnClick handlers to this activity's layout.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back, R.id.rll_shopping, R.id.iv_arrow, R.id.rl_details, R.id.rl_car_type, R.id.rl_offer, R.id.rtv_shopping, R.id.rtv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rll_shopping://购物车
                // If SelectedProjectActivity is already open, a broadcast is sent to it and this
                // screen is finished; in both cases a SelectedProjectActivity is then started with
                // carInfo.
                if (!hasCar()) return;

                if (ActivityCollector.isActivityExist(mContext, SelectedProjectActivity.class)) {
                    sendBroadcast(new Intent("BROADCAST_TO_SELECTED"));
                    finish();
                }

                Intent intent = new Intent(mContext, SelectedProjectActivity.class);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                startActivity(intent);
                break;
            case R.id.iv_arrow:
                // Toggles the product panel and switches the arrow icon to match its state.
                if (llProduct.getVisibility() == View.VISIBLE) {
                    llProduct.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.auto_arrow_down);
                } else {
                    llProduct.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.auto_arrow_up);
                }
                break;
            case R.id.rl_details:
                // Each tab case colours its own title, shows its own underline, greys the other
                // two tabs, and shows exactly one of the detail image, the web view or the store
                // list.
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
            case R.id.rtv_shopping://加入购物车
                // Needs a car and a non-empty store list, so that index points at a loaded store
                // and service has been set; false selects the cart path.
                if (!hasCar()) return;
                if (ListUtils.isEmpty(adapter.getData())) return;
                car_service_canUse(false);
                break;
            case R.id.rtv_buy://立即购买
                // Same checks as the cart button; true selects the buy path.
                if (!hasCar()) return;
                if (ListUtils.isEmpty(adapter.getData())) return;
                car_service_canUse(true);
                break;
        }
    }

    /**
     * 车辆是否可以使用当前服务项目
     */
    private void car_service_canUse(final boolean isBuy) {
        List<M_Service> mServiceList = new ArrayList<>();
        mServiceList.add(service);
        ServiceAppointLogic.car_service_canUse(mContext, carInfo.getCarID(), mServiceList, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object obj) {
                APIM_ServiceList apim = (APIM_ServiceList) obj;
                List<M_Service> serviceList = apim.getServiceList();
                if (!"1".equals(serviceList.get(0).getCanUSE())) {//当前车辆不适用

                    AutoCommonDialog.showYesOrNoDialog(mContext, "抱歉", "当前套餐不适用您的爱车", "关闭", "完善车型", new AutoCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            Intent intent = new Intent(mContext, SelfChooseCarActivity.class);
                            intent.putExtra("INTENT_IS_EDIT", true);
                            intent.putExtra("INTENT_PLATE_NUM", carInfo.getPlateNumber());
                            startActivity(intent);
                        }
                    }, null);
                    return;
                }
                // Marks the service as usable before it is saved to the cart or passed on to
                // checkout.
                service.setCanUSE("1");

                if (isBuy) {//立即购买
                    // The selected store is attached to the service so the store screen receives
                    // both together in the one-item list.
                    service.setBusinessMember(adapter.getItem(index));

                    List<M_Service> mList = new ArrayList<>();
                    mList.add(service);

                    Intent intent = new Intent(mContext, ServicePointActivity.class);
                    intent.putExtra("INTENT_BUSINESS_ID", adapter.getItem(index).getBusinessID());
                    intent.putExtra("INTENT_SERVICE_ID", serviceID);
                    intent.putExtra("INTENT_CAR_INFO", carInfo);
                    intent.putExtra("INTENT_IS_BUSINESS", true);
                    intent.putExtra("INTENT_IS_CHOOSE", true);
                    intent.putExtra("INTENT_SERVICE_LIST", (Serializable) mList);
                    startActivity(intent);
                } else {//加入购物车
                    // The cart for one car is saved under the car ID followed by "selected", as
                    // {"service": list}. A separate "selected" key holds the list of cars that
                    // have a cart.
                    JSONObject jo = LibraryHelper.getJson(carInfo.getCarID() + "selected");
                    JSONObject carJson = LibraryHelper.getJson("selected");
                    try {
                        List<M_Service> mList = null;
                        if (jo != null) {
                            mList = JsonUtil.jsonToObjectList(jo.getString("service"), M_Service.class);

                            // haves stays true unless an item matches both this service ID and the
                            // selected store's business ID. So the same package can be added once
                            // per store: service S at store B1 is allowed after S at B2, but not S
                            // at B1 again.
                            boolean haves = true;

                            for (M_Service ms :
                                    mList) {
                                if (ms.getServiceID().equals(serviceID) && ms.getBusinessMember().getBusinessID().equals(adapter.getItem(index).getBusinessID())) {
                                    haves = false;
                                    ToastUtil.showMessage(mContext, "当前服务已存在，无法重复加入。");
                                    break;
                                }
                            }
                            if (haves) {
                                service.setBusinessMember(adapter.getItem(index));
                                mList.add(service);
                                JSONObject json = new JSONObject();
                                json.put("service", JsonUtil.objectToJson(mList));
                                LibraryHelper.saveJson(carInfo.getCarID() + "selected", json);
                            } else {
                                // A duplicate leaves without saving, toasting or setting a result.
                                return;
                            }
                        } else {
                            // First item for this car: a new cart is created, and the car is added
                            // to the list of cars with carts, so a car is added to that list only
                            // when its cart is created.
                            JSONObject json = new JSONObject();
                            service.setBusinessMember(adapter.getItem(index));
                            mList = new ArrayList<>();
                            mList.add(service);
                            json.put("service", JsonUtil.objectToJson(mList));
                            LibraryHelper.saveJson(carInfo.getCarID() + "selected", json);

                            JSONObject cJson = new JSONObject();
                            List<M_Car> carList = new ArrayList<>();
                            if (carJson != null) {
                                carList = JsonUtil.jsonToObjectList(carJson.getString("selected"), M_Car.class);
                            }
                            carList.add(carInfo);
                            cJson.put("selected", JsonUtil.objectToJson(carList));
                            LibraryHelper.saveJson("selected", cJson);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ToastUtil.showMessage(mContext, "已成功加入购物车!");

                    // The result carries the added service. setResult does not close this screen,
                    // so the caller receives it whenever the user leaves.
                    Intent intent = new Intent();
                    intent.putExtra("service", service);

                    if (ActivityCollector.isActivityExist(mContext, SelectedProjectActivity.class)) {
                        // isFinish tells the caller that a SelectedProjectActivity is already
                        // open; onActivityResult below acts on the same flag from the quotation
                        // screen.
                        intent.putExtra("isFinish", true);

                    }
                    setResult(RESULT_OK, intent);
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
        // Passes the service chosen in the quotation list on to this screen's caller, and closes
        // this screen when that result asks to finish.
        if (RESULT_OK == resultCode && requestCode == REQ_BUSINESS) {
            Intent intent = new Intent();
            intent.putExtra("service", data.getSerializableExtra("service"));
            setResult(RESULT_OK, intent);

            if (data.getBooleanExtra("isFinish", false)) {
                finish();
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction())) return;

        // A model picked elsewhere is applied to this car: the chosen model is given the current
        // car's ID so the update targets it.
        if ("BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS".equals(intent.getAction())) {
            if (ActivityCollector.isActivityExist(mContext, BusinessQuotationActivity.class) || ActivityCollector.isActivityExist(mContext, CarDetailActivity.class)) {
                //不是当前页面点击的，不处理车型选择数据
                return;
            }

            //选择车型
            if (carInfo == null) return;
            M_Car car = (M_Car) intent.getSerializableExtra("car");
            car.setCarID(carInfo.getCarID());

            //更新车型
            update_auto_model(car);
        } else if ("BROADCAST_ADD_CAR".equals(intent.getAction())) {//添加车辆成功
            // After a car is added, the user's default car is fetched and becomes carInfo, and the
            // service info is reloaded, because those requests send the car ID and plate.
            CarManageLogic.user_default_car(mContext, new Object(), LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSucceed(Object obj) {
                    APIM_Car apim = (APIM_Car) obj;
                    carInfo = apim.getMyCarInfo();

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
     * Returns false when no car is set and offers to add one through the driving-licence scan;
     * callers stop at once. A car added later arrives through BROADCAST_ADD_CAR, which reloads the
     * page.
     */
    public boolean hasCar() {
        if (carInfo == null) {
            LibraryCommonDialog.showYesOrNoDialog(mContext, "", "请先添加您的车辆后查看", "取消", "添加车辆", new LibraryCommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    Intent intent = new Intent(mContext, ScanDriveLicenseActivity.class);
                    startActivity(intent);
                }
            }, null);
            return false;
        }
        return true;
    }
}
