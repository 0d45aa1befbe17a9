/*
 * Switches between a fragment frame for tab 0 and one shared pull-to-refresh list for tabs 1 and
 * 2, whose adapter is refilled from the lease or the operate endpoint. showTab changes the colours
 * and visibility and reloads the list from page one; getDataList pages through twenty rows at a
 * time and raises or resets page. tabIndex is the shared state: each request remembers the tab it
 * was made for, and a reply for a tab the user has left is dropped.
 */
package com.galremex.park.activity.mine;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.adapter.mine.ManageLockListAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.fragment.PrivateLockFragment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.apimodel.APIM_CommonLockList;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;

/**
 * 我的车位
 * Tab 0: the spaces I own (PrivateLockFragment); tab 1: the spaces I rent
 * (USER_LOCK_LIST_LEASE); tab 2: the spaces I manage (USER_LOCK_LIST_OPERATE). INTENT_INDEX picks
 * the first tab shown (OrderDetailActivity opens the rent tab after a lease is paid). The operation
 * log of the spaces I own or manage opens from tabs 0 and 2.
 */
public class MyLockActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    public static final String INTENT_INDEX = "INTENT_INDEX";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_tab_own)
    TextView tvTabOwn;
    @BindView(R.id.tv_tab_lease)
    TextView tvTabLease;
    @BindView(R.id.tv_tab_operate)
    TextView tvTabOperate;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_operate_record)
    TextView tvOperateRecord;

    private PrivateLockFragment privateLockFragment;
    private ManageLockListAdapter mAdapter;
    /**
     * Starts at -1 so the first showTab call, even with index 0, passes the same-tab check.
     */
    private int tabIndex = -1;
    /**
     * One-based page of the list tabs; raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_lock);
    }

    @Override
    public void init() {
        lhTvTitle.setText("我的车位");

        mAdapter = new ManageLockListAdapter(mContext, new ArrayList<M_Lock>());
        smoothListView.setAdapter(mAdapter);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setRefreshEnable(true);
        // Load-more stays off until a reply shows that more pages remain.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not an adapter row, so positions shift by one; any position that
                // does not map to an adapter row is ignored.
                int index = position - 1;
                if (index < 0 || index >= mAdapter.getCount()) {
                    return;
                }
                M_Lock lock = mAdapter.getItem(index);
                // Only tab 2 opens ManageLockDetailActivity by lock id; tab 1 passes the whole
                // lock to MyLockJustLookActivity.
                if (tabIndex == 2) {
                    Intent intent = new Intent(mContext, ManageLockDetailActivity.class);
                    intent.putExtra(ManageLockDetailActivity.INTENT_LOCK_ID, lock.getLockID());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, MyLockJustLookActivity.class);
                    intent.putExtra(MyLockJustLookActivity.INTENT_LOCK_INFO, lock);
                    startActivity(intent);
                }
            }
        });

        // Defaults to tab 0; a value of 1 or 2 opens straight on that list.
        showTab(getIntent().getIntExtra(INTENT_INDEX, 0));
    }

    private void showTab(int index) {
        // Tapping the current tab does nothing and triggers no reload.
        if (tabIndex == index) {
            return;
        }
        tabIndex = index;
        tvTabOwn.setTextColor(index == 0 ? 0xFFFF9C2B : 0xFF666666);
        tvTabLease.setTextColor(index == 1 ? 0xFFFF9C2B : 0xFF666666);
        tvTabOperate.setTextColor(index == 2 ? 0xFFFF9C2B : 0xFF666666);
        // The operation log link is hidden only on the rent tab.
        tvOperateRecord.setVisibility(index == 1 ? View.GONE : View.VISIBLE);

        if (index == 0) {
            flContent.setVisibility(View.VISIBLE);
            llList.setVisibility(View.GONE);
            // The fragment is added once and afterwards only shown or hidden with its frame, so it
            // keeps its state across tab switches.
            if (privateLockFragment == null) {
                privateLockFragment = new PrivateLockFragment();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.fl_content, privateLockFragment);
                // commitAllowingStateLoss lets the add go through even if the activity's state has
                // already been saved.
                ft.commitAllowingStateLoss();
            }
        } else {
            flContent.setVisibility(View.GONE);
            llList.setVisibility(View.VISIBLE);
            // Clearing the adapter first keeps the other tab's rows from showing while the new
            // ones load.
            mAdapter.setData(new ArrayList<M_Lock>());
            showPd();
            getDataList(false);
        }
    }

    private void getDataList(final boolean isLoadMore) {
        // Example: after two pages, load-more asks for page 3; a refresh always goes back to page
        // 1.
        page = isLoadMore ? page + 1 : 1;
        final int requestTab = tabIndex;
        // Tab 1 uses the lease list; every other tab index uses the operate list.
        StringRequest request = new StringRequest(requestTab == 1 ? Urls.USER_LOCK_LIST_LEASE : Urls.USER_LOCK_LIST_OPERATE, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("page", page);
        request.add("rows", 20);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A reply for a tab the user has left is dropped, so tab 2 rows never land in the
                // tab 1 list.
                if (requestTab != tabIndex) {
                    return;
                }
                APIM_CommonLockList result = JsonUtil.jsonToObject(response.get(), APIM_CommonLockList.class);
                if (result.getStatus() == 1) {
                    mAdapter.setData(result.getLockList(), isLoadMore);
                    // Example: page 2 of maxpage 3 keeps load-more on; page 3 of 3 turns it off.
                    smoothListView.setLoadMoreEnable(page < result.getMaxpage());
                    // The no-data view replaces the list only when the adapter is empty after this
                    // reply.
                    boolean empty = mAdapter.getCount() == 0;
                    rlNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
                    smoothListView.setVisibility(empty ? View.GONE : View.VISIBLE);
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Undoes the page bump so the next load-more asks for the same page; a reply for a
                // tab already left leaves page alone.
                if (isLoadMore && requestTab == tabIndex) page--;
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Runs after success or failure, dropped replies included, so the progress dialog
                // and the refresh and load-more indicators always stop.
                dismissPd();
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        getDataList(false);
    }

    @Override
    public void onLoadMore() {
        getDataList(true);
    }

    @OnClick({R.id.ll_back, R.id.ll_right, R.id.tv_tab_own, R.id.tv_tab_lease, R.id.tv_tab_operate, R.id.tv_operate_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right: // 租赁记录
                startActivity(new Intent(mContext, RentHistoryActivity.class));
                break;
            case R.id.tv_tab_own:
                showTab(0);
                break;
            case R.id.tv_tab_lease:
                showTab(1);
                break;
            case R.id.tv_tab_operate:
                showTab(2);
                break;
            case R.id.tv_operate_record:
                startActivity(new Intent(mContext, OperateRecordActivity.class));
                break;
        }
    }
}
