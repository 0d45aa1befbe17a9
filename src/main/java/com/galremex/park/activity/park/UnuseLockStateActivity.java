/*
 * Shows a fixed status-explanation screen: it sets the title, hides the unused-state section when
 * the app runs in the DRIVE module, and closes when the back row is tapped.
 */
package com.galremex.park.activity.park;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.park.R;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Constants;

/**
 * 描述：停用状态说明
 */
public class UnuseLockStateActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_unuse)
    LinearLayout llUnuse;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_unuse_lock_state);
    }

    @Override
    public void init() {

        lhTvTitle.setText("状态说明");

        // The unused-state section applies only outside the DRIVE module, so it is hidden there.
        if(AppApplication.getApp().moduleType == Constants.MODULE_TYPE.DRIVE)
        {
            llUnuse.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Wired by the generated binding class to the ll_back row, which has no field of its own.
     */
    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        finish();
    }

}
