/*
 * Shows the outcome of real-name verification for withdrawals and routes the user to the next
 * withdrawal screen. The outcome comes from the INTENT_TRUE_RESULT extra and decides which icon,
 * text and buttons are visible. A separate request fills isCertificate, which only the not-now
 * button reads. Each button finishes the withdrawal screens found in ActivityCollector before
 * starting its target, so the flow is rebuilt rather than stacked, and the back key sends the task
 * to the background instead of closing the screen.
 */
package com.galremex.auto.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R2;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_CertificateResult;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.R;

/**
 * 提现实名认证结果界面
 */

public class TrueNameResultActivity extends BaseActivity {

    @BindView(R2.id.iv_result)
    ImageView ivResult;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.tv_not_now)
    RoundTextView tvNotNow;
    @BindView(R2.id.tv_again)
    RoundTextView tvAgain;
    @BindView(R2.id.tv_result)
    TextView tvResult;
    @BindView(R2.id.tv_withdraw)
    RoundTextView tvWithdraw;
    @BindView(R2.id.ll_not)
    LinearLayout llNot;

    public static final String INTENT_TRUE_RESULT = "INTENT_TRUE_RESULT";
    private int trueResult = 0;//是否实名认证  1是 0否
    /**
     * False until the certificate request succeeds with status 1; a failed or still pending
     * request leaves it false.
     */
    private boolean isCertificate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_true_name_result);
    }

    @Override
    public void init() {
        // initData runs first so trueResult is set before initView picks the layout state.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // Any value other than 1, including the default 0 when the extra is missing, is shown as a
        // failed verification.
        trueResult = intent.getIntExtra(INTENT_TRUE_RESULT, 0);

        // Started here but not awaited; its result lands later in isCertificate.
        IsCertificate();
    }

    private void initView() {
        lhTvTitle.setText("实名认证");
        // The back arrow is hidden, so leaving is only through the buttons, and the hardware back
        // key is handled in onKeyDown.
        llBack.setVisibility(View.GONE);
        // Example: extra 1 shows the success icon and tvWithdraw and hides llNot; extra 0 shows
        // the error icon and the not-now and retry row.
        if (trueResult == 1) {
            ivResult.setImageResource(com.galremex.auto.R.mipmap.auto_icon_true_success);
            tvResult.setText("认证通过");
            tvWithdraw.setVisibility(View.VISIBLE);
            llNot.setVisibility(View.GONE);
        }else{
            ivResult.setImageResource(com.galremex.auto.R.mipmap.auto_icon_true_error);
            tvResult.setText("认证未通过");
            tvWithdraw.setVisibility(View.GONE);
            llNot.setVisibility(View.VISIBLE);
        }
    }

    private void IsCertificate() {
        MembersManageLogic.IsCertificate(new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object t) {
                // The response arrives as a JSON string; status 1 sets isCertificate and any other
                // status clears it.
                M_CertificateResult mCertificateResult = JsonUtil.jsonToObject((String) t, M_CertificateResult.class);
                if (mCertificateResult.getStatus() == 1) {//1是 0否
                    isCertificate = true;
                } else {
                    isCertificate = false;
                }
            }

            @Override
            public void onFinish() {
                dismissPd();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @OnClick({R2.id.ll_back, R2.id.tv_withdraw, R2.id.tv_not_now, R2.id.tv_again})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == com.galremex.auto.R.id.ll_back) {
            // 返回按钮已隐藏，不做处理
        } else if (i == com.galremex.auto.R.id.tv_withdraw) {
            // Finishes every open screen of the withdrawal flow, this one included, before
            // starting a fresh CommissionWithdrawActivity.
            for (Activity activity : ActivityCollector.activities) {
                if (activity instanceof CommissionWithdrawActivity
                        || activity instanceof WithdrawNotTrueNameActivity
                        || activity instanceof WithdrawTrueNameActivity
                        || activity instanceof TrueNameResultActivity
                        || activity instanceof WithdrawUserInfoActivity) {
                    activity.finish();
                }
            }
            Intent intent = new Intent(mContext, CommissionWithdrawActivity.class);
            startActivity(intent);
            finish();
        } else if (i == com.galremex.auto.R.id.tv_not_now) {
            for (Activity activity : ActivityCollector.activities) {
                if (activity instanceof CommissionWithdrawActivity
                        || activity instanceof WithdrawNotTrueNameActivity
                        || activity instanceof WithdrawTrueNameActivity
                        || activity instanceof TrueNameResultActivity
                        || activity instanceof WithdrawUserInfoActivity) {
                    activity.finish();
                }
            }
            Intent intent = null;
            // Example: status 1 from the request leads to CommissionWithdrawActivity; status 0, a
            // failed request or a tap before the reply leads to WithdrawNotTrueNameActivity.
            if (isCertificate) {
                intent = new Intent(mContext, CommissionWithdrawActivity.class);
            } else {
                intent = new Intent(mContext, WithdrawNotTrueNameActivity.class);
            }
            startActivity(intent);
            finish();
        } else if (i == com.galremex.auto.R.id.tv_again) {
            // Unlike the other two branches, this one leaves WithdrawNotTrueNameActivity open
            // beneath the new verification screen.
            for (Activity activity : ActivityCollector.activities) {
                if (activity instanceof CommissionWithdrawActivity
                        || activity instanceof WithdrawTrueNameActivity
                        || activity instanceof WithdrawUserInfoActivity
                        || activity instanceof TrueNameResultActivity) {
                    activity.finish();
                }
            }
            Intent intent = new Intent(mContext, WithdrawTrueNameActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back moves the whole task to the background and consumes the key, so back never
            // closes this screen; other keys get the default handling.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
