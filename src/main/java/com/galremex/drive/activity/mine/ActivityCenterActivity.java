/*
 * Lists activities in a pull-to-refresh list, 20 per page, and opens each one on tap. init builds
 * an empty adapter, wires the list callbacks and loads the first page. onRefresh reloads page 1,
 * and onLoadMore asks for the next page. Each response goes through fillAdapter, which either
 * shows the no-data view or hands the rows to the adapter, turning load-more on only while pages
 * remain.
 */
package com.galremex.drive.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.adapter.mine.ActivityCenterAdapter;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.ActivityLogic;
import com.galremex.drive.model.M_Activity;
import com.galremex.drive.model.apiModel.APIM_ActivityList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {
    @BindView(com.galremex.park.R.mipmap.bill)
    TextView lhTvTitle;
    @BindView(com.galremex.park.R.mipmap.icon_middle)
    SmoothListView smoothListView;
    @BindView(com.galremex.drive.R.mipmap.drive_whistle_01)
    RelativeLayout rlNoData;
    @BindView(R.mipmap.auto_xiangtequan)
    ImageView ivRight;
    @BindView(com.galremex.park.R.mipmap.weizhi_icon)
    TextView tvRight;
    @BindView(com.galremex.drive.R.mipmap.drive_bg_company_apply)
    LinearLayout llRight;

    private ActivityCenterAdapter mAdapter;
    /**
     * Last page that loaded successfully; it changes only in onSucceed, so a failed load-more asks
     * for the same page next time.
     */
    private int page = 1;

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_center);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        // The progress dialog opens only for this first load; onFinish dismisses it after every
        // request.
        showPd();
        Activitys(false);
    }

    private void initData() {
        mAdapter = new ActivityCenterAdapter(mContext, new ArrayList<M_Activity>());
        smoothListView.setAdapter(mAdapter);
    }

    private void initView() {
        lhTvTitle.setText("活动中心");
    }

    private void initListener() {
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setRefreshEnable(true);
        // Load-more starts off, and fillAdapter turns it on once the server's page count is known.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list position runs one ahead of the adapter index, so position 1 maps to the
                // first activity.
                M_Activity mActivity = mAdapter.getItem(i - 1);
                // Type 4 opens a web page built from the activity MOID and the user's park id;
                // every other type opens ActivityDetailActivity with the activity passed as an
                // extra.
                if (mActivity.getActivityType() == 4) {
                    //奖励活动跳转H5页面
                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra("INTENT_TITLE", "");
                    intent.putExtra("INTENT_URL", DriveUrls.H5_ACTIVITY_REWARD_DETAIL +
                            "?ActivityMOID=" + mActivity.getActivityMOID() +
                            "&CustomerInfoOID=" + LibraryHelper.userManager().getParkUserID());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                    intent.putExtra(ActivityDetailActivity.INTENT_ACTIVITY, mActivity);
                    startActivity(intent);
                }
            }
        });
    }

    private void Activitys(final boolean isLoadMore) {
        // A refresh always requests page 1; a load-more requests one past the last loaded page, so
        // with page 2 loaded it asks for 3.
        final int requestPage = isLoadMore ? page + 1 : 1;
        ActivityLogic.Activitys(mContext, 20, requestPage, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                // Committed only on success, so page always names the last page the list received.
                page = requestPage;
                APIM_ActivityList data = (APIM_ActivityList) result;
                fillAdapter(data.getResults(), data.getMaxPage(), isLoadMore);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // Both indicators are stopped whichever kind of request ran.
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
                dismissPd();
            }
        });
    }

    private void fillAdapter(List<M_Activity> data, int maxPage, boolean isLoadMore) {
        // A null or empty result list shows the no-data view in place of the list and disables
        // load-more.
        if (data == null || data.size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            smoothListView.setVisibility(View.GONE);
            smoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);
            // With page 2 loaded and maxPage 3 load-more stays on; once page 3 is loaded it turns
            // off.
            smoothListView.setLoadMoreEnable(page < maxPage);
            // Passes isLoadMore so the adapter can tell a next page from a reload of page 1.
            mAdapter.setData(data, isLoadMore);
        }
    }

    @Override
    public void onRefresh() {
        Activitys(false);
    }

    @Override
    public void onLoadMore() {
        Activitys(true);
    }

    @OnClick(2131493139)
    public void onViewClicked(View view) {
        if (view.getId() == com.galremex.drive.R.id.ll_back) {
            finish();
        }
    }
}
