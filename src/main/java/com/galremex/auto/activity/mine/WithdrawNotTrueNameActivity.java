/*
 * Shows the withdrawable amount passed in the intent and a real-name notice, and on the verify
 * button starts WithdrawTrueNameActivity with the same amount under the same extra key. The
 * activity itself does not finish when it starts the next screen.
 */
package com.galremex.auto.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;

/**
 * 佣金提现 before the real-name check: shows the withdrawable amount (INTENT_WITHDRAW_MONEY) and
 * asks the user to verify first; 去认证 opens the real-name form. The withdraw flow closes this
 * screen once verification is done (TrueNameResultActivity).
 */
public class WithdrawNotTrueNameActivity extends BaseActivity implements View.OnClickListener {

    private double withdrawMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_withdraw_not_true_name);
    }

    @Override
    public void init() {
        // A missing extra reads as 0, and the amount is kept in a field so it can be forwarded on
        // click.
        withdrawMoney = getIntent().getDoubleExtra(CommissionWithdrawActivity.INTENT_WITHDRAW_MONEY, 0);
        ((TextView) findViewById(R.id.lh_tv_title)).setText("佣金提现");
        ((TextView) findViewById(R.id.tv_withdraw_money)).setText(Convert.getMoneyString3(withdrawMoney));
        ((TextView) findViewById(R.id.tv_tip)).setText("根据相关规定，提现前需完成实名认证");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_to_true_name).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_back) {
            finish();
        } else if (i == R.id.tv_to_true_name) {
            // The amount is forwarded unchanged so the next screen gets the same value this one
            // displayed.
            Intent intent = new Intent(mContext, WithdrawTrueNameActivity.class);
            intent.putExtra(CommissionWithdrawActivity.INTENT_WITHDRAW_MONEY, withdrawMoney);
            startActivity(intent);
        }
    }
}
