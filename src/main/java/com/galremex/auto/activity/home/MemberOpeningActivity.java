/*
 * Runs the membership-opening screen for one car: it takes the car id and a membership type from
 * the launching intent, shows the type's price, and, for a logged-in user, loads the car's details
 * to prefill driver and vehicle fields. The user can photograph a driver's licence or a vehicle
 * licence; the chosen image is sent to OCR and the result fills and enables the matching fields.
 * The type field is the shared state between the scan buttons and onActivityResult, deciding which
 * OCR call runs. A pay-success broadcast ends the flow by announcing the opened membership,
 * opening CompleteInfoActivity for the same car and closing this screen.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.auto.R;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Membertype;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.auto.view.HeaderMemberView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.model.M_DriverLicense;
import com.galremex.library.model.M_Vehicle;
import com.galremex.library.util.Convert;
import com.galremex.library.util.IpUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.OcrRequest;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;

public class MemberOpeningActivity extends BaseActivity {
    /**
     * Intent extra keys; the car id key is reused when launching CompleteInfoActivity.
     */
    public static final String INTENT_MEMBER_TYPE = "INTENT_MEMBER_TYPE";
    public static final String INTENT_CAR_ID = "INTENT_CAR_ID";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(2131494249)
    TextView tvTel;
    @BindView(2131494136)
    TextView tvPlateNumber;
    @BindView(2131493944)
    TextView tvAutoModelsName;
    @BindView(2131493973)
    TextView tvCarNote;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_driver_number)
    EditText etDriverNumber;
    @BindView(R.id.et_owner)
    EditText etOwner;
    @BindView(R.id.et_engine_number)
    EditText etEngineNumber;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(2131494146)
    TextView tvPrice;
    @BindView(2131494148)
    TextView tvPriceNote;
    /**
     * Null when the launching intent carries no membership type; initView then leaves the header
     * data and price unset.
     */
    private M_Membertype membertype;
    @BindView(2131493761)
    RoundTextView rtvVehicleType;
    @BindView(2131493744)
    RoundTextView rtvScan2;

    private HeaderMemberView headerMemberView;
    /**
     * Which document the next picked image is: 0 for the driver's licence, 1 for the vehicle
     * licence; set before picOne and read in onActivityResult.
     */
    private int type = 0;
    private String carID;
    /**
     * Options shown by the vehicle-type picker; a selection is applied only if its index is within
     * this list.
     */
    private ArrayList<String> vehicleTypeList = new ArrayList<>();
    /**
     * Written by the background thread started in getIp.
     */
    private String ip;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_member_opening);
    }

    @Override
    public void init() {
        // initData must run first: initView reads membertype and the car-detail request needs
        // carID.
        initData();
        initView();
        net();
        initImagePickerSingle(false);
        getIp();
    }

    private void initData() {
        carID = getIntent().getStringExtra(INTENT_CAR_ID);

        membertype = (M_Membertype) getIntent().getSerializableExtra(INTENT_MEMBER_TYPE);

        // Subscribes this screen to the H5 pay-success action, which handleReceiver acts on.
        registerReceiver(new String[]{"BROADCAST_H5_PAY_SUCCESS"});
    }

    private void initView() {
        lhTvTitle.setText("VIP会员");

        headerMemberView = new HeaderMemberView(mActivity);
        headerMemberView.fillView("", llHeader);

        if (membertype != null) {
            headerMemberView.setData(membertype);
            tvPrice.setText(Convert.getMoneyString3(membertype.getPrice()));
            tvPrice.getPaint().setFakeBoldText(true);
            // With a price note of "1" the label reads "元/1年".
            tvPriceNote.setText("元" + "/" + membertype.getPriceNote() + "年");
        }
    }

    private void net() {
        user_car_info();
    }

    private void getIp() {
        // The lookup runs on a separate thread so the UI thread is not blocked; its result is only
        // stored in ip.
        new Thread(new Runnable() {
            public void run() {
                ip = IpUtil.getNetIp();
                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }
        }).start();

    }

    /**
     * Each prefilled driver field is enabled when the car already has a value and disabled when
     * blank; the disabled ones are enabled later by the matching OCR result.
     */
    private void setCarInfo(M_Car car) {
        tvTel.setText(car.getTelephone());

        tvPlateNumber.setText(car.getPlateNumber());
        tvAutoModelsName.setText(car.getAutoModelsName());

        // The note is only ever shown here, never hidden, so it keeps the layout's default
        // visibility when blank.
        if (!StringUtils.isBlank(car.getCarNote())) {
            tvCarNote.setVisibility(View.VISIBLE);
            tvCarNote.setText(car.getCarNote());
        }

        if (!StringUtils.isBlank(car.getRealName())) {
            etRealName.setText(car.getRealName());
            etRealName.setEnabled(true);
        } else {
            etRealName.setEnabled(false);
        }
        if (!StringUtils.isBlank(car.getDriverNumber())) {
            etDriverNumber.setText(car.getDriverNumber());
            etDriverNumber.setEnabled(true);
        } else {
            etDriverNumber.setEnabled(false);
        }

        if (!StringUtils.isBlank(car.getDriverType())) {
            rtvVehicleType.setText(car.getDriverType());
        }

        // A stored engine number is treated as vehicle-licence data already being on file: the
        // second scan button is hidden, the owner field and tip appear, and owner, engine number
        // and VIN are filled. Otherwise engine number and VIN stay disabled until a
        // vehicle-licence scan fills them.
        if (!StringUtils.isBlank(car.getEngineNumber())) {
            rtvScan2.setVisibility(View.GONE);
            etOwner.setVisibility(View.VISIBLE);
            llTip.setVisibility(View.VISIBLE);

            etOwner.setText(car.getOwnerName());
            etEngineNumber.setText(car.getEngineNumber());
            etVin.setText(car.getVin());
        } else {
            etEngineNumber.setEnabled(false);
            etVin.setEnabled(false);
        }


    }

    /**
     * 车辆详情
     */
    private void user_car_info() {
        // When not logged in no request is made, so the car fields keep their layout defaults.
        if (isLogin()) {
            CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {
                    showPd();
                }

                @Override
                public void onSucceed(Object o) {
                    APIM_Car car = (APIM_Car) o;

                    setCarInfo(car.getMyCarInfo());
                }

                @Override
                public void onFailed() {
                    ToastUtil.showNetErrorMessage(mContext);
                }

                @Override
                public void onFinish() {
                    // Pairs with showPd in onStart so the progress dialog closes after both
                    // success and failure.
                    dismissPd();
                }
            });
        }
    }

    private void ocr_vehicle(String path) {
        OcrRequest.ocr_vehicle(mContext, path, new OcrRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                M_Vehicle vehicle = (M_Vehicle) o;

                // A scan is accepted when no plate is displayed, or when the displayed plate with
                // dashes removed equals the OCR plate; for example "A-12345" matches an OCR plate
                // "A12345". On mismatch a message is shown and the fields stay unchanged.
                if (!StringUtils.isBlank(tvPlateNumber.getText().toString())
                        && !tvPlateNumber.getText().toString().replace("-", "").equals(vehicle.getPlate_num())) {
                    ToastUtil.showMessage(mContext, "证件不符!");
                } else {
                    // Same layout switch as setCarInfo uses for a car with a stored engine number.
                    rtvScan2.setVisibility(View.GONE);
                    etOwner.setVisibility(View.VISIBLE);
                    llTip.setVisibility(View.VISIBLE);

                    etOwner.setText(vehicle.getOwner());
                    etEngineNumber.setText(vehicle.getEngine_num());
                    etVin.setText(vehicle.getVin());

                    etEngineNumber.setEnabled(true);
                    etVin.setEnabled(true);
                }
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

    private void ocr_driver_license(String path) {
        OcrRequest.ocr_driver_license(mContext, path, true, new OcrRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                M_DriverLicense driverLicense = (M_DriverLicense) o;
                // Fills name, licence number and licensed vehicle type from the scan and enables
                // the two text fields that setCarInfo may have disabled.
                etRealName.setText(driverLicense.getName());
                etDriverNumber.setText(driverLicense.getNum());
                rtvVehicleType.setText(driverLicense.getVehicle_type());

                etRealName.setEnabled(true);
                etDriverNumber.setEnabled(true);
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
     * One handler serves every listed view; it dispatches on the clicked view's id.
     */
    @OnClick({2131493343, 2131493743, 2131493744, 2131493230, 2131493231
            , 2131494177, 2131493734, 2131493761, 2131493478})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.rtv_scan1) {
            // type is set before picking so onActivityResult routes the image to driver's-licence
            // OCR.
            type = 0;
            picOne();
        } else if (id == R.id.rtv_scan2) {
            type = 1;
            picOne();
        } else if (id == R.id.iv_ask1 || id == R.id.iv_ask2) {
            // Both help icons show the same example image.
            AutoCommonDialog.showImgDialog(mContext, R.mipmap.auto_xingshizheng, "");
        } else if (id == R.id.tv_protocol) {
            // Opens the membership agreement page in the shared web-view screen with a back
            // button.
            Intent intentH5 = new Intent(mContext, BaseWebViewActivity.class);
            intentH5.putExtra("INTENT_TITLE", "会员协议");
            intentH5.putExtra("INTENT_URL", AutoUrls.H5_HYXY);
            intentH5.putExtra("INTENT_SHOW_TV_BACK", true);
            startActivity(intentH5);
        } else if (id == R.id.rtv_open) {
            check();
        } else if (id == R.id.rtv_vehicle_type) {
            showVehicleTypePickerView();
        } else if (id == R.id.ll_tip) {//识别行驶证
            type = 1;
            picOne();
        }
    }

    private String traderno = "";

    /**
     * 检测
     */
    private void check() {
        // Fields are checked in screen order and the first one left empty stops the check with its
        // own message: real name, driver number, vehicle type, owner, engine number, VIN.
        if (StringUtils.isBlank(etRealName.getText().toString())) {
            ToastUtil.showMessage(mContext, "请填写驾驶者本人姓名");
            return;
        }
        if (StringUtils.isBlank(etDriverNumber.getText().toString())) {
            ToastUtil.showMessage(mContext, "请填写驾驶者本人驾驶证号");
            return;
        }
        // The vehicle type counts as unset while the button text equals this literal.
        if ("请选择准假车型".equals(rtvVehicleType.getText().toString())) {
            ToastUtil.showMessage(mContext, "请选择准假车型");
            return;
        }

        if (StringUtils.isBlank(etOwner.getText().toString())) {
            ToastUtil.showMessage(mContext, "请填写车主姓名");
            return;
        }
        if (StringUtils.isBlank(etEngineNumber.getText().toString())) {
            ToastUtil.showMessage(mContext, "请填写发动机号");
            return;
        }
        if (StringUtils.isBlank(etVin.getText().toString())) {
            ToastUtil.showMessage(mContext, "请填写车辆识别代号");
            return;
        }
    }

    private void showVehicleTypePickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards against an index outside vehicleTypeList, such as when the list is empty.
                if (options1 >= 0 && options1 < vehicleTypeList.size()) {
                    rtvVehicleType.setText(vehicleTypeList.get(options1));
                }
            }
        }).setTitleText("请选择准驾车型")
                .setDividerColor(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.font_black_2f))
                .setSubmitColor(getResources().getColor(R.color.auto_theme_color))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(vehicleTypeList);
        pvOptions.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result for this screen's request is handled; the first returned image is
        // used and type chooses which OCR runs.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                if (type == 0) {//驾驶证
                    ocr_driver_license(images.get(0).path);
                } else {//行驶证
                    ocr_vehicle(images.get(0).path);
                }
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents without an action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;

        if ("BROADCAST_H5_PAY_SUCCESS".equals(intent.getAction())) {//h5支付成功
            // The success broadcast is sent before the next screen opens, and finish removes this
            // screen so going back from the next one skips it.
            sendBroadcast(new Intent("BROADCAST_MEMBER_OPEN_SUCCESS"));
            Intent intentCompleteInfo = new Intent(mContext, CompleteInfoActivity.class);
            intentCompleteInfo.putExtra(INTENT_CAR_ID, carID);
            startActivity(intentCompleteInfo);
            finish();
        }
    }
}
