/*
 * Shows the production years of one car series, loaded from the server, and lets the user either
 * pick a year or finish without one. The series and model extras read from the launching intent
 * are carried forward unchanged. Picking a year opens ChooseEngineDisplacementActivity with that
 * year added. The complete button depends on the edit flag: in edit mode it broadcasts a partly
 * filled M_Car and finishes the chain of car-choice screens; otherwise it opens
 * AddCarConfirmActivity with blank year, displacement and type. A BROADCAST_TURN_TO_HOME broadcast
 * closes the screen.
 */
package com.galremex.auto.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.auto.adapter.home.ChooseProductiveYearAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_SeriesYear;
import com.galremex.auto.model.apimodel.APIM_SeriesYear;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseProductiveYearActivity extends BaseActivity {

    /**
     * Extra keys read in initData and written again on the intents to the next screens, so the
     * receiving activities must read the same strings.
     */
    public static final String INTENT_CAR_SERIES_ID = "INTENT_CAR_SERIES_ID";
    public static final String INTENT_CAR_SERIES_NAME = "INTENT_CAR_SERIES_NAME";
    public static final String INTENT_AUTO_MODELS_OID = "INTENT_AUTO_MODELS_OID";
    public static final String INTENT_AUTO_MODELS_NAME = "INTENT_AUTO_MODELS_NAME";
    public static final String INTENT_AUTO_YEAR = "INTENT_AUTO_YEAR";
    public static final String INTENT_AUTO_MODELS_PIC = "INTENT_AUTO_MODELS_PIC";
    //定义跳转字段 
    public static final String INTENT_AUTO_TYPE_NAME = "INTENT_AUTO_TYPE_NAME";
    public static final String INTENT_AUTO_DISPLACEMENT = "INTENT_AUTO_DISPLACEMENT";
    public static final String INTENT_AUTO_TYPE = "INTENT_AUTO_TYPE";

    @BindView(R.mipmap.drive_map_green)
    ImageView ivCarPic;

    @BindView(R.mipmap.home_bg)
    ListView mListView;

    @BindView(com.galremex.auto.R.mipmap.ic_star_empty)
    LinearLayout llBack;

    @BindView(2131494075)
    TextView tvLeft;
    @BindView(2131494204)
    TextView tvRight;
    @BindView(R.mipmap.loading_09)
    LinearLayout llRight;
    @BindView(R.mipmap.haoxiangzu)
    TextView lhTvTitle;
    @BindView(2131493944)
    TextView tvAutoModelsName;

    private ChooseProductiveYearAdapter chooseProductiveYearAdapter;
    /**
     * The adapter is built over this list, but loaded years reach the adapter through setData, not
     * through this field.
     */
    private List<M_SeriesYear> typeNameList = new ArrayList<>();
    private String carSeriesID;
    private String autoModelsName;
    private String autoModelsOID;
    private String carSeriesName;
    private String autoModelsPic;
    /**
     * Chooses what the complete button does in onViewClicked.
     */
    private boolean isEdit;//是否是编辑车辆
    /**
     * The empty default does not last: initData overwrites it with getStringExtra, which yields
     * null when the extra is absent.
     */
    private String plateNum = "";
    private String carTypeName = "";

    /**
     * Only delegates to the base class; the real setup is in the setContentView and init
     * overrides.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_choose_productive_year);
    }

    @Override
    public void init() {
        // The order matters: initView and the request both use the extras, so initData must run
        // first, and listeners are attached before any data arrives.
        initData();
        initView();
        initListener();

        // Uses carSeriesID, so it must come after initData.
        series_year_list();

        //注册广播
        registerReceiver(new String[]{"BROADCAST_TURN_TO_HOME"});
    }

    public void initData() {
        carSeriesID = getIntent().getStringExtra(INTENT_CAR_SERIES_ID);
        autoModelsName = getIntent().getStringExtra(INTENT_AUTO_MODELS_NAME);
        autoModelsOID = getIntent().getStringExtra(INTENT_AUTO_MODELS_OID);
        carSeriesName = getIntent().getStringExtra(INTENT_CAR_SERIES_NAME);
        autoModelsPic = getIntent().getStringExtra(INTENT_AUTO_MODELS_PIC);
        // Without the extra, the screen behaves as the add-car flow.
        isEdit = this.getIntent().getBooleanExtra("INTENT_IS_EDIT", false);
        plateNum = getIntent().getStringExtra("INTENT_PLATE_NUM");
        carTypeName = getIntent().getStringExtra("INTENT_PLATE_TYPE_NAME");
    }

    public void initView() {
        lhTvTitle.setText("请选择生产年份");

        chooseProductiveYearAdapter = new ChooseProductiveYearAdapter(mContext, typeNameList);
        mListView.setAdapter(chooseProductiveYearAdapter);

        // Falls back to the default image while loading or when the URL cannot be loaded.
        imageManager.loadUrlImage(autoModelsPic, ivCarPic, com.galremex.auto.R.mipmap.auto_default_img);
        // For model "A" and series "B" this shows "A-B"; a missing extra appears as the text
        // "null". In edit mode this text becomes the car's model name.
        tvAutoModelsName.setText(autoModelsName + "-" + carSeriesName);
    }

    public void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked year is the only new value; every other extra is passed through as
                // received.
                M_SeriesYear item = (M_SeriesYear) chooseProductiveYearAdapter.getItem(position);
                Intent intent = new Intent(mActivity, ChooseEngineDisplacementActivity.class);
                intent.putExtra(INTENT_CAR_SERIES_ID, carSeriesID);
                intent.putExtra(INTENT_AUTO_MODELS_NAME, autoModelsName);
                intent.putExtra(INTENT_AUTO_MODELS_OID, autoModelsOID);
                intent.putExtra(INTENT_CAR_SERIES_NAME, carSeriesName);
                intent.putExtra(INTENT_AUTO_MODELS_PIC, autoModelsPic);
                intent.putExtra(INTENT_AUTO_YEAR, item.getYear());
                intent.putExtra("INTENT_IS_EDIT", isEdit);
                intent.putExtra("INTENT_PLATE_NUM", plateNum);
                intent.putExtra("INTENT_PLATE_TYPE_NAME", carTypeName);
                intent.putExtra("INTENT_CAR_FROM", 1);
                startActivity(intent);
            }
        });
    }

    //加载车系的生产年份
    private void series_year_list() {
        // The callback runs in this order: onStart shows the progress dialog, then onSucceed or
        // onFailed, and onFinish hides the dialog.
        CarManageLogic.series_year_list(mContext, carSeriesID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object json) {
                APIM_SeriesYear series = (APIM_SeriesYear) json;
                // Replaces the adapter contents with the returned years; on failure the list keeps
                // whatever it showed before.
                chooseProductiveYearAdapter.setData(series.getYearList());
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @OnClick({com.galremex.auto.R.id.ll_back, com.galremex.auto.R.id.rtv_complete})
    public void onViewClicked(View view) {
        // Both the back view and the complete view are routed here, so the id decides the action.
        if (view.getId() == com.galremex.auto.R.id.ll_back) {
            //返回
            onBackPressed();
        } else if (view.getId() == com.galremex.auto.R.id.rtv_complete) {
            //完成
            if (isEdit) {
                // The name comes from the on-screen "model-series" text, and the type ID and name
                // are set empty because no type was chosen.
                M_Car car = new M_Car();
                car.setAutoModelsName(tvAutoModelsName.getText().toString());
                car.setAutoModelsOID(autoModelsOID);
                car.setCarSeriesID(carSeriesID);
                car.setAutoModelsPic(autoModelsPic);
                car.setCarTypeID("");
                car.setCarTypeName("");
                // Delivered to whichever receiver registered this action; the car travels as the
                // "car" extra.
                Intent intent = new Intent("BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS");
                intent.putExtra("car", car);
                mActivity.sendBroadcast(intent);

                // Finishes every open instance of the listed car-selection activities, this one
                // included.
                for (Activity activity : ActivityCollector.activities) {
                    if (activity instanceof ChooseEngineDisplacementActivity
                            || activity instanceof ChooseMobileTypeActivity
                            || activity instanceof ChooseProductiveYearActivity
                            || activity instanceof ScanChooseCarActivity
                            || activity instanceof VehicleDetailActivity
                            || activity instanceof SelfChooseCarActivity
                            || activity instanceof CarLeftInfoActivity
                            || activity instanceof ScanDriveLicenseActivity) {
                        activity.finish();
                    }

                }

            } else {
                // Without a chosen year, the year, displacement and type extras are sent as empty
                // strings rather than left out.
                Intent intent = new Intent(mActivity, AddCarConfirmActivity.class);
                intent.putExtra(INTENT_CAR_SERIES_ID, carSeriesID);
                intent.putExtra(INTENT_AUTO_MODELS_NAME, autoModelsName);
                intent.putExtra(INTENT_AUTO_MODELS_OID, autoModelsOID);
                intent.putExtra(INTENT_CAR_SERIES_NAME, carSeriesName);
                intent.putExtra(INTENT_AUTO_MODELS_PIC, autoModelsPic);
                intent.putExtra(INTENT_AUTO_YEAR, "");
                intent.putExtra(INTENT_AUTO_DISPLACEMENT, "");
                intent.putExtra(INTENT_AUTO_TYPE, "");
                intent.putExtra("INTENT_IS_EDIT", isEdit);
                intent.putExtra("INTENT_PLATE_NUM", plateNum);
                intent.putExtra("INTENT_PLATE_TYPE_NAME", carTypeName);
                intent.putExtra("INTENT_CAR_FROM", 1);
                startActivity(intent);

            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts without an action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;
        if ("BROADCAST_TURN_TO_HOME".equals(intent.getAction())) {
            //结束关闭此页面
            finish();
        }
    }
}
