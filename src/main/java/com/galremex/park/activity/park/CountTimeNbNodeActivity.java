/*
 * Shows one unpaid parking record and walks the user through paying it. onResume loads the record,
 * or first cancels a pending pay order held in payID and then reloads. A nonzero fee makes the
 * screen create a pay order and fetch the coupons usable on it, and couponChanged turns the chosen
 * coupon into moneyAfterCoupon. The pay button reloads the record to detect a fee change, cancels
 * the old order, creates a new one, applies the coupon on the server, and only then compareMoney
 * picks WeChat, Alipay or the in-app wallet. Every success path ends in paySuccess, which checks
 * for more unpaid records before finishing.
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
 * Serves as the view for both presenters: ShoufeiPresenter calls showShouFeiH5 with the
 * fee-standard page, and PayPresenter calls back on wallet and Alipay success and drives the
 * progress dialog.
 */
public class CountTimeNbNodeActivity extends BaseActivity implements IShoufeiView, IPayView{

    /**
     * Intent extra keys; the record id is sent with every record and pay-order request, and the
     * plate number is used only to look up further unpaid records after payment.
     */
    public static final String INTENT_NODE_RECORD_ID = "INTENT_NODE_RECORD_ID";
    public static final String INTENT_PLATENO = "INTENT_PLATENO";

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
    @BindView(R.id.ll_lot_address)
    LinearLayout llLotAddress;
    @BindView(R.id.tv_park_start_time)
    TextView tvParkStartTime;
    @BindView(R.id.ll_park_start_time)
    LinearLayout llParkStartTime;
    @BindView(R.id.tv_park_long_time)
    TextView tvParkLongTime;
    @BindView(R.id.tv_park_money)
    TextView tvParkMoney;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_money_title)
    TextView tvPayMoneyTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_zfb)
    RadioButton rbZfb;
    @BindView(R.id.rb_yue)
    RadioButton rbYue;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_pay_now)
    RoundTextView tvPayNow;

    private Context mContext;
    private String nodeRecordID;
    private String plateNo;
    /**
     * Last record loaded from the server; null until the first nbnode_record_info succeeds, and
     * setCouponInfo, couponChanged and onActivityResult read its fee, so they depend on a record
     * having been loaded first.
     */
    private M_Record recordInfo;
    /**
     * Last non-empty coupon list from the server, handed to ChooseCouponActivity; an empty reply
     * does not overwrite it.
     */
    private List<M_Coupon> couponList = new ArrayList<>();
    private M_Coupon selectCoupon;
    /**
     * Decides whether tapping the coupon row opens the chooser for a result or only as an
     * information screen.
     */
    private boolean hasValidCoupon = false;
    /**
     * Amount the user still owes after the coupon; compareMoney treats exactly 0 as paid and
     * compares it with the wallet balance.
     */
    private double moneyAfterCoupon = 0;
    private ShoufeiPresenter shoufeiPresenter;
    private PayPresenter payPresenter;
    /**
     * Server pay-order id; blank means no order exists yet. nbnode_record_pay_user sets it and a
     * successful cancel clears it.
     */
    private String payID;
    /**
     * Cleared just before opening the WeChat, Alipay, wallet password or coupon screens, so that
     * coming back from them keeps the current payID and the chosen coupon. onResume sets it back
     * to true.
     */
    private boolean needResume = true;

    /**
     * Request codes matched in onActivityResult.
     */
    private static final int REQ_WALLET_PAY = 0x02;
    private static final int REQ_CHOOSE_COUPON = 0x03;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_count_time_gate);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    private void initData() {
        mContext = this;
        // Both extras are read once here and reused unchanged for every later request.
        nodeRecordID = this.getIntent().getStringExtra(INTENT_NODE_RECORD_ID);
        plateNo = this.getIntent().getStringExtra(INTENT_PLATENO);
        shoufeiPresenter = new ShoufeiPresenter(this);
        payPresenter = new PayPresenter(this, this);
        // Subscribes to the WeChat success broadcast, which arrives in handleReceiver.
        registerReceiver(new String[]{"BROADCAST_WX_PAY_SUCCESS"});
    }

    private void initView() {
        llRight2.setVisibility(View.GONE);
        tvTip.setText("请尽快付款，以免因停车时长变化导致费用的增加。");
        rbYue.setChecked(false);
        // The wallet balance label is built once from the cached user info and is not refreshed by
        // this class.
        rbYue.setText("我的盈豆(" + Convert.getMoneyString(ParkHelper.userManager().getUserinfo().getMoney()) + "个)");
        llLotAddress.setVisibility(View.GONE);
        tvPayMoneyTitle.setText("实付金额");
    }

    private void setRecordInfo(M_Record info) {
        recordInfo = info;
        tvLotName.setText(info.getLotName());
        tvLotAddress.setText(info.getLotAddress());
        tvParkStartTime.setText(info.getStartTime());
        // Minutes are turned into a string and formatted as a duration for display.
        tvParkLongTime.setText(DateTimeUtil.getTimeLong("" + info.getMin()));
        tvParkMoney.setText(Convert.getMoneyString(info.getMoney()));
        tvPayMoney.setText(Convert.getMoneyString(info.getMoney()) + "元");
        // Resets the owed amount to the full fee; any coupon discount is applied afterwards by
        // couponChanged, so callers that keep a coupon must call it next.
        moneyAfterCoupon = info.getMoney();
    }

    /**
     * 根据支付单查询可用优惠券列表(userCardUsefullList)
     */
    private void user_card_usefull_list() {
        // The dialog is closed in both callbacks, so neither success nor failure leaves it on
        // screen.
        showPd();

        final StringRequest request = new StringRequest(Urls.USER_CARD_USEFULL_LIST, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        // The coupon list is tied to a pay order, which is why callers create the order first when
        // payID is blank.
        request.add("payID", payID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();

                APIM_CouponList act = JsonUtil.jsonToObject(response.get(),APIM_CouponList.class);
                // An unparsable reply returns silently, keeping the previous coupon state on
                // screen.
                if(act == null)
                    return;

                if(act.getStatus() == 1)
                {
                    setCouponInfo(act.getCardList());
                }
                else
                {
                    ToastUtil.showMessage(act.getInfo());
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

    /**
     * 设置能用优惠券信息
     */
    private void setCouponInfo(List<M_Coupon> couponList) {
        // An empty list clears any earlier pick and shows the full fee. A non-empty list always
        // preselects the first coupon, replacing any earlier pick.
        if(couponList.isEmpty())
        {
            tvCoupon.setText("暂无可用");
            hasValidCoupon = false;
            selectCoupon = null;
            moneyAfterCoupon = recordInfo.getMoney();
            tvPayMoney.setText(Convert.getMoneyString(moneyAfterCoupon)+"元");
        }
        else
        {
            hasValidCoupon = true;
            selectCoupon = couponList.get(0);
            couponChanged();
            //将返回的数据放入本地集合
            this.couponList = couponList;
        }
    }

    /**
     * 优惠券发生变化后映射相关变化
     */
    private void couponChanged() {
        //优惠券不存在
        if(selectCoupon == null)
        {
            return;
        }

        //代金券类型
        if(selectCoupon.getType() == 0)
        {
            // Parses the coupon value text, so Double.parseDouble throws if the server sends
            // non-numeric text. Example: fee 10.00 with a 3 yuan coupon leaves 7.00 to pay and
            // shows -3.00.
            double couponMoney = Double.parseDouble(selectCoupon.getTypeNum_money());
            //优惠券金额大于停车费
            if(couponMoney > recordInfo.getMoney())
            {
                // A coupon worth more than the fee, e.g. 15 against 10.00, caps the discount at
                // the fee, showing -10.00 and leaving 0, which compareMoney treats as already
                // paid.
                tvPayMoney.setText("0.00元");
                moneyAfterCoupon = 0;
                tvCoupon.setText("-"+Convert.getMoneyString(recordInfo.getMoney())+"元");
            }
            else
            {
                moneyAfterCoupon = recordInfo.getMoney() - couponMoney;
                tvPayMoney.setText(Convert.getMoneyString(moneyAfterCoupon)+"元");
                tvCoupon.setText("-"+Convert.getMoneyString(couponMoney)+"元");
            }
        }
        //折扣券
        else if(selectCoupon.getType() == 1)
        {
            double couponDiscount = Double.parseDouble(selectCoupon.getTypeNum_discount());
            // Discount values are in tenths: 8 means pay 80 percent. With fee 10.00 the deduction
            // is 10*(1-0.8)=2.00 and 8.00 remains. Coupon types other than 0 and 1 leave every
            // value untouched.
            moneyAfterCoupon = recordInfo.getMoney()-(recordInfo.getMoney()*(1-couponDiscount*0.1));
            tvCoupon.setText("-"+Convert.getMoneyString(recordInfo.getMoney()*(1-couponDiscount*0.1))+"元");
            tvPayMoney.setText(Convert.getMoneyString(moneyAfterCoupon)+"元");
        }
    }

    /**
     * 创建支付单
     * pay
     *  有优惠券时先使用优惠券，再去支付
     * !pay
     *  调用user_card_usefull_list刷新优惠券
     */
    private void nbnode_record_pay_user(final boolean pay) {
        // The server creates a pay order for the record. With pay true the coupon is applied on
        // the server before any channel is chosen; with pay false only the coupon list is
        // refreshed. On failure payID keeps its old value and nothing further runs.
        NbNodeLogic.nbnode_record_pay_user(nodeRecordID, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                final CommonResult commonResult = (CommonResult) result;

                payID = commonResult.getPayID();
                if(pay)
                {
                    if(selectCoupon != null)
                    {
                        //支付之前先使用优惠券
                        user_pay_card_use();
                    }
                    else
                    {
                        compareMoney();
                    }
                }
                else
                {
                    user_card_usefull_list();
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * Applies the selected coupon to the current pay order on the server. It shows no progress
     * dialog of its own, and compareMoney runs only once the server reports status 1.
     */
    private void user_pay_card_use() {
        final StringRequest request = new StringRequest(Urls.USER_PAY_CARD_USE, RequestMethod.POST);
        request.add("payID", payID)
                .add("cardID", selectCoupon.getCardID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult commonResult = JsonUtil.jsonToObject(response.get(),CommonResult.class);
                if(commonResult == null)
                {
                    ToastUtil.showNetErrorMessage();
                    return;
                }
                if(commonResult.getStatus() == 1)
                {
                    compareMoney();
                }
                else
                {
                    ToastUtil.showMessage(commonResult.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 如果存在支付单就取消支付单，否则创建
     */
    private void nbnode_record_pay_cancel(final boolean pay, final boolean refreshRecordInfo) {
        // With no order to cancel, refreshRecordInfo is ignored: paying goes straight to creating
        // an order, and anything else just finishes.
        if(StringUtils.isBlank(payID))
        {
            //直接去支付
            if(pay)
            {
                nbnode_record_pay_user(true);
            }
            //不支付直接退出
            else
            {
                finish();
            }
            return;
        }

        // Cancelled orders are not reused: a successful cancel clears payID, then either creates a
        // fresh order and pays, reloads the record, or finishes. A failed cancel while paying only
        // shows the message and keeps the screen; otherwise the screen finishes, showing the
        // message only when a refresh was asked for. A network failure does neither.
        NbNodeLogic.nbnode_record_pay_cancel(payID, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                final CommonResult commonResult = (CommonResult) result;

                //支付单取消成功
                if(commonResult.getStatus() == 1)
                {
                    payID = null;
                    //取消成功, Pay, 支付， !pay, 退出
                    if(pay)
                    {
                        //取消成功后去支付
                        nbnode_record_pay_user(pay);
                    }
                    else
                    {
                        if(refreshRecordInfo)
                        {
                            //取消成功后刷新
                            nbnode_record_info(false);
                        }
                        else
                        {
                            //取消支付单成功，直接退出
                            finish();
                        }
                    }
                }
                //取消失败
                else
                {
                    //取消失败后是否去支付
                    if(pay)
                    {
                        ToastUtil.showMessage(commonResult.getInfo());
                    }
                    else
                    {
                        if(refreshRecordInfo)
                        {
                            ToastUtil.showMessage(commonResult.getInfo());
                        }
                        //取消支付单失败，直接退出
                        finish();
                    }
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 获取某一停车记录的详细信息
     */
    private void nbnode_record_info(final boolean pay) {
        // Reloads the record from the server. With pay false it refreshes the display and coupons;
        // with pay true it checks whether the fee moved before paying. Neither callback touches
        // the progress dialog.
        NbNodeLogic.nbnode_record_info(nodeRecordID, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                // This local shadows the field of the same name, so the field is reached through
                // CountTimeNbNodeActivity.this below.
                final APIM_RecordInfo recordInfo = (APIM_RecordInfo) result;

                //付款
                if(pay)
                {
                    // Compares the fresh fee with the displayed one by exact double equality; a
                    // difference or a missing record means the fee grew while the screen was open.
                    if(CountTimeNbNodeActivity.this.recordInfo == null || recordInfo.getNodeRecordInfo().getMoney() != CountTimeNbNodeActivity.this.recordInfo.getMoney())
                    {
                        // Updates the display and reapplies the selected coupon before the dialog,
                        // so the amount quoted is the new moneyAfterCoupon, e.g. fee 12.00 with a
                        // 3 yuan coupon quotes 9.0.
                        setRecordInfo(recordInfo.getNodeRecordInfo());
                        //重新计算
                        couponChanged();
                        //去支付
                        CommonDialog.showYesOrNoDialog(mContext, "由于停车时间的增加，实际支付费用已发生变化，现需要支付金额为" + moneyAfterCoupon + "元。", "暂时取消", "立即去支付", new CommonDialog.OnYesCallback()
                        {
                            @Override
                            public void onYesClick() {
                                //取消支付单, true, 继续去支付
                                nbnode_record_pay_cancel(true, false);
                            }
                        }, new CommonDialog.OnNoCallback()
                        {
                            @Override
                            public void onNoClick() {
                                // Declining keeps the screen and reloads coupons against the new
                                // fee, creating an order first if none exists.
                                llCoupon.setVisibility(View.VISIBLE);

                                //取消了继续支付，刷新优惠券信息
                                if(StringUtils.isBlank(payID))
                                {
                                    //创建支付单，刷新优惠券
                                    nbnode_record_pay_user(false);
                                }
                                else
                                {
                                    //刷新优惠券信息
                                    user_card_usefull_list();
                                }
                            }
                        });
                    }
                    else
                    {
                        //取消支付单, true, 继续去支付
                        nbnode_record_pay_cancel(true, false);
                    }
                }
                else
                {
                    setRecordInfo(recordInfo.getNodeRecordInfo());
                    // A zero fee hides the coupon row and skips creating a pay order; payment then
                    // takes the free branch in compareMoney.
                    if(CountTimeNbNodeActivity.this.recordInfo.getMoney() == 0)
                    {
                        llCoupon.setVisibility(View.GONE);
                    }
                    else
                    {
                        llCoupon.setVisibility(View.VISIBLE);
                        if(StringUtils.isBlank(payID))
                        {
                            //创建支付单，刷新优惠券
                            nbnode_record_pay_user(false);
                        }
                        else
                        {
                            //刷新优惠券信息
                            user_card_usefull_list();
                        }
                    }
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 根据不同的支付状态去使用不同的支付通道
     */
    private void compareMoney() {
        //增加判断如果支付之后不需要支付任何费用
        if(moneyAfterCoupon == 0)
        {
            //是否用了优惠券
            if(selectCoupon != null)
            {
                paySuccess();
            }
            else
            {
                ToastUtil.showMessage("本次停车免费, 欢迎您的使用");
                paySuccess();
            }
            return;
        }

        switch (rg.getCheckedRadioButtonId())
        {
            case R.id.rb_wx:
                // The presenter signs the order and opens the payment app; clearing needResume
                // stops the return to this screen from cancelling the order. WeChat success
                // arrives later through handleReceiver.
                payPresenter.signNumberWx(payID);
                needResume = false;
                break;
            case R.id.rb_zfb:
                payPresenter.signNumberZfb(payID);
                needResume = false;
                break;
            case R.id.rb_yue:
                // The wallet needs a balance at least equal to the owed amount, e.g. balance 5.00
                // against 7.00 only shows the insufficient-balance message.
                if(ParkHelper.userManager().getUserinfo().getMoney() >= moneyAfterCoupon)
                {
                    if(ParkHelper.userManager().getUserinfo().getIsPayPassWord() == 1)
                    {
                        // With default auto-pay on, the presenter debits the wallet directly and
                        // reports through userPayMoneySuccess; otherwise the password screen
                        // returns RESULT_OK for REQ_WALLET_PAY.
                        if(ParkHelper.userManager().getUserinfo().getIsOnDefaultPay() == 1)
                        {
                            payPresenter.user_pay_money(payID);
                        }
                        else
                        {
                            Intent intent = new Intent(mContext, UserMoneyPayActivity.class);
                            intent.putExtra("INTENT_PAY_ID", payID);
                            intent.putExtra("INTENT_PAY_MONEY", moneyAfterCoupon);
                            needResume = false;
                            startActivityForResult(intent,REQ_WALLET_PAY);
                        }
                    }
                    else
                    {
                        // needResume is not cleared here, so coming back from the password setup
                        // screen triggers the normal onResume cancel and reload.
                        CommonDialog.showYesOrNoDialog(mContext, "您还没有设置盈豆抵扣密码, 是否现在设置?", null, null, new CommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                Intent intent = new Intent(mContext, PayPasswordSetActivity.class);
                                intent.putExtra("PASSWORD_TYPE", 0);
                                startActivity(intent);
                            }
                        }, null);
                    }
                    break;
                }
                else
                {
                    ToastUtil.showMessage("盈豆不足, 请选择其他支付方式");
                }
                break;
            default:
                ToastUtil.showMessage("请选择一种支付方式");
                break;
        }
    }

    /**
     * Only the WeChat success action is handled; intents with other or blank actions are ignored.
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if(intent == null || StringUtils.isBlank(intent.getAction()))
        {
            return;
        }
        if("BROADCAST_WX_PAY_SUCCESS".equals(intent.getAction()))
        {
            ToastUtil.showMessage("微信支付成功");
            paySuccess();
        }
    }

    @OnClick({R.id.ll_back2, R.id.ll_shoufei, R.id.ll_coupon, R.id.tv_pay_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back2:
                this.onBackPressed();
                break;
            case R.id.ll_shoufei:
                // The fee-standard request needs the lot id, so taps before the record loads are
                // ignored.
                if(recordInfo == null) break;
                shoufeiPresenter.common_lot_role_info(recordInfo.getLotID());
                break;
            case R.id.ll_coupon:
                // Cleared before both branches, so returning from the chooser keeps the current
                // order and coupon even when it was opened only for information.
                needResume = false;
                if(hasValidCoupon)
                {
                    Intent intent = new Intent(mContext, ChooseCouponActivity.class);
                    intent.putExtra("INTENT_COUPON_LIST", (Serializable) couponList);
                    intent.putExtra("INTENT_SELECT_COUPON", selectCoupon);
                    intent.putExtra("INTENT_HAS_VALID_COUPON", true);
                    startActivityForResult(intent, REQ_CHOOSE_COUPON);
                }
                else
                {
                    // Without usable coupons the chooser is opened without a request code, so no
                    // onActivityResult follows.
                    Intent intent = new Intent(mContext, ChooseCouponActivity.class);
                    intent.putExtra("INTENT_HAS_VALID_COUPON", false);
                    startActivity(intent);
                }
                break;
            case R.id.tv_pay_now:
                // Paying always starts with a record reload, so a fee that grew since the screen
                // was shown is caught before any money moves.
                nbnode_record_info(true);
                break;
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

    /**
     * 盈豆支付成功
     * @param message
     */
    @Override
    public void userPayMoneySuccess(String message) {
        ToastUtil.showMessage("盈豆自动抵扣成功");
        sendBroadcast(new Intent("BROADCAST_UPDATE_MONEY"));
        paySuccess();
    }

    /**
     * 支付宝支付成功
     */
    @Override
    public void zfbPaySuccess() {
        ToastUtil.showMessage("支付宝支付成功");
        paySuccess();
    }

    @Override
    public void showShouFeiH5(String url) {
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("INTENT_TITLE", "收费标准");
        intent.putExtra("INTENT_URL", url);
        startActivity(intent);
    }

    @Override
    public void showShouFeiMonthH5(String url) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the pending order is then cancelled with no
        // refresh, which finishes directly when no order exists or after the server replies.
        super.onBackPressed();
        //取消支付单直接退出
        nbnode_record_pay_cancel(false, false);
    }

    /**
     * Runs on first display and on every return; returns from the payment apps, wallet password
     * screen or coupon chooser are skipped once, and any other return cancels a pending order
     * before reloading, since the fee may have grown meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //防止因为resume获取不到任何信息
        if(!needResume)
        {
            needResume = true;
            return;
        }
        if(!StringUtils.isBlank(payID))
        {
            nbnode_record_pay_cancel(false, true);
        }
        else
        {
            nbnode_record_info(false);
        }
    }

    /**
     * 支付成功，刷新了界面之后再结束
     */
    private void paySuccess() {
        sendBroadcast(new Intent("BROADCAST_PAY_SUCCESS"));
        nbnode_record_unpay_list();
    }

    /**
     * 只有支付成功后刷新的数据才需要判断是否跳转
     */
    private void nbnode_record_unpay_list() {
        // Looks up the plate's remaining unpaid records; onFinish closes this screen whether the
        // lookup succeeds or fails.
        NbNodeLogic.nbnode_record_unpay_list(plateNo, 1, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                final APIM_RecordList recordList = (APIM_RecordList) result;

                //跳转至待支付列表
                if(!ListUtils.isEmpty(recordList.getNodeRecordList()))
                {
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
                finish();
            }
        });
    }

    /**
     * 盈豆支付及选择优惠券返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case REQ_WALLET_PAY:
                    paySuccess();
                    break;
                case REQ_CHOOSE_COUPON:
                    // The chooser returns the picked coupon in the extras; a result with no data
                    // means the user chose no coupon, so the full fee is restored.
                    if(data != null)
                    {
                        selectCoupon = (M_Coupon) data.getSerializableExtra("INTENT_SELECT_COUPON");
                        couponChanged();
                    }
                    else
                    {
                        selectCoupon = null;
                        tvCoupon.setText("不使用优惠券");
                        tvPayMoney.setText(Convert.getMoneyString(recordInfo.getMoney())+"元");
                        moneyAfterCoupon = recordInfo.getMoney();
                    }
                    break;
            }
        }
    }
}
