/*
 * Shows a pull-to-refresh list of activities fetched in pages of 20, with an empty-state panel
 * when the first page has none. init creates the adapter and starts the first request, then wires
 * up the list and the item click. Every request goes through activityConfig, which sets the shared
 * page counter and passes the results to fillAdapter. Tapping an item remembers it and opens a web
 * page for it. A login-success broadcast closes any open web pages and reopens the remembered
 * item, so the URL then carries the user's phone number.
 */
package com.galremex.auto.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.adapter.home.ActivityCenterAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.ActivityLogic;
import com.galremex.auto.model.M_Activity;
import com.galremex.auto.model.apimodel.APIM_ActivityList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.config.LibraryUrls;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    @BindView(R.id.lh_tv_title) TextView lhTvTitle;
    @BindView(R.id.smoothListView) SmoothListView mSmoothListView;
    @BindView(R.id.rl_no_data) RelativeLayout rlNoData;
    @BindView(R.id.tv_nodata) TextView tvNoData;

    private ActivityCenterAdapter adapter;

    /**
     * The 1-based number of the last requested page; it is advanced before a load-more request and
     * rolled back if that request fails.
     */
    private int page = 1;//当前页码

    /**
     * The last item whose detail page was opened; it stays null until the first tap, and only a
     * non-null value makes the login broadcast reopen a page.
     */
    private M_Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_list);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();

        // Listens for login success so that a detail page opened while logged out can be reopened
        // with the user's phone number.
        registerReceiver(new String[]{"BROADCAST_LOGIN_SUCCESS"});
    }

    private void initData() {
        adapter = new ActivityCenterAdapter(mContext, new ArrayList<M_Activity>());
        mSmoothListView.setAdapter(adapter);

        activityConfig(false);
    }

    private void initView() {
        lhTvTitle.setText("活动中心");
        tvNoData.setText("暂无活动，敬请期待");

        // 设置 下拉刷新 和 上拉加载更多的监听
        mSmoothListView.setSmoothListViewListener(this);
        // 设置刷新
        mSmoothListView.setRefreshEnable(true);
        // 加载更多
        mSmoothListView.setLoadMoreEnable(false);

        // 设置底部分割线不显示
        mSmoothListView.setFooterDividersEnabled(false);
    }

    private void initListener() {
        adapter.setItemDetailClick(new ActivityCenterAdapter.ItemDetailClick() {
            @Override
            public void onItemDetailClick(final M_Activity activity) {
                ActivityCenterActivity.this.activity = activity;
                Intent intent=new Intent(mContext,H5Activity.class);
                intent.putExtra("INTENT_TITLE","活动详情");
                // userMobile is left empty when no user info is available.
                intent.putExtra("INTENT_URL",AutoUrls.H5_ACTIVITY_DETAIL + "?activityId=" + activity.getActivityId() + "&activityUrl=" + LibraryUrls.ACTIVITY_URL + "&userMobile=" + (LibraryHelper.userManager().getParkUserInfo() == null ? "" : LibraryHelper.userManager().getParkUserInfo().getTelephone()));
                startActivity(intent);
            }
        });
    }

    /**
     * 获取活动配置信息
     */
    private void activityConfig(final boolean loadMore) {
        // Example: on page 2, a load more asks for page 3 with 20 rows, while a refresh always
        // restarts at page 1.
        page = loadMore ? page + 1 : 1;

        ActivityLogic.activity_config_list(mContext, page, 20, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_ActivityList model = (APIM_ActivityList) data;

                // The list is null once the views are unbound, so a reply that arrives after the
                // screen has closed is ignored.
                if (mSmoothListView == null) {
                    return;
                }

                fillAdapter(model.getData().getRecords(), loadMore);
            }

            @Override
            public void onFinish() {
                if (mSmoothListView != null) {
                    mSmoothListView.stopRefresh();
                    mSmoothListView.stopLoadMore();
                }

                dismissPd();
            }

            @Override
            public void onFailed() {
                // Undoes the increment so the next load more retries the same page; for example,
                // if page 3 fails, page goes back to 2.
                if (loadMore) page--;
            }
        });
    }

    /**
     * 填充活动列表adapter
     */
    private void fillAdapter(List<M_Activity> datas, boolean loadMore) {
        // Only an empty first page shows the empty panel. An empty later page keeps the list shown
        // and just turns load more off.
        if (ListUtils.isEmpty(datas) && page == 1) {
            rlNoData.setVisibility(View.VISIBLE);
            mSmoothListView.setVisibility(View.GONE);
            mSmoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);
            // Load more stays on only when exactly 20 rows come back, matching the requested page
            // size: 20 rows enables it, 7 rows disables it.
            mSmoothListView.setLoadMoreEnable(!(ListUtils.isEmpty(datas) || datas.size() != 20));

            adapter.setData(datas, loadMore);
        }
    }

    @Override
    public void onRefresh() {
        activityConfig(false);
    }

    @Override
    public void onLoadMore() {
        activityConfig(true);
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);

        if ("BROADCAST_LOGIN_SUCCESS".equals(intent.getAction())) {
            if (activity != null) {
                // Inside this loop the name activity refers to the loop variable, which shadows
                // the field; after the loop it refers to the field again.
                for (Activity activity : ActivityCollector.activities) {
                    if (activity instanceof H5Activity) {
                        activity.finish();
                    }
                }

                Intent intentActivity = new Intent(mContext, H5Activity.class);
                intentActivity.putExtra("INTENT_TITLE", "活动详情");
                // Builds the same URL as initListener, but reads the phone number directly, since
                // this runs after a login.
                intentActivity.putExtra("INTENT_URL", AutoUrls.H5_ACTIVITY_DETAIL + "?activityId=" + activity.getActivityId() + "&activityUrl=" + LibraryUrls.ACTIVITY_URL + "&userMobile=" + LibraryHelper.userManager().getParkUserInfo().getTelephone());
                startActivity(intentActivity);
            }
        }
    }
}
