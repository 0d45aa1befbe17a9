/*
 * Shows the last step of adding a car and sends it to the server. init fills a shared M_Car from
 * the launching Intent according to INTENT_CAR_FROM (0, 1 or 2), displays it, and ties the
 * maintenance-cycle counter and the default switch to fields. A car-list query started at init
 * turns the default switch on when the user has no cars yet. On confirm, onViewClicked checks
 * owner name, registration date and cycle, copies them into mCar and calls one of three add
 * requests; on the scan path the licence photo is uploaded first, and the car is added only after
 * the upload returns a URL. A successful add finishes the earlier add-car screens, broadcasts
 * BROADCAST_ADD_CAR and closes this screen.
 */
package com.galremex.auto.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.UploadLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.apimodel.APIM_CarList;
import com.galremex.auto.util.CommonDialog;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.PMNumView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_Vehicle;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.Date;

/**
 * 添加车辆-确认
 */
public class AddCarConfirmActivity extends BaseActivity {

    /**
     * Keys for the Intent extras read in initData; callers must put the values under exactly these
     * names.
     */
    public static final String INTENT_CAR = "INTENT_CAR";//车辆信息
    public static final String INTENT_CAR_FROM = "INTENT_CAR_FROM";//车辆信息来源
    public static final String INTENT_PLATE_NUM = "INTENT_PLATE_NUM";//车牌号
    public static final String INTENT_PLATE_TYPE_NAME = "INTENT_PLATE_TYPE_NAME";//车牌类型
    public static final String INTENT_VEHICLE = "INTENT_VEHICLE";//扫取的车辆信息
    public static final String INTENT_LICENSE_PIC = "INTENT_LICENSE_PIC";//行驶证照片

    /**
     * Only changes the title text shown by initView.
     */
    public static final String INTENT_FROM_LIST = "INTENT_FROM_LIST";//从车辆列表添加

    @BindView(R.id.lh_tv_title) TextView lhTvTitle;
    @BindView(R.id.tv_hint) TextView tvHint;
    @BindView(R.id.iv_band) ImageView ivBand;
    @BindView(R.id.tv_car_name) TextView tvCarName;
    @BindView(R.id.tv_model) TextView tvModel;
    @BindView(R.id.ll_auto_info) LinearLayout llAutoInfo;
    @BindView(R.id.tv_name) EditText tvName;//车主名
    @BindView(R.id.tv_car_type) TextView tvCarType;//车牌类型
    @BindView(R.id.tv_plate_num) TextView tvPlateNum;//车牌号
    @BindView(R.id.tv_date) TextView tvDate;//注册日期
    @BindView(R.id.pmnv_num) PMNumView pmnvNum;//保养周期
    @BindView(R.id.tv_unit) TextView tvUnit;//保养周期单位
    @BindView(R.id.switcher) Switch switcher;//是否默认车辆


    private boolean isFromList;
    /**
     * Set only on the manual path (carFrom 1), from extras with literal string keys, and then
     * copied into mCar.
     */
    private String carSeriesID, carSeriesName, autoModelsOID, autoModelsName, autoModelsPic, year, displacement, carTypeID, carSeriesTypeName;
    private String plateNum;//车牌号
    /**
     * Starts at 6 to match the counter default set in initView. The counter listener updates it,
     * and the confirm handler checks it against 1..12.
     */
    private int maintenanceCycle = 6;//保养周期
    /**
     * Local path of the licence photo. It is set only on the scan path and passed to the upload.
     */
    private String licensePic = "";
    /**
     * Empty until the upload succeeds. The scan path first stores this empty value in mCar, and
     * uploadImage replaces it with the returned URL before the add call.
     */
    private String picUrl = "";
    /**
     * 1 when the switch is on, else 0. It is written into mCar only on confirm, so every switch
     * change made before then is sent.
     */
    private int isDefault = 0;
    /**
     * The car being built, which every add request sends. Paths 0 and 2 replace it with the
     * instance carried in the Intent.
     */
    private M_Car mCar = new M_Car();
    /**
     * Read with a default of -1. An Intent without it matches no branch in initData, so mCar stays
     * empty and the confirm button sends no request.
     */
    private int carFrom = 0; //0来自服务；1手动添加；2行驶证扫描
    private M_Vehicle mVehicle;//扫取的车辆信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the onViewClicked click targets to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_add_car_confirm);
    }

    @Override
    public void init() {

        // initView reads mCar, which initData fills, so initData must run first.
        initData();
        initView();
        initListener();
    }

    /**
     * Fills mCar and sets whether the name and date fields can be edited, by source. Paths 0 and 1
     * leave both editable and show an arrow on the date. Path 2 takes both from the scanned
     * licence and locks them.
     */
    private void initData() {
        //判断是否是第一辆车，是则设置为默认，否则默认不勾选
        user_car_list();

        //日期选择图标
        Drawable drawableRight = getResources().getDrawable(R.mipmap.auto_arrow_right);
        // A missing extra gives -1, which matches no branch below and leaves mCar as the empty
        // M_Car created with the field.
        carFrom = getIntent().getIntExtra(INTENT_CAR_FROM, -1);
        isFromList = getIntent().getBooleanExtra(INTENT_FROM_LIST, false);
        if (carFrom == 0) { //来自服务列表
            // Expects a serialized M_Car under INTENT_CAR. The plate type and number from their
            // own extras overwrite whatever it carried.
            mCar = (M_Car)getIntent().getSerializableExtra(INTENT_CAR);
            mCar.setPlateTypeName(getIntent().getStringExtra(INTENT_PLATE_TYPE_NAME));
            mCar.setPlateNumber(getIntent().getStringExtra(INTENT_PLATE_NUM));
            tvDate.setEnabled(true);
            tvName.setEnabled(true);
            tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        } else if (carFrom == 1) { //来自自己选车
            mCar = new M_Car();
            carSeriesID = getIntent().getStringExtra("INTENT_CAR_SERIES_ID");
            carSeriesName = getIntent().getStringExtra("INTENT_CAR_SERIES_NAME");
            autoModelsOID = getIntent().getStringExtra("INTENT_AUTO_MODELS_OID");
            autoModelsName = getIntent().getStringExtra("INTENT_AUTO_MODELS_NAME");
            autoModelsPic = getIntent().getStringExtra("INTENT_AUTO_MODELS_PIC");
            year = getIntent().getStringExtra("INTENT_AUTO_YEAR");
            displacement = getIntent().getStringExtra("INTENT_AUTO_DISPLACEMENT");
            carTypeID = getIntent().getStringExtra("INTENT_AUTO_TYPE");
            carSeriesTypeName = getIntent().getStringExtra("INTENT_AUTO_TYPE_NAME");
            mCar.setAutoModelsOID(autoModelsOID);
            mCar.setCarSeriesID(carSeriesID);
            mCar.setCarSeriesName(carSeriesName);
            mCar.setCarTypeID(carTypeID);
            mCar.setPlateTypeName(getIntent().getStringExtra(INTENT_PLATE_TYPE_NAME));
            mCar.setPlateNumber(getIntent().getStringExtra(INTENT_PLATE_NUM));
            mCar.setAutoModelsPic(autoModelsPic);
            mCar.setAutoModelsName(autoModelsName);
            mCar.setPlateNumber(getIntent().getStringExtra(INTENT_PLATE_NUM));
            mCar.setPlateTypeName(getIntent().getStringExtra(INTENT_PLATE_TYPE_NAME));
            // Joins year, displacement and type name with single spaces and skips blank parts. For
            // example, year "2015", a blank displacement and type "SUV" give "2015 SUV".
            mCar.setCarTypeName((StringUtils.isBlank(year) ? "" : year) +
                    (StringUtils.isBlank(displacement) ? "" : " " + displacement) +
                    (StringUtils.isBlank(carSeriesTypeName) ? "" : " " + carSeriesTypeName));

            // Manual entry has no engine number or VIN, so both are sent as empty strings.
            mCar.setEngineNumber("");
            mCar.setVin("");
            tvDate.setEnabled(true);
            tvName.setEnabled(true);
            tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        } else if (carFrom == 2) { //来自行驶证扫描
            mCar = (M_Car)getIntent().getSerializableExtra(INTENT_CAR);
            mVehicle = (M_Vehicle)getIntent().getSerializableExtra(INTENT_VEHICLE);
            licensePic = getIntent().getStringExtra(INTENT_LICENSE_PIC);
            // Only the scan path sets the user ID here. It also takes owner, plate, engine number,
            // VIN and registration date from the recognized M_Vehicle.
            mCar.setUserID(LibraryHelper.userManager().getAutoUserID());
            mCar.setPic(picUrl);
            mCar.setPlateTypeName(mVehicle.getVehicle_type());
            mCar.setEngineNumber(mVehicle.getEngine_num());
            mCar.setVin(mVehicle.getVin());

            mCar.setPlateTypeName(mVehicle.getVehicle_type());
            mCar.setPlateNumber(mVehicle.getPlate_num());
            // isDefault is still 0 at this point; the confirm handler sets it again from the
            // switch before sending.
            mCar.setIsDefault(isDefault);

            mCar.setCarUserName(mVehicle.getOwner());
            mCar.setEngineNumber(mVehicle.getEngine_num());
            mCar.setVin(mVehicle.getVin());
            mCar.setRegisterTime(mVehicle.getRegister_date());
            // Name and date come from the licence, so both fields are disabled and the date arrow
            // is removed.
            tvDate.setEnabled(false);
            tvName.setEnabled(false);
            tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

    }

    private void initView() {
        // The title depends only on whether the launcher set INTENT_FROM_LIST to true.
        lhTvTitle.setText(isFromList ? "添加车牌" : "确认添加");

        //保养周期
        pmnvNum.setMinNum(1);
        pmnvNum.setMaxNum(12);
        pmnvNum.setDefaultNum(6);
        pmnvNum.setText("6");
        pmnvNum.setDisable(false);
        pmnvNum.setRoundStrokeColor(ColorUtil.getColor(mContext, R.color.divider_dd));

        imageManager.loadUrlImage(mCar.getAutoModelsPic(), ivBand, R.mipmap.auto_default_img);
        // Shows the model name, followed by "-" and the series name only when a series name is
        // present.
        tvCarName.setText(mCar.getAutoModelsName() +
                (StringUtils.isBlank(mCar.getCarSeriesName()) ? "" : "-" + mCar.getCarSeriesName()));
        tvModel.setText(mCar.getCarTypeName());
        // Empty on path 1, where the user types the owner. On path 2 it is prefilled from the
        // licence.
        tvName.setText(mCar.getCarUserName());

        tvCarType.setText(mCar.getPlateTypeName());
        tvPlateNum.setText(mCar.getPlateNumber());
        tvDate.setText(mCar.getRegisterTime());

    }

    private void initListener() {
        //保养周期
        pmnvNum.setOnNumChangeListener(new PMNumView.NumChangeListener() {
            @Override
            public void onNumChanged(int num) {
                maintenanceCycle = num;
            }
        });

        //是否默认车辆
        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDefault = isChecked ? 1 : 0;
            }
        });
    }

    /**
     * 查询车辆列表
     */
    private void user_car_list() {
        // The reply arrives later, so the switch is set only then. A confirm tapped before that
        // sends whatever the switch showed at that moment.
        CarManageLogic.user_car_list(mContext, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object response) {
                APIM_CarList apimQuestionAnswerList = (APIM_CarList)response;
                // An empty list means this will be the user's first car, so it is proposed as the
                // default. The user can still turn the switch off.
                if(ListUtils.isEmpty(apimQuestionAnswerList.getCarList())){
                    switcher.setChecked(true);
                }else{//已经有了车辆
                    switcher.setChecked(false);
                }

            }

            @Override
            public void onFailed() {
                // On failure the switch is left as it was.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }


    /**
     * 车辆添加-手动
     */
    private void user_car_add_hand_app() {
        // Sends the manually chosen car. All three add methods handle success the same way.
        CarManageLogic.user_car_add_hand_app(mContext, mCar, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object response) {
                ToastUtil.showMessage(mContext, "添加车辆成功");

                // Finishes every earlier screen of the add-car flow that is still open, so the
                // user returns past them rather than back into the flow.
                for (Activity activity : ActivityCollector.activities) {
                    if (activity instanceof ChooseEngineDisplacementActivity
                            || activity instanceof ChooseMobileTypeActivity
                            || activity instanceof AddCarPlateNumActivity
                            || activity instanceof SelfChooseCarActivity
                            || activity instanceof ScanDriveLicenseActivity
                            || activity instanceof VehicleDetailActivity
                            || activity instanceof CarLeftInfoActivity
                            || activity instanceof ChooseProductiveYearActivity
                            || activity instanceof SelfHelpChooseAutoActivity) {
                        activity.finish();
                    }
                }

                // Notifies receivers registered for this action that a car was added, before this
                // screen closes.
                sendBroadcast(new Intent("BROADCAST_ADD_CAR"));
                finish();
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
     * 车辆添加-来自服务
     */
    private void user_car_add_mer_app() {

        // Same flow as the manual add, but it opens showNoCancelPd instead of showPd.
        CarManageLogic.user_car_add_mer_app(mContext, mCar, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object response) {
                ToastUtil.showMessage(mContext, "添加车辆成功");

                for (Activity activity : ActivityCollector.activities) {
                    if (activity instanceof ChooseEngineDisplacementActivity
                            || activity instanceof ChooseMobileTypeActivity
                            || activity instanceof AddCarPlateNumActivity
                            || activity instanceof SelfChooseCarActivity
                            || activity instanceof ScanDriveLicenseActivity
                            || activity instanceof VehicleDetailActivity
                            || activity instanceof CarLeftInfoActivity
                            || activity instanceof ChooseProductiveYearActivity
                            || activity instanceof SelfHelpChooseAutoActivity) {
                        activity.finish();
                    }
                }

                sendBroadcast(new Intent("BROADCAST_ADD_CAR"));
                finish();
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
     * 先上传图片，再添加车辆
     */
    private void uploadImage() {
        // First step of the scan path. The photo upload has to succeed before the add request,
        // because that request needs the URL in mCar.
        UploadLogic.uploadImage(mContext, licensePic, false, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object response) {
                M_AutoResult mAutoResult = (M_AutoResult)response;
                picUrl = mAutoResult.getUrl();
                mCar.setPic(picUrl);
                // Chained inside the success callback so the add runs only with the uploaded URL;
                // if the upload fails, no car is added.
                user_car_add_auto_app();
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
     * 车辆添加-自动（行驶证扫描）
     */
    private void user_car_add_auto_app() {
        // Sends the car built from the licence scan, including the uploaded photo URL.
        CarManageLogic.user_car_add_auto_app(mContext, mCar, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object response) {
                ToastUtil.showMessage(mContext, "添加车辆成功");

                for (Activity activity : ActivityCollector.activities) {
                    if (activity instanceof ChooseEngineDisplacementActivity
                            || activity instanceof ChooseMobileTypeActivity
                            || activity instanceof AddCarPlateNumActivity
                            || activity instanceof SelfChooseCarActivity
                            || activity instanceof ScanDriveLicenseActivity
                            || activity instanceof VehicleDetailActivity
                            || activity instanceof CarLeftInfoActivity
                            || activity instanceof ChooseProductiveYearActivity
                            || activity instanceof SelfHelpChooseAutoActivity) {
                        activity.finish();
                    }
                }

                sendBroadcast(new Intent("BROADCAST_ADD_CAR"));

                finish();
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
     * One handler for the back, date and confirm clicks, dispatched by view ID.
     */
    @OnClick({R.id.ll_back, R.id.tv_date, R.id.tv_button})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.tv_date) {
            // Hides the keyboard, which the owner-name field may have opened, before the date
            // picker shows. This happens only when the window's soft input mode is unspecified.
            int mInputBehavior = getWindow().getAttributes().softInputMode;
            if (mInputBehavior == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(tvDate.getWindowToken(), 0);
            }
            CommonDialog
                    .showBeforeDateAfterPickerView(mContext, tvDate, "选择注册日期", 21, 0, new CommonDialog.OnChooseDateCallback() {
                        @Override
                        public void onChooseDate(Date date) {
                            // The chosen date is stored as yyyy-MM-dd both in the text field and
                            // in mCar.
                            String dateStr = DateTimeUtil.formatDate(date, "yyyy-MM-dd");
                            tvDate.setText(dateStr);
                            mCar.setRegisterTime(dateStr);
                        }
                    });
        } else if (view.getId() == R.id.tv_button) { //确认添加
            // Read at this point, not at init, so the latest switch state is sent.
            mCar.setIsDefault(isDefault);
            //车主姓名
            if (StringUtils.isBlank(tvName.getText().toString())) {
                // Checks run in the order name, date, cycle. The first failure shows a message and
                // returns without sending anything.
                ToastUtil.showMessage(mContext, "请输入车主姓名");
                return;
            }
            mCar.setCarUserName(tvName.getText().toString());
            //车辆注册日期
            if (StringUtils.isBlank(tvDate.getText().toString())) {
                ToastUtil.showMessage(mContext, "请选择车辆注册日期");
                return;
            }
            // The date is read back from the text field, so on path 2 the licence date shown there
            // is what gets sent.
            mCar.setRegisterTime(tvDate.getText().toString());
            //保养周期
            if (StringUtils.isBlank(pmnvNum.getText())) {
                ToastUtil.showMessage(mContext, "请输入保养周期");
                return;
            } else if (maintenanceCycle > 12 || maintenanceCycle < 1) {
                ToastUtil.showMessage(mContext, "保养周期范围为1~12");
                return;
            }
            // Sent as a string, so 6 becomes "6".
            mCar.setMaintenanceCycle(maintenanceCycle + "");
            // Any other carFrom, such as the -1 default, sends nothing.
            if (carFrom == 0) { //来自服务
                user_car_add_mer_app();
            } else if (1 == carFrom) { //来自手动输入
                user_car_add_hand_app();
            } else if (2 == carFrom) { //来自行驶证
                uploadImage();
            }
        }
    }
}
