/*
 * Acts as a message hub: it places a SessionFragment in the empty_view container and sets the
 * screen title. Taps on its rows open the business message list, show a placeholder toast, or
 * close the screen. Views are bound with ButterKnife in onCreate, after super.onCreate.
 */
package com.galremex.auto.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.fragment.im.SessionFragment;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

public class MsgCenterActivity extends BaseActivity {


    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;

    private SessionFragment sessionFragment;

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_msg_center);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    private void initData() {
        sessionFragment = new SessionFragment();
        getFragmentManager().beginTransaction().replace(com.galremex.auto.R.id.empty_view, sessionFragment).commitAllowingStateLoss();
    }

    private void initView() {
        lhTvTitle.setText("消息");
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * ll_back is also handled by onViewClicked(); with both bound, a back tap calls finish from
     * each.
     */
    @OnClick({R.id.ll_back, R.id.ll_business, R.id.ll_system, R.id.ll_activity})
    public void onViewClicked(View view) {
        // library R ids are not constants, so no switch here
        int id = view.getId();
        if (com.galremex.auto.R.id.ll_back == id) {
            finish();
        } else if (com.galremex.auto.R.id.ll_business == id) {
            // Only the business row opens a screen; the system and activity rows both show the
            // same toast.
            startActivity(new Intent(mContext, MessageActivity.class));
        } else if (com.galremex.auto.R.id.ll_system == id) {
            ToastUtil.showMessage(mContext, "敬请期待~");
        } else if (com.galremex.auto.R.id.ll_activity == id) {
            ToastUtil.showMessage(mContext, "敬请期待~");
        }
    }
}
