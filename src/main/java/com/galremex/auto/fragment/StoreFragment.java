/*
 * Shows a refreshable list of service stores near the user, filtered by the search text and the
 * user's default car. Loading runs as a chain of callbacks. The default car is fetched first, then
 * location permission is checked or requested, then a location fix is turned into a
 * longitude,latitude center, and finally the store list is requested and either put into the
 * adapter or replaced by a no-data view. The chain starts when the fragment resumes visible with
 * no stores yet, when it is unhidden, or when a default-car broadcast arrives; search, clear and
 * pull-to-refresh normally rerun only the last step. The callbacks share center, page and carInfo,
 * and they check for cleared views because responses can arrive after onDestroyView.
 */
package com.galremex.auto.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.trinea.android.common.util.ListUtils;

import com.amap.api.location.AMapLocation;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.galremex.auto.activity.store.ServicePointDetailActivity;
import com.galremex.auto.adapter.store.StoreAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.HomePageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_CompanySearch;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SearchView;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener {
    /**
     * Longitude and latitude joined by a comma and sent as the search center; it stays "0,0" until
     * a location fix succeeds and keeps its last value when a later fix fails.
     */
    private String center = "0,0";
    /**
     * Page last requested; it is reset to 1 on refresh or search and advanced by load more.
     */
    int page = 1;
    private StoreAdapter mAdapter;
    /**
     * The user's default car, or null when none is set; its plate number goes into each search and
     * the car is passed to the detail screen.
     */
    private M_Car carInfo;
    /**
     * Collects the companies from every page received; onResume only starts loading while it is
     * empty.
     */
    private List<M_Company> componyList = new ArrayList<>();

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;


    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(com.galremex.park.R.id.searchView)
    SearchView searchView;

    @BindView(com.galremex.park.R.id.smoothListView)
    SmoothListView smoothListView;

    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent; the views are bound here and the unbinder is saved for
        // onDestroyView.
        View view = inflater.inflate(com.galremex.auto.R.layout.auto_activity_service_point, null);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first because the item-click listener set in initListener reads the
        // adapter it creates.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // The adapter starts empty; rows arrive only through fillAdapter.
        mAdapter = new StoreAdapter(mContext, new ArrayList<M_Company>());
        smoothListView.setAdapter(mAdapter);
        // Registers for the default-car broadcast that handleReceiver acts on.
        registerReceiver(new String[]{"BROADCAST_SET_DEFAULT_CAR_SUCCESS"});
    }

    private void initView() {
        lhTvTitle.setText("服务门店");
        llBack.setVisibility(View.GONE);
        searchView.setTvCancelVisible(View.GONE);
        searchView.setStrHint("可输入目的地址进行查找");
    }


    private void initListener() {
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setRefreshEnable(true);
        // Load more stays off until fillAdapter learns that further pages exist.
        smoothListView.setLoadMoreEnable(false);

        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onSearch(String searchString) {
                // With a center present, search and clear rerun the first-page query using the
                // current text; otherwise they go back to the location step.
                if (center == null || "".equals(center)) {
                    initLocation();
                }else {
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


        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The list position is one ahead of the adapter index, so position 1 opens the
               // adapter's first company.
               M_Company company =  mAdapter.getItem(position - 1);
                Intent intent = new Intent(mContext, ServicePointDetailActivity.class);
                intent.putExtra("INTENT_COMPANY_ID",company.getCompanyID());
                // carInfo may be null here when the user has no default car.
                intent.putExtra("INTENT_CAR_INFO",carInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        showPd();
        search_company_list(false);
    }

    @Override
    public void onLoadMore() {
        showPd();
        // Load more requests the next page; search_company_list shows how page moves.
        search_company_list(true);
    }


    /**
     * 获取当前默认车辆信息
     */
    private void user_default_car() {
        CarManageLogic.user_default_car(mContext, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object object) {
                APIM_Car apim_car = (APIM_Car) object;
                // A car counts as the default only if it has a non-blank car ID; otherwise carInfo
                // is cleared, so searches send no plate number.
                if (apim_car.getMyCarInfo() != null && !StringUtils.isBlank(apim_car.getMyCarInfo().getCarID())) {
                    carInfo = apim_car.getMyCarInfo();
                } else {
                    carInfo = null;
                }

                // The response may arrive after the views were unbound, in which case the chain
                // stops here.
                if (smoothListView == null) {
                    return;
                }
                initLocation();

            }

            @Override
            public void onFailed() {
                // On failure the chain stops, so neither a location lookup nor a search follows.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /*****************
     * 初始化定位
     *********************/
    private void initLocation() {
        // 没有定位权限的情况下，需要提示请授权使用
        if (!AndPermission.hasPermission(mContext, Permission.LOCATION)) {
            // Request permission.
            requestLocationPermission();
        } else {
            // With permission already granted, the code goes straight to a location fix.
            getCenter();
        }
    }

    /*****************
     * 请求定位权限
     *********************/
    private void requestLocationPermission() {
        // Request code 1001 ties this request to the two annotated callbacks below, and
        // callback(this) lets the library find them on this fragment.
        AndPermission.with(this).requestCode(1001).permission(Permission.LOCATION).callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    /*****************
     * 定位权限请求允许回调
     *********************/
    @PermissionYes(1001)
    private void getLocationYes(@NonNull List<String> grantPermissions) {
        getCenter();
    }

    /*****************
     * 定位权限请求拒绝回调
     *********************/
    @PermissionNo(1001)
    private void getLocationNo(@NonNull List<String> deniedPermissions) {
        ToastUtil.showMessage(mContext, "为了app能正常使用，请打开定位权限");
        // Even without permission the search still runs, using whatever center is already stored.
        showPd();
        search_company_list(false);
    }

    private void getCenter() {
        AMapUtil.getInstence().init(mContext, true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String address, final AMapLocation aMapLocation, final boolean isSuccess) {
                if (isSuccess) {
                    // For example, longitude 116.4 and latitude 39.9 give "116.4,39.9".
                    center = aMapLocation.getLongitude() + "" + "," + aMapLocation.getLatitude();
                    showPd();
                    search_company_list(false);
                } else {
                    // A failed fix still runs the search, with the previous center.
                    ToastUtil.showMessage(mContext, "定位失败");
                    showPd();
                    search_company_list(false);
                }
            }
        });
    }


    private void search_company_list(final boolean isLoadMore) {
        M_CompanySearch cs = new M_CompanySearch();
        cs.setCenter(center);
        cs.setName(searchView.getStrSearch());
        // Example: after pages 1 and 2, a load more sends page 3, while any refresh or search
        // sends page 1 again.
        if (isLoadMore) {
            page = page + 1;
        } else {
            page = 1;
        }
        cs.setPage(page);

        // Each page asks for up to 10000 rows.
        cs.setRows(10000);

        // carInfo is null when the user has no default car
        cs.setPlateNumber(carInfo != null ? carInfo.getPlateNumber() : null);

        HomePageLogic.first_company_list(mContext, cs, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object object) {
                APIM_Companys apim_companys = (APIM_Companys) object;

                // Companies are stored before the view check, so they are kept even when the views
                // are gone.
                componyList.addAll(apim_companys.getCompanyList());
                if (smoothListView == null) {
                    return;
                }
                fillAdapter(apim_companys.getCompanyList(), apim_companys.getMaxpage(), isLoadMore);

            }

            @Override
            public void onFailed() {
                // Rolling the page back after a failed load more makes the next attempt request
                // the same page again; for example, a failed page 3 returns page to 2.
                if (isLoadMore) {
                    page = page - 1;
                }
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // The progress dialog is dismissed after success and failure alike, before the
                // view check.
                dismissPd();
                if (smoothListView == null) {
                    return;
                }
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }
        });

    }

    private void fillAdapter(List<M_Company> list, int maxPage, boolean isLoadMore) {
        // An empty first page hides the list and shows the no-data view. The adapter keeps the rows
        // it already had, and an empty load-more page keeps them shown.
        if ((list == null || list.isEmpty()) && !isLoadMore) {
            rlNoData.setVisibility(View.VISIBLE);
            smoothListView.setVisibility(View.GONE);
            return;
        }
        rlNoData.setVisibility(View.GONE);
        smoothListView.setVisibility(View.VISIBLE);

        // Example: on page 2 of 3, load more stays enabled; on page 3 it is turned off.
        smoothListView.setLoadMoreEnable(page < maxPage);
        mAdapter.setData(list, isLoadMore);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Null intents and intents with a blank action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        if ("BROADCAST_SET_DEFAULT_CAR_SUCCESS".equals(intent.getAction())) {
            // 设置默认车辆成功后的广播
            user_default_car();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible again reloads the default car, which restarts the whole loading chain.
        if (!hidden) {
            user_default_car();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在此做车辆请求
        if (isVisible()) {
            if (ListUtils.isEmpty(componyList)) {
                user_default_car();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the null checks in the network callbacks
        // test for; calling it twice throws.
        unbinder.unbind();
    }
}
