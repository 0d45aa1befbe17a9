/*
 * Shows the chosen car series, year and displacement with its picture, then loads the list of
 * model types for that combination into a list. initData must run before initView and the request,
 * because both read the intent values it stores. Picking a row, or the complete button with no
 * type, ends the flow in one of two ways. In edit mode it broadcasts an M_Car and finishes the
 * selection screens. Otherwise it opens AddCarConfirmActivity with every value passed on.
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

import com.galremex.auto.R2;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.adapter.home.ChooseMobileTypeAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_SeriesType;
import com.galremex.auto.model.apimodel.APIM_SeriesType;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseMobileTypeActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.iv_carPic)
    ImageView ivCarPic;
    @BindView(R2.id.tv_autoModelsName)
    TextView tvAutoModelsName;
    @BindView(R2.id.tv_year)
    TextView tvYear;
    @BindView(R2.id.tv_displacement)
    TextView tvDisplacement;
    @BindView(R2.id.tv_left)
    TextView tvLeft;
    @BindView(R2.id.tv_right)
    TextView tvRight;

    /**
     * Copied from the launching intent in initData; any extra missing from the intent leaves its
     * field null.
     */
    private String carSeriesID,autoModelsName,autoModelsOID,carSeriesName,autoModelsPic,year,displacement;
    private ChooseMobileTypeAdapter chooseMobileTypeAdapter;
    /**
     * Chooses between broadcasting the result and its edit-flow cleanup, or continuing to
     * AddCarConfirmActivity, in both click handlers.
     */
    private boolean isEdit;

    /**
     * Starts empty and is handed to the adapter in initView; rows appear only once the request's
     * onSucceed passes the server list to setData.
     */
    private List<M_SeriesType> typeNameList = new ArrayList<>();
    /**
     * The "" default is replaced in initData by getStringExtra, which yields null when the extra
     * is absent.
     */
    private String plateNum = "";
    private String carTypeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_choose_mobile_type);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        // Must follow initView, since the success callback calls setData on the adapter that
        // initView creates.
        series_type_list();

        // Subscribes to the action that handleReceiver answers by closing this screen.
        registerReceiver(new String[]{"BROADCAST_TURN_TO_HOME"});
    }

    public void initData() {
        carSeriesID = getIntent().getStringExtra("INTENT_CAR_SERIES_ID");
        autoModelsName = getIntent().getStringExtra("INTENT_AUTO_MODELS_NAME");
        autoModelsOID = getIntent().getStringExtra("INTENT_AUTO_MODELS_OID");
        carSeriesName = getIntent().getStringExtra("INTENT_CAR_SERIES_NAME");
        autoModelsPic = getIntent().getStringExtra("INTENT_AUTO_MODELS_PIC");
        year = getIntent().getStringExtra("INTENT_AUTO_YEAR");
        displacement = getIntent().getStringExtra("INTENT_AUTO_DISPLACEMENT");
        isEdit = getIntent().getBooleanExtra("INTENT_IS_EDIT", false);
        plateNum = getIntent().getStringExtra("INTENT_PLATE_NUM");
        carTypeName = getIntent().getStringExtra("INTENT_PLATE_TYPE_NAME");
    }

    public void initView() {
        lhTvTitle.setText("请选择车型");
        imageManager.loadUrlImage(autoModelsPic, ivCarPic, com.galremex.auto.R.mipmap.auto_default_img);
        // Joins the two names with a dash; for example, model "A" and series "B" show as "A-B".
        tvAutoModelsName.setText(autoModelsName + "-" + carSeriesName);
        tvYear.setText(year);
        tvDisplacement.setText(displacement);

        chooseMobileTypeAdapter= new ChooseMobileTypeAdapter(mContext, typeNameList);
        mListView.setAdapter(chooseMobileTypeAdapter);
    }

    /**
     * 适配器点击监听
     */
    public void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are cast to M_SeriesType, so it is assumed to hold only that
                // type.
                M_SeriesType m_seriesType = (M_SeriesType)chooseMobileTypeAdapter.getItem(position);
                if(isEdit){
                    // In edit mode no new screen opens: the car is sent as a broadcast for
                    // whichever screen listens for that action.
                    M_Car car = new M_Car();
                    // Takes the model name from the label, so it carries the joined "model-series"
                    // text rather than autoModelsName alone.
                    car.setAutoModelsName(tvAutoModelsName.getText().toString());
                    car.setAutoModelsOID(autoModelsOID);
                    car.setCarSeriesID(carSeriesID);
                    car.setAutoModelsPic(autoModelsPic);
                    car.setCarTypeID(m_seriesType.getCarTypeID());
                    car.setCarTypeName(m_seriesType.getName());
                    // Space-joined summary; for example, year "2018", displacement "1.6L" and type
                    // "X" give "2018 1.6L X".
                    car.setCarNoteName(year + " " + displacement + " " + m_seriesType.getName());
                    Intent intent = new Intent("BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS");
                    intent.putExtra("car", car);
                    mActivity.sendBroadcast(intent);
                    // Finishes every open screen of the listed types, including this one, so the
                    // user drops back to the screen that receives the broadcast.
                    for (Activity activity : ActivityCollector.activities) {
                        if (activity instanceof ChooseEngineDisplacementActivity || activity instanceof ChooseMobileTypeActivity
                                || activity instanceof ChooseProductiveYearActivity || activity instanceof SelfHelpChooseAutoActivity
                                || activity instanceof SelfChooseCarActivity || activity instanceof VehicleDetailActivity
                                ||activity instanceof SelfChooseCarActivity || activity instanceof CarLeftInfoActivity
                                || activity instanceof ScanDriveLicenseActivity || activity instanceof H5Activity) {
                            activity.finish();
                        }
                    }
                }
                else {
                    Intent intent = new Intent(mActivity, AddCarConfirmActivity.class);
                    intent.putExtra("INTENT_CAR_SERIES_ID", carSeriesID);
                    intent.putExtra("INTENT_AUTO_MODELS_NAME", autoModelsName);
                    intent.putExtra("INTENT_AUTO_MODELS_OID", autoModelsOID);
                    intent.putExtra("INTENT_CAR_SERIES_NAME", carSeriesName);
                    intent.putExtra("INTENT_AUTO_MODELS_PIC", autoModelsPic);
                    intent.putExtra("INTENT_AUTO_YEAR", year);
                    intent.putExtra("INTENT_AUTO_DISPLACEMENT", displacement);
                    // A type named "其他" is passed as an empty ID and name, the same as choosing no
                    // type through the complete button.
                    intent.putExtra("INTENT_AUTO_TYPE", "其他".equals(m_seriesType.getName()) ? "" : m_seriesType.getCarTypeID());
                    intent.putExtra("INTENT_AUTO_TYPE_NAME", "其他".equals(m_seriesType.getName()) ? "" : m_seriesType.getName());
                    intent.putExtra("INTENT_IS_EDIT", isEdit);
                    intent.putExtra("INTENT_PLATE_NUM",plateNum);
                    intent.putExtra("INTENT_PLATE_TYPE_NAME",carTypeName);
                    intent.putExtra("INTENT_CAR_FROM",1);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The annotation uses R2 ids while the body compares against R ids, so each click is routed by
     * the view's runtime id.
     */
    @OnClick({R2.id.ll_back, R2.id.rtv_complete})
    public void onViewClicked(View view) {
        if (view.getId() == com.galremex.auto.R.id.ll_back) {
            onBackPressed();
        } else if (view.getId() == com.galremex.auto.R.id.rtv_complete) {
            // Completes without a model type: it repeats the row-click flow but leaves the type ID
            // and name empty.
            if(isEdit){
                M_Car car = new M_Car();
                car.setAutoModelsName(tvAutoModelsName.getText().toString());
                car.setAutoModelsOID(autoModelsOID);
                car.setCarSeriesID(carSeriesID);
                car.setAutoModelsPic(autoModelsPic);
                car.setCarTypeID("");
                car.setCarTypeName("");
                // With no type, the summary holds only year and displacement, for example "2018
                // 1.6L".
                car.setCarNoteName(year + " " + displacement);
                Intent intent = new Intent("BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS");
                intent.putExtra("car", car);
                mActivity.sendBroadcast(intent);
                // This list of screen types to finish is not the same as the one in the row-click
                // handler.
                for (Activity activity : ActivityCollector.activities) {
                    if (activity instanceof ChooseEngineDisplacementActivity || activity instanceof ChooseMobileTypeActivity
                            || activity instanceof ChooseProductiveYearActivity || activity instanceof ScanChooseCarActivity
                            || activity instanceof VehicleDetailActivity || activity instanceof SelfChooseCarActivity
                            ||activity instanceof SelfChooseCarActivity || activity instanceof CarLeftInfoActivity
                            || activity instanceof ScanDriveLicenseActivity) {
                        activity.finish();
                    }
                }
            }
            else{
                Intent intent = new Intent(mActivity, AddCarConfirmActivity.class);
                intent.putExtra("INTENT_CAR_SERIES_ID", carSeriesID);
                intent.putExtra("INTENT_AUTO_MODELS_NAME", autoModelsName);
                intent.putExtra("INTENT_AUTO_MODELS_OID", autoModelsOID);
                intent.putExtra("INTENT_CAR_SERIES_NAME", carSeriesName);
                intent.putExtra("INTENT_AUTO_MODELS_PIC", autoModelsPic);
                intent.putExtra("INTENT_AUTO_YEAR", year);
                intent.putExtra("INTENT_AUTO_DISPLACEMENT", displacement);
                // No INTENT_AUTO_TYPE_NAME extra is added here, unlike the row-click path.
                intent.putExtra("INTENT_AUTO_TYPE", "");
                intent.putExtra("INTENT_IS_EDIT", isEdit);
                intent.putExtra("INTENT_PLATE_NUM",plateNum);
                intent.putExtra("INTENT_PLATE_TYPE_NAME",carTypeName);
                intent.putExtra("INTENT_CAR_FROM",1);
                startActivity(intent);
            }
        }
    }


    /**
     * 车系型号列表
     */
    private void series_type_list() {
        // Queries types by series ID, year and displacement; the progress dialog shown in onStart
        // is hidden in onFinish after either outcome.
        CarManageLogic.series_type_list(mContext, carSeriesID, year, displacement, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_SeriesType apim_seriesType = (APIM_SeriesType) data;
                // Replaces the adapter's rows with the server list; on failure the list stays as
                // it was and only a network error toast appears.
                chooseMobileTypeAdapter.setData(apim_seriesType.getCarTypeList());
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

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores null intents and blank actions before matching, so the comparison below never
        // sees a missing action.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }

        if ("BROADCAST_TURN_TO_HOME".equals(intent.getAction())) {
            finish();
        }
    }
}
