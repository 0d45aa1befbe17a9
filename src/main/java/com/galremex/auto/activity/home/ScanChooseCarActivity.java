/*
 * Hosts the driving-license scan screen. It reads the edit flag and the existing plate number from
 * the intent, hands them to a ScanDrivingLicenseFragment and places that fragment in the layout's
 * fragment container. The title is set afterwards. The activity closes on the back tap or when
 * BROADCAST_TURN_TO_HOME arrives.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.fragment.ScanDrivingLicenseFragment;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.StringUtils;
import com.galremex.park.R;

/**
 * 功能描述：扫描行驶证页
 */
public class ScanChooseCarActivity extends BaseActivity {
    private String plateNum = "";
    private boolean isEdit;//是否为修改车辆
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;//标题
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_self_choose_car);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        registerReceiver(new String[]{"BROADCAST_TURN_TO_HOME"});
    }

    private void initData() {
        isEdit = getIntent().getBooleanExtra("INTENT_IS_EDIT",false);
        // getStringExtra yields null when no plate number was passed, which replaces the empty
        // default.
        plateNum = getIntent().getStringExtra("INTENT_PLATE_NUM");
        ScanDrivingLicenseFragment scanDrivingLicenseFragment = new ScanDrivingLicenseFragment();
        scanDrivingLicenseFragment.setEdit(isEdit);
        scanDrivingLicenseFragment.setOldPlateNum(plateNum);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace puts this fragment in place of whatever the container currently holds; commit
        // schedules the transaction rather than running it at once.
        fragmentTransaction.replace(com.galremex.auto.R.id.fragment,scanDrivingLicenseFragment);
        fragmentTransaction.commit();
    }

    private void initView(){
        lhTvTitle.setText("扫描行驶证");
    }

    private void initListener(){
    }

    /**
     * 广播接收器
     **/
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Only BROADCAST_TURN_TO_HOME finishes the screen; null intents, blank actions and any
        // other action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        if ("BROADCAST_TURN_TO_HOME".equals(intent.getAction())) {
            finish();
        }
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
