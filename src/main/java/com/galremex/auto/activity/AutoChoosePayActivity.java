/*
 * Shows a payment screen for an amount read from the launching Intent and, when the pay button is
 * pressed, starts payment through PayPresenter according to the checked radio button. For rb_wx it
 * first requests a signed order, keeps its traderno, and hands the returned data to
 * PayPresenter.wxPay; the result arrives later as a broadcast registered in initData. On the
 * success broadcast it asks MembersManageLogic whether that traderno was paid and, for type "0",
 * adds the member and opens CompleteInfoActivity. The traderno field links the sign request to the
 * later status check, so the check depends on a sign request having succeeded first.
 */
package com.galremex.auto.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.home.CompleteInfoActivity;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_MemberAdd;
import com.galremex.auto.model.M_WXPay;
import com.galremex.auto.model.apimodel.APIM_WXPay;
import com.galremex.auto.mvp.presenter.PayPresenter;
import com.galremex.auto.mvp.view.IPayView;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ToastUtil;

public class AutoChoosePayActivity extends BaseActivity implements IPayView {

    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    @BindView(R2.id.rb_yue)
    RadioButton rbYue;
    @BindView(R2.id.rb_zfb)
    RadioButton rbZfb;
    @BindView(R2.id.rb_wx)
    RadioButton rbWx;
    @BindView(R2.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R2.id.tv_pay_now)
    RoundTextView tvPayNow;
    @BindView(R2.id.rg)
    RadioGroup rg;

    public static final String INTENT_PAY_ID = "INTENT_PAY_ID";
    /**
     * Order id passed to the zfb sign request; null if the launching Intent has no INTENT_PAY_ID
     * extra.
     */
    private String payID;
    public static final String INTENT_PAY_MONEY = "INTENT_PAY_MONEY";
    /**
     * Defaults to 0 when the extra is missing; shown through String.valueOf, so 12.5 displays as
     * ￥12.5 and 12 as ￥12.0.
     */
    private double payMoney;
    public static final String INTENT_M_MEMBERADD = "INTENT_M_MEMBERADD";
    public static final String INTENT_MEMBER_TYPE_ID = "INTENT_MEMBER_TYPE_ID";
    public static final String INTENT_TYPE = "INTENT_TYPE";
    private PayPresenter payPresenter;
    private M_MemberAdd memberAdd;
    private String memberTypeID;
    private String carID;
    /**
     * Set only in the rb_wx sign-request success callback and read by the success broadcast; stays
     * null if that broadcast arrives before any sign request has succeeded.
     */
    private String traderno;
    /**
     * Picks the endpoint name for the sign request and whether member add runs after payment; only
     * "0" and "1" are acted on.
     */
    private String type;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_choose_pay);
    }

    @Override
    public void init() {
        // initData must run first because initView displays payMoney, which initData reads from
        // the Intent.
        initData();
        initView();
        initListener();

    }

    private void initData() {
        payID = getIntent().getStringExtra(INTENT_PAY_ID);
        payMoney = getIntent().getDoubleExtra(INTENT_PAY_MONEY, 0);
        memberTypeID = getIntent().getStringExtra(INTENT_MEMBER_TYPE_ID);
        // Created before any click can reach onViewClicked, which uses it for every payment path.
        payPresenter = new PayPresenter(this, mActivity);
        memberAdd = (M_MemberAdd) getIntent().getSerializableExtra(INTENT_M_MEMBERADD);
        type = getIntent().getStringExtra(INTENT_TYPE);
        carID = getIntent().getStringExtra("INTENT_CAR_ID");

        String[] actions = new String[]{
                "BROADCAST_WX_PAY_FAIL",
                "BROADCAST_WX_PAY_SUCCESS",};
        // Both actions are registered, but handleReceiver acts only on the success action.
        registerReceiver(actions);
    }

    private void initView() {
        lhTvTitle.setText("支付订单");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("取消");

        tvMoney.setText("￥" + String.valueOf(payMoney));
        tvPayMoney.setText("￥" + String.valueOf(payMoney));
    }

    private void initListener() {

    }

    @OnClick({R2.id.ll_back, R2.id.ll_right, R2.id.tv_pay_now})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.ll_right) {
            finish();
        } else if (view.getId() == R.id.tv_pay_now) {
            // getCheckedRadioButtonId returns -1 when no button is checked, which falls through to
            // the final else and shows the prompt.
            int id = rg.getCheckedRadioButtonId();
            if (id == R.id.rb_zfb) {
                payPresenter.signNumberZfb(payID);
            } else if (id == R.id.rb_wx) {
                // Stays empty when type is neither "0" nor "1", and is passed on unchanged in that
                // case.
                String url = "";
                if ("0".equals(type)) {
                    url = "user_member_add_weixin_pre";
                } else if ("1".equals(type)) {
                    url = "user_member_upgrade_weixin_pre";
                }
                payPresenter.signNumberWx(memberTypeID, url, new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object result) {
                        APIM_WXPay wxPay = (APIM_WXPay) result;
                        // Kept so the later success broadcast can ask the server about this exact
                        // trade.
                        traderno = wxPay.getTraderno();
                        M_WXPay wxdata = wxPay.getWxdata();
                        payPresenter.wxPay(wxdata);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }else if (id == R.id.rb_yue) {
                // balance payment: nothing is done here
            } else {
                ToastUtil.showMessage(mContext, "请选择一种支付方式");
            }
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
    public void userPayMoneySuccess(String payUserMount) {

    }

    @Override
    public void zfbPaySuccess() {
        ToastUtil.showMessage(mContext, "支付宝支付成功");
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts with no action are ignored before any logging or server call.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        Log.d(this.getClass().getName(), "[onReceive] action:" + intent.getAction());

        if ("BROADCAST_WX_PAY_SUCCESS".equals(intent.getAction())) {
            MembersManageLogic.user_weixin_pay_is_success(mContext, traderno, new HttpRequest.AutoCallback() {
                // Set when member add starts, so this onFinish leaves the progress dialog for
                // user_member_add's onFinish to dismiss; the flag has effect only if onSucceed has
                // run before onFinish.
                private boolean adding;

                @Override
                public void onStart() {
                    // This dialog is dismissed in onFinish below, or in user_member_add's onFinish
                    // when that call is made.
                    showPd();
                }

                @Override
                public void onSucceed(Object result) {
                    M_AutoResult autoResult = (M_AutoResult) result;

                    int paystatus = autoResult.getPaystatus();
                    // For example, paystatus 2 with type "0" starts member add with the returned
                    // transaction id, 1 shows nothing, and any other value such as 0 or 3 shows a
                    // failure toast.
                    if (paystatus == 2) {
                        if ("0".equals(type)) {
                            adding = true;
                            user_member_add(autoResult.getTransactionid());
                        } else if ("1".equals(type)) {

                        }
                    } else if (paystatus != 1) {
                        ToastUtil.showMessage(mContext, "支付失败");
                    }
                }

                @Override
                public void onFailed() {
                    ToastUtil.showNetErrorMessage(mContext);
                }

                @Override
                public void onFinish() {
                    if (!adding) {
                        dismissPd();
                    }
                }
            });
        }

    }

    private void user_member_add(String transactionid) {
        MembersManageLogic.user_member_add(mContext, transactionid, memberAdd, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                M_AutoResult autoResult = (M_AutoResult) result;
                // Only status 1 moves on; request code 1 routes the result back into
                // onActivityResult.
                if (autoResult.getStatus() == 1) {
                    Intent intent = new Intent(mContext, CompleteInfoActivity.class);
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so result code 1 from any launched activity passes
        // result 1 to this screen's caller and closes it.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
