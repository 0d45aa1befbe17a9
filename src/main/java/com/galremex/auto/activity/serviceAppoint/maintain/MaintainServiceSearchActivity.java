/*
 * Lists the maintenance services that match a search term, asking for pages of 20, for an optional
 * car passed in by intent. init reads the extras and attaches an empty adapter, then sets the
 * header text and requests page one. search_service_list sends each request, and fillAdapter
 * chooses between the list and the no-data view. Pull-to-refresh restarts at page one and
 * load-more asks for the next page, and both share the page counter. A tapped row opens one of two
 * detail screens, and a car-added broadcast reloads the default car and repeats the search.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageDetailsActivity;
import com.galremex.auto.adapter.serviceAppoint.MaintainServiceAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 保养项目 - 搜索结果
 */

public class MaintainServiceSearchActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    public static final String INTENT_SEARCH = "INTENT_SEARCH";
    public static final String INTENT_CAR_INFO = "INTENT_CAR_INFO";
    public static final String INTENT_RIGHTS_ID = "INTENT_RIGHTS_ID";
    /**
     * Read as an int with default 0 and forwarded unchanged to the package details screen.
     */
    public static final String INTENT_IS_BUY = "INTENT_IS_BUY";


    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;

    /**
     * One-based number of the last page requested; load-more raises it before sending and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    private String search;
    /**
     * May be null when the extra is absent; requests then send empty strings for car id and plate
     * number.
     */
    private M_Car carInfo;
    private MaintainServiceAdapter mAdapter;
    /**
     * A blank value sends taps to ProjectDetailsActivity and a non-blank one to
     * ApplicablePackageDetailsActivity.
     */
    private String rightsID;
    private int isBuy;

    /**
     * Request code for the project details screen, which is started for a result.
     */
    private final static int REQ_MORE = 288;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_maintain_search);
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
        rightsID = getIntent().getStringExtra(INTENT_RIGHTS_ID);
        isBuy = getIntent().getIntExtra(INTENT_IS_BUY, 0);

        // An empty list lets the adapter be attached before the first response arrives, so
        // fillAdapter always has an adapter to fill.
        mAdapter = new MaintainServiceAdapter(mContext, new ArrayList<M_Service>());
        smoothListView.setAdapter(mAdapter);

        // Only this action is registered; handleReceiver reacts to it.
        registerReceiver(new String[]{"BROADCAST_ADD_CAR"});
    }

    private void initView() {
        lhTvTitle.setText("搜索结果");
        tvSearch.setText("“" + search +"”搜索结果：");
        smoothListView.setRefreshEnable(true);
        // Load-more stays off until a response shows more pages exist, because fillAdapter enables
        // it only while page < maxPage.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);
        search_service_list(false);
    }

    private void initListener() {
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(StringUtils.isBlank(rightsID)) {
                    Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                    // Click positions are one higher than adapter indexes here, so position 1
                    // reads adapter item 0.
                    intent.putExtra("INTENT_SERVICE_ID", mAdapter.getItem(position - 1).getServiceID());
                    intent.putExtra(INTENT_CAR_INFO, carInfo);
                    startActivityForResult(intent, REQ_MORE);
                } else {
                    Intent intent = new Intent(mContext, ApplicablePackageDetailsActivity.class);
                    intent.putExtra("INTENT_SERVICE_ID", mAdapter.getItem(position - 1).getServiceID());
                    intent.putExtra(INTENT_CAR_INFO, carInfo);
                    intent.putExtra(INTENT_RIGHTS_ID, rightsID);
                    intent.putExtra(INTENT_IS_BUY, isBuy);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 保养项目搜索列表
     */
    private void search_service_list(final boolean isLoadMore) {
        // The page argument is chosen inline: load-more pre-increments, so page 2 becomes 3 and 3
        // is sent, while a refresh resets page to 1 and sends 1.
        ServiceAppointLogic.search_service_list(mContext, carInfo == null? "" : carInfo.getCarID(), carInfo == null? "" : carInfo.getPlateNumber(), "", search, isLoadMore? ++page : (page = 1), 20, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_ServiceList list = (APIM_ServiceList) result;
                List<M_Service> serviceList = list.getServiceList();
                fillAdapter(serviceList, list.getMaxpage(), isLoadMore);
            }

            @Override
            public void onFailed() {
                if (isLoadMore) {
                    // Undoing the increment keeps the counter on the last loaded page, so if page
                    // 3 fails, page is 2 again and the next load-more asks for 3 once more.
                    page--;
                }
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
                // Both indicators are stopped on every outcome, because this callback cannot tell
                // whether a refresh or a load-more started the request.
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }
        });
    }

    private void fillAdapter(List<M_Service> list, int maxPage, boolean isLoadMore) {
        // A null or empty page that is not fetched by load more hides the list and shows the
        // no-data view.
        if (isLoadMore || list != null && !list.isEmpty()) {
            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);
            // With page 2 and maxPage 3 load-more stays on; at page 3 it turns off.
            smoothListView.setLoadMoreEnable(page < maxPage);
            mAdapter.setData(list, isLoadMore);
        } else {
            // The adapter is not cleared here, so earlier rows stay in it while the list is
            // hidden.
            rlNoData.setVisibility(View.VISIBLE);
            smoothListView.setVisibility(View.GONE);
            smoothListView.setLoadMoreEnable(false);
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, and the @BindView fields stay null until it runs.
        ButterKnife.bind(this);

    }

    @Override
    public void onRefresh() {
        search_service_list(false);
    }

    @Override
    public void onLoadMore() {
        search_service_list(true);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent){
        // Intents that are null or have a blank action are ignored.
        if(null!=intent&& !StringUtils.isBlank(intent.getAction())){
            if("BROADCAST_ADD_CAR".equals(intent.getAction())) {
                // Fetches the user's default car and replaces carInfo, then searches again from
                // page one; on failure carInfo keeps its old value and no new search runs.
                CarManageLogic.user_default_car(mContext, new Object(), LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object result) {
                        APIM_Car info = (APIM_Car) result;
                        carInfo = info.getMyCarInfo();
                        search_service_list(false);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mContext);
                    }
                });
            }
            return;
        }
    }

}
