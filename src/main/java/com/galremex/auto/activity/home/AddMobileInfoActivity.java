/*
 * Collects the plate number, plate type, default-car flag and optional OCR data for a car whose
 * model details arrive as intent extras, then submits it as a manually added car. The plate comes
 * either from ParknoActivity or from recognising a picked image. In both cases plateno is the
 * value submitted, while the two text views only display it split after the first character. On a
 * successful submission the screen broadcasts and scans the open activities for ChooseCarActivity
 * to choose a destination. It then finishes.
 */
package com.galremex.auto.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_Vehicle;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.OcrRequest;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;

public class AddMobileInfoActivity extends BaseActivity {

    /**
     * Distinct request codes (288 and 289) let onActivityResult tell the plate-number result from
     * the plate-type result.
     */
    private static final int REQ_EDIT_NUMBER = 0x120;
    private static final int REQ_EDIT_NAME = 0x121;
    @BindView(R.mipmap.haoxiangzu)
    TextView lhTvTitle;
    @BindView(2131494137)
    TextView tvPlateno;
    @BindView(2131494138)
    TextView tvPlatenoHead;
    @BindView(2131494265)
    TextView tvTypeName;
    @BindView(2131493717)
    TextView rtvComplete;
    @BindView(2131493853)
    Switch switcher;

    private String typeName = "小型汽车";
    private int type = 0;
    /**
     * 1 when the switch is on, else 0; it is sent as the car's default flag and, when 1, triggers
     * the default-car broadcast after saving.
     */
    private int isDefault = 0;
    /**
     * Both stay empty unless OCR succeeds, in which case the recognised engine number and VIN are
     * submitted with the car.
     */
    private String engineNumber = "";
    private String vin = "";

    private String autoModelsOID;
    private String autoModelsName;
    private String carSeriesID;
    private String carSeriesName;
    private String autoModelsPic;
    private String year;
    private String displacement;
    private String carTypeID;

    /**
     * Null until ParknoActivity or OCR supplies a plate.
     */
    String plateno; // 车牌号

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_add_mobile_info);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        // Prepares the image picker that picOne opens from the scan button.
        initImagePickerSingle(false);
    }

    private void initData(){
        // Model details chosen on earlier screens; any missing extra stays null and is passed to
        // M_Car unchanged.
        carSeriesID = getIntent().getStringExtra("INTENT_CAR_SERIES_ID");
        carSeriesName = getIntent().getStringExtra("INTENT_CAR_SERIES_NAME");
        autoModelsOID = getIntent().getStringExtra("INTENT_AUTO_MODELS_OID");
        autoModelsName = getIntent().getStringExtra("INTENT_AUTO_MODELS_NAME");
        autoModelsPic = getIntent().getStringExtra("INTENT_AUTO_MODELS_PIC");
        year = getIntent().getStringExtra("INTENT_AUTO_YEAR");
        displacement = getIntent().getStringExtra("INTENT_AUTO_DISPLACEMENT");
        carTypeID = getIntent().getStringExtra("INTENT_AUTO_TYPE");
        Log.e("carTypeID===", "===" + carTypeID);
    }

    private void initView(){
        lhTvTitle.setText("添加车牌信息");
    }

    private void initListener(){
        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    isDefault = 1;
                }else{
                    isDefault = 0;
                }
                Log.e("isDefault===", "===" + isDefault);
            }
        });
    }

    @OnClick({2131493343, 2131493454, 2131493484, 2131494137, 2131493717})
    public void onViewClicked(View view) {
        if(view.getId() == com.galremex.auto.R.id.ll_back){
            finish();
        }else if(view.getId() == com.galremex.auto.R.id.ll_scan){
            picOne();
        }else if(view.getId() == com.galremex.auto.R.id.ll_typeName) {
            Intent intent = new Intent(mContext, TypeNameActivity.class);
            startActivityForResult(intent, REQ_EDIT_NAME);
        }else if(view.getId() == com.galremex.auto.R.id.tv_plateno){
            Intent intent = new Intent(mContext, ParknoActivity.class);
            intent.putExtra("plateNumber", plateno);
            // The current plate, possibly null, is handed over so the editor can start from it.
            startActivityForResult(intent, REQ_EDIT_NUMBER);
        }else if(view.getId() == com.galremex.auto.R.id.rtv_complete) { // 完成
            // Blank display text, or a plate with fewer than 7 characters once hyphens are
            // removed, stops with a toast. For example, 7 characters plus one hyphen passes the
            // length check.
            if(StringUtils.isBlank(tvPlateno.getText().toString())){
                ToastUtil.showMessage(mContext, "请输入车牌号码");
            }else if(plateno.replace("-", "").length() < 7){
                ToastUtil.showMessage(mContext, "车牌号不小于7位");
            }else{
                user_car_add_hand_app();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if(requestCode == REQ_EDIT_NUMBER) {
                String plateNumberName = data.getStringExtra("REQ_NUMBER");
                // A blank or unchanged number is ignored. Otherwise the first character goes to
                // the head view and the rest to tvPlateno, so a 7-character plate shows as 1 and 6
                // characters.
                if (!StringUtils.isBlank(plateNumberName) && !plateNumberName.equals(plateno)) {
                    plateno = plateNumberName;
                    tvPlatenoHead.setText(plateno.substring(0,1));
                    tvPlateno.setText(plateno.substring(1));
                }
            }else if(requestCode == REQ_EDIT_NAME){
                String plateTypeName = data.getStringExtra("REQ_NAME");
                Log.e("plateTypeID===", "===" + plateTypeName);
                if (!StringUtils.isBlank(plateTypeName) && !plateTypeName.equals(typeName)) {
                    typeName = plateTypeName;
                    tvTypeName.setText(plateTypeName);
                }
            }
        }

        // 图片选择返回后识别行驶证
        if(resultCode == ImagePicker.RESULT_CODE_ITEMS)
        {
            // This is checked apart from RESULT_OK because the picker reports with its own result
            // code; only the first selected image's path is sent to OCR.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> iconImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                ocr_vehicle(iconImages.get(0).path);
            }
        }
    }

    /**
     * 用户手动添加车辆
     */
    private void user_car_add_hand_app()
    {
        // Builds the request from values gathered earlier: model IDs from intent extras, type and
        // default flag from the UI, and engine number and VIN from OCR (empty if OCR never ran).
        M_Car car = new M_Car();
        car.setUserID(LibraryHelper.userManager().getAutoUserID());
        car.setAutoModelsOID(autoModelsOID);
        car.setCarSeriesID(carSeriesID);
        car.setCarTypeID(carTypeID);
        car.setPlateTypeName(typeName);
        car.setPlateNumber(StringUtils.insertSeparator(plateno, "-", 2));
        car.setEngineNumber(engineNumber);
        car.setVin(vin);
        car.setIsDefault(isDefault);
        CarManageLogic.user_car_add_hand_app(mContext, car, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }

            @Override
            public void onSucceed(Object data) {
                M_AutoResult car = (M_AutoResult) data;

                if(isDefault == 1){
                    sendBroadcast(new Intent("BROADCAST_SET_DEFAULT_CAR_SUCCESS"));
                }

                boolean isFromChooseCar = false;
                // ActivityCollector.activities is scanned for an open ChooseCarActivity to decide
                // how to leave. Without one, MyCarActivity is opened; with one, the model-picking
                // screens are finished and BROADCAST_ADD_CAR is sent. This activity finishes
                // either way.
                for(Activity activity : ActivityCollector.activities){
                    if(activity instanceof ChooseCarActivity){
                        isFromChooseCar = true;
                        break;
                    }
                }

                // 如果不是从选择车辆界面进入的话，则跳转到我的车辆页面
                if(!isFromChooseCar){
                    Intent intent = new Intent(mContext, MyCarActivity.class);
                    startActivity(intent);
                }else{
                    for(Activity activity : ActivityCollector.activities){
                        // 从选择车辆界面进入时，关闭选车型相关界面
                        if(activity instanceof ChooseEngineDisplacementActivity || activity instanceof ChooseMobileTypeActivity || activity instanceof ChooseProductiveYearActivity || activity instanceof SelfHelpChooseAutoActivity)
                            activity.finish();
                    }
                    sendBroadcast(new Intent("BROADCAST_ADD_CAR"));
                }

                finish();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }
        });
    }

    /**
     * 识别车牌
     */
    private void ocr_vehicle(String imgPath)
    {
        OcrRequest.ocr_vehicle(mContext, imgPath, new OcrRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }

            @Override
            public void onSucceed(Object data) {
                M_Vehicle vehicle = (M_Vehicle) data;
                // plateno keeps the separator-formatted plate for submission. The head view takes
                // the first character of the raw plate, and tvPlateno the rest of the formatted
                // one. Engine number and VIN are kept for user_car_add_hand_app.
                plateno = StringUtils.insertSeparator(vehicle.getPlate_num(), "-", 2);
                tvPlatenoHead.setText(vehicle.getPlate_num().substring(0,1));
                tvPlateno.setText(plateno.substring(1));

                engineNumber = vehicle.getEngine_num();
                vin = vehicle.getVin();
            }

            @Override
            public void onFailed() {
                // Failure leaves plateno, engineNumber and vin unchanged.
                ToastUtil.showNetErrorMessage(mContext);
            }
        });
    }
}
