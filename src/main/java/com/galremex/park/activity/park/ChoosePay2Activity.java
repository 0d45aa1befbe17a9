/*
 * Lets the user pay a parking deposit, a lock rental or a gate rental with WeChat, Alipay or the
 * in-app bean balance, either normally or in daifu mode, which calls the presenter's Replace
 * methods and hides the amount-due row. init reads the order from the launching intent and fills
 * in the amounts, and for a deposit it also fetches the appointment details that the confirmation
 * dialog shows. The pay button goes through choosePay to the PayPresenter or to the
 * wallet-password screen. Success comes back in three ways: presenter callbacks, the WeChat
 * success broadcast, or the wallet screen's result. Each of them ends in turn(), which reports
 * success and closes the screen or moves on.
 */
package com.galremex.park.activity.park;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.mine.PayPasswordSetActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.apimodel.APIM_AppointmentInfo;
import com.galremex.park.mvp.presenter.PayPresenter;
import com.galremex.park.mvp.view.IPayView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

public class ChoosePay2Activity extends BaseActivity implements IPayView {

    /**
     * Keys read in initData; the pay ID, money and daifu keys are reused when starting
     * UserMoneyPayActivity, and the appointment key when starting CountTimeSharingLockActivity.
     */
    public static final String INTENT_APPOINTMENT_ID = "INTENT_APPOINTMENT_ID";
    public static final String INTENT_PAY_ID = "INTENT_PAY_ID";
    public static final String INTENT_PAY_MONEY = "INTENT_PAY_MONEY";
    public static final String INTENT_TYPE = "INTENT_TYPE";
    public static final String INTENT_DAIFU = "INTENT_DAIFU";

    private final static String TAG = "ChoosePay2Activity";

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_should_pay)
    TextView tvShouldPay;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rb_yue)
    RadioButton rbYue;
    @BindView(R.id.tv_pay_protocol)
    TextView tvPayProtocol;
    @BindView(R.id.ll_should_pay)
    LinearLayout llShouldPay;

    private Activity mActivity;
    private Context mContext;

    private String appointmentID, payID;
    private M_Appointment appointmentInfo;
    /**
     * Null when the caller omits INTENT_TYPE: the title then reads "支付", no appointment is
     * fetched, and turn() matches neither branch, so the screen stays open after success.
     */
    private PayEnum payEnum;
    private boolean daifu;
    /**
     * Defaults to 0 when the extra is missing, so the screen would show ￥ with the formatted zero
     * amount.
     */
    private double payMoney;
    private PayPresenter payPresenter;

    /**
     * Only REQ_WALLET_PAY is acted on in onActivityResult; the password-setup result is ignored
     * and the user taps pay again.
     */
    private static final int REQ_WALLET_PAY = 2;
    private static final int REQ_SET_PASSWORD = 3;

    /**
     * DING_JIN is the only value that gets the protocol link, the appointment fetch, the
     * confirmation dialog and the countdown screen after paying.
     */
    public enum PayEnum {
        DING_JIN,   //锁定预约支付订金
        RENT_LOCK,  //出租锁
        RENT_GATE   //出租门
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_choose_pay_sharing_lock_subscription);
    }

    @Override
    public void init() {

        // Must run before initView, which reads payEnum, payMoney and daifu set here.
        initData();

        initView();

        if (payEnum == PayEnum.DING_JIN) { // 订金需要获取预约信息，用于确认弹窗
            share_appointment_info();
        }

    }

    private void initData() {
        mContext = this;
        mActivity = this;

        appointmentID = getIntent().getStringExtra(INTENT_APPOINTMENT_ID);
        payID = getIntent().getStringExtra(INTENT_PAY_ID);
        daifu = getIntent().getBooleanExtra(INTENT_DAIFU, false);
        payMoney = getIntent().getDoubleExtra(INTENT_PAY_MONEY, 0);
        payEnum = (PayEnum) getIntent().getSerializableExtra(INTENT_TYPE);

        payPresenter = new PayPresenter(this, mActivity);

        // The WeChat result arrives only as this broadcast and is handled in handleReceiver, not
        // through a presenter callback.
        registerReceiver(new String[]{"BROADCAST_WX_PAY_SUCCESS"});
    }

    private void initView() {
        tvPayProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPayProtocol.getPaint().setAntiAlias(true);

        if (payEnum == PayEnum.DING_JIN) {
            lhTvTitle.setText("支付订金");
        } else {
            lhTvTitle.setText("支付");
            tvPayProtocol.setVisibility(View.GONE);
        }

        // Both labels show the same amount; in daifu mode the row holding tvShouldPay is hidden
        // below.
        tvShouldPay.setText("￥" + Convert.getMoneyString(payMoney));
        tvPayMoney.setText("￥" + Convert.getMoneyString(payMoney));
        // Uses the cached user info from ParkHelper; choosePay compares the same getMoney() value
        // with payMoney.
        rbYue.setText("我的盈豆(" + Convert.getMoneyString(ParkHelper.userManager().getUserinfo().getMoney()) + "个)");

        if (daifu) { // 代付
            llShouldPay.setVisibility(View.GONE);
        } else { //正常支付
            llShouldPay.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_right, R.id.tv_pay_now, R.id.tv_pay_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Both close the screen without setResult, so the caller receives RESULT_CANCELED.
            case R.id.ll_right:
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_pay_now: // 确定支付
                if (payEnum == PayEnum.DING_JIN) {

                    // Checked here so the user isn't asked to confirm before choosing a method;
                    // choosePay's default branch covers the non-deposit path.
                    if (rg.getCheckedRadioButtonId() != R.id.rb_wx && rg.getCheckedRadioButtonId() != R.id.rb_zfb && rg.getCheckedRadioButtonId() != R.id.rb_yue) {
                        ToastUtil.showMessage("请选择一种支付方式");
                        return;
                    }

                    // appointmentInfo comes from share_appointment_info; choosePay runs only when
                    // the user confirms.
                    CommonDialog.showComfirmPaySubscriptionDialog(mContext, appointmentInfo, new CommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            choosePay();
                        }
                    });
                } else {
                    choosePay();
                }
                break;

            case R.id.tv_pay_protocol: // 预约停车，停车如何支付定金协议
                CommonDialog.showDingjinSubcriptionDialog(mContext);
                break;
        }
    }

    private void choosePay() { //选择支付
        switch (rg.getCheckedRadioButtonId()) {
            case R.id.rb_wx://微信支付
                if (daifu) { // 代付
                    payPresenter.signNumberWxReplace(payID);
                } else { //正常支付
                    payPresenter.signNumberWx(payID);
                }
                break;

            case R.id.rb_yue://盈豆支付
                // Balance 5.00 with payMoney 8.00 shows the toast; a balance exactly equal to
                // payMoney is allowed through.
                if (ParkHelper.userManager().getUserinfo().getMoney() < payMoney) {
                    ToastUtil.showMessage("盈豆不足, 请选择其他支付方式");
                } else {
                    // Only the value 1 counts as set; for any other value the user is offered the
                    // password setup screen.
                    if (ParkHelper.userManager().getUserinfo().getIsPayPassWord() == 1) { // 已设置密码
                        if (ParkHelper.userManager().getUserinfo().getIsOnDefaultPay() == 1) { // 打开免密码开关

                            if (daifu) { // 代付
                                payPresenter.user_pay_money_replace(payID);
                            } else { //正常支付
                                payPresenter.user_pay_money(payID);
                            }

                        } else { // 关闭免密码开关

                            // Password entry screen; its RESULT_OK returns through
                            // onActivityResult to turn().
                            Intent intent = new Intent(mContext, UserMoneyPayActivity.class);
                            intent.putExtra(INTENT_PAY_ID, payID);
                            intent.putExtra(INTENT_PAY_MONEY, payMoney);
                            intent.putExtra(INTENT_DAIFU, daifu);
                            startActivityForResult(intent, REQ_WALLET_PAY);
                        }
                    } else {
                        CommonDialog.showYesOrNoDialog(mContext, "您还没有设置盈豆抵扣密码, 是否现在设置?", null, null, new CommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {

                                Intent intent = new Intent(mContext, PayPasswordSetActivity.class);
                                intent.putExtra("PASSWORD_TYPE", 0);
                                startActivityForResult(intent, REQ_SET_PASSWORD);
                            }
                        }, null);
                    }
                }

                break;

            case R.id.rb_zfb://支付宝支付
                if (daifu) { // 代付
                    payPresenter.signNumberZfbReplace(payID);
                } else { //正常支付
                    payPresenter.signNumberZfb(payID);
                }
                break;

            default:
                ToastUtil.showMessage("请选择一种支付方式");
                break;
        }
    }

    /**
     * Posts appointmentID and stores the appointment only when status is 1; otherwise it shows the
     * server's message. The progress dialog is dismissed on both success and network failure.
     */
    private void share_appointment_info() { //共享车位预约详情
        showPd();
        StringRequest req = new StringRequest(Urls.SHARE_APPOINTMENT_INFO, RequestMethod.POST);
        req.add("appointmentID", appointmentID);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A malformed response body is passed straight to JsonUtil, and its result is used
                // without a null check.
                APIM_AppointmentInfo info = JsonUtil.jsonToObject(response.get(), APIM_AppointmentInfo.class);
                if (info.getStatus() == 1) {
                    appointmentInfo = info.getAppointmentInfo();
                } else {
                    ToastUtil.showMessage(info.getInfo());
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
        CallServer.getInstance().request(0, req, listener);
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
     * Sends a broadcast so other screens can refresh the balance before this one closes.
     */
    @Override
    public void userPayMoneySuccess(String from) {
        ToastUtil.showMessage("盈豆抵扣成功");
        sendBroadcast(new Intent("BROADCAST_UPDATE_MONEY"));
        turn();
    }

    @Override
    public void zfbPaySuccess() { // 支付宝支付成功
        ToastUtil.showMessage("支付宝支付成功");
        turn();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores intents with a null or empty action before logging.
        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return;
        Log.d(this.getClass().getName(), "[onReceive] action:" + intent.getAction());
        if ("BROADCAST_WX_PAY_SUCCESS".equals(intent.getAction())) { // 微信支付成功
            ToastUtil.showMessage("微信支付成功");
            turn();
        }
    }

    /**
     * setResult runs before any finish so the caller sees RESULT_OK. A non-daifu deposit opens the
     * countdown screen for appointmentID, and a daifu deposit just closes.
     */
    private void turn() {
        setResult(RESULT_OK);
        sendBroadcast(new Intent("BROADCAST_PAY_SUCCESS"));
        if (payEnum == PayEnum.DING_JIN) {
            if (!daifu) {
                Intent intent = new Intent(mContext, CountTimeSharingLockActivity.class);
                intent.putExtra(INTENT_APPOINTMENT_ID, appointmentID);
                startActivity(intent);
            }
            finish();
        } else if (payEnum == PayEnum.RENT_LOCK || payEnum == PayEnum.RENT_GATE) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled wallet screen leaves this
        // one open for another try.
        if (resultCode == RESULT_OK && requestCode == REQ_WALLET_PAY) {
            turn();
        }
    }
}
