/*
 * Shows one store service package for a given car and lets the user either buy it or add it to a
 * cart stored per car. init reads the service ID, car, company and business member from the intent
 * and then requests the service details. On success it fills the text fields, downloads a detail
 * image on a background thread and loads an H5 page into the web view. Buying and adding to the
 * cart both run two server checks in order: the company must accept the car, then the service must
 * apply to it. A broadcast about a completed car model sends the new model to the server and
 * broadcasts the update.
 */
package com.galremex.auto.activity.store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.bumptech.glide.Glide;
import com.galremex.auto.activity.home.CarDetailActivity;
import com.galremex.auto.activity.home.SelfChooseCarActivity;
import com.galremex.auto.activity.serviceAppoint.OrderConfirmActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.BusinessQuotationActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.SelectedProjectActivity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_BusinessMember;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.model.apimodel.APIM_Service;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DensityUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.ProgressDWebView;
import com.galremex.auto.R;
import com.galremex.auto.R2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreProjectDetailsActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate. The annotations use R2 ids, while
     * the click handler compares against R ids.
     */
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R2.id.tv_project_mileage)
    TextView tvProjectMileage;
    @BindView(R2.id.tv_project_explain)
    TextView tvProjectExplain;
    @BindView(R2.id.tv_project)
    TextView tvProject;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R2.id.ll_product)
    LinearLayout llProduct;
    @BindView(R2.id.tv_product)
    TextView tvProduct;
    @BindView(R2.id.tv_details)
    TextView tvDetails;
    @BindView(R2.id.view_details)
    View viewDetails;
    @BindView(R2.id.tv_car_type)
    TextView tvCarType;
    @BindView(R2.id.view_car_type)
    View viewCarType;
    @BindView(R2.id.iv_pic)
    ImageView ivPic;
    @BindView(R2.id.iv_details)
    ImageView ivDetails;
    @BindView(R2.id.web_view)
    ProgressDWebView webView;

    /**
     * Extra keys read in initData. INTENT_CAR_INFO is also used to pass the car to the cart
     * screen.
     */
    public static final String INTENT_SERVICE_ID = "INTENT_SERVICE_ID";
    public static final String INTENT_CAR_INFO = "INTENT_CAR_INFO";
    public static final String INTENT_COMPANY = "INTENT_COMPANY";
    public static final String INTENT_BUSINESS = "INTENT_BUSINESS";

    private String serviceID;
    private M_Car carInfo;
    /**
     * Set only when common_service_info succeeds. setProject and car_service_canUse both read it.
     */
    private M_Service service;  //项目
    private M_Company company;
    private M_BusinessMember businessMember;
    /**
     * Request code that onActivityResult matches before it forwards a child's result.
     */
    private static final int REQ_BUSINESS = 0x101;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_store_project_details);
    }

    /**
     * initData must run before initView, because the service request reads serviceID and carInfo.
     * The receiver subscribes to the car-model broadcast that handleReceiver handles.
     */
    @Override
    public void init() {
        initData();
        initView();
        initListener();
        registerReceiver(new String[]{"BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS"});
    }

    private void initData() {
        serviceID = getIntent().getStringExtra(INTENT_SERVICE_ID);
        // carInfo must be present, because common_service_info dereferences it straight away for
        // the car ID and plate number.
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR_INFO);
        company = (M_Company) getIntent().getSerializableExtra(INTENT_COMPANY);
        businessMember = (M_BusinessMember) getIntent().getSerializableExtra(INTENT_BUSINESS);
    }

    private void initView() {
        lhTvTitle.setText("服务项目");
        common_service_info();
    }

    private void initListener() {
    }

    private void common_service_info() {
        // Sends the user ID, service ID, car ID and plate number. The progress dialog opened in
        // onStart is closed in onFinish, whether the request succeeds or fails.
        ServiceAppointLogic.common_service_info(mContext, LibraryHelper.userManager().getAutoUserID(),
                serviceID, carInfo.getCarID(), carInfo.getPlateNumber(), new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object o) {
                        APIM_Service apim_service = (APIM_Service) o;
                        service = apim_service.getServiceInfo();

                        imageManager.loadUrlImage(service.getPic(), ivPic, R.mipmap.auto_default_img);
                        tvProjectName.setText(service.getServiceName());
                        tvProjectMileage.setText(service.getUseNote());
                        tvProjectExplain.setText(service.getContent());

                        // The detail image is fetched as a file so that showImg can size it to the
                        // screen width.
                        downloadImage(service.getDetailpic());

                        // For example, serviceID "12" with detailpic "a.jpg" gives H5_AUTO_MODELS
                        // + "?packageID=12&detailpic=a.jpg".
                        String url = AutoUrls.H5_AUTO_MODELS + "?packageID=" + serviceID
                                + "&detailpic=" + service.getDetailpic();
                        //启用支持javascript
                        webView.getSettings().setJavaScriptEnabled(true);
                        // Clearing the cache and setting LOAD_NO_CACHE makes each load fetch the
                        // page fresh.
                        webView.clearCache(true);
                        // 不使用缓存:
                        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        // 清除浏览历史
                        webView.clearHistory();

                        webView.loadUrl(url);
                        Log.i("dev", "initWebView:" + url);
                        //重写WebViewClient
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                //用WebView本身去加载网页Url地址
                                if (URLUtil.isNetworkUrl(url)) {
                                    return false;
                                }
                                //这里只能拦截到scheme协议的Url，比如进行拨号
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

                        // Runs after service is assigned, because it reads the service's project
                        // and product lists.
                        setProject();
                    }


                    @Override
                    public void onFailed() {
                        // On failure the fields stay empty and service stays null.
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                    }
                });
    }

    /**
     * Glide's submit().get() blocks, so the download runs on a new thread and only the display
     * step goes back to the UI thread. If the download throws, the exception is printed.
     */
    private void downloadImage(final String url) {
        showNoCancelPd();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //使用带缓存的方式下载
                    final File imageFile = Glide.with(mActivity)
                            .asFile()
                            .load(url)
                            .submit()
                            .get();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissPd();
                            showImg(imageFile);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The target width is the screen width minus 20dp. For example, a 1080px screen at density 3
     * gives 1080 - 60 = 1020px. The isFinishing check skips loading into a closing activity.
     */
    private void showImg(File imageFile) {
        Display display = getWindowManager().getDefaultDisplay();
        // 获取屏幕宽、高用
        Point point = new Point();
        display.getSize(point);
        int width = point.x; // 屏幕宽度（像素）
        int w2 = width - DensityUtil.dip2px(mContext, 20);
        if (!isFinishing()) {
            imageManager.loadLocalImageNew("file://" + imageFile.getPath(), ivDetails, w2);
        }
    }

    /**
     * Builds numbered lines with no trailing newline. For example, projects "A" and "B" give
     * "1）A\n2）B", and an empty or missing list leaves the text empty.
     */
    private void setProject() {
        //服务项目
        String serviceName = "";
        List<M_Project> projectInfo = service.getProjectInfo();
        if (!ListUtils.isEmpty(projectInfo)) {
            for (int i = 0; i < projectInfo.size(); i++) {
                M_Project project = projectInfo.get(i);
                serviceName += (i + 1) + "）" + project.getProjectName();
                if (i < projectInfo.size() - 1) {
                    serviceName += "\n";
                }
            }
        }

        tvProject.setText(serviceName);

        //配件
        String productInfo = "";
        List<M_Product> productList = service.getProductInfo();
        if (!ListUtils.isEmpty(productList)) {
            for (int i = 0; i < productList.size(); i++) {
                M_Product product = productList.get(i);
                // Each product line is the number, then kind, then brand, name and model run
                // together, then a space, the formatted quantity and the unit.
                productInfo += (i + 1) + "）" + product.getProductKind() + "："
                        + product.getProductBrand() + product.getProductName() + product.getProductModel()
                        + " " + Convert.getMoneyString(product.getProductNum()) + product.getProductUnit();

                if (i < productList.size() - 1) {
                    productInfo += "\n";
                }
            }
        } else {
            // With no products the arrow is hidden, so the product panel cannot be toggled open.
            ivArrow.setVisibility(View.GONE);
        }
        tvProduct.setText(productInfo);
    }

    /**
     * 更新车辆车型
     */
    private void update_auto_model(final M_Car car) {
        // On success it copies the new model name onto the local carInfo. It then broadcasts
        // BROADCAST_UPDATE_CAR_SUCCESS with the carID so that listeners can refresh that car.
        ServiceAppointLogic.update_auto_model(mContext, car, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object o) {
                ToastUtil.showMessage(mContext, "更新车辆款型成功");
                carInfo.setAutoModelsName(car.getAutoModelsName());

                Intent intent = new Intent("BROADCAST_UPDATE_CAR_SUCCESS");
                intent.putExtra("carID", car.getCarID());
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
    private int last = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.ll_back, R2.id.rtv_shopping, R2.id.iv_arrow, R2.id.rtv_buy, R2.id.rl_details, R2.id.rl_car_type, R2.id.rll_shopping})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.iv_arrow) {
            if (llProduct.getVisibility() == View.VISIBLE) {
                llProduct.setVisibility(View.GONE);
                ivArrow.setImageResource(R.mipmap.auto_arrow_down);
            } else {
                llProduct.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.mipmap.auto_arrow_up);
            }
        } else if (id == R.id.rl_details) {
            tvDetails.setTextColor(getResources().getColor(R.color.bg_ff7200));
            viewDetails.setVisibility(View.VISIBLE);
            tvCarType.setTextColor(getResources().getColor(R.color.font_black_2f));
            viewCarType.setVisibility(View.GONE);
            ivDetails.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else if (id == R.id.rl_car_type) {
            tvDetails.setTextColor(getResources().getColor(R.color.font_black_2f));
            viewDetails.setVisibility(View.GONE);
            tvCarType.setTextColor(getResources().getColor(R.color.bg_ff7200));
            viewCarType.setVisibility(View.VISIBLE);
            ivDetails.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else if (id == R.id.rtv_shopping) {
            car_company_canUse(false);
        } else if (id == R.id.rtv_buy) {
            car_company_canUse(true);
        } else if (id == R.id.rll_shopping) {    //跳转至购物车
            // If the cart screen already exists, it is told to switch to its selected view and
            // this screen finishes. The cart screen is then started with the car in either case.
            if (ActivityCollector.isActivityExist(mContext, SelectedProjectActivity.class)) {
                sendBroadcast(new Intent("BROADCAST_TO_SELECTED"));
                finish();
            }

            Intent intent = new Intent(mContext, SelectedProjectActivity.class);
            intent.putExtra(INTENT_CAR_INFO, carInfo);
            startActivity(intent);
        }
    }

    /**
     * 购买判断门店是否可以下单
     */
    private void car_company_canUse(final boolean isBuy) {
        // The single company is wrapped in a list, and only the first entry of the reply is read.
        List<M_Company> companies = new ArrayList<>();
        companies.add(company);

        ServiceAppointLogic.car_company_canUse(mContext, carInfo.getCarID(), companies, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                // The dialog is not closed in this onFinish. On the canUse "1" path it stays open
                // until car_service_canUse's onFinish closes it, and the other paths close it
                // themselves.
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_Companys apim = (APIM_Companys) o;
                M_Company com = apim.getCompanyList().get(0);

                if ("1".equals(com.getCanUse())) {
                    car_service_canUse(isBuy);
                } else {
                    ToastUtil.showMessage(mContext, "当前车辆品牌与门店专修品牌不符，无法选择门店项目");
                    dismissPd();
                }
            }

            @Override
            public void onFailed() {
                dismissPd();
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void car_service_canUse(final boolean isBuy) {
        // The reply's first entry decides the outcome: canUSE "1" means the package applies to
        // this car.
        final List<M_Service> serviceList = new ArrayList<>();
        serviceList.add(service);
        ServiceAppointLogic.car_service_canUse(mContext, carInfo.getCarID(), serviceList, new HttpRequest.AutoCallback() {
            @Override
            public void onSucceed(Object o) {
                APIM_ServiceList apim_service = (APIM_ServiceList) o;
                List<M_Service> list = apim_service.getServiceList();
                if ("1".equals(list.get(0).getCanUSE())) {   //适用
                    // The service is marked usable and given the business member and company
                    // before it goes to the order screen or the cart.
                    service.setCanUSE("1");
                    service.setBusinessMember(businessMember);
                    service.setCompany(company);
                    if (isBuy) {
                        List<M_Service> services = new ArrayList<>();
                        services.add(service);

                        // Buying skips the cart and opens order confirmation with a one-element
                        // service list.
                        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                        intent.putExtra("INTENT_CAR_INFO", carInfo);
                        intent.putExtra("INTENT_COMPANY_INFO", company);
                        intent.putExtra("INTENT_SERVICE_LIST", (Serializable) services);
                        startActivity(intent);
                    } else {    //加入购物车
                        // The cart for one car is stored under carID + "selected" as {"service":
                        // JSON list}. A global "selected" entry lists the cars that have carts.
                        boolean isShow = false;
                        List<M_Service> shopList;
                        JSONObject shopJson = LibraryHelper.getJson(carInfo.getCarID() + "selected");
                        JSONObject carJson = LibraryHelper.getJson("selected");
                        try {
                            //同时对购物车进行操作，在服务详情中，可确保正确取到购物车服务对象
                            if (shopJson != null) {
                                shopList = JsonUtil.jsonToObjectList(shopJson.getString("service"), M_Service.class);
                                // Inside this loop, service is the stored entry and not the field.
                                // An entry with the same service ID and business ID counts as a
                                // duplicate.
                                for (M_Service service : shopList) {
                                    if (service.getServiceID().equals(serviceID)
                                            && service.getBusinessMember().getBusinessID().equals(businessMember.getBusinessID())) {
                                        isShow = true;
                                        ToastUtil.showMessage(mContext, "当前服务已存在，无法重复加入。");
                                        break;
                                    }
                                }

                                if (isShow) {
                                    // A duplicate returns early, so no success toast appears and
                                    // no result is set.
                                    return;
                                }

                                shopList.add(service);
                                JSONObject json = new JSONObject();
                                json.put("service", JsonUtil.objectToJson(shopList));
                                LibraryHelper.saveJson(carInfo.getCarID() + "selected", json);
                            } else {
                                // This is the first service for this car, so the car is also
                                // appended to the global list. For example, car C1 with no cart
                                // saves "C1selected" = [service] and adds C1 to "selected".
                                JSONObject shopObj = new JSONObject();
                                shopList = new ArrayList<>();

                                shopList.add(service);
                                shopObj.put("service", JsonUtil.objectToJson(shopList));
                                LibraryHelper.saveJson(carInfo.getCarID() + "selected", shopObj);

                                JSONObject carObj = new JSONObject();
                                List<M_Car> selected = new ArrayList<>();

                                if (carJson != null) {
                                    selected = JsonUtil.jsonToObjectList(carJson.getString("selected"), M_Car.class);
                                }

                                selected.add(carInfo);
                                carObj.put("selected", JsonUtil.objectToJson(selected));
                                LibraryHelper.saveJson("selected", carObj);
                            }
                        } catch (JSONException e) {
                            // A JSON error is only printed, and the success toast and result below
                            // still follow.
                            e.printStackTrace();
                        }

                        ToastUtil.showMessage(mContext, "已成功加入购物车!");
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("service", service);

                        // isFinish tells the caller that a cart screen already exists. The result
                        // is set here, but this screen stays open.
                        if (ActivityCollector.isActivityExist(mContext, SelectedProjectActivity.class)) {
                            resultIntent.putExtra("isFinish", true);
                            StoreProjectDetailsActivity.this.setResult(RESULT_OK, resultIntent);
                        } else {
                            StoreProjectDetailsActivity.this.setResult(RESULT_OK, resultIntent);
                        }
                    }
                } else {
                    // If the user picks "完善车型", the car editor opens in edit mode with the plate
                    // number. Its completion comes back as BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS.
                    AutoCommonDialog.showYesOrNoDialog(mContext, "抱歉", "当前套餐不适用您的爱车", "关闭", "完善车型",
                            new AutoCommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    Intent intent = new Intent(mContext, SelfChooseCarActivity.class);
                                    intent.putExtra("INTENT_IS_EDIT", true);
                                    intent.putExtra("INTENT_PLATE_NUM", carInfo.getPlateNumber());
                                    startActivity(intent);
                                }
                            }, null);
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

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the chosen service back to this screen's caller, and finishes as well when the
        // child set isFinish.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_BUSINESS) {
                Intent intent = new Intent();
                intent.putExtra("service", data.getSerializableExtra("service"));
                setResult(RESULT_OK, intent);

                if (data.getBooleanExtra("isFinish", false)) {
                    finish();
                }

            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts with a null or blank action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }

        if ("BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS".equals(intent.getAction())) {
            // If either of these screens is open, this screen does not send the model update.
            if (ActivityCollector.isActivityExist(mContext, BusinessQuotationActivity.class)
                    || ActivityCollector.isActivityExist(mContext, CarDetailActivity.class)) {//已修改完善了车型
                return;
            }

            // 完善车型广播
            M_Car car = (M_Car)intent.getSerializableExtra("car");
            car.setCarID(carInfo.getCarID());
            update_auto_model(car);
        }
    }
}
