/*
 * Shows a fixed screen. BaseActivity's setContentView hook loads the layout, init sets the title
 * text, and the back control only finishes the activity.
 */
package com.galremex.drive.activity.rentCar;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.library.base.BaseActivity;

public class CancelAppointSuccessActivity extends BaseActivity {

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_cancel_appoint_success);
    }

    @Override
    public void init() {
        lhTvTitle.setText("取消成功");
    }

    @OnClick(R2.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
