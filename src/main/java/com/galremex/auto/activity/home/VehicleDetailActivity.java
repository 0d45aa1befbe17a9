/*
 * Shows vehicle data read from a scanned license and lets the user correct it before continuing.
 * The M_Vehicle, photo path and edit flag arrive as intent extras and fill the views in initView.
 * The submit button copies each edited field back into mVehicle, stopping at the first blank or
 * invalid one. It then runs a chain of network calls. When not editing, judge_car_isBand checks
 * whether the plate is already bound. Next, ValidateVin runs, and scan_car_info opens one of two
 * follow-up screens with the same extras. A BROADCAST_SCAN_AGAIN broadcast closes this screen.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.config.AutoConstants;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.apimodel.APIM_CarList;
import com.galremex.auto.util.CommonDialog;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_Vehicle;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.ImageUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.Date;

public class VehicleDetailActivity extends BaseActivity {

    /**
     * The shared model: filled from the intent and changed by the date picker, the use-character
     * picker and the submit handler, then forwarded as INTENT_VEHICLE.
     */
    private M_Vehicle mVehicle;
    /**
     * Local path of the license photo; the thumbnail and the full-screen viewer are used only when
     * it is not blank, and it is forwarded unchanged.
     */
    private String licensePic = "";
    /**
     * When true, submit skips the binding check and goes straight to ValidateVin.
     */
    private boolean isEdit;

    /**
     * Options for the use-character picker; the index the picker returns selects an entry here.
     */
    private ArrayList<String> propertyList = new ArrayList<>();

    public static final String INTENT_VEHICLE = "INTENT_VEHICLE";
    public static final String INTENT_LICENSE_PIC = "INTENT_LICENSE_PIC";

    @BindView(R.mipmap.haoxiangzu)
    TextView lhTvTitle;
    @BindView(com.galremex.auto.R.id.tv_left)
    TextView tvLeft;
    @BindView(com.galremex.auto.R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(com.galremex.auto.R.id.tv_car_type)
    EditText tvCarType;
    @BindView(com.galremex.auto.R.id.tv_own)
    EditText tvOwn;
    @BindView(com.galremex.auto.R.id.tv_property)
    TextView tvProperty;
    @BindView(com.galremex.auto.R.id.tv_vin)
    EditText tvVin;
    @BindView(com.galremex.auto.R.id.tv_engine_no)
    EditText tvEngineNo;
    @BindView(com.galremex.auto.R.id.tv_register_date)
    TextView tvRegisterDate;
    @BindView(R.mipmap.drive_open_door_11)
    ImageView ivLicense;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_vehicle_detail);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    private void initData() {
        // Lets a later screen send BROADCAST_SCAN_AGAIN to close this one; see handleReceiver.
        registerReceiver(new String[]{
                "BROADCAST_SCAN_AGAIN"});

        mVehicle = (M_Vehicle) getIntent().getSerializableExtra(INTENT_VEHICLE);
        licensePic = getIntent().getStringExtra(INTENT_LICENSE_PIC);
        // A missing flag defaults to false, which means a new vehicle whose plate must first pass
        // the binding check.
        isEdit = getIntent().getBooleanExtra("INTENT_IS_EDIT", false);

        propertyList.add("营运");
        propertyList.add("非营运");
    }

    private void initView() {
        lhTvTitle.setText("扫描行驶证");
        if (mVehicle != null) {
            // Only the displayed plate has hyphens removed, for example "A-123" shows as "A123".
            // The model keeps the original, which is what judge_car_isBand receives.
            tvPlateNumber.setText(mVehicle.getPlate_num().replace("-", ""));
            tvCarType.setText(mVehicle.getVehicle_type());
            tvOwn.setText(mVehicle.getOwner());
            tvProperty.setText(mVehicle.getUse_character());
            tvVin.setText(mVehicle.getVin());
            tvEngineNo.setText(mVehicle.getEngine_num());
            // An eight-character date with no hyphen is split as 4+2+2, so "12345678" becomes
            // "1234-56-78". It is written back to the model so the submit check and the next
            // screens see the formatted value.
            if (!StringUtils.isBlank(mVehicle.getRegister_date()) && mVehicle.getRegister_date().length() == 8 &&
                    !mVehicle.getRegister_date().contains("-")) {
                String after = mVehicle.getRegister_date().substring(0, 4) + "-" + mVehicle.getRegister_date().substring(4, 6) + "-" +
                        mVehicle.getRegister_date().substring(6, 8);
                tvRegisterDate.setText(after);
                mVehicle.setRegister_date(after);
            } else if (!StringUtils.isBlank(mVehicle.getRegister_date()) && mVehicle.getRegister_date().length() == 10 &&
                    mVehicle.getRegister_date().contains("-")) {
                tvRegisterDate.setText(mVehicle.getRegister_date());
            } else {
                // Any other value is cleared, so submit will refuse to continue until a date is
                // picked.
                mVehicle.setRegister_date("");
                tvRegisterDate.setText("");
            }

            if (!StringUtils.isBlank(licensePic)) {
                imageManager.loadLocalImage(licensePic, ivLicense);
            }
        }

    }

    private void judge_car_isBand(String carnumber) {
        // A result whose isBand is "1" means the plate is already bound: a dialog is shown and the
        // chain stops there. Any other value continues to ValidateVin. This call shows no progress
        // dialog and reports no failure.
        CarManageLogic.judge_car_isBand(mContext, carnumber, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object response) {
                M_AutoResult mResult = (M_AutoResult) response;
                if ("1".equals(mResult.getIsBand())) {
                    AutoCommonDialog.showYesOrNoDialog(mContext, "", "当前车辆已被其他账户绑定，" +
                                    "如有问题请联系400-000-0000", "确认", "联系客服", new AutoCommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    // The yes callback opens the dialer with
                                    // AutoConstants.SERVICE_PHONE; the no callback does nothing
                                    // further.
                                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AutoConstants.SERVICE_PHONE)));
                                }
                            }, new AutoCommonDialog.OnNoCallback() {
                                @Override
                                public void onNoClick() {

                                }
                            }
                    );
                } else {
                    ValidateVin();
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void ValidateVin() {
        // Sends the VIN last copied into the model on submit. Any successful response moves on to
        // scan_car_info without inspecting its content, and a failure shows the network error
        // toast.
        CarManageLogic.ValidateVin(mContext, mVehicle.getVin(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object response) {
                scan_car_info();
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

    private void scan_car_info() {
        // Shows a progress dialog built by showNoCancelPd while the VIN lookup runs. An empty
        // scanCarInfo list opens CarLeftNoDataActivity; otherwise CarLeftInfoActivity opens. Both
        // get the same three extras under this activity's own keys, and this screen stays open
        // underneath.
        CarManageLogic.scan_car_info(mContext, mVehicle.getVin(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object response) {
                APIM_CarList mApiCarList = (APIM_CarList) response;
                if (ListUtils.isEmpty(mApiCarList.getScanCarInfo())) {
                    // 无详细信息
                    Intent intent = new Intent(mContext, CarLeftNoDataActivity.class);
                    intent.putExtra("INTENT_VEHICLE", mVehicle);
                    intent.putExtra("INTENT_LICENSE_PIC", licensePic);
                    intent.putExtra("INTENT_IS_EDIT", isEdit);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CarLeftInfoActivity.class);
                    intent.putExtra("INTENT_VEHICLE", mVehicle);
                    intent.putExtra("INTENT_LICENSE_PIC", licensePic);
                    intent.putExtra("INTENT_IS_EDIT", isEdit);
                    startActivity(intent);
                }
            }

            @Override
            public void onFinish() {
                dismissPd();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents without an action are ignored; only BROADCAST_SCAN_AGAIN has an effect.
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;
        if ("BROADCAST_SCAN_AGAIN".equals(intent.getAction())) {
            // 重新扫描
            finish();
        }
    }

    @OnClick({com.galremex.auto.R.id.ll_back, com.galremex.auto.R.id.iv_license, com.galremex.auto.R.id.tv_register_date, com.galremex.auto.R.id.tv_button})
    public void onViewClicked(View view) {
        if (view.getId() == com.galremex.auto.R.id.ll_back) {
            finish();
        } else if (view.getId() == com.galremex.auto.R.id.iv_license) {
            if (!StringUtils.isBlank(licensePic)) {
                ImageUtil.browserPics(licensePic, mContext);
            }
        } else if (view.getId() == com.galremex.auto.R.id.tv_register_date) {
            // The chosen date is formatted as yyyy-MM-dd, so it matches the ten-character form
            // that initView accepts as-is.
            CommonDialog.showBeforeDateAfterPickerView(mContext, tvRegisterDate, "选择注册日期", 21, 0, new CommonDialog.OnChooseDateCallback() {
                @Override
                public void onChooseDate(Date date) {
                    String after = DateTimeUtil.formatDate(date, "yyyy-MM-dd");
                    tvRegisterDate.setText(after);
                    mVehicle.setRegister_date(after);
                }
            });
        } else if (view.getId() == com.galremex.auto.R.id.tv_property) {
            CommonDialog.showPickerView(mContext, propertyList, tvProperty, "请选择使用性质", new CommonDialog.OnChooseCallback() {
                @Override
                public void onChooseCallback(int option) {
                    // Only the model is updated here; the picker is given tvProperty to display
                    // the choice.
                    mVehicle.setUse_character(propertyList.get(option));
                }
            });
        } else if (view.getId() == com.galremex.auto.R.id.tv_button) {
            // Fields are checked in on-screen order and the first blank one shows a toast and
            // returns. Fields that passed earlier have already been copied into mVehicle.
            if (StringUtils.isBlank(tvCarType.getText().toString())) {
                ToastUtil.showMessage(mContext, "请补全车辆类型");
                return;
            }
            mVehicle.setVehicle_type(tvCarType.getText().toString());
            if (StringUtils.isBlank(tvOwn.getText().toString())) {
                ToastUtil.showMessage(mContext, "请补全所有人");
                return;
            }
            mVehicle.setOwner(tvOwn.getText().toString());

            if (StringUtils.isBlank(tvProperty.getText().toString())) {
                ToastUtil.showMessage(mContext, "请补全使用性质");
                return;
            }
            mVehicle.setUse_character(tvProperty.getText().toString());
            if (StringUtils.isBlank(tvVin.getText().toString())) {
                ToastUtil.showMessage(mContext, "请补全车辆识别代号");
                return;
            } else {
                // The VIN must be exactly 17 characters; a 16- or 18-character entry is rejected
                // before it reaches the model.
                if (tvVin.getText().toString().length() != 17) {
                    ToastUtil.showMessage(mContext, "请输入正确的车辆识别代号");
                    return;
                }
            }
            mVehicle.setVin(tvVin.getText().toString());
            if (StringUtils.isBlank(tvEngineNo.getText().toString())) {
                ToastUtil.showMessage(mContext, "请补全发动机号");
                return;
            }
            mVehicle.setEngine_num(tvEngineNo.getText().toString());
            // The date is checked on the model rather than on the text view, because initView and
            // the picker both write it there.
            if (StringUtils.isBlank(mVehicle.getRegister_date())) {
                ToastUtil.showMessage(mContext, "请补全注册日期");
                return;
            }
            // Editing skips judge_car_isBand. A new vehicle checks the plate first, and only an
            // unbound plate reaches ValidateVin.
            if (isEdit) {
                ValidateVin();
            } else {
                judge_car_isBand(mVehicle.getPlate_num());
            }
        }
    }
}
