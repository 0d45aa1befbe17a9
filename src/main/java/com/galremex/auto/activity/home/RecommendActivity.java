/*
 * Shows the user's recommendations page by page, fetched through
 * PointActivityLogic.mine_recommend. init sets up the list and loads the first page.
 * Pull-to-refresh and load-more both go through mine_recommend, whose callback hands the returned
 * records to fillAdapter. The page field is shared between these calls: it is moved before each
 * request and stepped back when a load-more fails.
 */
package com.galremex.auto.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.adapter.home.MyRecommendNewAdapter;
import com.galremex.auto.dao.PointActivityLogic;
import com.galremex.auto.model.M_Recommend;
import com.galremex.auto.model.apimodel.APIM_RecommendList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推荐: the people the user recommended, 20 a page, with pull to refresh and load more while
 * a page comes back full.
 */
public class RecommendActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener, View.OnClickListener {

    /**
     * This is both the page size sent to the server and the full-page test in fillAdapter, so
     * changing it changes both.
     */
    private static final int ROWS = 20;

    private SmoothListView mSmoothListView;
    private View rlNoData;
    private MyRecommendNewAdapter adapter;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_recommend);
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.lh_tv_title)).setText("我的推荐");
        findViewById(R.id.ll_back).setOnClickListener(this);
        mSmoothListView = (SmoothListView) findViewById(R.id.smoothListView);
        rlNoData = findViewById(R.id.rl_no_data);

        adapter = new MyRecommendNewAdapter(mContext, new ArrayList<M_Recommend>());
        mSmoothListView.setAdapter(adapter);
        mSmoothListView.setRefreshEnable(true);
        // Load more stays off until a response shows a full page.
        mSmoothListView.setLoadMoreEnable(false);
        mSmoothListView.setSmoothListViewListener(this);

        mine_recommend(false);
    }

    private void mine_recommend(final boolean isLoadMore) {
        // Moving page before the request lets the failure handler undo it. E.g. after pages 1 and
        // 2, load more asks for 3, while a refresh always asks for 1.
        page = isLoadMore ? page + 1 : 1;
        PointActivityLogic.mine_recommend(mContext, page, ROWS, new HttpRequest.AutoCallback<APIM_RecommendList>() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(APIM_RecommendList apim) {
                // A response without a data object is treated like an empty list, so fillAdapter
                // alone decides what is shown.
                List<M_Recommend> list = apim.getData() == null ? null : apim.getData().getRecords();
                fillAdapter(list, isLoadMore);
            }

            @Override
            public void onFailed() {
                // Undoing the increment makes the next load more ask for the same page instead of
                // skipping it.
                if (isLoadMore) page--;
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
                // Both indicators are stopped whichever gesture started the request, after success
                // or failure.
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
            }
        });
    }

    private void fillAdapter(List<M_Recommend> list, boolean isLoadMore) {
        // Only an empty first page shows the empty view. An empty load-more page falls through and
        // turns load more off, since its size is not ROWS.
        if ((list == null || list.isEmpty()) && !isLoadMore) {
            rlNoData.setVisibility(View.VISIBLE);
            mSmoothListView.setVisibility(View.GONE);
            mSmoothListView.setLoadMoreEnable(false);
            return;
        }
        rlNoData.setVisibility(View.GONE);
        mSmoothListView.setVisibility(View.VISIBLE);
        // Another page is offered only when this one came back exactly full. E.g. 20 records
        // enable load more and 7 disable it.
        mSmoothListView.setLoadMoreEnable(list != null && list.size() == ROWS);
        adapter.setData(list, isLoadMore);
    }

    @Override
    public void onRefresh() {
        mine_recommend(false);
    }

    @Override
    public void onLoadMore() {
        mine_recommend(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
