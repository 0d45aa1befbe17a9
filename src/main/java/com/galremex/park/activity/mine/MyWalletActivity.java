/*
 * Shows the wallet screen. The balance figures come from the user info held locally. A paged list
 * of withdrawal records is fetched from the server into a pull-to-refresh list. init wires the
 * adapter and list listener, registers for two broadcasts, fills in the balances and starts the
 * first page load behind a progress dialog. Every load shares the page field: a refresh resets it
 * to 1, a load-more advances it and a failed load-more rolls it back. Each success compares page
 * with the server's maxpage to decide whether load-more stays enabled.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.park.R;
import com.galremex.park.adapter.mine.WithdrawAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Withdraw;
import com.galremex.park.model.apimodel.APIM_WithdrawList;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;

/**
 * 我的钱包
 * The balance (盈豆) with buying more, the share income that can be withdrawn with applying for a
 * withdrawal, and the withdrawal records (USER_WITHDRAW_LIST), 20 a page.
 */
public class MyWalletActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    /**
     * MyWalletActivity_ViewBinding fills these five fields from the ids in their annotations, and
     * its unbind sets them back to null.
     */
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Created empty in init and then given each successful page through setData.
     */
    private WithdrawAdapter mAdapter;
    /**
     * Holds the 1-based page last requested. It is set before the request goes out, so during a
     * load it already holds the page in flight.
     */
    private int page = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    public void init() {
        lhTvTitle.setText("我的钱包");

        // An empty list gives the list view an adapter before the first response arrives.
        mAdapter = new WithdrawAdapter(mContext, new ArrayList<M_Withdraw>());
        smoothListView.setAdapter(mAdapter);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setRefreshEnable(true);
        // Load-more stays off until a response shows more pages than the one loaded.
        smoothListView.setLoadMoreEnable(false);

        // These are the two action names that handleReceiver tests for.
        registerReceiver(new String[]{"BROADCAST_UPDATE_USER_INFO", "BROADCAST_PAY_SUCCESS"});

        // The balances come from the cached user info at once, without waiting for the network.
        showUserInfo();
        // The dialog shown here is dismissed in the request's onFinish, whether the load succeeds
        // or fails.
        showPd();
        getDataList(false);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Returns early on a null intent or an empty action.
        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return;
        // A user-info update redraws the balances. A payment success only broadcasts a request for
        // fresh user info, so the shown balance changes once a later BROADCAST_UPDATE_USER_INFO
        // arrives.
        if ("BROADCAST_UPDATE_USER_INFO".equals(intent.getAction())) {
            showUserInfo();
        } else if ("BROADCAST_PAY_SUCCESS".equals(intent.getAction())) {
            // 购买盈豆后刷新余额
            sendBroadcast(new Intent("BROADCAST_GET_PARK_USER_INFO"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads page 1 and replaces the list, without showing the progress dialog; onFinish
        // still calls dismissPd.
        super.onNewIntent(intent);
        // 从申请提现返回（提现记录），刷新记录
        getDataList(false);
    }

    private void showUserInfo() {
        // When getUserinfo gives null, the balance texts keep whatever they last showed.
        M_ParkUserInfo userInfo = ParkHelper.userManager().getUserinfo();
        if (userInfo == null) {
            return;
        }
        tvMoney.setText(Convert.getMoneyString(userInfo.getMoney()));
        tvShareMoney.setText(Convert.getMoneyString(userInfo.getMoney_share_now()));
    }

    private void getDataList(final boolean isLoadMore) {
        // A refresh sets page to 1, and each load-more counts up 1, 2, 3. With maxpage 3, once
        // page 3 loads, load-more is switched off.
        page = isLoadMore ? page + 1 : 1;
        StringRequest request = new StringRequest(Urls.USER_WITHDRAW_LIST, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("page", page);
        // rows is the page size: 20 records per request.
        request.add("rows", 20);
        // The 0 is the what code passed back to each listener callback.
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_WithdrawList result = JsonUtil.jsonToObject(response.get(), APIM_WithdrawList.class);
                if (result.getStatus() == 1) {
                    // The same isLoadMore flag that chose the page number is passed to setData.
                    mAdapter.setData(result.getWithdrawList(), isLoadMore);
                    // Example: page 1 of maxpage 2 gives 1 < 2, so load-more stays on; page 2 of 2
                    // gives false, so it turns off.
                    smoothListView.setLoadMoreEnable(page < result.getMaxpage());
                    // The placeholder is visible only when the adapter holds no rows after the
                    // update.
                    rlNoData.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // For a status other than 1, shows the server's info text and leaves the list
                    // unchanged.
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Rolls page back so the next load-more asks for the same page again. A refresh
                // needs no rollback because it always starts at 1.
                if (isLoadMore) page--;
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Runs after both success and failure, so the dialog and both pull indicators are
                // cleared either way.
                dismissPd();
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }
        });
    }

    /**
     * Pull-down reloads from page 1; pull-up requests the next page.
     */
    @Override
    public void onRefresh() {
        getDataList(false);
    }

    @Override
    public void onLoadMore() {
        getDataList(true);
    }

    /**
     * Back closes the screen. Buy and withdraw open their screens without asking for a result.
     */
    @OnClick({R.id.ll_back, R.id.rtv_buy, R.id.rtv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rtv_buy:
                startActivity(new Intent(mContext, BuyCoinActivity.class));
                break;
            case R.id.rtv_withdraw:
                startActivity(new Intent(mContext, RequestWithdrawActivity.class));
                break;
        }
    }
}
