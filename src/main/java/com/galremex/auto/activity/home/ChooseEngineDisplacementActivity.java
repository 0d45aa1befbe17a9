/*
 * Shows the engine displacement choices for one car series and model year, loaded from the server,
 * and passes the user's choice on to the next step of car selection. init copies the launching
 * intent's extras into fields and fills the header views. It then attaches an adapter over an
 * initially empty list and starts the request, whose success callback sets the adapter's data.
 * Tapping a row forwards every received extra plus the chosen displacement to
 * ChooseMobileTypeActivity. The complete button either broadcasts the edited car and finishes the
 * selection screens, or, when not editing, opens AddCarConfirmActivity with no displacement; a
 * "BROADCAST_TURN_TO_HOME" broadcast finishes this screen.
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

import com.galremex.auto.adapter.home.ChooseEngineDisplacementAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_SeriesDisplacement;
import com.galremex.auto.model.apimodel.APIM_SeriesDisplacement;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @File Name: ChooseEngineDisplacementActivity
 * @note 选择车型-选择发动机排量
 */

public class ChooseEngineDisplacementActivity extends BaseActivity {

    /**
     * Extra key for the series ID, reused when forwarding to ChooseMobileTypeActivity and
     * AddCarConfirmActivity; every other key is written as a literal.
     */
    public static final String INTENT_CAR_SERIES_ID = "INTENT_CAR_SERIES_ID";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.iv_carPic)
    ImageView ivCarPic;
    @BindView(R.id.tv_autoModelsName)
    TextView tvAutoModelsName;
    @BindView(R.id.tv_year)
    TextView tvYear;

    /**
     * Copied from the launching intent in initData and forwarded unchanged to whichever screen
     * comes next.
     */
    private String autoModelsOID;
    private String autoModelsName;
    private String carSeriesID;
    private String carSeriesName;
    private String autoModelsPic;
    private String year;
    /**
     * When true, the complete button broadcasts the selection instead of opening the confirm
     * screen; it is false when the extra is absent.
     */
    private boolean isEdit;

    /**
     * Given to the adapter before any data arrives, so the list shows nothing until the request
     * succeeds.
     */
    private List<M_SeriesDisplacement> typeNameList = new ArrayList<>();
    private ChooseEngineDisplacementAdapter chooseEngineDisplacementAdapter;

    /**
     * initData overwrites these empty defaults, with null when the intent lacks the extra.
     */
    private String plateNum = ""; //如果是编辑车辆信息，接收车牌号
    private String carTypeName = ""; //接收车牌类型名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_choose_engine_displacement);
    }

    @Override
    public void init() {
        // Order matters: initView reads the fields set by initData, initListener uses the adapter
        // created in initView, and the request needs carSeriesID and year already read.
        initData();
        initView();
        initListener();
        series_displacement_list();

        // 注册广播接收消息
        registerReceiver(new String[]{"BROADCAST_TURN_TO_HOME"});
    }

    /**
     * getStringExtra returns null for a missing extra, so any of these fields may be null
     * afterwards.
     */
    public void initData() {
        carSeriesID = getIntent().getStringExtra(INTENT_CAR_SERIES_ID);
        autoModelsName = getIntent().getStringExtra("INTENT_AUTO_MODELS_NAME");
        autoModelsOID = getIntent().getStringExtra("INTENT_AUTO_MODELS_OID");
        carSeriesName = getIntent().getStringExtra("INTENT_CAR_SERIES_NAME");
        autoModelsPic = getIntent().getStringExtra("INTENT_AUTO_MODELS_PIC");
        year = getIntent().getStringExtra("INTENT_AUTO_YEAR");
        isEdit = getIntent().getBooleanExtra("INTENT_IS_EDIT", false);
        plateNum = getIntent().getStringExtra("INTENT_PLATE_NUM");
        carTypeName = getIntent().getStringExtra("INTENT_PLATE_TYPE_NAME");

    }

    public void initView() {
        lhTvTitle.setText("请选择发动机排量");
        imageManager.loadUrlImage(autoModelsPic, ivCarPic, com.galremex.auto.R.mipmap.auto_default_img); //加载车的图片
        // Joins model and series with a hyphen, e.g. "A" and "B" give "A-B", and a missing value
        // prints as "null"; onViewClicked later reads this text back as the car's model name.
        tvAutoModelsName.setText(autoModelsName + "-" + carSeriesName);
        tvYear.setText(year);
        chooseEngineDisplacementAdapter = new ChooseEngineDisplacementAdapter(mContext, typeNameList);
        mListView.setAdapter(chooseEngineDisplacementAdapter);
    }

    public void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //listView item点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the adapter's current data, which the request's success
                // callback sets.
                M_SeriesDisplacement m_seriesDisplacement = (M_SeriesDisplacement) chooseEngineDisplacementAdapter.getItem(position);

                Intent intent = new Intent(mActivity, ChooseMobileTypeActivity.class);
                intent.putExtra(INTENT_CAR_SERIES_ID, carSeriesID);
                intent.putExtra("INTENT_AUTO_MODELS_NAME", autoModelsName);
                intent.putExtra("INTENT_AUTO_MODELS_OID", autoModelsOID);
                intent.putExtra("INTENT_CAR_SERIES_NAME", carSeriesName);
                intent.putExtra("INTENT_AUTO_MODELS_PIC", autoModelsPic);
                intent.putExtra("INTENT_AUTO_YEAR", year);
                intent.putExtra("INTENT_AUTO_DISPLACEMENT", m_seriesDisplacement.getDisplacement());
                intent.putExtra("INTENT_IS_EDIT", isEdit);
                intent.putExtra("INTENT_PLATE_NUM", plateNum);
                intent.putExtra("INTENT_PLATE_TYPE_NAME", carTypeName);
                intent.putExtra("INTENT_CAR_FROM", 1);
                startActivity(intent);
            }
        });

    }

    /**
     * 获取发动机排量列表
     */
    private void series_displacement_list() {

        // Fetches displacements for this series and year, showing the progress dialog in onStart
        // and dismissing it in onFinish; on failure only a network error toast appears and the
        // list keeps its previous contents.
        CarManageLogic.series_displacement_list(mContext, carSeriesID, year, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_SeriesDisplacement displacement = (APIM_SeriesDisplacement) object;
                // The result is cast to APIM_SeriesDisplacement without a check, so a different
                // result type would throw here.
                chooseEngineDisplacementAdapter.setData(displacement.getDisplacementList());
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

    /**
     * Both the back row and the complete button route to this handler, which tells them apart by
     * view ID.
     */
    @OnClick({R.id.ll_back, R.id.rtv_complete})
    public void onViewClicked(View view) {
        if (view.getId() == com.galremex.auto.R.id.ll_back) {
            onBackPressed();
        }else if (view.getId() == com.galremex.auto.R.id.rtv_complete){
            if(isEdit){
                // The edited car takes its name from the header text, so it is the "model-series"
                // string; type ID and name are cleared and the year is stored as the note name.
                M_Car m_car = new M_Car();
                m_car.setAutoModelsName(tvAutoModelsName.getText().toString());
                m_car.setAutoModelsOID(autoModelsOID);
                m_car.setCarSeriesID(carSeriesID);
                m_car.setAutoModelsPic(autoModelsPic);
                m_car.setCarTypeID("");
                m_car.setCarTypeName("");
                m_car.setCarNoteName(year);

                // The car travels under the key "car", which receivers of this action must read.
                Intent intent = new Intent("BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS");
                intent.putExtra("car", m_car);
                mActivity.sendBroadcast(intent);

                // Finishes every screen of the selection flow still held by ActivityCollector,
                // this one included, so the user lands past the whole chooser.
                for (Activity activity : ActivityCollector.activities) {
                    if (activity instanceof ChooseEngineDisplacementActivity ||
                            activity instanceof ChooseMobileTypeActivity ||
                            activity instanceof ChooseProductiveYearActivity ||
                            activity instanceof ScanChooseCarActivity ||
                            activity instanceof VehicleDetailActivity ||
                            activity instanceof SelfChooseCarActivity ||
                            activity instanceof CarLeftInfoActivity ||
                            activity instanceof ScanDriveLicenseActivity
                            ) {
                        activity.finish();
                    }
                }
            }else{
                // No displacement or type was picked on this path, so both go out as empty
                // strings.
                Intent intent = new Intent(mActivity, AddCarConfirmActivity.class);
                intent.putExtra(INTENT_CAR_SERIES_ID, carSeriesID);
                intent.putExtra("INTENT_AUTO_MODELS_NAME", autoModelsName);
                intent.putExtra("INTENT_AUTO_MODELS_OID", autoModelsOID);
                intent.putExtra("INTENT_CAR_SERIES_NAME", carSeriesName);
                intent.putExtra("INTENT_AUTO_MODELS_PIC", autoModelsPic);
                intent.putExtra("INTENT_AUTO_YEAR", year);
                intent.putExtra("INTENT_AUTO_DISPLACEMENT", "");
                intent.putExtra("INTENT_AUTO_TYPE", "");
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
        // Null intents and blank actions are ignored before the action is matched.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }

        if ("BROADCAST_TURN_TO_HOME".equals(intent.getAction())) { // 跳转回首页
            finish();
        }
    }


}
