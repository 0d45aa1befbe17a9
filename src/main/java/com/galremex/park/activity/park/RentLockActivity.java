/*
 * Shows the monthly-rent screen for one parking lock and leads the user to a confirm screen. init
 * reads the lock ID and fetches lock details when location is available. It always asks the server
 * whether the lock can be leased; a positive answer fills the month grid, and the grid's change
 * listener requests the price for the chosen months. The Next click proceeds only when a rent
 * date, a price, the adapter's own check and the lock details are all present, then passes them to
 * RentLockConfirmActivity. A BROCAST_RENT_SUCCESS broadcast closes the screen.
 */
package com.galremex.park.activity.park;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.StringUtils;

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.adapter.park.ChooseMonthAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.ShoufeiPresenter;
import com.galremex.park.mvp.view.IShoufeiView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ToastUtil;
import com.galremex.library.view.FixedGridView;

/**
 * 订租车位
 */
public class RentLockActivity extends BaseActivity implements IShoufeiView {
    /**
     * Intent extra key that init reads to get the lock ID sent with each request here.
     */
    public static final String INTENT_LOCK_ID = "INTENT_LOCK_ID";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_lock_num)
    TextView tvLockNum;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_lot_address)
    TextView tvLotAddress;
    @BindView(R.id.tv_shoufei)
    TextView tvShoufei;
    @BindView(R.id.gv)
    FixedGridView gv;
    @BindView(R.id.tv_rent_date)
    TextView tvRentDate;
    @BindView(R.id.tv_rent_money)
    TextView tvRentMoney;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    /**
     * Lock details from common_lock_info; stays null if location or that request fails, which
     * blocks the Next step.
     */
    private M_Lock lockInfo;
    private Context mContext;
    /**
     * Created only when the lease check reports isSure == 1, so it is null before that answer
     * arrives or when leasing is refused.
     */
    private ChooseMonthAdapter mAdapter;
    private String lockID;// 租赁车位ID
    /**
     * Price from the last successful count request, sent on by the Next step; it is set in the
     * same branch as tvRentMoney, so it matches whenever that text is non-empty.
     */
    private double payMoney;
    private ShoufeiPresenter shoufeiPresenter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rent_lock);
    }

    @Override
    public void init() {
        mContext = this;
        lhTvTitle.setText("订租包月");
        shoufeiPresenter = new ShoufeiPresenter(this);

        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan set
        // below, so the protocol text would open nothing.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(getClickableSpanString("《云泊车位租赁协议》"));

        // May be null or blank; the lock-info request is skipped then, but the lease check below
        // still sends it.
        lockID = getIntent().getStringExtra(INTENT_LOCK_ID);
        if(!getMyPosLatLon()) {
            ToastUtil.showMessage("定位失败");
        } else {
            // The server gets longitude first, e.g. longitude 116.4 and latitude 39.9 give
            // "116.4,39.9".
            String center = getMyLon() + "," + getMyLat();
            if(!StringUtils.isBlank(lockID)) {
                common_lock_info(center, lockID);
            }
        }
        // Runs whether or not location succeeded, so the month grid and price can appear even when
        // lock details are missing.
        common_lock_lease_check();
        // Pairs with handleReceiver, which finishes this screen when that action arrives.
        registerReceiver(new String[]{"BROCAST_RENT_SUCCESS"});
    }

    /**
     * 生成可点击的协议文字
     */
    public SpannableString getClickableSpanString(String text) {
        SpannableString spanString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The widget passed to a span's onClick is the TextView holding it; this span is
                // only set on tvProtocol, so the case matches there.
                switch (widget.getId()) {
                    case R.id.tv_protocol:
                        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                        intent.putExtra("INTENT_TITLE", "云泊车位租赁协议");
                        intent.putExtra("INTENT_URL", Urls.RENT_PROTOCOL);
                        startActivity(intent);
                        break;
                }
            }
        };
        // The span runs from 0 to the text length, so a tap anywhere on the protocol text opens
        // the page.
        spanString.setSpan(clickableSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores null intents and intents without an action before comparing.
        if(intent == null || TextUtils.isEmpty(intent.getAction()))
            return;
        Log.d(getClass().getName(), "[onReceive] action:"
                + intent.getAction());
        if("BROCAST_RENT_SUCCESS".equals(intent.getAction())) {
            finish();
        }
    }
    /**
     * 锁信息
     */
    private void common_lock_info(String center, String lockID) {
        // dismissPd runs on every exit path below: status error, parse exception or network
        // failure.
        showPd();
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_INFO, RequestMethod.POST);
        request.add("center", center);
        request.add("lockID", lockID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    // Parsing is inside try, so a malformed body ends in the network error toast
                    // and a dismissed dialog.
                    APIM_CommonLockInfo one = JsonUtil.jsonToObject(response.get(), APIM_CommonLockInfo.class);
                    // Status 1 means success; any other status shows the server's info message and
                    // leaves lockInfo null.
                    if(one.getStatus() == 1) {
                        setLockInfo(one.getLockInfo());
                    } else {
                        ToastUtil.showMessage(one.getInfo());
                    }
                    dismissPd();
                } catch (Exception e) {
                    dismissPd();
                    ToastUtil.showNetErrorMessage();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    private void setLockInfo(M_Lock lockInfo) {
        this.lockInfo = lockInfo;
        tvLotName.setText(lockInfo.getLotName());
        tvLotAddress.setText(lockInfo.getAddress());
        tvLockNum.setText(lockInfo.getCode());
    }

    /**
     * 车位锁租赁信息检查
     */
    private void common_lock_lease_check() {
        showPd();
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_LEASE_CHECK, RequestMethod.POST);
        request.add("lockID", lockID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if(result.getStatus() == 1) {
                    // isSure == 1 allows leasing: the monthly price is shown and the grid is
                    // filled with the server's months; otherwise the Next button is hidden so the
                    // user cannot proceed.
                    if(result.getIsSure() == 1) {
                        tvShoufei.setText(Convert.getMoneyString(result.getMonthMoney()) + "元/月");

                        mAdapter = new ChooseMonthAdapter(mContext, result.getMonths());
                        gv.setAdapter(mAdapter);

                        mAdapter.setOnChangeListener(new ChooseMonthAdapter.OnChangeListener() {
                            @Override
                            public void onChange() {
                                // Each selection change re-prices the order and shows the
                                // adapter's new rent date; tvRentDate is written only here, so a
                                // non-empty date implies mAdapter exists.
                                common_lock_lease_count();
                                tvRentDate.setText(mAdapter.getRentDate());
                            }
                        });
                    } else {
                        tvNext.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 租赁包月车位 计算租金
     */
    private void common_lock_lease_count() {
        // With no months chosen, the price is cleared and no request is sent, so Next is refused.
        if(StringUtils.isBlank(mAdapter.getMonths())) {
            tvRentMoney.setText("");
            return;
        }
        // The old price is cleared before the new request, so Next cannot be pressed with a price
        // that no longer matches the selection; if the request fails the field stays empty.
        tvRentMoney.setText("");
        // Uses showUncanclePd rather than showPd; dismissPd closes it on both outcomes.
        showUncanclePd();
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_LEASE_COUNT, RequestMethod.POST);
        request.add("lockID", lockID);
        request.add("months", mAdapter.getMonths());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    // payMoney and the displayed price are updated together from the same result.
                    payMoney = result.getMoney();
                    tvRentMoney.setText("￥" + Convert.getMoneyString(result.getMoney()));
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    @OnClick({R.id.ll_back, R.id.tv_next, R.id.ll_shoufei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_next:
                // This check comes first because a non-empty date also guarantees mAdapter was
                // created, so the mAdapter.check() call after it never runs on null.
                if(StringUtils.isBlank(tvRentDate.getText().toString())
                        || StringUtils.isBlank(tvRentMoney.getText().toString())) {
                    ToastUtil.showMessage("请选择订购时间");
                    return;
                }
                // mAdapter.check() alone decides whether to stop; no message is shown here when it
                // fails.
                if(!mAdapter.check()) {
                    return;
                }
                if(lockInfo == null) {
                    ToastUtil.showMessage("车位信息获取失败");
                    return;
                }
                // The confirm screen receives the lock, the displayed rent date, the numeric price
                // and the adapter's months string.
                Intent intent = new Intent(mContext, RentLockConfirmActivity.class);
                intent.putExtra("INTENT_LOCK_INFO", lockInfo);
                intent.putExtra("INTENT_RENT_DATE", tvRentDate.getText().toString());
                intent.putExtra("INTENT_RENT_MONEY", payMoney);
                intent.putExtra("INTENT_RENT_MONTHS", mAdapter.getMonths());
                startActivity(intent);
                break;
            case R.id.ll_shoufei:
                // Delegates the fee-standard lookup for this lock to ShoufeiPresenter, created in
                // init with this activity as its view.
                shoufeiPresenter.user_lease_role_info_1(lockID);
                break;
        }
    }

    /**
     * The IShoufeiView progress callbacks map onto the base activity's progress dialog.
     */
    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void showShouFeiH5(String shoufeiPath) {
        // Opens the given fee-standard URL in the shared web view screen under a fixed title.
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("INTENT_TITLE", "收费标准");
        intent.putExtra("INTENT_URL", shoufeiPath);
        startActivity(intent);
    }

    @Override
    public void showShouFeiMonthH5(String shouFeiMonthPath) {

    }
}
