/*
 * Lists one store's service items of one type for one car in a grid, with search, pull-to-refresh
 * and paged load-more, and marks items already in the cart. init reads the service type, store and
 * car from the intent, sets the title and the cart count, then requests page 1. Every request goes
 * through search_company_service_list, whose success handler records the page, appends results to
 * list and calls fillAdapter. The cart is JSON from LibraryHelper stored under the car ID plus
 * "selected"; setNum reloads it into serviceList after the detail screen returns OK or a delete
 * broadcast arrives.
 */
package com.galremex.auto.activity.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galremex.auto.activity.serviceAppoint.maintain.SelectedProjectActivity;
import com.galremex.auto.adapter.serviceAppoint.ServiceTypeAdapter;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_CompanySearch;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SearchView;
import com.galremex.park.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类 名 称：ServiceTypeActivity
 * 内容摘要：服务项目列表
 */
public class ServiceTypeActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;

    /**
     * Read with default 0 in initData; a value other than 1, 2 or 3 leaves the title unchanged in
     * initView but is still sent as the search type.
     */
    public static final String INTENT_SERVICE_TYPE = "INTENT_SERVICE_TYPE";//（int）1：保养服务，2：维修服务，3：美容服务
    public static final String INTENT_COMPANY_INFO = "INTENT_COMPANY_INFO";//门店信息
    public static final String INTENT_CAR_INFO = "INTENT_CAR_INFO";//车辆信息

    private int serviceType;//（int）所需服务类型，1：保养服务，2：维修服务，3：美容服务

    /**
     * Created in initData with an empty list, so the grid shows nothing until the first request
     * succeeds.
     */
    private ServiceTypeAdapter mAdapter;

    private M_Company company;//门店信息
    private M_Car carInfo;//车辆信息

    /**
     * This is the last page loaded. It goes back to 1 on refresh or search and goes up by one
     * on load-more, once the request succeeds.
     */
    private int page = 1;

    /**
     * Request code for the item detail screen; onActivityResult handles only this code.
     */
    private static final int REQ_DETAILS = 0x101;

    /**
     * Cart contents parsed by setNum; fillAdapter loops over it to preselect matching items of
     * each new page.
     */
    private List<M_Service> serviceList = new ArrayList<>();//本地缓存数据
    /**
     * Every item loaded since the last refresh or search; setNum(true) reselects against it after
     * clearing the adapter's selections.
     */
    private List<M_Service> list = new ArrayList<>();//返回数据

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_service_type);
    }

    @Override
    public void init() {
        // initData must come first, because initView's setNum call uses carInfo and the adapter,
        // and the request reads company and carInfo.
        initData();
        initView();
        // Item clicks, search and refresh listeners are attached by initListener from onSucceed,
        // so they are not set until a request has succeeded.
        search_company_service_list(false);
    }

    private void initData() {
        serviceType = getIntent().getIntExtra(INTENT_SERVICE_TYPE, 0);
        company = (M_Company) getIntent().getSerializableExtra(INTENT_COMPANY_INFO);
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR_INFO);
        mAdapter = new ServiceTypeAdapter(mContext, new ArrayList<M_Service>(), true,false);
        gv.setAdapter(mAdapter);

        // This action is handled in handleReceiver, which reloads the cart and its selections.
        registerReceiver(new String[]{"BROADCAST_DELETE_SELECTED_SUCCESS"});
    }

    private void initView() {
        switch (serviceType) {
            case 1:
                lhTvTitle.setText("保养服务");
                break;
            case 2:
                lhTvTitle.setText("维修服务");
                break;
            case 3:
                lhTvTitle.setText("美容服务");
                break;
        }
        searchView.setTvCancelVisible(View.GONE);
        refreshLayout.setEnableRefresh(true);//刷新
        refreshLayout.setOverScrollBottomShow(false);//越界回弹
        refreshLayout.setEnableLoadmore(true);//加载
        // false only updates the confirm button's count; selections for loaded items are applied
        // later by fillAdapter.
        setNum(false);
    }

    private void initListener() {
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the car, service ID, store and the first business entry
                // of the clicked item, and is launched for a result so that returning OK refreshes
                // the cart.
                M_Service item = mAdapter.getItem(position);
                Intent intent = new Intent(mContext, StoreProjectDetailsActivity.class);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                intent.putExtra("INTENT_SERVICE_ID", item.getServiceID());
                intent.putExtra("INTENT_COMPANY", company);
                intent.putExtra("INTENT_BUSINESS", (Serializable) item.getBusinessList().get(0));
                startActivityForResult(intent, REQ_DETAILS);
            }
        });

        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onSearch(String str) {
                // Both search and clear restart from page 1 using the search box's current text.
                search_company_service_list(false);
            }

            @Override
            public void onClear() {
                search_company_service_list(false);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                search_company_service_list(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                search_company_service_list(true);
            }

        });
    }

    /**
     * 查看门店服务项目（按服务类型划分）
     */
    private void search_company_service_list(final boolean loadMore) {
        // A new search or refresh drops earlier items; load-more keeps them, so list grows page by
        // page.
        if(!loadMore){
            list.clear();
        }

        M_CompanySearch search = new M_CompanySearch();
        search.setCompanyID(company.getCompanyID());
        search.setType(serviceType);
        search.setCarID(carInfo.getCarID());
        // page only advances in onSucceed, so a failed load-more asks for the same page again:
        // with page 2 loaded, load-more requests 3, and after a failure page stays 2 and the next
        // attempt requests 3 again.
        final int search_page = loadMore?(page + 1):1;
        search.setPage(search_page);
        search.setRows(20);

        search.setSearch(searchView.getStrSearch());

        ServiceAppointLogic.search_company_service_list(mContext, search, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object obj) {
                APIM_ServiceList data = (APIM_ServiceList) obj;
                // Set before fillAdapter so its page < maxPage check uses the page just loaded.
                page = search_page;
                list.addAll(data.getServiceList());
                // loadMore is passed as the adapter's flag for appending rather than replacing.
                fillAdapter(data.getServiceList(),data.getMaxpage(),loadMore);
                initListener();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // Stops the progress dialog and both refresh animations, whichever of them was
                // started.
                dismissPd();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * 填充适配器
     *
     * @param listData 本页数据
     * @param maxPage  最大页数
     * @param refresh  是否为加载更多
     */
    private void fillAdapter(List<M_Service> listData, int maxPage,boolean refresh) {
        // An empty page hides both the grid and the refresh layout and shows the no-data view.
        if (ListUtils.isEmpty(listData)) {
            rlNoData.setVisibility(View.VISIBLE);
            gv.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            gv.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            // Load-more stays on only while pages remain: with maxPage 3 it is enabled after pages
            // 1 and 2 and turned off once page 3 arrives.
            refreshLayout.setEnableLoadmore(page < maxPage);
            mAdapter.setData(listData, refresh);

            for (M_Service service : serviceList) {
                for (M_Service s : listData) {
                    // A cart entry counts only if both service ID and store ID match, and the
                    // inner break stops after its first match in the page.
                    if(service.getServiceID().equals(s.getServiceID()) && company.getCompanyID().equals(service.getCompany().getCompanyID())){
                        mAdapter.setSelectService(service.getServiceID());
                        break;
                    }
                }
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.rtv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rtv_confirm://查看购物车
                // When a SelectedProjectActivity already exists, it is told by broadcast and this
                // screen finishes; the intent below is started in either case.
                if (ActivityCollector.isActivityExist(mContext, SelectedProjectActivity.class)) {
                    sendBroadcast(new Intent("BROADCAST_TO_SELECTED"));
                    finish();
                }
                Intent intent = new Intent(mContext, SelectedProjectActivity.class);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refreshes the cart selections; an isFinish extra of true also closes this
        // screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_DETAILS:
                    setNum(true);
                    if (data.getBooleanExtra("isFinish", false)) {
                        finish();
                    }
                    break;

            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Null intents and blank actions are ignored before the action is compared.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        if ("BROADCAST_DELETE_SELECTED_SUCCESS".equals(intent.getAction())) {
            setNum(true);
        }
    }

    private void setNum(boolean isClear){
        // The key is the car ID followed by "selected", so car ID 42 reads "42selected"; with
        // nothing stored, the count and selections stay as they were.
        JSONObject jsonObject = LibraryHelper.getJson(carInfo.getCarID() + "selected");
        if (jsonObject != null) {
            try {
                serviceList = JsonUtil.jsonToObjectList(jsonObject.getString("service"), M_Service.class);
                rtvConfirm.setText("查看购物车（" + serviceList.size() + "）");
                // true also clears the adapter's selections and reselects every cart entry found
                // in list, across all loaded pages, not only the last one.
                if(isClear){
                    mAdapter.getSelectData().clear();
                    mAdapter.notifyDataSetChanged();
                    for (M_Service service : serviceList) {
                        for (M_Service s : list) {
                            if(service.getServiceID().equals(s.getServiceID()) && company.getCompanyID().equals(service.getCompany().getCompanyID())){
                                mAdapter.setSelectService(service.getServiceID());
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSONException, such as a missing "service" key, is printed and leaves
                // serviceList and the button text unchanged.
                e.printStackTrace();
            }
        }
    }
}
