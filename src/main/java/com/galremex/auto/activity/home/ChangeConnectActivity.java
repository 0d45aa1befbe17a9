/*
 * Shows a screen titled "申请更换关联车辆" whose back layout and button both just close it. The views are
 * bound in onCreate through ButterKnife. Layout, title and listeners come from the setContentView
 * and init hooks it overrides from BaseActivity.
 */
package com.galremex.auto.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.view.FixedListView;

public class ChangeConnectActivity extends BaseActivity{

    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.listView)
    FixedListView listView;
    @BindView(R2.id.rtv_button)
    RoundTextView rtvButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up required views and throws if any is absent, so it has to run after the
        // layout is in place.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_change_connect);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initView() {
        lhTvTitle.setText("申请更换关联车辆");
    }

    private void initListener() {
    }

    private void initData() {

    }

    /**
     * Both ids lead to finish(), so the button and the back layout behave the same.
     */
    @OnClick({R2.id.ll_back, R2.id.rtv_button})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.rtv_button) {
            finish();
        } else if(view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
