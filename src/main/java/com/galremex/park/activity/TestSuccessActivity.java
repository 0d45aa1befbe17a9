/*
 * Confirms a completed phone verification by showing the logged-in user's number partly masked,
 * and closes on either the back or OK button.
 */
package com.galremex.park.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.util.ParkHelper;

public class TestSuccessActivity extends BaseActivity {
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_ok)
    RoundTextView tvOk;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_test_success);
    }

    @Override
    public void init() {
        mContext = this;
        lhTvTitle.setText("验证手机");
        String phone= ParkHelper.userManager().getUserinfo().getTelephone();
        // Assumes at least 11 characters. For example, "13812345678" gives "138", "***" and
        // "5678", so the tip shows 138***5678.
        tvTip.setText("现在可同时使用手机号"+phone.substring(0,3)+"***"+phone.substring(7,11)+"登录示例出行");
    }

    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Falls through to the same finish as tv_ok.
            case R.id.ll_back:
            case R.id.tv_ok:
                finish();
                break;
        }
    }
}
