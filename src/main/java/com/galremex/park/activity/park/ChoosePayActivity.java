/*
 * Shows the payment screen for a parking or appointment charge and starts payment by the method
 * the user checks. initData reads the pay id, the daifu flag, a record id, a TypeEnum and a
 * CommonResult from the launching intent, and initView fills the duration and amount labels from
 * that result and hides rows by type and flag. Pressing pay sends payID to a PayPresenter call
 * chosen by radio button and flag, or opens a password-entry or password-setting screen. Each
 * success path (presenter callbacks, the WeChat broadcast, the wallet screen's result) ends in
 * turn(), which reports RESULT_OK and closes the screen.
 */
package com.galremex.park.activity.park;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.park.R;
import com.galremex.park.activity.mine.AssessNewActivity;
import com.galremex.park.activity.mine.PayPasswordSetActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.PayPresenter;
import com.galremex.park.mvp.view.IPayView;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

public class ChoosePayActivity extends BaseActivity implements IPayView {

    /**
     * Intent extra keys read in initData; INTENT_TYPE must hold a TypeEnum and INTENT_RESULT a
     * serializable CommonResult, because both are cast directly.
     */
    public static final String INTENT_TYPE = "INTENT_TYPE";
    public static final String INTENT_RESULT = "INTENT_RESULT";
    public static final String INTENT_PAY_ID = "INTENT_PAY_ID";
    public static final String INTENT_DAIFU = "INTENT_DAIFU";
    public static final String INTENT_RECORD_ID = "INTENT_RECORD_ID";
    /**
     * Request code for PayPasswordSetActivity; onActivityResult has no case for it, so returning
     * from that screen leaves this page unchanged and the user presses pay again.
     */
    private static final int REQ_SET_PASSWORD = 3;
    /**
     * Request code for UserMoneyPayActivity; a RESULT_OK with this code goes through turn() like
     * any other successful payment.
     */
    private static final int REQ_WALLET_PAY = 2;

    private Context mContext;
    private Activity mActivity;
    @BindView(R.id.lh_tv_title2)
    TextView lhTvTitle2;
    @BindView(R.id.ll_right2)
    LinearLayout llRight2;
    @BindView(R.id.tv_park_money)
    TextView tvParkMoney;
    @BindView(R.id.tv_appointment_long_time)
    TextView tvAppointmentLongTime;
    @BindView(R.id.tv_park_long_time)
    TextView tvParkLongTime;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.ll_appointment_long_time)
    LinearLayout llAppointmentLongTime;
    @BindView(R.id.tv_park_long_time_title)
    TextView tvParkLongTimeTitle;
    @BindView(R.id.rb_yue)
    RadioButton rbYue;
    @BindView(R.id.ll_should_pay)
    LinearLayout llShouldPay;
    @BindView(R.id.ll_park_tip)
    RelativeLayout llParkTip;

    /**
     * Built in initData with this activity as the IPayView, so results come back through
     * userPayMoneySuccess, zfbPaySuccess and the progress-dialog callbacks.
     */
    private PayPresenter payPresenter;

    /**
     * Passed unchanged to every presenter call and to UserMoneyPayActivity.
     */
    private String payID;
    /**
     * When true, each payment method uses its *Replace presenter call, the should-pay row is
     * hidden, and turn() skips AssessNewActivity.
     */
    private boolean daifu;
    private String recordID;

    /**
     * Only GATE_PARK and LOT_APPOINT_CANCEL change the layout in initView; the other three values
     * keep the default rows.
     */
    public enum TypeEnum {
        LOT_APPOINT_CANCEL,
        LOT_PARK,
        SHARE_APPOINT_CANCEL,
        SHARE_PARK,
        GATE_PARK
    }

    private TypeEnum typeEnum;
    /**
     * Supplies every duration and amount shown; initView reads it without a null check, so the
     * intent must carry INTENT_RESULT.
     */
    private CommonResult commonResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ChoosePayActivity_ViewBinding; they are null before
        // this call.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_choose_pay_sharing_lock);
    }

    @Override
    public void init() {
        // initData must come first because initView reads commonResult, typeEnum and daifu, which
        // initData sets.
        initData();
        initView();
    }

    private void initData() {
        mContext = this;
        mActivity = this;
        payPresenter = new PayPresenter(this,mActivity);

        payID = getIntent().getStringExtra(INTENT_PAY_ID);
        daifu = getIntent().getBooleanExtra(INTENT_DAIFU,false);
        recordID = getIntent().getStringExtra(INTENT_RECORD_ID);

        // typeEnum is later used in a switch, so a missing INTENT_TYPE extra gives null and makes
        // initView throw.
        typeEnum = (TypeEnum) getIntent().getSerializableExtra(INTENT_TYPE);
        commonResult = (CommonResult) getIntent().getSerializableExtra(INTENT_RESULT);

        // Delivers the WeChat success action to handleReceiver, which is how an external payment
        // result reaches this screen.
        registerReceiver(new String[]{"BROADCAST_WX_PAY_SUCCESS"});
    }

    private void initView() {
        lhTvTitle2.setText("支付");
        llRight2.setVisibility(View.GONE);

        // Shown here so the type switch below can hide it again for GATE_PARK.
        llAppointmentLongTime.setVisibility(View.VISIBLE);

        rbYue.setText("我的盈豆(" + Convert.getMoneyString(ParkHelper.userManager().getUserinfo().getMoney()) + "个)");

        // A blank minute value falls back to the fixed placeholder; a non-blank one is formatted
        // by DateTimeUtil.getTimeLong.
        String timeLength1 = "0分钟";
        if(!StringUtils.isBlank(commonResult.getAppointMin()))
            timeLength1 = DateTimeUtil.getTimeLong(commonResult.getAppointMin());

        String timeLength2 = "0分钟";
        if(!StringUtils.isBlank(commonResult.getRecordMin()))
            timeLength2 = DateTimeUtil.getTimeLong(commonResult.getRecordMin());

        tvAppointmentLongTime.setText(timeLength1);
        tvParkLongTime.setText(timeLength2);

        tvParkMoney.setText(Convert.getMoneyString(commonResult.getMoney()));

        tvPayMoney.setText("￥"+Convert.getMoneyString(commonResult.getPayMoney()));

        // outMin is parsed with Double.valueOf, so a non-blank, non-numeric string throws; for "5"
        // the park time, its title and the money turn theme red, while "0" or blank keeps the
        // default colors.
        if(!StringUtils.isBlank(commonResult.getOutMin()) && Double.valueOf(commonResult.getOutMin()) > 0){
            tvParkLongTime.setTextColor(ColorUtil.getColor(R.color.theme_red));
            tvParkLongTimeTitle.setTextColor(ColorUtil.getColor(R.color.theme_red));
            tvParkMoney.setTextColor(ColorUtil.getColor(R.color.theme_red));
        }

        switch (typeEnum){
            case LOT_PARK:

                break;
            case GATE_PARK:
                llAppointmentLongTime.setVisibility(View.GONE);
                break;
            case LOT_APPOINT_CANCEL:
                llParkTip.setVisibility(View.GONE);
                break;
            case SHARE_PARK:

                break;
            case SHARE_APPOINT_CANCEL:

                break;
        }

        // The should-pay row is set either way, so its visibility always follows daifu.
        if(daifu){
            llShouldPay.setVisibility(View.GONE);
        }else{
            llShouldPay.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_back2, R.id.tv_pay_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back2:
                finish();
                break;
            case R.id.tv_pay_now:
                // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to the
                // default toast.
                switch (rg.getCheckedRadioButtonId()){
                    case R.id.rb_wx:
                        if(daifu){
                            payPresenter.signNumberWxReplace(payID);
                        }else {
                            payPresenter.signNumberWx(payID);
                        }
                        break;
                    case R.id.rb_zfb:
                        if(daifu){
                            payPresenter.signNumberZfbReplace(payID);
                        }else {
                            payPresenter.signNumberZfb(payID);
                        }
                        break;
                    case R.id.rb_yue:
                        // The balance check runs before any password logic; e.g. money 5 against
                        // payMoney 8 shows the toast and returns without a presenter call.
                        if(ParkHelper.userManager().getUserinfo().getMoney() < commonResult.getPayMoney()){
                            ToastUtil.showMessage("盈豆不足, 请选择其他支付方式");
                            return;
                        }
                        // With the password flag set to 1, an IsOnDefaultPay of 1 pays directly
                        // through the presenter; otherwise UserMoneyPayActivity gets the pay id,
                        // amount and flag and reports back under REQ_WALLET_PAY.
                        if(ParkHelper.userManager().getUserinfo().getIsPayPassWord() == 1){
                            if (ParkHelper.userManager().getUserinfo().getIsOnDefaultPay() == 1) {
                                if(daifu){
                                    payPresenter.user_pay_money_replace(payID);
                                }else {
                                    payPresenter.user_pay_money(payID);
                                }
                            } else {
                                Intent intent = new Intent(mContext, UserMoneyPayActivity.class);
                                intent.putExtra("INTENT_PAY_ID", payID);
                                intent.putExtra("INTENT_PAY_MONEY", commonResult.getPayMoney());
                                intent.putExtra("INTENT_DAIFU", daifu);
                                startActivityForResult(intent, REQ_WALLET_PAY);
                            }
                        }else {
                            // No payment password set yet: offer to set one
                            CommonDialog.showYesOrNoDialog(mContext, "您还没有设置盈豆抵扣密码, 是否现在设置?", null, null, new CommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    Intent intent = new Intent(mContext, PayPasswordSetActivity.class);
                                    // PASSWORD_TYPE 0 is the only extra sent to the password
                                    // screen.
                                    intent.putExtra("PASSWORD_TYPE", 0);
                                    startActivityForResult(intent,REQ_SET_PASSWORD);
                                }
                            }, null);
                        }

                        break;
                    default:
                        ToastUtil.showMessage("请选择一种支付方式");
                        break;
                }
                break;
        }
    }

    @Override
    public void hideProgressDialog() {
        // Progress dialog calls come from the presenter and map onto BaseActivity's
        // dismissPd/showPd.
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void userPayMoneySuccess(String paySignID) {
        // The returned paySignID is not used; balance payment success goes straight to turn().
        turn();
    }

    @Override
    public void zfbPaySuccess() {
        ToastUtil.showMessage("支付宝支付成功");
        turn();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // A null intent or empty action is ignored before the action is compared.
        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return;
        Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());
        if ("BROADCAST_WX_PAY_SUCCESS".equals(intent.getAction())) {
            ToastUtil.showMessage("微信支付成功");

            turn();
        }
    }

    /**
     * setResult comes before finish so the caller sees RESULT_OK; the BROADCAST_PAY_SUCCESS
     * broadcast reaches other registered screens, and AssessNewActivity opens only when daifu is
     * false and recordID is non-blank.
     */
    private void turn(){
        setResult(RESULT_OK);
        sendBroadcast(new Intent("BROADCAST_PAY_SUCCESS"));
        if(!daifu){
            if(!StringUtils.isBlank(recordID)){
                Intent intent = new Intent(mContext, AssessNewActivity.class);
                intent.putExtra(INTENT_RECORD_ID,recordID);
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, such as the user backing out of the wallet screen, keeps this screen
        // open for another try.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_WALLET_PAY:
                    turn();
                    break;
            }
        }
    }
}
