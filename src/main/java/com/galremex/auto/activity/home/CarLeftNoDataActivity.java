/*
 * Shows a centred, full-width dialog-style screen for a vehicle passed in by the caller, offering
 * two ways forward. The left button opens SelfChooseCarActivity with that vehicle's plate number,
 * its type name and the edit flag. The right button broadcasts BROADCAST_SCAN_AGAIN. Either button
 * closes this screen. Outside touches and the back key are both blocked, so the two buttons are
 * the only exits here.
 */
package com.galremex.auto.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.library.model.M_Vehicle;

public class CarLeftNoDataActivity extends Activity{

    private Context mContext;

    @BindView(R2.id.tv_left)
    TextView tvLeft;
    @BindView(R2.id.tv_right)
    TextView tvRight;

    private M_Vehicle mVehicle;
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);              //点击外部是否销毁本界面
        setContentView(R.layout.auto_activity_car_left_no_data);
        ButterKnife.bind(this);

        // Only the width is changed, to MATCH_PARENT, so the window spans the screen while its
        // height stays whatever the layout and theme give it.
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);

        init();
    }

    private void init() {
        // Data is read first, so the vehicle and flag fields are set before any view or listener
        // setup that might use them.
        initData();
        initView();
        initListener();
    }

    private void initView() {

    }

    private void initData() {
        mContext = this;

        // The extra keys must match what the launching screen puts. mVehicle is read later, when
        // the left button is clicked.
        mVehicle = (M_Vehicle) getIntent().getSerializableExtra("INTENT_VEHICLE");
        isEdit = getIntent().getBooleanExtra("INTENT_IS_EDIT", false);
    }

    private void initListener() {

    }

    /**
     * Both branches call finish().
     */
    @OnClick({R2.id.tv_left, R2.id.tv_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_left) {
            Intent intent = new Intent(mContext, SelfChooseCarActivity.class);
            // The edit flag is passed on unchanged, so the next screen gets the same mode this
            // screen was opened with.
            intent.putExtra("INTENT_PLATE_NUM", mVehicle.getPlate_num());
            intent.putExtra("INTENT_PLATE_TYPE_NAME", mVehicle.getVehicle_type());
            intent.putExtra("INTENT_IS_EDIT", isEdit);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.tv_right) {
            sendBroadcast(new Intent("BROADCAST_SCAN_AGAIN"));
            finish();
        }
    }

    //屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen cannot be dismissed without choosing
        // a button; other keys keep their default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
