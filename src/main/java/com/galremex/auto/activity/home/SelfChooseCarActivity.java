/*
 * Hosts the self-service car choice screen: it reads the edit flag, plate number and plate type
 * name from the launching intent and passes them to an AutoBrandFragment shown in the fragment
 * container. The title bar gets a right-hand "scan driving licence" action that opens
 * ScanDriveLicenseActivity with the same three values. Opening that action outside edit mode, or
 * going back, finishes a fixed set of related car-entry screens listed in ActivityCollector. The
 * screen also finishes itself when the "BROADCAST_TURN_TO_HOME" broadcast arrives.
 */
package com.galremex.auto.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.fragment.AutoBrandFragment;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.park.R;

import java.util.List;

/**-------------------页面说明------------------
 * 页面名称：auto
 * 页面用途：自助选车
 */
public class SelfChooseCarActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    /**
     * Extra keys read in initData and written again into the scan intent, so the scan screen gets
     * the same edit flag, plate number and type name.
     */
    public static final String INTENT_IS_EDIT = "INTENT_IS_EDIT";
    public static final String INTENT_PLATE_NUM = "INTENT_PLATE_NUM";
    public static final String INTENT_PLATE_TYPE_NAME = "INTENT_PLATE_TYPE_NAME";

    /**
     * Filled from the launch intent; getStringExtra returns null when an extra is absent, so the
     * "" defaults last only until initData runs.
     */
    private boolean isEdit;
    private String plateNum = "";
    private String carTypeName = "";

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

        //注册广播接收
        String[] broadcastName = { "BROADCAST_TURN_TO_HOME"
        };
        // Only the home-return action is listened for; handleReceiver below finishes this screen
        // when it arrives.
        registerReceiver(broadcastName);
    }

    /**
     * The fragment is set up before it is added, so it already holds the edit state and plate data
     * when it is first shown; replace swaps out anything already in the container.
     */
    private void initData(){
        isEdit = getIntent().getBooleanExtra(INTENT_IS_EDIT, false);
        plateNum = getIntent().getStringExtra(INTENT_PLATE_NUM);
        carTypeName = getIntent().getStringExtra(INTENT_PLATE_TYPE_NAME);

        //初始化AutoBrandFragment
        AutoBrandFragment autoBrandFragment = new AutoBrandFragment();
        autoBrandFragment.setEdit(isEdit);
        autoBrandFragment.setPlateNum(plateNum);
        autoBrandFragment.setCarTypeName(carTypeName);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(com.galremex.auto.R.id.fragment, autoBrandFragment);
        transaction.commit();
    }

    private void initView(){
        lhTvTitle.setText("自助选车");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(ColorUtil.getColor(mContext, com.galremex.auto.R.color.auto_theme_orange));
        tvRight.setText("扫描行驶证");
        // Puts the orange scan icon to the left of the text, 6 px from it.
        Drawable drawable = getResources().getDrawable(com.galremex.auto.R.mipmap.auto_icon_scan_orange);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvRight.setCompoundDrawablePadding(6);
    }

    private void initListener() {

    }

    /**
     * Null intents and blank actions are dropped before the action is compared.
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;
        if ("BROADCAST_TURN_TO_HOME".equals(intent.getAction())) { // 返回首页
            finish();
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        if (view.getId() == com.galremex.auto.R.id.ll_back) {
            onBackPressed();
        }else if (view.getId() == com.galremex.auto.R.id.ll_right) {
            //扫描行驶证
            if(!isEdit){
                List<Activity> activities = ActivityCollector.activities;
                for(Activity activity : activities){
                    if(activity instanceof ChooseEngineDisplacementActivity ||
                            activity instanceof ChooseProductiveYearActivity ||
                            activity instanceof ChooseMobileTypeActivity ||
                            activity instanceof VehicleDetailActivity ||
                            activity instanceof CarLeftInfoActivity ||
                            activity instanceof AddCarPlateNumActivity ||
                            activity instanceof ScanDriveLicenseActivity)
                        activity.finish();
                }
                finish();
            }

            // The current edit flag, plate number and type name are passed on under the same keys
            // this screen read them from.
            Intent scanIntent = new Intent(mContext, ScanDriveLicenseActivity.class);
            scanIntent.putExtra(INTENT_IS_EDIT, isEdit);
            scanIntent.putExtra(INTENT_PLATE_NUM, plateNum);
            scanIntent.putExtra(INTENT_PLATE_TYPE_NAME, carTypeName);
            startActivity(scanIntent);
        }
    }

    /**
     * After the default back handling, open engine, year, model, scan, detail and car-info screens
     * are finished too, so going back leaves the whole car-choice flow rather than one step of it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //移除一部分栈中记录
        List<Activity> activities = ActivityCollector.activities;
        for(Activity activity : activities){
            if(activity instanceof ChooseEngineDisplacementActivity ||
                    activity instanceof ChooseProductiveYearActivity ||
                    activity instanceof ChooseMobileTypeActivity ||
                    activity instanceof ScanDriveLicenseActivity ||
                    activity instanceof VehicleDetailActivity ||
                    activity instanceof CarLeftInfoActivity)
                activity.finish();
        }
        finish();
    }

}
