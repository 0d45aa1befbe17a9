/*
 * Shows a road-rescue booking for the user to confirm, then submits it. init reads the rescue
 * type, address, car, company, service point and position from the launching intent. It fills the
 * screen from those values and from the logged-in user. The VIN comes from the car or from OCR of
 * a picked image. Commit needs a non-blank VIN and a confirmation, then posts an M_RescueApply. On
 * success it opens RoadAssistanceDetailActivity with the returned rescue id and finishes with
 * RESULT_OK.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.dao.BusinessAgentLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_RescueApply;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_Vehicle;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.OcrRequest;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;

/**
 * 道路救援-预约
 */
public class OrderConfirmRoadAssistanceActivity extends BaseActivity {
    /**
     * 救援类型
     */
    public static final String INTENT_TYPE = "INTENT_TYPE";
    /**
     * Extra keys read in initData. INTENT_CAR must carry an M_Car, because initView and the submit
     * dereference it with no null check.
     */
    public static final String INTENT_ADDRESS = "INTENT_ADDRESS";
    public static final String INTENT_CAR = "INTENT_CAR";
    public static final String INTENT_COMPANY = "INTENT_COMPANY";
    public static final String INTENT_SERVICE_POINT = "INTENT_SERVICE_POINT";
    public static final String INTENT_POS = "INTENT_POS";

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R2.id.tv_auto_model_name)
    TextView tvAutoModelName;
    @BindView(R2.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R2.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_service_point_name)
    TextView tvServicePointName;
    @BindView(R2.id.tv_high)
    TextView tvHigh;
    @BindView(R2.id.et_vin)
    EditText etVin;
    @BindView(R2.id.et_other_demand)
    EditText etOtherDemand;
    @BindView(R2.id.ll_tuoche)
    LinearLayout llTuoche;
    @BindView(R2.id.rtv_scan)
    RoundTextView rtvScan;
    @BindView(R2.id.tv_scan_again)
    TextView tvScanAgain;

    /**
     * Rescue kind from INTENT_TYPE, defaulting to 1 when the extra is missing. The values 1, 2 and
     * 3 pick the label initView shows and whether the towing section is visible.
     */
    private int type;
    private String address;
    private M_Car carInfo;
    private M_Company companyInfo;
    private String servicePoint;
    /**
     * Position string sent as the latng field of the request; an empty string is sent when it is
     * null.
     */
    private String pos;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_order_confirm_road_assistance);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        initImagePickerSingle(false);
    }

    private void initData() {
        type = getIntent().getIntExtra(INTENT_TYPE, 1);
        address = getIntent().getStringExtra(INTENT_ADDRESS);
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR);
        companyInfo = (M_Company) getIntent().getSerializableExtra(INTENT_COMPANY);
        servicePoint = getIntent().getStringExtra(INTENT_SERVICE_POINT);
        pos = getIntent().getStringExtra(INTENT_POS);

        // The two answers offered for the elevated-road question. Submit maps the text 否 to 0 and
        // any other text in tvHigh to 1.
        highList.add("是");
        highList.add("否");
    }

    private void initListener() {
    }

    private void initView() {
        lhTvTitle.setText("订单确认");

        tvAutoModelName.setText(carInfo.getAutoModelsName());
        tvPlateNumber.setText(carInfo.getPlateNumber());
        tvPlateNumber.setText(carInfo.getPlateNumber());
        // A VIN already on the car puts the screen in the same state a successful OCR does: the
        // filled field and the rescan link are shown, and the scan button is hidden.
        if (!StringUtils.isBlank(carInfo.getVin())) {
            etVin.setText(carInfo.getVin());
            etVin.setVisibility(View.VISIBLE);
            tvScanAgain.setVisibility(View.VISIBLE);
            rtvScan.setVisibility(View.GONE);
        }
        tvAddress.setText(address);
        tvServicePointName.setText(servicePoint);
        tvUserName.setText(LibraryHelper.userManager().getAutoUserInfo().getUserName());
        tvTelephone.setText(LibraryHelper.userManager().getAutoUserInfo().getTelephone());

        // Any other type value changes neither the label nor the towing section, so both keep
        // whatever the layout gives them.
        switch (type) {
            case 1:
                tvTypeName.setText("拖车");
                llTuoche.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTypeName.setText("换胎");
                llTuoche.setVisibility(View.GONE);
                break;
            case 3:
                tvTypeName.setText("泵电");
                llTuoche.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Filled by initData and handed to the picker, which writes the chosen entry into tvHigh.
     */
    private ArrayList<String> highList = new ArrayList<>();

    private void showHighPickerView() {
        AutoCommonDialog.showPickerView(mContext, highList, tvHigh, "车在高架");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only image-picker results that carry data are handled. Only the first selected image is
        // sent to OCR.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT:
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    ocr_vehicle(images.get(0).path);
                    break;
            }
        }
    }

    /*** 识别行驶证车辆信息并自适应填充字段 */
    private void ocr_vehicle(String compressPath) {
        // onStart and onFinish bracket the request with the progress dialog. On success the
        // recognized VIN overwrites the field and the scan button gives way to the rescan link. A
        // failure only shows the network-error toast and leaves the VIN as it was.
        OcrRequest.ocr_vehicle(mContext, compressPath, new OcrRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                M_Vehicle vehicle = (M_Vehicle) result;
                etVin.setText(vehicle.getVin());
                etVin.setVisibility(View.VISIBLE);
                tvScanAgain.setVisibility(View.VISIBLE);
                rtvScan.setVisibility(View.GONE);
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

    /*** 道路救援预约 */
    private void auto_rescue_apply() {
        // A null address, company or position is sent as an empty string, while car and user
        // values are read directly. The rescue type sent is the label text set in initView, not
        // the numeric type.
        M_RescueApply rescueApply = new M_RescueApply();
        rescueApply.setUserID(LibraryHelper.userManager().getAutoUserID());
        rescueApply.setCarID(carInfo.getCarID());
        rescueApply.setTelephone(LibraryHelper.userManager().getAutoUserInfo().getTelephone());
        rescueApply.setRescueAddress(address == null ? "" : address);
        rescueApply.setRemark(etOtherDemand.getText().toString());
        rescueApply.setUserName(LibraryHelper.userManager().getAutoUserInfo().getUserName());
        rescueApply.setCompanyID(companyInfo == null ? "" : companyInfo.getCompanyID());
        rescueApply.setLatng(pos == null ? "" : pos);
        rescueApply.setRescueType(tvTypeName.getText().toString());
        // For example, tvHigh showing 否 gives 0, and 是 gives 1.
        rescueApply.setIsHigh("否".equals(tvHigh.getText().toString()) ? 0 : 1);
        rescueApply.setVin(etVin.getText().toString());
        BusinessAgentLogic.auto_rescue_apply(mContext, rescueApply, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                M_AutoResult autoResult = (M_AutoResult) result;
                Intent intent = new Intent(mContext, RoadAssistanceDetailActivity.class);
                intent.putExtra("INTENT_RESCUE_ID", autoResult.getRescueID());
                startActivity(intent);

                // Tells the caller the booking went through. This screen closes after the detail
                // screen has started, so back navigation skips it.
                setResult(RESULT_OK);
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

    @OnClick({R2.id.ll_back, R2.id.rtv_scan, R2.id.tv_scan_again, R2.id.rtv_cancel, R2.id.rtv_commit, R2.id.tv_high})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back and cancel both close the screen without submitting.
        if (id == R.id.ll_back || id == R.id.rtv_cancel) {
            finish();
        } else if (id == R.id.rtv_scan || id == R.id.tv_scan_again) {
            picOne();
        } else if (id == R.id.rtv_commit) {
            // The VIN is the only input checked before the confirm dialog. The request is sent
            // only from the dialog's yes callback.
            if (StringUtils.isBlank(etVin.getText().toString())) {
                ToastUtil.showMessage(mContext, "请添加车辆识别代号");
                return;
            }

            AutoCommonDialog.showYesOrNoDialog(mContext, "", "确认提交预约", null, null, new AutoCommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    auto_rescue_apply();
                }
            }, null);
        } else if (id == R.id.tv_high) {
            showHighPickerView();
        }
    }
}
