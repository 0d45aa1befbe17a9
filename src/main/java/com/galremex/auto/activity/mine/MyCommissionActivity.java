/*
 * Shows the user's commission amounts and opens the withdraw, record, friend, agreement, rights
 * and share screens. init sets up the title bar, registers for the withdraw and certificate
 * broadcasts and requests the amounts. Each successful amount reply chains a real-name check. The
 * two requests leave toWithdrawMoney and isTrueName in fields that the withdraw tap reads, so the
 * screen it opens and the amount it passes depend on which replies have arrived. A withdraw
 * broadcast reruns both requests; a certificate broadcast reruns only the check.
 */
package com.galremex.auto.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_CertificateResult;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.JsonUtil;

//我的佣金
public class MyCommissionActivity extends BaseActivity {
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    @BindView(R2.id.tv_to_money)
    TextView tvToMoney;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.tv_money_missioned)
    TextView tvMoneyMissioned;
    /**
     * Zero until the first commission reply succeeds; the withdraw screens receive it as
     * INTENT_WITHDRAW_MONEY.
     */
    private double toWithdrawMoney = 0.0d;//可提现金额
    /**
     * False until a certificate check returns status 1. A failed check keeps the previous value,
     * and the value decides which withdraw screen opens.
     */
    private boolean isTrueName = false;//是否实名

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_my_commission);
    }

    @Override
    public void init() {
        lhTvTitle.setText("我的佣金");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("佣金记录");
        // Withdraw success refreshes the amounts and, through them, the real-name state;
        // certificate success only rechecks the real-name state.
        registerReceiver(new String[]{"BROADCAST_WITHDRAW_SUCCESS", "BROADCAST_CERTIFICATE_SUCCESS"});//提现或实名成功后刷新数据
        myCommission();//获取我的佣金信息
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; init and the callbacks write to those views, so they need
        // this binding in place first.
        ButterKnife.bind(this);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        if ("BROADCAST_WITHDRAW_SUCCESS".equals(intent.getAction())) {//佣金提现成功，刷新佣金信息
            myCommission();//获取我的佣金信息
        } else if("BROADCAST_CERTIFICATE_SUCCESS".equals(intent.getAction())){
            isCertificate();//实名认证成功后，再次请求判断是否实名
        }
    }

    @OnClick({R2.id.ll_back, R2.id.rl_to_money, R2.id.rl_my_friend, R2.id.rl_money_help, R2.id.rl_look_rights, R2.id.tv_share, R2.id.ll_right})
    public void onViewClicked(View view) {
        // Each listed view routes here through the generated binding and is told apart by its ID.
        int i = view.getId();
        if (i == R.id.ll_back) {
            finish();
        } else if (i == R.id.ll_right) {
            Intent intent = new Intent(mContext, CommissionWithdrawRecordsActivity.class);
            startActivity(intent);
        } else if (i == R.id.rl_to_money) {
            Intent intent;
            //是否实名判断
            if(isTrueName){
                intent = new Intent(mContext, CommissionWithdrawActivity.class);
            }else {
                intent = new Intent(mContext, WithdrawNotTrueNameActivity.class);
            }
            intent.putExtra("INTENT_WITHDRAW_MONEY", toWithdrawMoney);//传入可提现金额
            startActivity(intent);
        } else if (i == R.id.rl_my_friend) {//我的好友
            Intent intent = new Intent(mContext, CommissionMyFriendsActivity.class);
            startActivity(intent);
        } else if (i == R.id.rl_money_help) {
            // The agreement page opens in the library web view with a fixed title and a back
            // option.
            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "佣金提现协议");
            intent.putExtra("INTENT_URL", AutoUrls.H5_COMMISSION_WITHDRAW_PROTOCOL);
            intent.putExtra("INTENT_SHOW_TV_BACK", true);
            startActivity(intent);
        } else if (i == R.id.rl_look_rights) {
            Intent intent = new Intent(mContext, H5Activity.class);
            intent.putExtra("INTENT_TITLE", "分享权益");
            // Appends fromMyCommission=1 as a query string to the rights detail page address.
            intent.putExtra("INTENT_URL", AutoUrls.H5_ALLLIFE_RIGHTS_ACTIVITY_DETAIL + "?fromMyCommission=1");
            startActivity(intent);
        } else if (i == R.id.tv_share) {//分享权益生成码
            startActivity(new Intent(mContext, RightsCodeActivity.class));
        }
    }

    /**
     * 获取我的佣金信息
     */
    private void myCommission() {
        // On success fills the three amount labels, stores the withdrawable amount for the
        // withdraw tap, then starts the certificate check; a failure leaves labels and fields as
        // they were.
        MembersManageLogic.myCommission(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                M_AutoResult result = (M_AutoResult) object;
                tvMoney.setText(Convert.getMoneyString(result.getHangMoney()));//顶部金额 保留两位小数
                tvToMoney.setText(Convert.getMoneyString(result.getWithdrawalMoney()));//可提现金额 保留两位小数
                toWithdrawMoney = result.getWithdrawalMoney();//可提现金额
                tvMoneyMissioned.setText(Convert.getMoneyString(result.getPullMoney()));//累计提现
                // Chained here so every refresh of the amounts also refreshes isTrueName.
                isCertificate();//判断是否实名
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

    //是否实名判断
    private void isCertificate() {
        // Receives the reply as a JSON string and parses it into M_CertificateResult before
        // reading its status.
        MembersManageLogic.IsCertificate(new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                String json = (String) object;
                M_CertificateResult certificateResult = JsonUtil.jsonToObject(json, M_CertificateResult.class);
                // Only status 1 counts as verified; 0 or any other value sets the flag to false.
                if(certificateResult.getStatus() == 1){
                    isTrueName = true;
                }else {
                    isTrueName = false;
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

}
