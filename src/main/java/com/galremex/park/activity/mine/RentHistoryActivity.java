/*
 * Loads the user's lease records from the server page by page into a pull-to-refresh list, and
 * opens MyLockJustLookActivity with the lock of a tapped row. init sets up the list and starts the
 * first load. Refresh sets page back to 1 and load-more advances it; a failed load-more rolls page
 * back. Each success hands the rows and maxpage to fillAdapter. fillAdapter decides whether
 * load-more stays on, and shows the empty placeholder in place of the list when no rows are left.
 */
package com.galremex.park.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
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
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.apimodel.APIM_CommonLockList;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 租赁记录
 * The spaces the user has rented (USER_LOCK_LIST_LEASE), 20 a page; a row opens the space.
 */
public class RentHistoryActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;

    /**
     * Holds the M_Lock rows and also supplies the item passed on a tap.
     */
    private ManageLockListAdapter mAdapter;
    /**
     * Holds the 1-based page last requested, shared by refresh, load-more and the failure
     * rollback.
     */
    private int page = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rent_history);
    }

    @Override
    public void init() {
        lhTvTitle.setText("租赁记录");

        mAdapter = new ManageLockListAdapter(mContext, new ArrayList<M_Lock>());
        smoothListView.setAdapter(mAdapter);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setRefreshEnable(true);
        // Off until a response reports a maxpage above the page just loaded.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表有下拉头，位置比数据下标大1
                if (position < 1 || position > mAdapter.getCount()) {
                    // A tap on the header at position 0, or on any position past the row count,
                    // stops here.
                    return;
                }
                Intent intent = new Intent(mContext, MyLockJustLookActivity.class);
                // position - 1 turns a list position into an adapter index: with 3 rows, positions
                // 1 to 3 become items 0 to 2. The M_Lock goes into the intent as an extra.
                intent.putExtra(MyLockJustLookActivity.INTENT_LOCK_INFO, mAdapter.getItem(position - 1));
                startActivity(intent);
            }
        });

        // Only this first load shows the progress dialog; later refreshes rely on the list's own
        // indicator.
        showPd();
        getDataList(false);
    }

    private void getDataList(final boolean isLoadMore) {
        // Example: a refresh asks for page 1. A load-more after page 2 asks for page 3, and if
        // that request fails, onFailed sets page back to 2.
        page = isLoadMore ? page + 1 : 1;
        StringRequest request = new StringRequest(Urls.USER_LOCK_LIST_LEASE, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("page", page);
        // 20 rows per page.
        request.add("rows", 20);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CommonLockList result = JsonUtil.jsonToObject(response.get(), APIM_CommonLockList.class);
                if (result.getStatus() == 1) {
                    // isLoadMore is passed through so setData gets the same flag that chose the
                    // page number.
                    fillAdapter(result.getLockList(), result.getMaxpage(), isLoadMore);
                } else {
                    // A status other than 1 leaves the list as it was and only shows the server's
                    // info text.
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // The rollback lets the next pull-up retry the same page; a refresh needs none.
                if (isLoadMore) page--;
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Runs after both success and failure, so the dialog and both pull indicators stop
                // either way.
                dismissPd();
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }
        });
    }

    private void fillAdapter(List<M_Lock> list, int maxPage, boolean isLoadMore) {
        mAdapter.setData(list, isLoadMore);
        // Example: page 4 with maxPage 4 gives 4 < 4, false, so load-more turns off; page 3 of 4
        // keeps it on.
        smoothListView.setLoadMoreEnable(page < maxPage);
        boolean empty = mAdapter.getCount() == 0;
        rlNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The list is hidden as well while it is empty, and shown again once rows exist.
        smoothListView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Pull-down reloads from page 1.
     */
    @Override
    public void onRefresh() {
        getDataList(false);
    }

    /**
     * Pull-up asks for the page after the current one.
     */
    @Override
    public void onLoadMore() {
        getDataList(true);
    }

    /**
     * Takes no View parameter because back is its only bound view.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
