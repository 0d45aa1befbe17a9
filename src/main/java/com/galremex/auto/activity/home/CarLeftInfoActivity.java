/*
 * Shows candidate car records and lets the user pick one. The list comes from a plate-number
 * lookup or from a scanned vehicle passed in the intent. init reads the extras, attaches the
 * adapter and starts the matching request. A successful response replaces carList, checks the
 * first entry and calls setViews, which switches between the list and the no-data view and sets
 * the right button's label. The adapter's checkbox callback keeps one entry checked and records
 * selectPosition. The right button then asks for a rescan, returns the chosen car by broadcast in
 * edit mode, or opens a confirmation screen.
 */
package com.galremex.auto.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.StringUtils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.adapter.home.ChooseCarTypeAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.apimodel.APIM_CarList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_Vehicle;
import com.galremex.library.util.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class CarLeftInfoActivity extends BaseActivity {

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.tv_hint)
    TextView tvHint;
    @BindView(R2.id.listView)
    ListView listView;
    @BindView(R2.id.tv_no_data)
    TextView tvNoData;
    @BindView(R2.id.rtv_left)
    RoundTextView rtvLeft;
    @BindView(R2.id.rtv_right)
    RoundTextView rtvRight;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;

    private ChooseCarTypeAdapter chooseCarTypeAdapter;
    /**
     * Starts empty and is replaced, not filled, by a successful request. The adapter was built
     * with this first instance, so later lists reach it only through setData.
     */
    private List<M_Car> carList = new ArrayList<>();

    private String plateNum = "";
    private M_Vehicle mVehicle;
    private String licensePic = "";
    private String plateTypeName = "";
    public static final String INTENT_VEHICLE = "INTENT_VEHICLE";
    public static final String INTENT_LICENSE_PIC = "INTENT_LICENSE_PIC";
    public static final String INTENT_PLATE_NUM = "INTENT_PLATE_NUM";
    public static final String INTENT_PLATE_TYPE_NAME = "INTENT_PLATE_TYPE_NAME";
    /**
     * Starts at 0 to match the first entry, which is checked whenever a list loads; after that
     * only the checkbox callback changes it.
     */
    private int selectPosition = 0;
    /**
     * Stays -1 when neither a plate number nor a vehicle was passed; the left button then sends no
     * plate extras.
     */
    private int carFrom = -1; // 0，车牌号查询  2，扫行驶证
    private boolean isEdit;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_car_left_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields. initData uses listView and tvHint, so binding must
        // happen before init runs.
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mVehicle = (M_Vehicle)getIntent().getSerializableExtra(INTENT_VEHICLE);
        licensePic = getIntent().getStringExtra(INTENT_LICENSE_PIC);
        plateNum = getIntent().getStringExtra(INTENT_PLATE_NUM);
        plateTypeName = getIntent().getStringExtra(INTENT_PLATE_TYPE_NAME);
        // The edit flag is read with a literal key rather than one of the constants above, so
        // callers must use the same string.
        isEdit = getIntent().getBooleanExtra("INTENT_IS_EDIT", false);

        chooseCarTypeAdapter = new ChooseCarTypeAdapter(mContext, carList);
        listView.setAdapter(chooseCarTypeAdapter);

        // If both a plate number and a vehicle are passed, both requests start. The vehicle branch
        // runs second, so its hint text and carFrom = 2 win, while the list shown is whichever
        // response arrives last.
        if (!StringUtils.isBlank(plateNum)) {
            tvHint.setText("当前车辆已服务过商家留下数据如下：");
            search_merCarPar_list();
            carFrom = 0;
        }

        if (mVehicle != null) {
            tvHint.setText("扫描行驶证识别数据如下：");
            scan_car_info();
            carFrom = 2;
        }
    }

    private void initView() {
        lhTvTitle.setText("车辆信息");
    }

    private void initListener() {
        // Single selection: tapping position 2 in a three-item list leaves the checked flags as
        // false, false, true and sets selectPosition to 2. The list is then passed back to the
        // adapter so it redraws.
        chooseCarTypeAdapter.setItemCheckboxClickListener(new ChooseCarTypeAdapter.ItemCheckboxClickListener() {
            @Override
            public void onItemCheckboxClick(M_Car car, int position) {
                for (int i = 0; i < carList.size(); i++) {
                    if (i == position) {
                        carList.get(i).setChecked(true);
                    } else {
                        carList.get(i).setChecked(false);
                    }
                }
                selectPosition = position;
                chooseCarTypeAdapter.setData(carList);
            }
        });
    }

    private void search_merCarPar_list() {
        CarManageLogic.search_merCarPar_list(mContext, plateNum, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_CarList apim = (APIM_CarList) object;
                // An empty result leaves carList and the screen untouched. setViews is not called,
                // so its no-data branch and rescan label are never reached from here.
                if (!ListUtils.isEmpty(apim.getMerCarParList())) {
                    carList = apim.getMerCarParList();
                    carList.get(0).setChecked(true);
                    setViews();
                }
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    private void scan_car_info() {
        // The lookup uses the scanned vehicle's VIN, so mVehicle must be non-null here, which the
        // caller ensures.
        CarManageLogic.scan_car_info(mContext, mVehicle.getVin(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_CarList apim = (APIM_CarList) object;
                if (!ListUtils.isEmpty(apim.getScanCarInfo())) {
                    carList = apim.getScanCarInfo();
                    carList.get(0).setChecked(true);
                    setViews();
                }
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * The right button's label also sets its mode: onViewClicked compares the text with the rescan
     * label to decide what a tap does.
     */
    private void setViews() {
        if (!ListUtils.isEmpty(carList)) {
            listView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            chooseCarTypeAdapter.setData(carList);
            rtvRight.setText("选择当前数据");
        } else {
            listView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            rtvRight.setText("重新扫描");
        }
    }

    @OnClick({R2.id.ll_back, R2.id.rtv_left, R2.id.rtv_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();

        } else if (view.getId() == R.id.rtv_left) {
            // Manual selection passes on plate data from whichever source filled the list: the
            // passed plate strings for a lookup, or the scanned vehicle's plate and type for a
            // scan.
            Intent intent = new Intent(mContext, SelfChooseCarActivity.class);

            if (carFrom == 0) {
                intent.putExtra(INTENT_PLATE_NUM, plateNum);
                intent.putExtra(INTENT_PLATE_TYPE_NAME, plateTypeName);
            } else if (carFrom == 2) {
                intent.putExtra(INTENT_PLATE_NUM, mVehicle.getPlate_num());
                intent.putExtra(INTENT_PLATE_TYPE_NAME, mVehicle.getVehicle_type());
            }
            intent.putExtra("INTENT_IS_EDIT", isEdit);

            startActivity(intent);

        } else if (view.getId() == R.id.rtv_right) {
            // Rescan mode broadcasts a request for another scan and closes this screen.
            if (rtvRight.getText().toString().equals("重新扫描")) {
                sendBroadcast(new Intent("BROADCAST_SCAN_AGAIN"));
                finish();
            } else {
                if (isEdit) {
                    Intent intent = new Intent("BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS");

                    // The chosen car is changed in place. Its type name becomes its note name, and
                    // when a scanned vehicle exists, its non-blank type, VIN and engine number
                    // replace the car's own values before the car is broadcast.
                    M_Car car = carList.get(selectPosition);
                    car.setCarNoteName(car.getCarTypeName());
                    // no scanned licence data when the car came from a plate number lookup
                    if (mVehicle != null) {
                        if (!StringUtils.isBlank(mVehicle.getVehicle_type())) {
                            car.setPlateTypeName(mVehicle.getVehicle_type());
                        }
                        if (!StringUtils.isBlank(mVehicle.getVin())) {
                            car.setVin(mVehicle.getVin());
                        }
                        if (!StringUtils.isBlank(mVehicle.getEngine_num())) {
                            car.setEngineNumber(mVehicle.getEngine_num());
                        }
                    }
                    intent.putExtra("car", car);

                    mActivity.sendBroadcast(intent);

                    // Finishes every activity of the listed car-choosing types still held by
                    // ActivityCollector, this one included, so the whole selection flow closes
                    // once the result is sent.
                    for (Activity activity : ActivityCollector.activities) {
                        if (activity instanceof ChooseEngineDisplacementActivity ||
                                activity instanceof ChooseMobileTypeActivity ||
                                activity instanceof ChooseProductiveYearActivity ||
                                activity instanceof ScanChooseCarActivity ||
                                activity instanceof VehicleDetailActivity ||
                                activity instanceof SelfChooseCarActivity ||
                                activity instanceof CarLeftInfoActivity ||
                                activity instanceof ScanDriveLicenseActivity) {
                            activity.finish();
                        }
                    }

                    finish();
                } else {
                    // Outside edit mode, the chosen car and all launch data go to the confirmation
                    // screen, and this screen stays open.
                    Intent intent = new Intent(mContext, AddCarConfirmActivity.class);
                    intent.putExtra("INTENT_CAR_FROM", carFrom);
                    intent.putExtra(INTENT_PLATE_NUM, plateNum);
                    intent.putExtra("INTENT_CAR", carList.get(selectPosition));
                    intent.putExtra(INTENT_VEHICLE, mVehicle);
                    intent.putExtra(INTENT_LICENSE_PIC, licensePic);
                    intent.putExtra(INTENT_PLATE_TYPE_NAME, plateTypeName);
                    intent.putExtra("INTENT_FROM_LIST", true);
                    startActivity(intent);
                }
            }
        }
    }
}
