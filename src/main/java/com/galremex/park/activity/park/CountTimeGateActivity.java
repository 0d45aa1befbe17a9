/*
 * Runs the payment screen for one timed gate parking record, identified by the gate record ID and
 * plate number passed in the launching Intent. Each onResume that is not skipped reloads the
 * record and its fee. While the fee is non-zero, it obtains a pending payID from the server and
 * then loads the coupons usable for that payID. Paying re-checks the fee, cancels and re-creates
 * the payID, applies the chosen coupon, then pays by wallet balance, Alipay or WeChat. Every
 * success path funnels into paySuccess, which checks for other unpaid records and finishes. payID,
 * selectCoupon and moneyAfterCoupon are the shared state that the nested network callbacks read
 * and write.
 */
package com.galremex.park.activity.park;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.util.HttpRequest;
import com.galremex.park.R;
import com.galremex.park.activity.mine.ChooseCouponActivity;
import com.galremex.park.activity.mine.PayPasswordSetActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.dao.NbNodeLogic;
import com.galremex.park.model.M_Coupon;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.APIM_CouponList;
import com.galremex.park.model.apimodel.APIM_RecordInfo;
import com.galremex.park.model.apimodel.APIM_RecordList;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.PayPresenter;
import com.galremex.park.mvp.presenter.ShoufeiPresenter;
import com.galremex.park.mvp.view.IPayView;
import com.galremex.park.mvp.view.IShoufeiView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 计时停车缴费页面
 */
public class CountTimeGateActivity extends BaseActivity implements IShoufeiView, IPayView{

    /**
     * Request code for UserMoneyPayActivity; a RESULT_OK for it is treated as a completed payment
     * in onActivityResult.
     */
    private static final int REQ_WALLET_PAY = 2;
    /**
     * Request code for ChooseCouponActivity; it is only started for a result when hasValidCoupon
     * is true.
     */
    private static final int REQ_CHOOSE_COUPON = 3;

    @BindView(R.id.lh_tv_title2)
    TextView lhTvTitle2;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.ll_right2)
    LinearLayout llRight2;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_lot_address)
    TextView tvLotAddress;
    @BindView(R.id.ll_park_start_time)
    LinearLayout llParkStartTime;
    @BindView(R.id.ll_lot_address)
    LinearLayout llLotAddress;
    @BindView(R.id.tv_park_start_time)
    TextView tvParkStartTime;
    @BindView(R.id.tv_park_long_time)
    TextView tvParkLongTime;
    @BindView(R.id.tv_park_money)
    TextView tvParkMoney;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_money_title)
    TextView tvPayMoneyTitle;
    @BindView(R.id.tv_pay_now)
    RoundTextView tvPayNow;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rb_yue)
    RadioButton rbYue;
    @BindView(R.id.rb_zfb)
    RadioButton rbZfb;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rg)
    RadioGroup rg;

    private Context mContext;
    private String plateNo, gateRecordID;
    /**
     * Last record loaded from the server; stays null until the first successful record query, so
     * coupon maths and the pay-time fee comparison depend on that query having run.
     */
    private M_Record recordInfo;
    private ShoufeiPresenter shoufeiPresenter;
    /**
     * Coupon currently applied to the displayed price; null means no coupon, and in that case the
     * pay flow skips the card-use request.
     */
    private M_Coupon selectCoupon;
    /**
     * Coupons returned for the current payID, passed whole to the coupon picker.
     */
    private List<M_Coupon> couponList = new ArrayList<>();

    /**
     * Server-side pending payment ID created by user_gate_record_stop; blank means no payment
     * order is open, and user_gate_pay_cancel uses it to decide whether a cancel request is
     * needed.
     */
    private String payID;
    /**
     * True only after a non-empty coupon list was loaded; it decides whether the coupon row opens
     * the picker for a result or just opens it for display.
     */
    private boolean hasValidCoupon = false;
    private PayPresenter payPresenter;
    /**
     * Amount that will actually be charged, the record fee minus any coupon; compareMoney reads it
     * and treats 0 as a free stay.
     */
    private double moneyAfterCoupon = 0;

    public static final String INTENT_GATE_RECORD_ID = "INTENT_GATE_RECORD_ID";
    public static final String INTENT_PLATENO = "INTENT_PLATENO";
    public static final String INTENT_SHOW_MSG = "INTENT_SHOW_MSG";
    /**
     * When set, a one-time dialog tells the user the gate is open and they must pay before
     * leaving.
     */
    private boolean showMsg;
    /**
     * Cleared before screens or payment apps whose return should not trigger a reload; see
     * onResume.
     */
    private boolean needResume = true;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_count_time_gate);
    }

    @Override
    public void init() {
        // initData must run first because initView reads showMsg and mContext.
        initData();
        initView();
    }

    private void initData() {
        mContext = this;

        gateRecordID = getIntent().getStringExtra(INTENT_GATE_RECORD_ID);
        plateNo = getIntent().getStringExtra(INTENT_PLATENO);
        showMsg = getIntent().getBooleanExtra(INTENT_SHOW_MSG, false);
        shoufeiPresenter = new ShoufeiPresenter(this);
        payPresenter = new PayPresenter(this, this);
        // The WeChat payment result comes back as this broadcast rather than through a presenter
        // callback, and is handled in handleReceiver.
        registerReceiver(new String[]{"BROADCAST_WX_PAY_SUCCESS"});
    }

    private void initView() {
        llRight2.setVisibility(View.GONE);
        tvTip.setText("请尽快付款，以免因停车时长变化导致费用的增加。");
        rbYue.setChecked(false);
        // Shows the user's wallet balance from the cached user info; rbYue starts unchecked so a
        // method must be chosen, or compareMoney asks for one.
        rbYue.setText("我的盈豆(" + Convert.getMoneyString(ParkHelper.userManager().getUserinfo().getMoney()) +"个)");
        llLotAddress.setVisibility(View.GONE);
        tvPayMoneyTitle.setText("实付金额");

        if(showMsg){
            CommonDialog.showYesDialog(mContext, "登记成功并已开闸，请您在出场前付费后用畅行车联APP扫码出门", "确定", null);
        }
    }

    /**
     * Stores the record and shows its fields, resetting the payable amount to the full fee; any
     * selected coupon must be re-applied with couponChanged afterwards.
     */
    private void setRecordInfo(M_Record info){
        recordInfo = info;
        tvLotName.setText(info.getLotName());
        tvLotAddress.setText(info.getLotAddress());
        tvParkStartTime.setText(info.getCreateTime());
        tvParkLongTime.setText(DateTimeUtil.getTimeLong(info.getMinutes() + ""));
        tvParkMoney.setText(Convert.getMoneyString(info.getRecordMoney()));
        tvPayMoney.setText(Convert.getMoneyString(info.getRecordMoney()) + "元");
        
        // Overwrites any earlier coupon deduction, so callers that keep a coupon call
        // couponChanged next.
        moneyAfterCoupon = info.getRecordMoney();
    }

    @OnClick({R.id.ll_back2, R.id.ll_shoufei, R.id.ll_coupon, R.id.tv_pay_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back2:
                onBackPressed();
                break;
            case R.id.ll_shoufei:

                // The fee rule lookup needs the lot ID, so the tap is ignored until a record has
                // loaded.
                if(recordInfo == null) break;
                shoufeiPresenter.common_lot_role_info(recordInfo.getLotID());
                break;
            case R.id.ll_coupon:
                // Suppresses the reload on return from the coupon picker in both branches, so the
                // open payID and coupon list stay valid.
                needResume = false;

                if(hasValidCoupon){
                    Intent intent = new Intent(mContext, ChooseCouponActivity.class);
                    intent.putExtra("INTENT_COUPON_LIST", (Serializable)couponList);
                    intent.putExtra("INTENT_SELECT_COUPON", selectCoupon);
                    intent.putExtra("INTENT_HAS_VALID_COUPON", true);
                    startActivityForResult(intent, REQ_CHOOSE_COUPON);
                }else{
                    Intent intent = new Intent(mContext, ChooseCouponActivity.class);
                    intent.putExtra("INTENT_HAS_VALID_COUPON", false);
                    startActivity(intent);
                }

                break;
            case R.id.tv_pay_now:
                // Paying always starts by re-querying the record, so a fee that grew while the
                // screen was open is caught first.
                user_gate_record_info(true);
                break;
        }
    }

    /**
     * Loads the coupons usable for the current payID, so payID must already be set by
     * user_gate_record_stop; success hands the list to setCouponInfo.
     */
    private void user_card_usefull_list() {
        showPd();
        StringRequest request = new StringRequest(Urls.USER_CARD_USEFULL_LIST,
                RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("payID", payID);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();

                // A response that cannot be parsed is dropped silently, leaving the coupon state
                // unchanged.
                APIM_CouponList result = JsonUtil.jsonToObject(response.get(), APIM_CouponList.class);
                if (result == null) {
                    return;
                }
                if (result.getStatus() == 1) {
                    setCouponInfo(result.getCardList());
                }else{
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * Expects a non-null list; when it is non-empty, the first coupon is auto-selected and
     * applied.
     */
    private void setCouponInfo(List<M_Coupon> list) {
        if(list.isEmpty()){
            tvCoupon.setText("暂无可用");
            hasValidCoupon = false;
        }else{
            hasValidCoupon = true;
            // Auto-selection means paying right away uses this coupon unless the user picks
            // another or none.
            selectCoupon = list.get(0);
            couponChanged();
            couponList = list;
        }
    }

    /**
     * Recomputes moneyAfterCoupon and the coupon and payable labels from selectCoupon and
     * recordInfo; it returns without change when no coupon is selected and needs recordInfo to be
     * set.
     */
    private void couponChanged() {
        if(selectCoupon == null) return;
        // 金额抵扣优惠券
        if(selectCoupon.getType() == 0){
            // A fixed-amount coupon is capped at the fee, for example a 5 coupon on a 3 fee shows
            // -3 and pays 0, while a 2 coupon on a 3 fee shows -2 and pays 1.
            double money = Double.parseDouble(selectCoupon.getTypeNum_money());
            if(money > recordInfo.getRecordMoney()){
                tvPayMoney.setText("0.00元");
                moneyAfterCoupon = 0;
                tvCoupon.setText("-" + Convert.getMoneyString(recordInfo.getRecordMoney()) + "元");
            }else{
                moneyAfterCoupon = recordInfo.getRecordMoney()-money;
                tvPayMoney.setText(Convert.getMoneyString(moneyAfterCoupon) + "元");
                tvCoupon.setText("-" + Convert.getMoneyString(money) + "元");
            }
        }else if(selectCoupon.getType() == 1){
            // 停车折扣优惠券
            double discount = Double.parseDouble(selectCoupon.getTypeNum_discount());
            // The discount value is on a scale of ten, for example 8 on a 20 fee gives a deduction
            // of 20*(1-0.8)=4 and a payable amount of 16.
            moneyAfterCoupon = recordInfo.getRecordMoney()-recordInfo.getRecordMoney()*(1-discount*0.1);

            tvCoupon.setText("-" + Convert.getMoneyString(recordInfo.getRecordMoney()*(1-discount*0.1)) + "元");
            tvPayMoney.setText(Convert.getMoneyString(moneyAfterCoupon) + "元");
        }
    }

    /**
     * Asks the server to stop the timed record and open a payment order, saving the returned
     * payID. With pay true it continues into payment, applying the coupon first if one is
     * selected; with pay false it only loads the usable coupons.
     */
    private void user_gate_record_stop(final boolean pay) {
        showPd();
        StringRequest request = new StringRequest(Urls.User_gate_record_stop,
                RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("gateRecordID", gateRecordID);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result == null) {
                    return;
                }
                if (result.getStatus() == 1) {

                    // The new payID replaces any previous one; the pay path reaches here only
                    // after user_gate_pay_cancel has cleared the old one.
                    payID = result.getPayID();
                    // 支付时先使用优惠券再付款，否则加载可用优惠券
                    if (pay) {
                        // The coupon must be bound to this payID on the server before payment, so
                        // compareMoney waits for that request to succeed.
                        if (selectCoupon != null) {
                            user_pay_card_use();
                        } else {
                            compareMoney();
                        }
                    } else {
                        user_card_usefull_list();
                    }
                }else{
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
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * Binds selectCoupon to the current payID on the server, then proceeds to payment; on a failed
     * status the message is shown and payment does not start.
     */
    private void user_pay_card_use() {
        StringRequest request = new StringRequest(Urls.USER_PAY_CARD_USE,
                RequestMethod.POST);
        request.add("payID", payID);
        request.add("cardID", selectCoupon.getCardID());
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result == null) {
                    return;
                }
                if(result.getStatus() == 1){
                    compareMoney();
                }else{
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * Chooses how to charge moneyAfterCoupon using the checked payment radio button; a zero amount
     * skips payment entirely and goes straight to paySuccess.
     */
    private void compareMoney(){
        // Copied once so the balance check and the amount sent to the wallet screen use the same
        // value.
        final double money = moneyAfterCoupon;
        if(money == 0){
            // The free-parking message is shown only when no coupon is selected; a coupon that
            // covers the whole fee completes silently.
            if(selectCoupon == null)
                ToastUtil.showMessage("本次停车免费, 欢迎您的使用");
            paySuccess();
        } else {

            switch (rg.getCheckedRadioButtonId()) {
                case R.id.rb_yue:

                    // A balance lower than the amount stops here with a message, and no request is
                    // sent.
                    if(ParkHelper.userManager().getUserinfo().getMoney() < money){
                        ToastUtil.showMessage("盈豆余额不足, 请选择其他支付方式");
                        break;
                    }
                    // Wallet payment needs a payment password; with auto-deduction enabled the
                    // presenter pays at once, otherwise the user confirms on UserMoneyPayActivity,
                    // whose result arrives as REQ_WALLET_PAY.
                    if (ParkHelper.userManager().getUserinfo().getIsPayPassWord() == 1) {
                        if(ParkHelper.userManager().getUserinfo().getIsOnDefaultPay() == 1){
                            payPresenter.user_pay_money(payID);
                        }else{
                            Intent intent = new Intent(mContext, UserMoneyPayActivity.class);
                            intent.putExtra("INTENT_PAY_ID", payID);
                            intent.putExtra("INTENT_PAY_MONEY", money);
                            needResume = false;
                            startActivityForResult(intent, REQ_WALLET_PAY);
                        }
                    } else {
                        // Without a password, the user may open the password setup screen, and the
                        // payment is not retried automatically afterwards.
                        CommonDialog.showYesOrNoDialog(mContext, "您还没有设置余额抵扣密码, 是否现在设置?", null, null,
                                new CommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        Intent intent = new Intent(mContext, PayPasswordSetActivity.class);
                                        intent.putExtra("PASSWORD_TYPE", 0);
                                        startActivity(intent);
                                    }
                                }, null);
                    }
                    break;
                case R.id.rb_zfb:
                    // needResume is cleared so returning from the Alipay flow does not cancel this
                    // payID; success then arrives through zfbPaySuccess.
                    payPresenter.signNumberZfb(payID);
                    needResume = false;
                    break;
                case R.id.rb_wx:
                    // WeChat success is reported by the BROADCAST_WX_PAY_SUCCESS broadcast, not by
                    // a presenter callback.
                    payPresenter.signNumberWx(payID);
                    needResume = false;
                    break;
                // Reached when no payment radio button is checked.
                default:
                    ToastUtil.showMessage("请选择一种支付方式");
                    break;
            }
        }
    }

    /**
     * Cancels any open payment order before continuing. With pay true it then opens a fresh order
     * and pays; otherwise it reloads the record when refreshRecordInfo is set, or finishes the
     * activity. When no payID is open, it skips the request and goes straight to the next step.
     */
    private void user_gate_pay_cancel(final boolean pay, final boolean refreshRecordInfo) {
        // With no open order there is nothing to cancel, and the refresh case is not reached here
        // because onResume only passes refreshRecordInfo when payID is set.
        if(StringUtils.isBlank(payID)){
            if(pay){
                user_gate_record_stop(pay);
            }else{
                finish();
            }
        } else {
            // Cancelling first makes the server compute a new order at the current fee, instead of
            // reusing an order priced earlier.
            showPd();
            StringRequest stringRequest = new StringRequest(Urls.User_gate_pay_cancel, RequestMethod.POST);
            stringRequest.add("userID", ParkHelper.userManager().getUserID());
            stringRequest.add("payID", payID);
            SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    super.onSucceed(what, response);

                    CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if (result == null) {
                        return;
                    }
                    if (result.getStatus() == 1) {
                        // Cleared so later steps, such as the coupon reload in
                        // user_gate_record_info, know that a new order must be created.
                        payID = null;
                        if(pay){
                            user_gate_record_stop(pay);
                        }else{
                            if(refreshRecordInfo){
                                user_gate_record_info(false);
                            }else{
                                finish();
                            }
                        }
                    } else {
                        // When cancelling fails during payment, the user stays on the screen with
                        // the message, and no new order is created.
                        if(pay){
                            ToastUtil.showMessage(result.getInfo());
                        }else{
                            // The back and finish path closes the screen even if the cancel fails,
                            // and shows the error only in the refresh case.
                            if(refreshRecordInfo)
                                ToastUtil.showMessage(result.getInfo());
                            finish();
                        }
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
            CallServer.getInstance().request(0, stringRequest, responseListener);
        }
    }

    // 查询停车记录；支付前若金额有变化则先询问用户
    private void user_gate_record_info(final boolean pay) {
        StringRequest stringRequest = new StringRequest(Urls.User_gate_record_info, RequestMethod.POST);
        stringRequest.add("gateRecordID", gateRecordID);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_RecordInfo result = JsonUtil.jsonToObject(response.get(), APIM_RecordInfo.class);
                if (result == null) {
                    return;
                }
                if (result.getStatus() == 1) {
                    if(pay){
                        // A changed fee, or no record loaded yet, re-prices the page with the
                        // current coupon and asks the user before paying; an unchanged fee goes
                        // straight to cancel, re-create and pay.
                        if(recordInfo == null || result.getGateRecordInfo().getRecordMoney() != recordInfo.getRecordMoney()){

                            // 询问是否立即支付
                            setRecordInfo(result.getGateRecordInfo());
                            // setRecordInfo reset the payable amount to the full fee, so the
                            // selected coupon is re-applied before its result is shown in the
                            // dialog.
                            couponChanged();

                            CommonDialog.showYesOrNoDialog(mContext,
                                    "由于停车时间的增加，实际支付费用已发生变化，现需要支付金额为" + moneyAfterCoupon +"元。",
                                    "暂时取消", "立即去支付", new CommonDialog.OnYesCallback() {
                                        @Override
                                        public void onYesClick() {
                                            // Same path as an unchanged fee: cancel the old order,
                                            // open a new one and pay.
                                            user_gate_pay_cancel(true, false);
                                        }
                                    }, new CommonDialog.OnNoCallback() {
                                        @Override
                                        public void onNoClick() {
                                            // Declining keeps the user on the page and refreshes
                                            // the coupons, creating an order first if none is
                                            // open.
                                            llCoupon.setVisibility(View.VISIBLE);
                                            if(StringUtils.isBlank(payID)){
                                                user_gate_record_stop(false);
                                            }else{
                                                user_card_usefull_list();
                                            }
                                        }
                                    });
                            return;
                        }
                        // The fee still matches what is shown, so payment proceeds with a fresh
                        // order.
                        user_gate_pay_cancel(true, false);
                    }else{
                        // The plain refresh path used by onResume: a zero fee hides the coupon row
                        // and creates no order, while a non-zero fee makes sure an order and its
                        // coupon list exist.
                        setRecordInfo(result.getGateRecordInfo());
                        // Exact comparison with 0 works for a fee value taken directly from the
                        // server response.
                        if(recordInfo.getRecordMoney() == 0){
                            llCoupon.setVisibility(View.GONE);
                        }else {
                            llCoupon.setVisibility(View.VISIBLE);
                            // Reuses the open order if there is one, otherwise stops the record to
                            // create one; either way the coupon list is then loaded.
                            if (StringUtils.isBlank(payID)) {
                                user_gate_record_stop(false);
                            } else {
                                user_card_usefull_list();
                            }
                        }
                    }
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, stringRequest, responseListener);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores broadcasts without an action before matching the WeChat success action
        // registered in initData.
        if(intent == null || StringUtils.isBlank(intent.getAction())){
            return;
        }

        if("BROADCAST_WX_PAY_SUCCESS".equals(intent.getAction())){
            ToastUtil.showMessage("微信支付成功");
            paySuccess();
        }
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void userPayMoneySuccess(String result) {
        // Called by PayPresenter after a direct wallet deduction; the broadcast lets other screens
        // refresh the shown balance.
        ToastUtil.showMessage("元自动抵扣成功");
        sendBroadcast(new Intent("BROADCAST_UPDATE_MONEY"));
        paySuccess();
    }

    @Override
    public void zfbPaySuccess() {
        ToastUtil.showMessage("支付宝支付成功");
        paySuccess();
    }

    @Override
    public void showShouFeiH5(String result) {
        // Opens the fee rules page returned by ShoufeiPresenter in a web view.
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("INTENT_TITLE", "收费标准");
        intent.putExtra("INTENT_URL", result);
        startActivity(intent);
    }

    @Override
    public void showShouFeiMonthH5(String result) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity after the base
        // onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving the page cancels any open payment order so the server does not keep it; without
        // one the page just finishes.
        user_gate_pay_cancel(false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs on return from the coupon picker, the wallet password screen, Alipay
        // or WeChat. Those paths clear needResume first, so this skips one reload and re-arms the
        // flag. Without it, the pending payID would be cancelled and the record reloaded while a
        // payment or coupon choice is still in progress.
        if(!needResume){
            needResume = true;
            return;
        }

        // An open order may be priced at an older fee, so it is cancelled and the record reloaded;
        // refreshRecordInfo true makes the cancel continue into user_gate_record_info(false).
        if(!StringUtils.isBlank(payID)){
            user_gate_pay_cancel(false, true);
        }else{
            user_gate_record_info(false);
        }

    }

    /**
     * Common end of every payment path: other screens are notified, then the plate's remaining
     * unpaid records are checked before this page closes.
     */
    private void paySuccess(){
        sendBroadcast(new Intent("BROADCAST_PAY_SUCCESS"));
        nbnode_record_unpay_list();
    }

    private void nbnode_record_unpay_list() {
        // Queries the unpaid records for plateNo; if any exist, the overpay bill list opens for
        // that plate.
        NbNodeLogic.nbnode_record_unpay_list(plateNo, 1, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                APIM_RecordList list = (APIM_RecordList) result;
                // An empty or missing list opens nothing, and the activity still finishes in
                // onFinish.
                if (!ListUtils.isEmpty(list.getNodeRecordList())) {
                    Intent intent = new Intent(mContext, OverpayBillListActivity.class);
                    intent.putExtra("INTENT_PLATENO", plateNo);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                // Finishes whether the query succeeded or failed, so a network error never leaves
                // the paid screen open.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of the wallet screen or the coupon picker
        // changes nothing.
        if(resultCode != RESULT_OK) return;
        switch (requestCode){
            case REQ_WALLET_PAY:
                paySuccess();
                break;
            case REQ_CHOOSE_COUPON:
                // The picker returning OK without data means no coupon, so the full record fee
                // becomes the payable amount again.
                if(data == null){
                    selectCoupon = null;
                    tvCoupon.setText("不使用优惠券");
                    tvPayMoney.setText(Convert.getMoneyString(recordInfo.getRecordMoney()) + "元");
                    moneyAfterCoupon = recordInfo.getRecordMoney();
                }else{
                    // The picked coupon replaces the current one and the prices are recomputed
                    // from it.
                    selectCoupon = (M_Coupon) data.getSerializableExtra("INTENT_SELECT_COUPON");
                    couponChanged();
                }
                break;
        }
    }
}
