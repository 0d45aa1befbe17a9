/*
 * Lists service points near the user so that one can be picked. The choice either goes back to the
 * caller as a result or is passed on to OrderConfirmActivity. init reads the intent extras,
 * creates the adapter, registers four broadcast actions and then checks the location permission.
 * Granted, denied or failed, each path ends in a search, with AMap supplying the center only on
 * success. search_company_list chooses between a service search and a check search depending on
 * whether checkType is blank; both branches fill componyList and pass the page to fillAdapter.
 * Broadcasts can close the screen, replace the adapter with a list sent by another screen, or
 * clear the selected company.
 */
package com.galremex.auto.activity.store;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.serviceAppoint.OrderConfirmActivity;
import com.galremex.auto.adapter.serviceAppoint.ServicePointAdapter;
import com.galremex.auto.dao.BusinessAgentLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_CompanySearch;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SearchView;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServicePointActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.searchView)
    SearchView searchView;
    @BindView(R2.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;

    public static final String INTENT_BUSINESS_ID = "INTENT_BUSINESS_ID";
    public static final String INTENT_SERVICE_ID = "INTENT_SERVICE_ID";
    public static final String INTENT_CHECK_TYPE = "INTENT_CHECK_TYPE";
    public static final String INTENT_INSURANCE_ID = "INTENT_INSURANCE_ID";
    public static final String INTENT_IS_ASSISTANCE = "INTENT_IS_ASSISTANCE";
    public static final String INTENT_COMPANY_ID = "INTENT_COMPANY_INFO";//公司ID
    public static final String INTENT_IS_BUSINESS = "INTENT_IS_BUSINESS";
    public static final String INTENT_IS_CHOOSE = "INTENT_IS_CHOOSE";
    public static final String INTENT_TITLE = "INTENT_TITLE";

    private String businessID;
    private String serviceID;
    private String checkType;
    private String insuranceID;
    private String serviceType;//服务种类
    private M_Car carInfo;//车辆信息
    private List<M_Service> serviceList;//选中的维修项目
    private String note;
    private boolean isAssistance;
    private boolean isBusiness;
    private boolean isChoose;

    /**
     * Stored as "longitude,latitude" and starting at "0,0", so searches made before a location
     * fix, or after a denied permission or failed fix, send "0,0".
     */
    private String center = "0,0";
    private ServicePointAdapter mAdapter;
    /**
     * Current page number: refresh resets it to 1, load-more raises it by one, and a failed
     * load-more lowers it again.
     */
    int page = 1;

    private String companyID;
    /**
     * Holds every company received since the last refresh and is cleared at the start of each
     * refresh.
     */
    private List<M_Company> componyList = new ArrayList<>();
    private String title;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_service_point);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        initLocation();
    }

    private void initData() {
        businessID = getIntent().getStringExtra(INTENT_BUSINESS_ID);
        serviceID = getIntent().getStringExtra(INTENT_SERVICE_ID);
        checkType = getIntent().getStringExtra(INTENT_CHECK_TYPE);
        insuranceID = getIntent().getStringExtra(INTENT_INSURANCE_ID);
        serviceType = getIntent().getStringExtra("INTENT_SERVICE_TYPE_ID");
        carInfo = (M_Car) getIntent().getSerializableExtra("INTENT_CAR_INFO");
        serviceList = (List<M_Service>) getIntent().getSerializableExtra("INTENT_SERVICE_LIST");
        note = getIntent().getStringExtra("INTENT_NOTE");
        isAssistance = getIntent().getBooleanExtra(INTENT_IS_ASSISTANCE, false);
        companyID = getIntent().getStringExtra(INTENT_COMPANY_ID);
        isBusiness = getIntent().getBooleanExtra(INTENT_IS_BUSINESS, false);
        // Unlike the other boolean extras, this one defaults to true when it is absent.
        isChoose = getIntent().getBooleanExtra(INTENT_IS_CHOOSE, true);
        title = getIntent().getStringExtra(INTENT_TITLE);

        // The adapter gets the currently selected companyID, so it can compare each row against
        // that selection.
        mAdapter = new ServicePointAdapter(mContext, new ArrayList<M_Company>(), companyID, serviceType, isChoose);
        smoothListView.setAdapter(mAdapter);


        //动态注册广播
        String[] actions = new String[]{"BROADCAST_APPOINT_SUCCESS",
                "BROADCAST_SELECT_POINT", "BROADCAST_TO_SELECTED", "BROADCAST_DELETED_SELECTED"};
        // handleReceiver receives these four actions.
        registerReceiver(actions);
    }

    private void initView() {
        if (StringUtils.isBlank(title)){
            lhTvTitle.setText("选择服务地点");
        } else {
            lhTvTitle.setText(title);
        }

        // Hides the search view's cancel control.
        searchView.setTvCancelVisible(View.GONE);
        searchView.setStrHint("可输入目的地址进行查找");
    }

    private void initListener() {
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setRefreshEnable(true);
        // Load-more stays off until fillAdapter finds that page is below maxPage.
        smoothListView.setLoadMoreEnable(false);

        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onSearch(String strSearch) {
                // onSearch and onClear do the same thing; search_company_list reads the current
                // text from searchView, which is empty after a clear.
                if (center == null || "".equals(center)) {
                    initLocation();
                } else {
                    showPd();
                    search_company_list(false);
                }
            }

            @Override
            public void onClear() {
                if (center == null || "".equals(center)) {
                    initLocation();
                } else {
                    showPd();
                    search_company_list(false);
                }
            }
        });

        mAdapter.setOnDetailsClickListener(new ServicePointAdapter.OnDetailsClickListener() {
            @Override
            public void onDetailsClick(M_Company mCompany) {
                // Opens the detail screen with the company id and the car, without waiting for a
                // result.
                Intent intent = new Intent(mContext, ServicePointDetailActivity.class);
                intent.putExtra("INTENT_COMPANY_ID", mCompany.getCompanyID());
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                startActivity(intent);
            }
        });
        mAdapter.setOnSelectClickListener(new ServicePointAdapter.OnSelectClickListener() {
            @Override
            public void onSelectClick(M_Company mCompany, int position) {
                // When not in business mode, the company goes back under INTENT_COMPANY_INFO and
                // the screen closes. Otherwise the order screen opens and this screen stays until
                // BROADCAST_APPOINT_SUCCESS or BROADCAST_TO_SELECTED finishes it.
                if (!isBusiness) {
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_COMPANY_INFO", mCompany);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                    intent.putExtra("INTENT_CAR_INFO", carInfo);
                    intent.putExtra("INTENT_COMPANY_INFO", mCompany);
                    // The cast is needed because putExtra takes a Serializable and List is only an
                    // interface; the list received from the intent must itself be serializable.
                    intent.putExtra("INTENT_SERVICE_LIST", (Serializable) serviceList);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts without an action are ignored.
        if (StringUtils.isBlank(intent.getAction())) return;
        if ("BROADCAST_APPOINT_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_TO_SELECTED".equals(intent.getAction())){
            finish();
        } else if ("BROADCAST_SELECT_POINT".equals(intent.getAction())){
            companyID = intent.getStringExtra(INTENT_COMPANY_ID);
            int position = intent.getIntExtra("position", 0);
            // This local list hides the field of the same name, so componyList keeps its previous
            // contents.
            List<M_Company> componyList = (List<M_Company>) intent.getSerializableExtra("componyList");
            // This constructor takes no isChoose argument, unlike the one in initData.
            mAdapter = new ServicePointAdapter(mContext, componyList, companyID, serviceType);
            smoothListView.setAdapter(mAdapter);
            smoothListView.setSelection(position);
            // initListener runs again because the new adapter has no details or select listeners;
            // it also re-registers the search listener and switches load-more off.
            initListener();
        } else if ("BROADCAST_DELETED_SELECTED".equals(intent.getAction())){
            String deleteServiceID = intent.getStringExtra(INTENT_SERVICE_ID);
            String delete_companyID = intent.getStringExtra(INTENT_COMPANY_ID);
            // The selection is cleared only when both the service id and the company id match this
            // screen's own. The adapter is then rebuilt from componyList with no company selected.
            if (deleteServiceID.equals(serviceID) && delete_companyID.equals(companyID)){
                companyID = null;
                mAdapter = new ServicePointAdapter(mContext, componyList, companyID, serviceType);
                smoothListView.setAdapter(mAdapter);
            }
        }
    }

    //初始化地图、定位
    private void initLocation() {
        //判断是否有定位权限
        if (!AndPermission.hasPermission(mContext, Permission.LOCATION)) {
            // Without the permission, the search waits for the permission result, which arrives
            // through the request code 1001 handlers below.
            requestLocationPermission();
        } else {
            //获取中心坐标，查询门店
            getCenter();
        }
    }

    //请求权限
    private void requestLocationPermission(){
        AndPermission.with(this)
                .requestCode(1001)
                .permission(Permission.LOCATION)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                }).start();
    }
    @PermissionYes(1001)
    private void getLocationYes(@NonNull List<String> grantedPermissions) {
        //获取中心坐标，查询门店
        getCenter();
    }
    @PermissionNo(1001)
    private void getLocationNo(@NonNull List<String> deniedPermissions) {
        // On denial the search still runs, using the current center, which is "0,0" unless an
        // earlier fix set it.
        ToastUtil.showMessage(mContext, "为了app能正常使用，请打开定位权限");
        //查询门店
        showPd();
        search_company_list(false);
    }

    //获取中心坐标
    private void getCenter(){
        AMapUtil.getInstence().init(this, true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String type, AMapLocation aMapLocation, boolean bSuccess) {
                if (bSuccess) {
                    // For example, longitude 116.4 and latitude 39.9 give "116.4,39.9".
                    center = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                    //查询门店
                    showPd();
                    search_company_list(false);
                } else {
                    // On failure the previous center is kept and the search runs anyway.
                    ToastUtil.showMessage(mContext, "定位失败");
                    //查询门店
                    showPd();
                    search_company_list(false);
                }
            }
        });
    }

    private void search_company_list(final boolean isLoadMore) {
        M_CompanySearch mCompanySearch = new M_CompanySearch();
        mCompanySearch.setCenter(center);
        mCompanySearch.setName(searchView.getStrSearch());
        // For example, a load-more from page 2 requests page 3, and any refresh requests page 1.
        page = isLoadMore ? page + 1 : 1;
        mCompanySearch.setPage(page);
        mCompanySearch.setRows(10000);
        // This branch reads the plate number from carInfo, so it needs INTENT_CAR_INFO to be
        // present; a null carInfo throws here.
        if (StringUtils.isBlank(checkType)) {//无检测类型：按服务查询门店
            mCompanySearch.setPlateNumber(carInfo.getPlateNumber());
            mCompanySearch.setServiceID(serviceID);
            mCompanySearch.setBusinessID(businessID);
            ServiceAppointLogic.search_company_list(mContext, mCompanySearch, new HttpRequest.AutoCallback() {
                @Override
                public void onSucceed(Object response) {
                    APIM_Companys info = (APIM_Companys) response;
                    // A refresh replaces this list and load-more appends to it. This list
                    // backs the adapter rebuilt on BROADCAST_DELETED_SELECTED.
                    if (!isLoadMore) componyList.clear();
                    componyList.addAll(info.getCompanyList());
                    fillAdapter(info.getCompanyList(), info.getMaxpage(), isLoadMore);
                }

                @Override
                public void onFailed() {
                    // Rolls the page back so the next load-more asks for the same page again; for
                    // example, a failed request for page 3 leaves page at 2.
                    if (isLoadMore) page--;
                    ToastUtil.showNetErrorMessage(mContext);
                }

                // Left empty because every caller shows the progress dialog before calling
                // search_company_list.
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    // Runs after success or failure and stops both the refresh indicator and the
                    // load-more indicator, whichever one is active.
                    dismissPd();
                    smoothListView.stopRefresh();
                    smoothListView.stopLoadMore();
                }
            });
        } else {//有检测类型：查询检测门店
            mCompanySearch.setCheckType(checkType);
            // A blank insurance id is sent as an empty string.
            mCompanySearch.setInsuranceID(StringUtils.isBlank(insuranceID) ? "" : insuranceID);
            BusinessAgentLogic.check_company_list(mContext, mCompanySearch, new HttpRequest.AutoCallback() {
                @Override
                public void onSucceed(Object response) {
                    APIM_Companys info = (APIM_Companys) response;
                    // Same list handling as the service branch: a refresh replaces the list and a
                    // load-more appends to it.
                    if (!isLoadMore) componyList.clear();
                    componyList.addAll(info.getCompanyList());
                    fillAdapter(info.getCompanyList(), info.getMaxpage(), isLoadMore);
                }

                @Override
                public void onFailed() {
                    if (isLoadMore) page--;
                    ToastUtil.showNetErrorMessage(mContext);
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    dismissPd();
                    smoothListView.stopRefresh();
                    smoothListView.stopLoadMore();
                }
            });
        }
    }

    private void fillAdapter(List<M_Company> companyList, int maxPage, boolean isLoadMore) {
        // A null or empty page hides the list and shows the no-data view without touching the
        // adapter, and it does so on load-more as well as on refresh.
        if (companyList == null || companyList.isEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
            smoothListView.setVisibility(View.GONE);
            return;
        }
        rlNoData.setVisibility(View.GONE);
        smoothListView.setVisibility(View.VISIBLE);
        // For example, page 1 of maxPage 3 enables load-more, and page 3 of 3 disables it.
        smoothListView.setLoadMoreEnable(page < maxPage);
        // Only the new page goes to the adapter, together with whether it came from a load-more.
        mAdapter.setData(companyList, isLoadMore);
    }

    @OnClick(R2.id.ll_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back){
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from page 1.
        showPd();
        search_company_list(false);
    }

    @Override
    public void onLoadMore() {
        // Requests the next page; a failure rolls page back in onFailed.
        showPd();
        search_company_list(true);
    }
}
