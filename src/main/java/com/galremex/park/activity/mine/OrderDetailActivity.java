/*
 * Shows one payment order loaded by its ID and lets the user pay it, cancel it, pick a coupon, ask
 * someone else to pay, or rate it. initData reads the intent extras and asks
 * ConsumeDetailPresenter for the order. The presenter answers through setPayInfo, which stops any
 * running countdown and calls initView. initView sets the status rows from the order's showState,
 * then requests the linked record by order type; the matching set...Info callback rebuilds the
 * order container and binds the pay button. Shared fields (m_pay, selectCoupon, moneyAfterCoupon,
 * textHint1/2 and the countdown fields) carry state between these callbacks, the coupon chooser
 * and the pay handlers. Payment and rating screens report back through onActivityResult, which
 * reloads the order and usually finishes.
 */
package com.galremex.park.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.park.ChoosePay2Activity;
import com.galremex.park.activity.park.ChoosePayActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Config;
import com.galremex.park.model.M_Coupon;
import com.galremex.park.model.M_GateLotPlate;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Pay;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.ConsumeDetailPresenter;
import com.galremex.park.mvp.view.IConsumeDetailView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;
import com.galremex.park.view.OrderDetailType0View;
import com.galremex.park.view.OrderDetailType1View;
import com.galremex.park.view.OrderDetailType2View;
import com.galremex.park.view.OrderDetailType34View;
import com.galremex.park.view.OrderDetailType5View;
import com.galremex.park.view.OrderDetailType7View;
import com.galremex.park.view.OrderDetailType8View;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//订单详情

public class OrderDetailActivity extends BaseActivity implements IConsumeDetailView {

    /**
     * Extra key for the order ID. initData reads it once into payID, and every reload, cancel and
     * pay-on-behalf request reuses that value.
     */
    public static final String INTENT_PAY_ID = "INTENT_PAY_ID";//VALUE String

    /**
     * When true, initData shows a one-off dialog telling the user to leave within 15 minutes. The
     * dialog does not wait for the order to load.
     */
    public static final String INTENT_SHOW_GATE_DIALOG = "INTENT_SHOW_GATE_DIALOG"; //是否显示出入场提示 VALUE boolean
    /**
     * When true, initView hides the coupon and ask-another-to-pay rows for a pending order. The
     * gate and node pay handlers also create a pay-on-behalf order before opening the payment
     * screen.
     */
    public static final String INTENT_DAIFU = "INTENT_DAIFU";//是否为代付 VALUE boolean

    /**
     * A blank or missing value falls back to the default 订单详情 heading.
     */
    public static final String INTENT_TITLE = "INTENT_TITLE";//VALUE String
    /**
     * This key and the two hint keys below carry the order and its two description lines to
     * ReplacePayActivity when the user asks someone else to pay.
     */
    public static final String INTENT_PAY = "INTENT_PAY";//VALUE M_Pay
    public static final String INTENT_TEXT_HINT_1 = "INTENT_TEXT_HINT_1";//VALUE String
    public static final String INTENT_TEXT_HINT_2 = "INTENT_TEXT_HINT_2";//VALUE String

    /**
     * The same key sends the current coupon to ChooseCouponActivity and reads the chosen one back
     * from its result in onActivityResult.
     */
    public static final String INTENT_SELECT_COUPON = "INTENT_SELECT_COUPON";//VALUE M_Coupon
    public static final String INTENT_COUPON_LIST = "INTENT_COUPON_LIST";//VALUE List<M_Coupon>
    /**
     * False opens ChooseCouponActivity without a list and without waiting for a result.
     */
    public static final String INTENT_HAS_VALID_COUPON = "INTENT_HAS_VALID_COUPON";//VALUE boolean
    /**
     * Sent to ReplacePayActivity only while a coupon is selected, together with that coupon.
     */
    public static final String INTENT_AFTER_COUPON_MONEY = "INTENT_AFTER_COUPON_MONEY";//VALUE double

    /**
     * The view fields below are bound by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.iv_look_money_info)
    ImageView ivLookMoneyInfo;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_order_container)
    LinearLayout llOrderContainer;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    /**
     * Cancel button area; shown only for pending orders of types 2, 3 and 8.
     */
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    /**
     * Coupon row; tapping it opens the chooser only while the order has no deduction yet
     * (cheapType 0).
     */
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.rl_deal_time)
    RelativeLayout rlDealTime;
    @BindView(R.id.rl_dj)
    RelativeLayout rlDj;
    /**
     * Ask-another-to-pay row; couponChanged hides it when the coupon covers more than the whole
     * amount.
     */
    @BindView(R.id.rl_other_pay)
    RelativeLayout rlOtherPay;
    @BindView(R.id.rl_replace)
    RelativeLayout rlReplace;
    @BindView(R.id.rtv_assess)
    RoundTextView rtvAssess;
    /**
     * Remaining-time label for pending orders of types 2, 3 and 8. mHandler updates it once a
     * minute.
     */
    @BindView(R.id.rtv_left_min)
    RoundTextView rtvLeftMin;
    /**
     * Pay button; each set...Info callback replaces its click listener, so the handler always
     * matches the last record loaded.
     */
    @BindView(R.id.rtv_pay)
    RoundTextView rtvPay;
    @BindView(R.id.rtv_supplement)
    RoundTextView rtvSupplement;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    /**
     * Order total. For types 4 and 5 initView overwrites it with the appointment or record money.
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_other_pay)
    TextView tvOtherPay;
    /**
     * Amount to pay. Each pay handler parses this text back with Double.valueOf when clicked, so
     * the text is the source of the charged amount.
     */
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_replace)
    TextView tvReplace;
    @BindView(R.id.tv_replace_type)
    TextView tvReplaceType;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_text_deal_time)
    TextView tvTextDealTime;
    @BindView(R.id.tv_text_no)
    TextView tvTextNo;

    /**
     * Both context fields hold this activity; anonymous listeners use them in place of an outer
     * this.
     */
    private Context mContext;
    private Activity mActivity;

    /**
     * initData replaces this empty default with the extra, and getStringExtra gives null when the
     * extra is absent.
     */
    private String payID = "";//订单编号
    /**
     * Latest order from the presenter. setPayInfo sets it, and the click handlers, couponChanged
     * and onActivityResult all read it.
     */
    private M_Pay m_pay;
    /**
     * Countdown timer. initView's pending branch creates it only when time remains; setPayInfo,
     * onDestroy and the handler's expiry branch cancel it.
     */
    private Timer mTimer = null;

    private ConsumeDetailPresenter consumeDetailPresenter;

    /**
     * Together with iCancelMin, this is the input to DateTimeUtil.strLeftTime, which both initView
     * and every handler tick call.
     */
    private String payAddDatetime;//下单时间
    /**
     * Minutes shown in the countdown label; recomputed from the order time on each tick instead of
     * being decremented.
     */
    private int iTime = 0;//剩余可支付时间
    /**
     * Pay window in minutes taken from the system config: the lease value for types 2 and 8, the
     * appointment value for type 3.
     */
    private int iCancelMin = 0;//可支付时间

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them.
     */
    private static final int REQ_PAY = 1;
    private static final int REQ_ASSESS = 2;
    private static final int REQ_CHOOSE_COUPON = 3;

    private boolean showGateDialog; //是否显示出入场弹框
    private boolean daifu; //是否为代付

    /**
     * Set by setCouponInfo. It decides whether the coupon row opens the chooser for a result with
     * the list, or only for display.
     */
    private boolean hasValidCoupon = false;

    /**
     * Coupon currently applied to the on-screen amount. Any pay handler that finds it non-null
     * redeems it on the server first. It is cleared after a successful redemption, when the
     * chooser returns no data, and on BROADCAST_COUPON_USE.
     */
    private M_Coupon selectCoupon;
    private List<M_Coupon> couponList = new ArrayList<>();
    /**
     * Amount left after the selected coupon, set by couponChanged. A value of 0 makes a pay
     * handler stop after redeeming the coupon instead of opening a payment screen.
     */
    private double moneyAfterCoupon = 0;
    /**
     * Two description lines built by the record callbacks and passed to ReplacePayActivity; they
     * stay null until a record arrives.
     */
    private String textHint1,textHint2;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void init() {
        initData();

        initListener();
    }

    private void initData() {
        // Store this activity for use inside anonymous listeners.
        mContext = this;
        mActivity = this;
        // Both actions are handled in handleReceiver and reload the order; the coupon action also
        // clears the selected coupon first.
        registerReceiver(new String[]{"BROADCAST_COUPON_USE", "BROADCAST_REFRESH_ORDER_DETAIL"});

        payID = getIntent().getStringExtra(INTENT_PAY_ID);
        showGateDialog = getIntent().getBooleanExtra(INTENT_SHOW_GATE_DIALOG, false);
        daifu = getIntent().getBooleanExtra(INTENT_DAIFU, false);

        String title = getIntent().getStringExtra(INTENT_TITLE);
        lhTvTitle.setText(StringUtils.isBlank(title) ? "订单详情" : title);

        // The presenter reports back through the IConsumeDetailView methods this activity
        // implements.
        consumeDetailPresenter = new ConsumeDetailPresenter(this);

        // First load; the order arrives in setPayInfo, which builds the screen.
        consumeDetailPresenter.user_pay_info_1(payID);

        if (showGateDialog) {
            CommonDialog.showYesDialog(mContext, "请于" + 15 + "分钟之内驶离停车场，否则将重新开始计费", "", null);
        }
    }

    private void initListener() {

    }


    /**
     * Fills the shared order rows from pay and then requests the type-specific record. setPayInfo
     * calls it on every reload, so rows are shown or hidden again each time, and the listeners it
     * sets on llRight and rtvAssess are replaced with new ones.
     */
    private void initView(final M_Pay pay) {

        // With cheapType 1 a deduction is already applied, so the total shows the amount before
        // deduction. Otherwise it shows the amount payable.
        if (pay.getCheapType() == 1) {
            tvMoney.setText(Convert.getMoneyString(pay.getOldMoney()));
        } else {
            tvMoney.setText(Convert.getMoneyString(pay.getPay()));
        }

        // The deposit row appears only for a positive deposit and shows it as a negative amount.
        if (pay.getDepositMoney() > 0) {
            rlDj.setVisibility(View.VISIBLE);
            tvDj.setText("-" + Convert.getMoneyString(pay.getDepositMoney()) + "盈豆");
        } else {
            rlDj.setVisibility(View.GONE);
        }

        // For a cancelled order (showState 3) the time row shows the cancel time; all other states
        // show the payment time.
        if (pay.getShowState() == 3) {
            tvTextDealTime.setText("取消时间");
            tvDealTime.setText(pay.getChanelTime());
        } else {
            tvTextDealTime.setText("交易时间");
            tvDealTime.setText(pay.getPayTime());
        }

        tvOrderNum.setText(pay.getPayID());

        // For an order paid by someone else, the row shows that payer's login with
        // Convert.getStarPhone. The name is appended in parentheses only when it is not blank.
        if (pay.getIsReplace() == 1) {
            tvReplaceType.setText("（代付成功）");
            rlReplace.setVisibility(View.VISIBLE);
            if (StringUtils.isBlank(pay.getReplaceUserName())) {
                tvReplace.setText(Convert.getStarPhone(pay.getReplaceUserLoginName()));
            } else {
                tvReplace.setText(Convert.getStarPhone(pay.getReplaceUserLoginName()) + "(" + pay.getReplaceUserName() + ")");
            }
        } else {
            tvReplaceType.setText("");
            rlReplace.setVisibility(View.GONE);
        }

        // For a supplementary type 0 order, showState is rewritten from payStute before the switch
        // below reads it: 0 becomes 1 (pending), 1 becomes 0 (done), 2 becomes 3 (cancelled). Any
        // other payStute keeps the server's showState.
        if (pay.getType() == 0 && pay.getIsSupplement() == 1) {
            rtvSupplement.setVisibility(View.VISIBLE);
            //补缴单按支付状态换算显示状态
            switch (pay.getPayStute()) {
                case 0:
                    pay.setShowState(1);
                    break;
                case 1:
                    pay.setShowState(0);
                    break;
                case 2:
                    pay.setShowState(3);
                    break;
            }
        }



        // Each state branch sets its own rows. A showState outside 0 to 3 leaves the rows as they
        // were.
        switch (pay.getShowState()) {
            case 0://已完成
                llRight.setVisibility(View.GONE);
                if (pay.getType() == 0 && pay.getIsSupplement() == 1) {
                    // A supplementary order reads "已支付" here instead of "已完成".
                    tvState.setText("已支付");
                } else {
                    tvState.setText("已完成");
                }
                tvState.setTextColor(ColorUtil.getColor(R.color.theme_color));
                rlOtherPay.setVisibility(View.GONE);
                // When a deduction exists, the coupon row shows its amount. Passing zeros to
                // setCompoundDrawablesWithIntrinsicBounds removes the row's icons, so nothing
                // suggests it can be tapped.
                if (pay.getCheapType() == 1) {
                    rlCoupon.setVisibility(View.VISIBLE);
                    tvCoupon.setText("-" + Convert.getMoneyString(pay.getDeductibleMoney()) + "盈豆");
                    tvCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    rlCoupon.setVisibility(View.GONE);
                }
                // Types 2 and 3 hide the countdown label so a value left from an earlier pending
                // view does not remain.
                if (pay.getType() == 2 || pay.getType() == 3) {
                    rtvLeftMin.setText("");
                    rtvLeftMin.setVisibility(View.GONE);
                }

                if (pay.getIsReplace() == 1) {
                    tvPayType.setText("他人代付");
                } else {
                    // Removes "余额" from the payment type name and adds "(自动缴款)" when isDefaultPay
                    // is non-zero.
                    String payTypeName = pay.getPayTypeName().replace("余额", "");
                    tvPayType.setText(pay.getIsDefaultPay() == 0 ? payTypeName : payTypeName + "(自动缴款)");
                }

                // A finished order shows no bottom bar.
                llBottom.setVisibility(View.GONE);
                break;
            case 1: {//待支付
                tvState.setText("订单总额");
                tvState.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
                llBottom.setVisibility(View.VISIBLE);
                llPay.setVisibility(View.VISIBLE);

                // Starts with the full amount; setCouponInfo and couponChanged may lower it later.
                tvPayMoney.setText(Convert.getMoneyString(pay.getPay()));

                // A pay-on-behalf viewer sees neither the coupon row nor the ask-another-to-pay
                // row.
                if (daifu) {
                    rlCoupon.setVisibility(View.GONE);
                    rlOtherPay.setVisibility(View.GONE);
                } else {
                    rlCoupon.setVisibility(View.VISIBLE);
                    rlOtherPay.setVisibility(View.VISIBLE);
                }

                rtvAssess.setVisibility(View.GONE);

                tvPayType.setText("");

                // An order that already has a deduction shows it as fixed text with no icon; no
                // coupon request is made for it.
                if (pay.getCheapType() == 1) {
                    tvCoupon.setText("-" + Convert.getMoneyString(pay.getDeductibleMoney()) + "盈豆");
                    tvCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                //订单未抵扣时获取可用优惠券
                if (pay.getCheapType() == 0) {
                    // The list arrives in setCouponInfo, which may preselect the first coupon and
                    // lower tvPayMoney.
                    consumeDetailPresenter.user_card_usefull_list(ParkHelper.userManager().getUserID(), payID);
                }

                // Only types 2, 3 and 8 can be cancelled from this screen.
                if (pay.getType() == 2 || pay.getType() == 3 || pay.getType() == 8) {
                    llRight.setVisibility(View.VISIBLE);
                    tvRight.setText("取消");
                    tvRight.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
                } else {
                    llRight.setVisibility(View.GONE);
                }

                // Countdown for the same three types. If the time has already run out, the order
                // is cancelled straight away instead of starting a timer.
                if (pay.getType() == 2 || pay.getType() == 3 || pay.getType() == 8) {

                    rtvLeftMin.setVisibility(View.VISIBLE);

                    payAddDatetime = pay.getPayAddDatetime();
                    if (pay.getType() == 2 || pay.getType() == 8) {
                        iCancelMin = ParkHelper.appManager().getSystemConfig().getLeasePayMin();

                    } else if (pay.getType() == 3){
                        iCancelMin = ParkHelper.appManager().getSystemConfig().getAppointPayMin();
                    }

                    // Minutes left in the pay window, shown as whole minutes in the label.
                    iTime = DateTimeUtil.strLeftTime(payAddDatetime, iCancelMin);

                    // The timer fires at once and then every 60000 ms, which is one minute.
                    // TimerTask runs on a background thread, so it only posts message 1 to
                    // mHandler, which updates the views on the main thread.
                    if (iTime > 0) {
                        rtvLeftMin.setText("剩余支付时间: " + iTime + "分");
                        mTimer = new Timer();
                        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 1;
                                mHandler.sendMessage(message);
                            }
                        }, 0L, 60000L);
                    } else {
                        // Type 8 is cancelled with user_gate_lease_del, every other type with
                        // user_pay_cancel. The same split appears in the cancel dialog and in
                        // mHandler.
                        if (pay.getType() == 8) {
                            consumeDetailPresenter.user_gate_lease_del(payID);
                        } else {
                            consumeDetailPresenter.user_pay_cancel(payID);
                        }
                        rtvLeftMin.setVisibility(View.GONE);
                        rtvLeftMin.setText("");
                        llRight.setVisibility(View.GONE);
                    }
                } else {
                    rtvLeftMin.setVisibility(View.GONE);
                    rtvLeftMin.setText("");
                    llRight.setVisibility(View.GONE);
                }



                // The listener is set even when llRight is hidden. A tap asks for confirmation
                // before using the same type-based cancel.
                llRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonDialog.showYesOrNoDialog(mContext,
                                "确认取消订单？", "", "", new CommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        if (pay.getType() == 8) {
                                            consumeDetailPresenter.user_gate_lease_del(payID);
                                        } else {
                                            consumeDetailPresenter.user_pay_cancel(payID);
                                        }
                                    }
                                }, null
                        );
                    }
                });
                break;
            }
            // Awaiting review: paid, with a bottom bar that shows only the rate button.
            case 2://待评价
                llRight.setVisibility(View.GONE);
                tvState.setText("待评价");
                tvState.setTextColor(ColorUtil.getColor(R.color.theme_orange));

                rlOtherPay.setVisibility(View.GONE);
                if (pay.getCheapType() == 1) {
                    rlCoupon.setVisibility(View.VISIBLE);
                    tvCoupon.setText("-" + Convert.getMoneyString(pay.getDeductibleMoney()) + "盈豆");
                    tvCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    rlCoupon.setVisibility(View.GONE);
                }

                llBottom.setVisibility(View.VISIBLE);
                llPay.setVisibility(View.GONE);

                // Only types 0, 2 and 5 can be rated.
                if (pay.getType() == 0 || pay.getType() == 2 || pay.getType() == 5) {
                    rtvAssess.setVisibility(View.VISIBLE);
                } else {
                    rtvAssess.setVisibility(View.GONE);
                }

                if (pay.getIsReplace() == 1) {
                    tvPayType.setText("他人代付");
                } else {
                    String payTypeName = pay.getPayTypeName().replace("余额", "");
                    tvPayType.setText(pay.getIsDefaultPay() == 0 ? payTypeName : payTypeName + "(自动缴款)");
                }

                // Opens rating with the record and lease IDs. Its RESULT_OK refreshes the order
                // list and closes this screen.
                rtvAssess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, AssessNewActivity.class);
                        intent.putExtra("INTENT_RECORD_ID", m_pay.getRecordID());
                        intent.putExtra("INTENT_LEASE_USER_ID", m_pay.getLeaseUserID());
                        startActivityForResult(intent, REQ_ASSESS);
                    }
                });

                // Clear any countdown label left from an earlier pending view.
                if (pay.getType() == 2 || pay.getType() == 3) {
                    rtvLeftMin.setText("");
                    rtvLeftMin.setVisibility(View.GONE);
                }

                break;
            // Cancelled orders show no pay type, coupon, other-pay or bottom bar.
            case 3://已取消
                llRight.setVisibility(View.GONE);
                tvState.setText("已取消");
                tvState.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans50));

                tvPayType.setText("");

                rlOtherPay.setVisibility(View.GONE);
                rlCoupon.setVisibility(View.GONE);

                llBottom.setVisibility(View.GONE);

                if (pay.getType() == 2 || pay.getType() == 3 || pay.getType() == 8) {
                    rtvLeftMin.setText("");
                    rtvLeftMin.setVisibility(View.GONE);
                }

                // Type 8 cancelled orders hide the time row completely.
                if (pay.getType() == 8) {
                    rlDealTime.setVisibility(View.GONE);
                } else {
                    rlDealTime.setVisibility(View.VISIBLE);
                }
                break;
        }



        // Requests the linked record for the order type; its callback rebuilds llOrderContainer
        // and binds rtvPay. Type 6 and unknown types request nothing, so the container stays empty
        // and the pay button keeps whatever listener it had.
        switch (pay.getType()) {
            case 0: //自由车位
                consumeDetailPresenter.user_lock_recode_info(pay.getRecordID());
                break;
            case 1: //小区预约车位
                consumeDetailPresenter.user_appointment_info(pay.getAppointmentID());
                break;
            case 2: //长期租赁
                consumeDetailPresenter.user_lease_info(pay.getLeaseUserID());
                break;
            case 3: //共享预约车位
                consumeDetailPresenter.share_appointment_info(pay.getAppointmentID());
                break;
            case 4: //共享车位预约金超时
                consumeDetailPresenter.share_appointment_info(pay.getAppointmentID());
                // For type 4 the total is replaced by the appointment money, formatted with
                // getMoneyString2.
                tvMoney.setText(Convert.getMoneyString2(pay.getAppointMoney()));
                break;
            case 5: //共享车位停车记录
                consumeDetailPresenter.share_lock_recode_info(pay.getRecordID());
                // For type 5 the total is replaced by the record money.
                tvMoney.setText(Convert.getMoneyString2(pay.getRecordMoney()));
                break;
            case 7: //路内停车
                consumeDetailPresenter.user_gate_record_info(pay.getGateRecordID());
                break;
            case 8: //路内车位租赁
                consumeDetailPresenter.user_gate_lease_info(pay.getGateLotPlateID());
                break;
            case 9: //节点停车记录
                consumeDetailPresenter.nbnode_record_info(pay.getNodeRecordID());
                break;
        }

    }

    /**
     * ButterKnife routes clicks on the back button, the coupon row and the other-pay row here.
     */
    @OnClick({R.id.ll_back, R.id.rl_coupon, R.id.rl_other_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                // Goes through onBackPressed so the caller always receives RESULT_OK.
                onBackPressed();
                break;
            case R.id.rl_coupon://选优惠券
                // Coupons can be chosen only while the order has no deduction.
                if (m_pay.getCheapType() == 0) {
                    if (hasValidCoupon) {
                        Intent intent8 = new Intent(this, ChooseCouponActivity.class);
                        // The list goes through the intent as a Serializable, so the chooser works
                        // on its own deserialized list; the pick comes back in onActivityResult
                        // under REQ_CHOOSE_COUPON.
                        intent8.putExtra(INTENT_COUPON_LIST, (Serializable) couponList);
                        intent8.putExtra(INTENT_SELECT_COUPON, selectCoupon);
                        intent8.putExtra(INTENT_HAS_VALID_COUPON, true);
                        startActivityForResult(intent8, REQ_CHOOSE_COUPON);
                    } else {
                        // With no usable coupons the chooser opens only for display, and no result
                        // is expected.
                        Intent intent8 = new Intent(this, ChooseCouponActivity.class);
                        intent8.putExtra(INTENT_HAS_VALID_COUPON, false);
                        startActivity(intent8);
                    }
                }
                break;
            case R.id.rl_other_pay://找人代付
                // ReplacePayActivity gets the order and the two hint lines. The coupon and the
                // amount after it are added only while a coupon is selected.
                Intent intent = new Intent(this, ReplacePayActivity.class);
                if (selectCoupon != null) {
                    intent.putExtra(INTENT_SELECT_COUPON, selectCoupon);
                    intent.putExtra(INTENT_AFTER_COUPON_MONEY, moneyAfterCoupon);
                }
                intent.putExtra(INTENT_PAY, m_pay);
                intent.putExtra(INTENT_TEXT_HINT_1, textHint1);
                intent.putExtra(INTENT_TEXT_HINT_2, textHint2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Always sets RESULT_OK so the caller can refresh, whichever way the user leaves.
        setResult(RESULT_OK);
        super.onBackPressed();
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
     * Presenter callback for every order load. It stops the old timer and drops queued tick
     * messages before initView may start a new timer, so two countdowns never run side by side.
     */
    @Override
    public void setPayInfo(M_Pay pay) {
        m_pay = pay;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeMessages(1);
        initView(pay);
    }

    @Override
    public void setLotParkInfo(final M_Record recordInfo) {
        llOrderContainer.removeAllViews();
        OrderDetailType0View orderDetailType0View = new OrderDetailType0View(mActivity);
        orderDetailType0View.fillView("", llOrderContainer);
        orderDetailType0View.setData(recordInfo);

        // The hint lines are sent to ReplacePayActivity; textHint2 gives the parking duration
        // through DateTimeUtil.getTimeLong.
        textHint1 = recordInfo.getLockAddress();
        textHint2 = "时长为" + DateTimeUtil.getTimeLong("" + recordInfo.getEuration()) + "的停车待支付单。";
        rtvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final M_Record r = recordInfo;
                final CommonResult result = new CommonResult();
                // CommonResult collects the minutes and amounts that ChoosePayActivity receives
                // under INTENT_RESULT.
                result.setAppointMin(r.getAppointMin());
                result.setRecordMin("" + r.getEuration());

                // Read at click time, so it reflects any coupon already applied: a 10.00 order
                // with a 3.00 coupon shows 7.00, and money becomes 7.0.
                final double money = Double.valueOf(tvPayMoney.getText().toString());

                // A selected coupon is redeemed on the server first (payID plus cardID). Payment
                // continues only when that call returns status 1.
                if(selectCoupon!=null){
                    StringRequest request = new StringRequest(Urls.USER_PAY_CARD_USE, RequestMethod.POST);
                    request.add("payID", m_pay.getPayID()).add("cardID", selectCoupon.getCardID());
                    SimpleResponseListener listener = new SimpleResponseListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            super.onSucceed(what, response);
                            CommonResult result1 = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                            if(result1.getStatus() == 1) {
                                //使用优惠券成功,刷新页面
                                consumeDetailPresenter.user_pay_info_1(payID);
                                selectCoupon = null;
                                // Zero means the coupon covered the whole amount, so no payment
                                // screen opens and the user goes to rating instead.
                                if(moneyAfterCoupon == 0) {
                                    ToastUtil.showMessage("欢迎您的使用, 请给个好评");
                                    Intent intent = new Intent(mActivity, AssessNewActivity.class);
                                    intent.putExtra("INTENT_RECORD_ID", m_pay.getRecordID());
                                    intent.putExtra("INTENT_LEASE_USER_ID", m_pay.getLeaseUserID());
                                    startActivityForResult(intent, REQ_ASSESS);
                                    return;
                                }
                                result.setMoney(money);
                                result.setPayMoney(money);
                                Intent intent = new Intent(mContext, ChoosePayActivity.class);
                                intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                                intent.putExtra("INTENT_RECORD_ID", r.getRecordID());
                                intent.putExtra("INTENT_RESULT", result);
                                intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.LOT_PARK);
                                startActivityForResult(intent, REQ_PAY);
                            }else {
                                // A status other than 1 shows the server's message and keeps the
                                // coupon selected.
                                ToastUtil.showMessage(result1.getInfo());
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<String> response) {
                            super.onFailed(what, response);
                            ToastUtil.showNetErrorMessage();
                        }
                    };
                    // Sent with request code 0; the response arrives in the listener above.
                    CallServer.getInstance().request(0,request,listener);
                }else {
                    // Without a coupon the payment screen opens at once with the on-screen amount.
                    result.setMoney(money);
                    result.setPayMoney(money);
                    Intent intent = new Intent(mContext, ChoosePayActivity.class);
                    intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                    intent.putExtra("INTENT_RECORD_ID", r.getRecordID());
                    intent.putExtra("INTENT_RESULT", result);
                    intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.LOT_PARK);
                    startActivityForResult(intent, REQ_PAY);
                }
            }
        });
    }

    @Override
    public void setAppointInfo(final M_Appointment appointInfo) {

        llOrderContainer.removeAllViews();
        OrderDetailType1View orderDetailType1View = new OrderDetailType1View(mActivity);
        orderDetailType1View.fillView("", llOrderContainer);
        orderDetailType1View.setData(appointInfo);

        // The first hint joins the lock address and lock code with nothing between them.
        textHint1 = appointInfo.getLockAddress() + appointInfo.getLockCode();
        textHint2 = "时长为" + DateTimeUtil.getTimeLong("" + appointInfo.getAppointMin()) + "预约超时待支付单";

        rtvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonResult result = new CommonResult();
                result.setAppointMin(appointInfo.getAppointMin());

                final double money = Double.valueOf(tvPayMoney.getText().toString());

                if (selectCoupon != null) {
                    StringRequest request = new StringRequest(Urls.USER_PAY_CARD_USE, RequestMethod.POST);
                    request.add("payID", m_pay.getPayID()).add("cardID", selectCoupon.getCardID());
                    SimpleResponseListener listener = new SimpleResponseListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            super.onSucceed(what, response);
                            CommonResult result1 = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                            if (result1.getStatus() == 1) {
                                //使用优惠券成功,刷新页面
                                consumeDetailPresenter.user_pay_info_1(payID);
                                selectCoupon = null;
                                // When the coupon covers everything, only a success toast is
                                // shown; the reload above refreshes the status.
                                if (moneyAfterCoupon == 0) {
                                    ToastUtil.showMessage("支付成功");
                                    return;
                                }
                                result.setMoney(money);
                                result.setPayMoney(money);
                                Intent intent = new Intent(mContext, ChoosePayActivity.class);
                                intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                                intent.putExtra("INTENT_RESULT", result);
                                intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.LOT_APPOINT_CANCEL);
                                startActivityForResult(intent, REQ_PAY);
                            } else {
                                ToastUtil.showMessage(result1.getInfo());
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<String> response) {
                            super.onFailed(what, response);
                            ToastUtil.showNetErrorMessage();
                        }
                    };
                    CallServer.getInstance().request(0, request, listener);
                } else {
                    result.setMoney(money);
                    result.setPayMoney(money);
                    Intent intent = new Intent(mContext, ChoosePayActivity.class);
                    intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                    intent.putExtra("INTENT_RESULT", result);
                    intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.LOT_APPOINT_CANCEL);
                    startActivityForResult(intent, REQ_PAY);
                }
            }
        });
    }

    @Override
    public void setRentInfo(final M_Lock lock) {

        llOrderContainer.removeAllViews();
        OrderDetailType2View orderDetailType2View = new OrderDetailType2View(mActivity);
        orderDetailType2View.fillView("", llOrderContainer);
        orderDetailType2View.setData(lock);

        textHint1 = lock.getLotAddress();
        // The rent period text comes from Convert.getRentDate on the lease begin and end dates.
        textHint2 = "时间为" + Convert.getRentDate(lock.getBeginDate(), lock.getEndDate()) + "车位租赁待支付单";

        rtvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final double money = Double.valueOf(tvPayMoney.getText().toString());

                if (selectCoupon != null) {
                    StringRequest request = new StringRequest(Urls.USER_PAY_CARD_USE, RequestMethod.POST);
                    request.add("payID", m_pay.getPayID()).add("cardID", selectCoupon.getCardID());
                    SimpleResponseListener listener = new SimpleResponseListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            super.onSucceed(what, response);
                            CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                            if (result.getStatus() == 1) {
                                //使用优惠券成功,刷新页面
                                consumeDetailPresenter.user_pay_info_1(payID);
                                selectCoupon = null;
                                // A fully covered lease shows the review notice, then opens the
                                // lease tab (index 1) of MyLockActivity and closes this screen.
                                if (moneyAfterCoupon == 0) {
                                    CommonDialog.showTitleDialog(mContext, "支付成功", "将于1个工作日内为您审核订单信息，审核通过后订单立即生效。", null, new CommonDialog.OnYesCallback() {
                                        @Override
                                        public void onYesClick() {
                                            Intent intent = new Intent(mContext, MyLockActivity.class);
                                            intent.putExtra("INTENT_INDEX", 1);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    return;
                                }
                                Intent intent = new Intent(mContext, ChoosePay2Activity.class);
                                intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                                intent.putExtra("INTENT_PAY_MONEY", money);
                                intent.putExtra("INTENT_TYPE", ChoosePay2Activity.PayEnum.RENT_LOCK);
                                startActivityForResult(intent, REQ_PAY);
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
                    CallServer.getInstance().request(0, request, listener);
                } else {
                    Intent intent = new Intent(mContext, ChoosePay2Activity.class);
                    intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                    intent.putExtra("INTENT_PAY_MONEY", money);
                    intent.putExtra("INTENT_TYPE", ChoosePay2Activity.PayEnum.RENT_LOCK);
                    startActivityForResult(intent, REQ_PAY);
                }
            }
        });
    }

    @Override
    public void setShareAppointInfo(final M_Appointment appointInfo) {

        llOrderContainer.removeAllViews();
        OrderDetailType34View orderDetailType34View = new OrderDetailType34View(mActivity);
        orderDetailType34View.fillView("", llOrderContainer);
        orderDetailType34View.setData(appointInfo, m_pay.getType());

        rlCoupon.setVisibility(View.GONE);
        rlOtherPay.setVisibility(View.GONE);

        // Only types 3 and 4 reach this callback, so other values bind no listener here.
        switch (m_pay.getType()) {
            case 3: {//共享预约车位
                rtvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 3 first checks the server time against the appointment end time
                        // before allowing payment.
                        common_now_time(appointInfo);
                    }
                });
                break;
            }
            case 4: {//共享预约金超时
                rtvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For type 4 the charged amount is the appointment's outMoney, not the
                        // on-screen text.
                        CommonResult result = new CommonResult();
                        result.setAppointMin(appointInfo.getAppointMin());
                        result.setRecordMin(appointInfo.getRecordMin());
                        result.setMoney(appointInfo.getOutMoney());
                        result.setPayMoney(appointInfo.getOutMoney());
                        result.setAppointmentMoney(appointInfo.getAppointMoney());

                        Intent intent = new Intent(mContext, ChoosePayActivity.class);
                        intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                        intent.putExtra("INTENT_RESULT", result);
                        intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.LOT_APPOINT_CANCEL);
                        startActivityForResult(intent, REQ_PAY);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void setShareParkInfo(final M_Record recordInfo) {

        llOrderContainer.removeAllViews();
        OrderDetailType5View orderDetailType5View = new OrderDetailType5View(mActivity);
        orderDetailType5View.fillView("", llOrderContainer);
        orderDetailType5View.setData(recordInfo);

        // The breakdown icon appears only when outMin holds a number above zero. A blank outMin is
        // tested first so Double.valueOf is not reached with it.
        if (!StringUtils.isBlank(recordInfo.getOutMin()) && Double.valueOf(recordInfo.getOutMin()) > 0) {
            ivLookMoneyInfo.setVisibility(View.VISIBLE);
            ivLookMoneyInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share_record_money_info();
                }
            });
        }

        textHint1 = recordInfo.getAddress() + recordInfo.getCode();
        // Minutes are record plus appointment, truncated by the int cast: 30.5 plus 15 gives 45.5,
        // shown as 45.
        textHint2 = "时长为" + DateTimeUtil.parkTimeInfo((int) (Double.valueOf(recordInfo.getRecordMin()) + Double.valueOf(recordInfo.getAppointMin()))) + "的停车待支付单";

        rtvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final double money = Double.valueOf(tvPayMoney.getText().toString());

                final CommonResult result = new CommonResult();
                result.setAppointMin(recordInfo.getAppointMin());
                result.setRecordMin(recordInfo.getRecordMin());
                result.setAppointmentMoney(recordInfo.getAppointMoney());
                // outMin is passed on so the payment screen has the extra time.
                result.setOutMin(recordInfo.getOutMin());

                if (selectCoupon != null) {
                    StringRequest request = new StringRequest(Urls.USER_PAY_CARD_USE, RequestMethod.POST);
                    request.add("payID", m_pay.getPayID()).add("cardID", selectCoupon.getCardID());
                    SimpleResponseListener listener = new SimpleResponseListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            super.onSucceed(what, response);
                            CommonResult result1 = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                            if (result1.getStatus() == 1) {
                                //使用优惠券成功,刷新页面
                                consumeDetailPresenter.user_pay_info_1(payID);
                                selectCoupon = null;
                                if (moneyAfterCoupon == 0) {
                                    ToastUtil.showMessage("欢迎您的使用, 请给个好评");
                                    Intent intent = new Intent(mActivity, AssessNewActivity.class);
                                    intent.putExtra("INTENT_RECORD_ID", m_pay.getRecordID());
                                    intent.putExtra("INTENT_LEASE_USER_ID", m_pay.getLeaseUserID());
                                    startActivityForResult(intent, REQ_ASSESS);
                                    return;
                                }
                                result.setMoney(money);
                                result.setPayMoney(money);
                                Intent intent = new Intent(mContext, ChoosePayActivity.class);
                                intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                                intent.putExtra("INTENT_RESULT", result);
                                intent.putExtra("INTENT_RECORD_ID", m_pay.getRecordID());
                                intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.SHARE_PARK);
                                startActivityForResult(intent, REQ_PAY);
                            } else {
                                ToastUtil.showMessage(result1.getInfo());
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<String> response) {
                            super.onFailed(what, response);
                            ToastUtil.showNetErrorMessage();
                        }
                    };
                    CallServer.getInstance().request(0, request, listener);
                } else {
                    result.setMoney(money);
                    result.setPayMoney(money);
                    Intent intent = new Intent(mContext, ChoosePayActivity.class);
                    intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                    intent.putExtra("INTENT_RESULT", result);
                    intent.putExtra("INTENT_RECORD_ID", m_pay.getRecordID());
                    intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.SHARE_PARK);
                    startActivityForResult(intent, REQ_PAY);
                }
            }
        });
    }

    @Override
    public void setGateRecordInfo(final M_Record gateRecordInfo) {

        llOrderContainer.removeAllViews();
        OrderDetailType7View orderDetailType7View = new OrderDetailType7View(mActivity);
        orderDetailType7View.fillView("", llOrderContainer);
        orderDetailType7View.setData(gateRecordInfo);

        textHint1 = gateRecordInfo.getLotAddress();
        textHint2 = "时长为" + DateTimeUtil.getTimeLong("" + gateRecordInfo.getMinutes()) + "的停车待支付单";

        rtvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final double money = Double.valueOf(tvPayMoney.getText().toString());

                final CommonResult result = new CommonResult();
                // Only the parking minutes are sent; no appointment fields apply here.
                result.setRecordMin("" + gateRecordInfo.getMinutes());

                if (selectCoupon != null) {
                    StringRequest request = new StringRequest(Urls.USER_PAY_CARD_USE, RequestMethod.POST);
                    request.add("payID", m_pay.getPayID()).add("cardID", selectCoupon.getCardID());
                    SimpleResponseListener listener = new SimpleResponseListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            super.onSucceed(what, response);
                            CommonResult result1 = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                            if (result1.getStatus() == 1) {
                                //使用优惠券成功,刷新页面
                                consumeDetailPresenter.user_pay_info_1(payID);
                                selectCoupon = null;
                                if (moneyAfterCoupon == 0) {
                                    ToastUtil.showMessage("支付成功");
                                    return;
                                }
                                result.setMoney(money);
                                result.setPayMoney(money);
                                Intent intent = new Intent(mContext, ChoosePayActivity.class);
                                intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                                intent.putExtra("INTENT_RESULT", result);
                                intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.GATE_PARK);
                                intent.putExtra("INTENT_DAIFU", daifu);
                                startActivityForResult(intent, REQ_PAY);
                            } else {
                                ToastUtil.showMessage(result1.getInfo());
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<String> response) {
                            super.onFailed(what, response);
                            ToastUtil.showNetErrorMessage();
                        }
                    };
                    CallServer.getInstance().request(0, request, listener);
                } else {
                    result.setMoney(money);
                    result.setPayMoney(money);
                    // A pay-on-behalf viewer first creates a replacement order for this payID with
                    // the current user as payer. Payment then uses the returned payReplaceID
                    // instead of the original order ID.
                    if(daifu) {
                        StringRequest request = new StringRequest(Urls.USER_PAY_REPLACE_ADD, RequestMethod.POST);
                        request.add("payID", payID);
                        request.add("replaceUserID", ParkHelper.userManager().getUserID());
                        SimpleResponseListener listener = new SimpleResponseListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response) {
                                super.onSucceed(what, response);
                                CommonResult result1 = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                                if (result1.getStatus() == 1) {
                                    Intent intent = new Intent(mContext, ChoosePayActivity.class);
                                    intent.putExtra("INTENT_PAY_ID", result1.getPayReplaceID());
                                    intent.putExtra("INTENT_RESULT", result);
                                    intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.GATE_PARK);
                                    intent.putExtra("INTENT_DAIFU", daifu);
                                    startActivityForResult(intent, REQ_PAY);
                                } else {
                                    ToastUtil.showMessage(result1.getInfo());
                                }
                            }

                            @Override
                            public void onFailed(int what, Response<String> response) {
                                super.onFailed(what, response);
                                ToastUtil.showNetErrorMessage();
                            }
                        };
                        CallServer.getInstance().request(0, request, listener);
                    }else {
                        // A normal payer pays the original order directly.
                        Intent intent = new Intent(mContext, ChoosePayActivity.class);
                        intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                        intent.putExtra("INTENT_RESULT", result);
                        intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.GATE_PARK);
                        intent.putExtra("INTENT_DAIFU", daifu);
                        startActivityForResult(intent, REQ_PAY);
                    }
                }
            }
        });
    }

    @Override
    public void setGateLotPlateInfo(M_GateLotPlate plate) {

        llOrderContainer.removeAllViews();
        OrderDetailType8View orderDetailType8View = new OrderDetailType8View(mActivity);
        orderDetailType8View.fillView("", llOrderContainer);
        orderDetailType8View.setData(plate);

        textHint1 = plate.getLotAddress();
        textHint2 = "时间为" + Convert.getRentDate(plate.getBeginDate(), plate.getEndDate()) + "的租赁待支付单";

        rtvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final double money = Double.valueOf(tvPayMoney.getText().toString());

                if (selectCoupon != null) {
                    StringRequest request = new StringRequest(Urls.USER_PAY_CARD_USE, RequestMethod.POST);
                    request.add("payID", m_pay.getPayID()).add("cardID", selectCoupon.getCardID());
                    SimpleResponseListener listener = new SimpleResponseListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            super.onSucceed(what, response);
                            CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                            if (result.getStatus() == 1) {
                                //使用优惠券成功,刷新页面
                                consumeDetailPresenter.user_pay_info_1(payID);
                                selectCoupon = null;
                                // A fully covered lease goes straight to the lease tab of
                                // MyLockActivity and closes this screen, with no dialog.
                                if (moneyAfterCoupon == 0) {
                                    Intent intent = new Intent(mContext, MyLockActivity.class);
                                    intent.putExtra("INTENT_INDEX", 1);
                                    startActivity(intent);
                                    finish();
                                    return;
                                }
                                Intent intent = new Intent(mContext, ChoosePay2Activity.class);
                                intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                                intent.putExtra("INTENT_PAY_MONEY", money);
                                intent.putExtra("INTENT_TYPE", ChoosePay2Activity.PayEnum.RENT_GATE);
                                startActivityForResult(intent, REQ_PAY);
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
                    CallServer.getInstance().request(0, request, listener);
                } else {
                    Intent intent = new Intent(mContext, ChoosePay2Activity.class);
                    intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                    intent.putExtra("INTENT_PAY_MONEY", money);
                    intent.putExtra("INTENT_TYPE", ChoosePay2Activity.PayEnum.RENT_GATE);
                    startActivityForResult(intent, REQ_PAY);
                }
            }
        });
    }

    @Override
    public void setNodeRecordInfo(final M_Record nodeRecordInfo) {
        llOrderContainer.removeAllViews();
        OrderDetailType7View orderDetailType7View = new OrderDetailType7View(mActivity);
        orderDetailType7View.fillView("", llOrderContainer);
        orderDetailType7View.setNodeData(nodeRecordInfo);

        textHint1 = nodeRecordInfo.getLotAddress();
        textHint2 = "时长为" + DateTimeUtil.getTimeLong("" + nodeRecordInfo.getMin()) + "的停车待支付单";

        rtvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final double money = Double.valueOf(tvPayMoney.getText().toString());
                final CommonResult result = new CommonResult();
                // Minutes come from getMin, stored as text in recordMin.
                result.setRecordMin("" + nodeRecordInfo.getMin());

                if (selectCoupon != null) {
                    StringRequest request = new StringRequest(Urls.USER_PAY_CARD_USE, RequestMethod.POST);
                    request.add("payID", m_pay.getPayID()).add("cardID", selectCoupon.getCardID());
                    SimpleResponseListener listener = new SimpleResponseListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            super.onSucceed(what, response);
                            CommonResult result1 = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                            if (result1.getStatus() == 1) {
                                //使用优惠券成功,刷新页面
                                consumeDetailPresenter.user_pay_info_1(payID);
                                selectCoupon = null;
                                if (moneyAfterCoupon == 0) {
                                    ToastUtil.showMessage("支付成功");
                                    return;
                                }
                                result.setMoney(money);
                                result.setPayMoney(money);
                                Intent intent = new Intent(mContext, ChoosePayActivity.class);
                                intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                                intent.putExtra("INTENT_RESULT", result);
                                intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.GATE_PARK);
                                intent.putExtra("INTENT_DAIFU", daifu);
                                startActivityForResult(intent, REQ_PAY);
                            } else {
                                ToastUtil.showMessage(result1.getInfo());
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<String> response) {
                            super.onFailed(what, response);
                            ToastUtil.showNetErrorMessage();
                        }
                    };
                    CallServer.getInstance().request(0, request, listener);
                } else {
                    result.setMoney(money);
                    result.setPayMoney(money);
                    if(daifu) {
                        StringRequest request = new StringRequest(Urls.USER_PAY_REPLACE_ADD, RequestMethod.POST);
                        request.add("payID", payID);
                        request.add("replaceUserID", ParkHelper.userManager().getUserID());
                        SimpleResponseListener listener = new SimpleResponseListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response) {
                                super.onSucceed(what, response);
                                CommonResult result1 = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                                if (result1.getStatus() == 1) {
                                    //代付订单生成,跳转到代付支付详情
                                    Intent intent = new Intent(mContext, ChoosePayActivity.class);
                                    intent.putExtra("INTENT_PAY_ID", result1.getPayReplaceID());
                                    intent.putExtra("INTENT_RESULT", result);
                                    intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.GATE_PARK);
                                    intent.putExtra("INTENT_DAIFU", daifu);
                                    startActivityForResult(intent, REQ_PAY);
                                } else {
                                    ToastUtil.showMessage(result1.getInfo());
                                }
                            }
                            @Override
                            public void onFailed(int what, Response<String> response) {
                                super.onFailed(what, response);
                                ToastUtil.showNetErrorMessage();
                            }
                        };
                        CallServer.getInstance().request(0, request, listener);
                    }else {
                        Intent intent = new Intent(mContext, ChoosePayActivity.class);
                        intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                        intent.putExtra("INTENT_RESULT", result);
                        intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.GATE_PARK);
                        intent.putExtra("INTENT_DAIFU", daifu);
                        startActivityForResult(intent, REQ_PAY);
                    }
                }
            }
        });
    }

    @Override
    public void userPayCancelSuccess() {
        consumeDetailPresenter.user_pay_info_1(payID);
        rtvLeftMin.setVisibility(View.GONE);
        llRight.setVisibility(View.GONE);
    }

    @Override
    public void userPayCancelFailed() {
        consumeDetailPresenter.user_pay_info_1(payID);
    }

    @Override
    public void setCouponInfo(List<M_Coupon> afterApiList) {
        // An empty list marks the order as having no usable coupon. For a pay-on-behalf viewer and
        // for types 3 and 4 a non-empty list is ignored entirely, so no coupon is preselected or
        // applied for those orders.
        if (afterApiList.isEmpty()) {
            tvCoupon.setText("暂无可用");
            hasValidCoupon = false;
        } else if(!daifu && m_pay.getType() != 3 && m_pay.getType() != 4) {
            hasValidCoupon = true;
            // The first coupon is preselected, and couponChanged lowers the shown amount right
            // away.
            selectCoupon = afterApiList.get(0);
            couponChanged();
            // The list is stored for the chooser, which receives it when the coupon row is tapped.
            couponList = afterApiList;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CHOOSE_COUPON:
                    // No data from the chooser means no coupon: the full amount and the other-pay
                    // row come back.
                    if (data == null) {
                        selectCoupon = null;
                        tvCoupon.setText("不使用优惠券");
                        tvPayMoney.setText(Convert.getMoneyString(m_pay.getPay()));
                        rlOtherPay.setVisibility(View.VISIBLE);
                        break;
                    }
                    // A returned coupon replaces the selection and recalculates the amount.
                    selectCoupon = (M_Coupon) data.getSerializableExtra(INTENT_SELECT_COUPON);
                    couponChanged();
                    break;
                case REQ_PAY:
                    // After payment the order list is told to refresh and this order reloads. Then
                    // the order type decides whether to finish or move on; types 4 and 9 stay on
                    // this screen.
                    sendBroadcast(new Intent("BROADCAST_REFRESH_ORDER_LIST"));//刷新订单列表
                    consumeDetailPresenter.user_pay_info_1(payID);
                    switch (m_pay.getType()) {
                        case 0: //自由车位处理完返回列表
                        case 5: //共享车位停车处理完返回列表
                            finish();
                            break;
                        case 1: //小区预约车位处理完返回列表
                        case 3: //共享预约车位处理完返回列表
                        case 7: //路内停车处理完返回列表
                            finish();
                            break;
                        case 2: {//长期车位租赁 去我的车位租赁tab
                            // Type 2 leases show the review notice first. Leaving waits for the
                            // user to confirm.
                            CommonDialog.showTitleDialog(mContext, "支付成功", "将于1个工作日内为您审核订单信息，审核通过后订单立即生效。", null, new CommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    Intent intent = new Intent(mContext, MyLockActivity.class);
                                    intent.putExtra("INTENT_INDEX", 1);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            break;
                        }
                        case 8: {//路内车位租赁 去我的车位租赁tab
                            Intent intent = new Intent(mContext, MyLockActivity.class);
                            intent.putExtra("INTENT_INDEX", 1);
                            startActivity(intent);
                            finish();
                            break;
                        }
                    }

                    break;
                case REQ_ASSESS:
                    // After rating, refresh the order list and close.
                    sendBroadcast(new Intent("BROADCAST_REFRESH_ORDER_LIST"));//刷新订单列表
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        if ("BROADCAST_COUPON_USE".equals(intent.getAction())){//主动选择优惠券
            // Dropping the selection before the reload lets the next coupon list choose again.
            if(selectCoupon != null) {
                selectCoupon = null;
            }

            consumeDetailPresenter.user_pay_info_1(payID);
        }

        if ("BROADCAST_REFRESH_ORDER_DETAIL".equals(intent.getAction())){

            consumeDetailPresenter.user_pay_info_1(payID);
        }
    }

    /**
     * Recalculates the amount from selectCoupon, which must be non-null. Type 0 takes a fixed
     * amount off; type 1 applies a discount given in tenths. Other coupon types change nothing.
     */
    private void couponChanged() {
        if (selectCoupon.getType() == 0) {
            //抵扣金额的形式
            double youhui = Double.parseDouble(selectCoupon.getTypeNum_money());
            // A coupon worth more than the order clamps to zero: a 10.00 coupon on an 8.00 order
            // shows 0.00 and deducts 8.00. An equal value takes the else branch and also leaves 0.
            if (youhui > m_pay.getPay()) {
                tvPayMoney.setText("0.00");
                moneyAfterCoupon = 0;
                rlOtherPay.setVisibility(View.GONE);

                tvCoupon.setText("-" + Convert.getMoneyString(m_pay.getPay()) + "盈豆");
            } else {
                rlOtherPay.setVisibility(View.VISIBLE);
                // Partial cover: a 3.00 coupon on a 10.00 order leaves 7.00, and the other-pay row
                // stays.
                moneyAfterCoupon = m_pay.getPay() - youhui;
                tvPayMoney.setText(Convert.getMoneyString(moneyAfterCoupon));
                tvCoupon.setText("-" + Convert.getMoneyString(youhui) + "盈豆");
            }
        } else if (selectCoupon.getType() == 1) {
            //折扣的形式
            double zhekou = Double.parseDouble(selectCoupon.getTypeNum_discount());
            rlOtherPay.setVisibility(View.VISIBLE);
            // A discount of 8 leaves 10.00 minus 10.00 times (1 minus 0.8), about 8.00, with about
            // 2.00 deducted.
            moneyAfterCoupon = m_pay.getPay() - (m_pay.getPay() * (1 - 0.1 * zhekou));
            tvCoupon.setText("-" + Convert.getMoneyString(m_pay.getPay() * (1 - 0.1 * zhekou)) + "盈豆");
            tvPayMoney.setText(Convert.getMoneyString(moneyAfterCoupon));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity.
        ButterKnife.bind(this);//view注解
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and clearing the queue keeps a late tick from touching views or
        // cancelling the order after the screen closes.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Requests the fee breakdown for this user and record. On status 1 it shows the result in a
     * dialog; any other status shows the server's message. The progress dialog is dismissed on
     * success and on failure.
     */
    private void share_record_money_info() {
        showPd();

        StringRequest request = new StringRequest(Urls.SHARE_RECORD_MONEY_INFO, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("recordID", m_pay.getRecordID());
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    CommonDialog.showMoneyInfoDialog(mContext, result, null);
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
     * Fetches the server time and compares its time of day with the appointment end time. A later
     * time cancels the order and explains why; otherwise the deposit payment (DING_JIN) opens for
     * the full order amount.
     */
    private void common_now_time(final M_Appointment appointInfo) {
        StringRequest request = new StringRequest(Urls.COMMON_NOW_TIME, RequestMethod.POST);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                M_Config config = JsonUtil.jsonToObject(response.get(), M_Config.class);
                if (config.getStatus() == 1) {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    // Drops the first 11 characters of nowTime and keeps the rest, which is parsed
                    // as HH:mm:ss.
                    String nowTimeD = config.getNowTime().substring(11, config.getNowTime().length());
                    try {
                        // Both values are parsed with the same time-only pattern, so the
                        // comparison looks only at the time of day and ignores the date.
                        Date dNowTime = sdf.parse(nowTimeD);
                        Date dAppointTime = sdf.parse(appointInfo.getEndTime());
                        int iResult = dNowTime.compareTo(dAppointTime);
                        if (iResult > 0) {
                            consumeDetailPresenter.user_pay_cancel(m_pay.getPayID());
                            CommonDialog.showYesDialog(mContext, "当前车位" + "共享时间已结束，请预约其他车位", null, null);
                        } else {
                            Intent intent = new Intent(mContext, ChoosePay2Activity.class);
                            intent.putExtra("INTENT_PAY_ID", m_pay.getPayID());
                            intent.putExtra("INTENT_APPOINTMENT_ID", m_pay.getAppointmentID());
                            intent.putExtra("INTENT_PAY_MONEY", m_pay.getPay());
                            intent.putExtra("INTENT_TYPE", ChoosePay2Activity.PayEnum.DING_JIN);
                            startActivityForResult(intent, REQ_PAY);
                        }
                    } catch (ParseException e) {
                        // A parse failure is only logged; no payment opens and the progress dialog
                        // closes in onFinish.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showMessage(config.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // onFinish dismisses the progress dialog on every outcome, because onStart showed
                // it.
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Runs on the main thread and receives only message 1, which the countdown timer posts, so
     * mTimer is set whenever it runs. Each tick recomputes the remaining minutes from the order
     * time.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //待支付倒计时
            iTime = DateTimeUtil.strLeftTime(payAddDatetime, iCancelMin);

            // When the time runs out, the label is hidden and the timer stopped before the order
            // is cancelled, so the cancel is requested only once.
            if (iTime <= 0) {//倒计时结束
                rtvLeftMin.setText("");
                rtvLeftMin.setVisibility(View.GONE);
                mTimer.cancel();

                if (m_pay.getType() == 8) {
                    consumeDetailPresenter.user_gate_lease_del(payID);
                } else {
                    consumeDetailPresenter.user_pay_cancel(payID);
                }

            } else {
                rtvLeftMin.setText("剩余支付时间: " + iTime + "分");
            }
            super.handleMessage(msg);
        }
    };

}
