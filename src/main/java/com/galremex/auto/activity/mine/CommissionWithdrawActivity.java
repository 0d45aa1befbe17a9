/*
 * Lets the user withdraw commission. On init it registers for a certificate-success broadcast and
 * starts two requests. One loads the withdrawable balance into withdrawMoney, the hint and the
 * amount field. The other loads the verified Alipay account into withdrawAccount and the account
 * field. The submit click checks the amount and account against that state, then calls
 * withdrawalAudit. On success, withdrawalAudit broadcasts BROADCAST_WITHDRAW_SUCCESS and closes
 * the screen once the user confirms. A later certificate-success broadcast reruns both loads, so
 * the balance and account refresh after verification without reopening the screen.
 */
package com.galremex.auto.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_CertificateResult;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.EditFilter;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

/**
 * Description: 佣金提现
 */
public class CommissionWithdrawActivity extends BaseActivity {
    /**
     * Public key constant; nothing in this class reads or writes an extra under it.
     */
    public static final String INTENT_WITHDRAW_MONEY = "INTENT_WITHDRAW_MONEY";

    @BindView(com.galremex.park.R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(com.galremex.park.R.id.ll_right)
    LinearLayout llRight;
    @BindView(com.galremex.park.R.id.iv_right)
    ImageView ivRight;
    @BindView(com.galremex.park.R.id.tv_withdraw_hint)
    TextView tvWithdrawHint;
    @BindView(com.galremex.park.R.id.et_money)
    EditText etMoney;
    @BindView(com.galremex.park.R.id.et_zfb_account)
    TextView etZfbAccount;

    /**
     * Filled only by a status-1 certificate response and sent as the payout account; stays ""
     * until then.
     */
    private String withdrawAccount = "";  // 我的支付宝账号
    /**
     * Upper bound for the submit check; it stays 0 until the balance request succeeds, so until
     * then any positive amount is rejected.
     */
    private double withdrawMoney; // 可提现金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_commission_withdraw);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    private void initData() {
        // Subscribes to the same action that handleReceiver reacts to, so verification finished
        // elsewhere refreshes this screen.
        registerReceiver(new String[]{"BROADCAST_CERTIFICATE_SUCCESS"});
        // Both requests run without waiting for each other; each shows the progress dialog in
        // onStart and dismisses it in onFinish.
        getWithdrawMoney();
        IsCertificate();
    }

    private void initView() {
        lhTvTitle.setText("佣金提现");

        llRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.auto_icon_head_withdraw);
    }

    /**
     * 提现佣金余额
     */
    private void getWithdrawMoney() {
        MembersManageLogic.getWithdrawalMoney(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object result) {
                M_AutoResult autoResult = (M_AutoResult) result;
                withdrawMoney = autoResult.getWithdrawalMoney();

                // The hint and the prefilled amount use the same Convert.getMoneyString formatting
                // of the fetched balance.
                tvWithdrawHint.setText("可提现佣金余额" + Convert.getMoneyString(withdrawMoney) + "元");

                // A zero balance leaves the amount field as it was instead of prefilling zero.
                if (withdrawMoney > 0) {
                    etMoney.setText(Convert.getMoneyString(withdrawMoney));
                }
                // Puts the cursor after any prefilled text; on an empty field the length is 0 and
                // the cursor sits at the start.
                etMoney.setSelection(etMoney.getText().toString().length());

                // The cash filter is attached again on every successful load, including reloads
                // triggered by the broadcast.
                EditFilter.CashFilter(etMoney);

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 是否有实名认证
     */
    private void IsCertificate() {
        MembersManageLogic.IsCertificate(new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object result) {
                M_CertificateResult certificateResult = JsonUtil.jsonToObject((String) result, M_CertificateResult.class);
                // Only status 1 updates the account. Any other status keeps the previous
                // withdrawAccount ("" at first) and the field text, so a blank field then blocks
                // submit.
                if (certificateResult.getStatus() == 1) {
                    withdrawAccount = certificateResult.getAliAccount();
                    etZfbAccount.setText(withdrawAccount);
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /***
     * 提现审核
     */
    private void withdrawalAudit() {
        // Parses the field text again at send time. onViewClicked has already checked it is
        // non-blank and not above withdrawMoney.
        double withdrawalAmount = Double.valueOf(etMoney.getText().toString());
        MembersManageLogic.withdrawalAudit(mContext, withdrawalAmount, withdrawAccount, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object result) {
                // Notifies other screens that a withdrawal was submitted before the confirmation
                // dialog is shown.
                sendBroadcast(new Intent("BROADCAST_WITHDRAW_SUCCESS"));
                AutoCommonDialog.showConfirmDialog(mContext, "提交申请成功，请等待！", "确定", new AutoCommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        // The screen closes only when the user taps the dialog's button, not when
                        // the request returns.
                        finish();
                    }
                });
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });

    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts with no intent or an empty action are ignored.
        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return;

        // 实名认证成功
        if ("BROADCAST_CERTIFICATE_SUCCESS".equals(intent.getAction())) {
            // Reloads both the balance and the account, because verification can change what is
            // shown for each.
            getWithdrawMoney();
            IsCertificate();
        }
    }

    @OnClick({com.galremex.park.R.id.ll_back, com.galremex.park.R.id.ll_right, com.galremex.park.R.id.rtv_commit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {// 返回
            finish();
        } else if (id == R.id.ll_right) { // 提现用户信息
            startActivity(new Intent(mContext, WithdrawUserInfoActivity.class));
        } else if (id == R.id.rtv_commit) {
            // 提现金额不能为空
            if (StringUtils.isBlank(etMoney.getText().toString())) {
                ToastUtil.showMessage(mContext, "请输入提现金额");
                return;
            }

            // 提现金额不能超过可提现金额
            double money = Double.valueOf(etMoney.getText().toString());
            // Worked example: with a balance of 100, an input of 150 is rejected with a toast and
            // no request is sent, while 100 or 99.5 passes on to the account check.
            if (money > withdrawMoney) {
                ToastUtil.showMessage(mContext, "提现金额不能超过可提现金额");
                return;
            }

            // 支付宝账号
            if (StringUtils.isBlank(etZfbAccount.getText().toString())) {
                ToastUtil.showMessage(mContext, "请输入支付宝账号");
                return;
            }

            // 提现申请
            withdrawalAudit();
        }
    }

}
