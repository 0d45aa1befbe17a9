/*
 * Lists the service locations where a chosen benefit can be used for a given car, ordered by a
 * search text and, when available, the user's location. On start it reads the benefit ID, service
 * ID, mileage and car from the intent, then checks location permission. It gets the position
 * through AMapUtil and then loads page 1; denial or a location failure still loads, just without a
 * position. Results fill a ServicePointAdapter page by page: pull-to-refresh reloads page 1, and
 * load-more asks for the next page while pages remain. Each row opens either the location's
 * details or the order confirmation screen with the car, company, mileage and benefit ID.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.galremex.auto.activity.serviceAppoint.OrderConfirmLifeRightsActivity;
import com.galremex.auto.activity.store.ServicePointDetailActivity;
import com.galremex.auto.adapter.serviceAppoint.ServicePointAdapter;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SearchView;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

/**-------------------页面说明------------------
 * 页面名称：auto
 * 页面用途：服务门店
 */
public class ServiceStoreActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Keys for the extras read in initData; the outgoing intents below use the same string values
     * for the screens they open.
     */
    public static final String INTENT_RIGHTS_ID = "INTENT_RIGHTS_ID";
    public static final String INTENT_SERVICE_ID = "INTENT_SERVICE_ID";
    public static final String INTENT_NOW_MILEAGE = "INTENT_NOW_MILEAGE";
    public static final String INTENT_CAR_INFO = "INTENT_CAR_INFO";


    //数据相关
    private ServicePointAdapter mAdapter;//适配器

    private String rightsID;
    private String serviceID;
    private String nowMileage;
    private M_Car carInfo;
    /**
     * "longitude,latitude" once a location is found, for example "120.15,30.28"; it stays "" when
     * permission is refused or locating fails, and the query is then sent without a position.
     */
    private String center = "";
    /**
     * Last requested page; it is reset to 1 on refresh or search, raised by load-more and lowered
     * again if that request fails.
     */
    int page = 1;

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_service_point);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        initLocation();
    }

    private void initData(){
        rightsID = getIntent().getStringExtra(INTENT_RIGHTS_ID);
        serviceID = getIntent().getStringExtra(INTENT_SERVICE_ID);
        nowMileage = getIntent().getStringExtra(INTENT_NOW_MILEAGE);
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR_INFO);

        mAdapter = new ServicePointAdapter(mContext, new ArrayList<M_Company>(), null,null, true);
        smoothListView.setAdapter(mAdapter);
    }


    private void initView(){
        lhTvTitle.setText("选择服务地点");
        searchView.setTvCancelVisible(View.GONE);
        searchView.setStrHint("可输入目的地址进行查找");
    }

    private void initListener(){
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setRefreshEnable(true);
        // Load-more starts off and is turned on only in fillAdapter, when the server reports more
        // pages than the current one.
        smoothListView.setLoadMoreEnable(false);

        mAdapter.setOnDetailsClickListener(new ServicePointAdapter.OnDetailsClickListener() {
            @Override
            public void onDetailsClick(M_Company item) {
                Intent intent = new Intent(mContext, ServicePointDetailActivity.class);
                // The details screen gets the company ID and car, and "INTENT_CAN_CLICK" set to
                // false.
                intent.putExtra("INTENT_COMPANY_ID", item.getCompanyID());
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                intent.putExtra("INTENT_CAN_CLICK", false);
                startActivity(intent);
            }
        });

        mAdapter.setOnSelectClickListener(new ServicePointAdapter.OnSelectClickListener() {
            @Override
            public void onSelectClick(M_Company item, int position) {
                Intent intent = new Intent(mContext, OrderConfirmLifeRightsActivity.class);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                intent.putExtra("INTENT_COMPANY_INFO", item);
                intent.putExtra("INTENT_NOW_MILEAGE", nowMileage);
                intent.putExtra("INTENT_RIGHTS_ID", rightsID);
                startActivity(intent);
            }
        });

        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onSearch(String strSearch) {
                // With a known position the search runs at once on page 1; otherwise locating is
                // tried again, and that path ends in the same query.
                if (center != null && !"".equals(center))
                    allLifeRights_service_info(false);
                else
                    initLocation();
            }

            @Override
            public void onClear() {
                if (center != null && !"".equals(center))
                    allLifeRights_service_info(false);
                else
                    initLocation();
            }
        });
    }

    /**
     * 初始化定位
     */
    private void initLocation(){
        //检查权限
        if(!AndPermission.hasPermission(mContext, Permission.LOCATION)){
            requestLocationPermission();
        } else {
            getCenter();
        }
    }

    /**
     * 请求访问位置权限
     */
    private void requestLocationPermission(){
        // The rationale dialog is shown when the system asks for an explanation before requesting
        // again; the result goes to the methods tagged with 1001 on this object.
        AndPermission.with(this)
                .requestCode(1001)
                .permission(Permission.LOCATION)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    /**
     * 同意访问位置权限
     */
    @PermissionYes(1001)
    private void getLocationYes(@NonNull List<String> grantedPermissions) {
        getCenter();
    }

    /**
     * 拒绝访问位置权限
     */
    @PermissionNo(1001)
    private void getLocationNo(@NonNull List<String> deniedPermissions) {
        ToastUtil.showMessage(mContext, "为了app能正常使用，请打开定位权限");
        allLifeRights_service_info(false);
    }

    private void getCenter(){
        AMapUtil.getInstence().init(ServiceStoreActivity.this, true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String branch, AMapLocation aMapLocation, boolean isSucceed) {
                // Longitude comes before latitude in the string; in both cases the list is loaded
                // afterwards, with the position only on success.
                if (isSucceed)
                    center = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                else
                    ToastUtil.showMessage(mContext, "定位失败");
                allLifeRights_service_info(false);
            }
        });
    }

    /**
     * 查询受理服务地点
     */
    private void allLifeRights_service_info(final boolean isLoadMore){
        // Page handling: on load-more, page goes up first (1 → 2) and that value is sent;
        // otherwise page is set to 1; 20 rows are asked for each time. The search text and current
        // center are sent with every request.
        MembersManageLogic.allLifeRights_service_info(mContext, rightsID, serviceID,
                carInfo.getCarID(), center, searchView.getStrSearch(), isLoadMore ? ++page : (page = 1), 20, new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object data) {
                        APIM_Companys apim = (APIM_Companys) data;
                        fillAdapter(apim.getCompanyList(), apim.getMaxpage(), isLoadMore);
                    }

                    @Override
                    public void onFailed() {
                        // Puts back the page raised for a load-more that failed (2 → 1), so the
                        // next attempt asks for the same page again.
                        if (isLoadMore)
                            page--;
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        // Stops both the refresh and load-more indicators, because the same query
                        // serves both gestures.
                        dismissPd();
                        smoothListView.stopLoadMore();
                        smoothListView.stopRefresh();
                    }
                });
    }

    /**
     *  填充adapter
     * @param list 集合数据
     * @param maxPage   页数
     * @param isLoadMore    是否为加载更多
     */
    private void fillAdapter(List<M_Company> list, int maxPage, boolean isLoadMore) {
        // An empty or null page hides the list and shows the no-data view, and in that case the
        // adapter keeps its old rows.
        if(list == null || list.isEmpty()){
            rlNoData.setVisibility(View.VISIBLE);
            smoothListView.setVisibility(View.GONE);
        }else{
            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);
            // Load-more stays on only while the current page is below the server's page count:
            // page 2 of 3 keeps it on, page 3 of 3 turns it off.
            smoothListView.setLoadMoreEnable(page < maxPage);
            // isLoadMore tells the adapter whether to add these rows to the existing ones or
            // replace them.
            mAdapter.setData(list, isLoadMore);
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        allLifeRights_service_info(false);
    }

    /**
     * 获取更多
     */
    @Override
    public void onLoadMore() {
        allLifeRights_service_info(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        finish();
    }
}
