/*
 * Shows paged service search results for one search term and one car in a grid with
 * pull-to-refresh and load-more. Services already selected for that car are stored locally under
 * the car ID followed by "selected", and matching results are marked as selected. Tapping a result
 * opens project details for a result in the home flow, or package details otherwise. The selection
 * marks are reloaded when details return OK or when a selection broadcast arrives.
 */
package com.galremex.auto.activity.home;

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

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageDetailsActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ProjectDetailsActivity;
import com.galremex.auto.adapter.serviceAppoint.BeautyItemAdapter;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务搜索页
 */
public class ClassificationSearchActivity extends BaseActivity {

    public static final String INTENT_SEARCH = "INTENT_SEARCH";
    public static final String INTENT_CAR_INFO = "INTENT_CAR_INFO";
    public static final String INTENT_IS_BUY = "INTENT_IS_BUY";
    public static final String INTENT_RIGHTS_ID = "INTENT_RIGHTS_ID";
    public static final String INTENT_IS_HOME = "INTENT_IS_HOME"; //首页服务
    /**
     * Request code for the home-flow details screen, checked in onActivityResult.
     */
    private static final int REQ_MORE = 0x120;

    @BindView(R.mipmap.haoxiangzu)
    TextView lhTvTitle;
    @BindView(R.mipmap.drive_dizhi)
    GridView gvBeautyProject;
    @BindView(2131494214)
    TextView tvSearch;
    @BindView(2131493666)
    RelativeLayout rlNoData;
    @BindView(2131493633)
    TwinklingRefreshLayout refreshLayout;

    private String search;
    //用于判断进入详情传值
    private M_Car carInfo;
    private boolean isHome;
    private int isBuy;
    private BeautyItemAdapter mAdapter;
    /**
     * Services already selected for this car, reloaded from local JSON by setNum.
     */
    private List<M_Service> serviceList = new ArrayList<>();
    /**
     * All results loaded across pages, kept so setNum can re-mark selections beyond the current
     * page.
     */
    private List<M_Service> list = new ArrayList<>();
    /**
     * One-based number of the last requested page.
     */
    private int page = 1;

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_classification_search);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        search = getIntent().getStringExtra(INTENT_SEARCH);
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR_INFO);
        isBuy = this.getIntent().getIntExtra(INTENT_IS_BUY, 0);
        // Without the extra, the screen takes the home-flow path on item click.
        isHome = this.getIntent().getBooleanExtra(INTENT_IS_HOME, true);

        mAdapter = new BeautyItemAdapter(mContext,
                new ArrayList<M_Service>(), false);
        gvBeautyProject.setAdapter(mAdapter);

        //注册广播
        registerReceiver(new String[]{
                "BROADCAST_DELETE_SELECTED_SUCCESS",
                "BROADCAST_TO_SELECTED"
        });
    }

    private void initView() {
        lhTvTitle.setText("搜索结果");
        tvSearch.setText("“" + search + "”搜索结果：");
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setEnableLoadmore(true);
        // Loads the stored selections before the first request, so fillAdapter can mark them when
        // results arrive.
        setNum(false);

        search_service_list(false);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                search_service_list(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                search_service_list(true);
            }
        });

        gvBeautyProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opened for a result so that an OK return refreshes the selection marks.
                if (isHome) { // 首页
                    Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                    intent.putExtra("INTENT_SERVICE_ID", mAdapter.getItem(position).getServiceID());
                    intent.putExtra(INTENT_CAR_INFO, carInfo);
                    startActivityForResult(intent, REQ_MORE);
                } else { // 适用的套餐
                    Intent intent = new Intent(mContext, ApplicablePackageDetailsActivity.class);
                    intent.putExtra("INTENT_SERVICE_ID", mAdapter.getItem(position).getServiceID());
                    intent.putExtra(INTENT_CAR_INFO, carInfo);
                    // The rights ID is forwarded straight from this activity's own intent.
                    intent.putExtra(INTENT_RIGHTS_ID, getIntent().getStringExtra(INTENT_RIGHTS_ID));
                    intent.putExtra(INTENT_IS_BUY, isBuy);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick(com.galremex.auto.R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 搜索服务项目
     */
    private void search_service_list(final boolean isLoadMore) {
        // A refresh starts over, so the accumulated results are dropped.
        if (!isLoadMore) {
            list.clear();
        }
        ServiceAppointLogic.search_service_list(mContext, carInfo.getCarID(), carInfo.getPlateNumber(),
                "", search, isLoadMore ? ++page : (page = 1), 20, new HttpRequest.AutoCallback() {

                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object object) {
                        APIM_ServiceList apiServiceList = (APIM_ServiceList) object;
                        // This local list shadows the field of the same name; only the field holds
                        // stored selections.
                        List<M_Service> serviceList = apiServiceList.getServiceList();
                        list.addAll(serviceList);
                        fillAdapter(serviceList,apiServiceList.getMaxpage(), isLoadMore);
                    }

                    @Override
                    public void onFailed() {
                        if (isLoadMore) {
                            // Rolls back the increment so the next load-more retries the same
                            // page, for example from 3 back to 2.
                            page--;
                        }
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                        // Both are called because either gesture may have started the request.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefreshing();
                    }
                });
    }

    private void fillAdapter(List<M_Service> serviceList, int maxPage,boolean isLoadMore) {
        // An empty or null page shows the no-data view and hides both the grid and the refresh
        // layout.
        if (ListUtils.isEmpty(serviceList)) {
            rlNoData.setVisibility(View.VISIBLE);
            rlNoData.setBackgroundColor(getResources().getColor(com.galremex.auto.R.color.bg_f5));
            gvBeautyProject.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            gvBeautyProject.setVisibility(View.VISIBLE);

            refreshLayout.setVisibility(View.VISIBLE);
            // With maxPage 3, load-more stays on after page 2 and turns off at page 3.
            refreshLayout.setEnableLoadmore(page < maxPage);

            // Passes the isLoadMore flag through with the page.
            mAdapter.setData(serviceList, isLoadMore);

            // Marks each stored selection found in this page; the inner break stops after the
            // first match.
            for (M_Service sl : ClassificationSearchActivity.this.serviceList) {
                for (M_Service service : serviceList) {
                    if (sl.getServiceID().equals(service.getServiceID())) {
                        mAdapter.setSelectService(sl.getServiceID());
                        break; // 不需要再继续寻找，只有一个适配的结果
                    }
                }
            }
        }
    }

    /**
     * 读取已选服务，需要时刷新选中状态
     */
    private void setNum(boolean isNotify) {
        // A null result means nothing is stored for this car, and the current selection list is
        // kept.
        JSONObject json = LibraryHelper.getJson(carInfo.getCarID() + "selected");
        if (json != null) {
            try {
                serviceList = JsonUtil.jsonToObjectList(json.getString("service"), M_Service.class);
                if (isNotify) {
                    // When notifying, all marks are cleared and rebuilt against every loaded page,
                    // not just the latest one.
                    mAdapter.getSelectData().clear();
                    mAdapter.notifyDataSetChanged();
                    for (M_Service sl : serviceList) {
                        for (M_Service service : list) {
                            if (sl.getServiceID().equals(service.getServiceID())) {
                                mAdapter.setSelectService(sl.getServiceID());
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // If parsing fails, for example when the "service" key is missing, the earlier
                // selection list is kept.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the home-flow details screen triggers a reload of the marks.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_MORE:
                    setNum(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;
        if ("BROADCAST_DELETE_SELECTED_SUCCESS".equals(intent.getAction())) {
            // After a deletion the marks are rebuilt at once; the other broadcast only reloads the
            // stored list, so it affects pages loaded later.
            setNum(true);
        } else if ("BROADCAST_TO_SELECTED".equals(intent.getAction())) {
            setNum(false);
        }
    }
}
