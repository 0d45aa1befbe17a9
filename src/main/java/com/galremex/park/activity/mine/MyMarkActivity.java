/*
 * Shows the user's favourites in one SmoothListView under two tabs, swapping between two adapters
 * and loading each tab's list from the server one page at a time. init() builds both adapters and
 * configures the list, then opens tab 0. Tab clicks, pull-to-refresh, load-more and returning to
 * the screen all lead to getDataList, which posts the user ID, the page and a page size of 20. The
 * shared page counter and tabIndex decide which adapter a reply fills, and a reply for a tab no
 * longer shown is dropped. showList then sets load-more and the empty view from the adapter count
 * and the server's maxpage.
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
import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.activity.park.LotDetailActivity;
import com.galremex.park.adapter.mine.MarkLockAdapter;
import com.galremex.park.adapter.mine.MarkLotAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.apimodel.APIM_CommonLockList;
import com.galremex.park.model.apimodel.APIM_CommonLotList;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;

/**
 * 我的收藏
 * Two tabs: favourite lots (USER_FAVORITE_LOT_LIST) and favourite spaces
 * (USER_FAVORITE_LOCK_LIST), 20 a page. A row opens the lot or space detail, marked as coming
 * from here.
 */
public class MyMarkActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    /**
     * Filled from the layout by MyMarkActivity_ViewBinding, whose unbind() sets them back to null.
     */
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_tab_lot)
    TextView tvTabLot;
    @BindView(R.id.tv_tab_lock)
    TextView tvTabLock;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Both adapters live as long as the screen and showTab swaps which one the list shows, so each
     * keeps its rows across tab switches until its next setData.
     */
    private MarkLotAdapter lotAdapter;
    private MarkLockAdapter lockAdapter;
    /**
     * 0 车场，1 车位
     */
    private int tabIndex = -1;
    /**
     * Holds the 1-based page last requested. getDataList resets it to 1 or advances it by one, and
     * onFailed steps it back after a failed load-more.
     */
    private int page = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_mark);
    }

    @Override
    public void init() {
        lhTvTitle.setText("我的收藏");

        // The adapters start on empty lists so they exist before the first reply arrives.
        lotAdapter = new MarkLotAdapter(mContext, new ArrayList<M_Lot>());
        lockAdapter = new MarkLockAdapter(mContext, new ArrayList<M_Lock>());

        smoothListView.setSmoothListViewListener(this);
        // Load-more starts off and is switched on by showList only when the server reports more
        // pages.
        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the list position by one, so position 1 opens adapter item 0. Position 0,
                // or a position past the current adapter's count, is ignored.
                int index = position - 1;
                // tabIndex decides which adapter the clicked row is read from and which detail
                // screen opens.
                if (tabIndex == 0) {
                    if (index < 0 || index >= lotAdapter.getCount()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, LotDetailActivity.class);
                    intent.putExtra(LotDetailActivity.INTENT_LOT_ID, lotAdapter.getItem(index).getLotID());
                    intent.putExtra(LotDetailActivity.INTENT_FROM_MARK, true);
                    startActivity(intent);
                } else {
                    if (index < 0 || index >= lockAdapter.getCount()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, LockDetailActivity.class);
                    intent.putExtra(LockDetailActivity.INTENT_LOCK_ID, lockAdapter.getItem(index).getLockID());
                    intent.putExtra(LockDetailActivity.INTENT_FROM_MARK, true);
                    startActivity(intent);
                }
            }
        });

        // tabIndex starts at -1, so this first call gets past the guard in showTab and loads tab
        // 0.
        showTab(0);
    }

    @Override
    protected void onRestart() {
        // Requests page 1 of the current tab without calling showPd, although onFinish still calls
        // dismissPd.
        super.onRestart();
        // 详情页可能取消了收藏
        getDataList(false);
    }

    private void showTab(int index) {
        // Tapping the tab that is already selected does nothing and does not reload.
        if (tabIndex == index) {
            return;
        }
        tabIndex = index;
        // The selected tab gets the first colour and the other tab gets the second.
        tvTabLot.setTextColor(index == 0 ? 0xFFFF9C2B : 0xFF666666);
        tvTabLock.setTextColor(index == 1 ? 0xFFFF9C2B : 0xFF666666);
        smoothListView.setAdapter(index == 0 ? lotAdapter : lockAdapter);
        // This showPd is paired with the dismissPd in onFinish of the request started next.
        showPd();
        getDataList(false);
    }

    private void getDataList(final boolean isLoadMore) {
        // For example, from page 2 a load-more asks for page 3, while a refresh or a tab switch
        // asks for page 1.
        page = isLoadMore ? page + 1 : 1;
        // The tab is captured at send time so the callbacks can check it against tabIndex when the
        // reply arrives.
        final int requestTab = tabIndex;
        StringRequest request = new StringRequest(requestTab == 0 ? Urls.USER_FAVORITE_LOT_LIST : Urls.USER_FAVORITE_LOCK_LIST, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("page", page);
        request.add("rows", 20);
        // All requests use what = 0, so replies are told apart by the captured requestTab and not
        // by what.
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // 切换tab后返回的旧请求不再显示
                if (requestTab != tabIndex) {
                    return;
                }
                // A status of 1 fills the adapter for the tab that sent the request. Any other
                // status shows the server's info text and leaves the list as it was.
                if (requestTab == 0) {
                    APIM_CommonLotList result = JsonUtil.jsonToObject(response.get(), APIM_CommonLotList.class);
                    if (result.getStatus() == 1) {
                        lotAdapter.setData(result.getLotList(), isLoadMore);
                        showList(lotAdapter.getCount(), result.getMaxpage());
                    } else {
                        ToastUtil.showMessage(result.getInfo());
                    }
                } else {
                    APIM_CommonLockList result = JsonUtil.jsonToObject(response.get(), APIM_CommonLockList.class);
                    if (result.getStatus() == 1) {
                        lockAdapter.setData(result.getLockList(), isLoadMore);
                        showList(lockAdapter.getCount(), result.getMaxpage());
                    } else {
                        ToastUtil.showMessage(result.getInfo());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // The page is stepped back only for a failed load-more on a tab still shown. For
                // example, page 3 fails and the counter returns to 2, so the next load-more asks
                // for 3 again. After a tab switch, showTab has already reset the page to 1, and
                // that value is kept.
                if (isLoadMore && requestTab == tabIndex) page--;
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                // Runs after success or failure, and also after a stale reply, so the progress
                // dialog and both list indicators are always stopped.
                super.onFinish(what);
                dismissPd();
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }
        });
    }

    private void showList(int count, int maxPage) {
        // For example, with page 2 and maxpage 3 load-more stays on, and at page 3 it turns off.
        smoothListView.setLoadMoreEnable(page < maxPage);
        // A count of 0 hides the list and shows the empty view instead.
        rlNoData.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        smoothListView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        getDataList(false);
    }

    @Override
    public void onLoadMore() {
        getDataList(true);
    }

    /**
     * Each id here needs a case below. An id with no case is ignored by the switch.
     */
    @OnClick({R.id.ll_back, R.id.tv_tab_lot, R.id.tv_tab_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_tab_lot:
                showTab(0);
                break;
            case R.id.tv_tab_lock:
                showTab(1);
                break;
        }
    }
}
