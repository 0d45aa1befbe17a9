/*
 * Lets the user pick one photo of a vehicle license, sends it for OCR, and on a usable result
 * opens VehicleDetailActivity with the recognized vehicle, the edit flag and the photo path. init
 * reads the edit flag and the old plate number from the intent before building the view, because
 * the view and the OCR checks both branch on them. A picker result in onActivityResult stores the
 * photo path and starts recognition, and the OCR callbacks show and dismiss a progress dialog
 * around the request.
 */
package com.galremex.auto.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_Vehicle;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.OcrRequest;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;

public class ScanDriveLicenseActivity extends BaseActivity {
    @BindView(R.mipmap.haoxiangzu)
    TextView lhTvTitle;
    @BindView(R.mipmap.loading_09)
    LinearLayout llRight;
    @BindView(com.galremex.auto.R.id.tv_right)
    TextView tvRight;

    /**
     * Last accepted OCR result, forwarded to the detail screen.
     */
    private M_Vehicle mVehicle;
    /**
     * Path of the picked photo; empty until a picker result arrives, then passed to both the OCR
     * call and the detail screen.
     */
    private String licensePicPath = "";
    /**
     * True when launched to re-scan an existing vehicle; hides the manual-add entry and turns on
     * the plate comparison.
     */
    private boolean isEdit;
    private String oldPlateNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_scan_drive_license);
    }

    @Override
    public void init() {
        // Sets up single-image picking, used when the tv_button click calls picOne.
        initImagePickerSingle(false);
        // initData must run before initView, since initView branches on isEdit.
        initData();
        initView();
    }

    private void initData() {
        isEdit = getIntent().getBooleanExtra("INTENT_IS_EDIT", false);
        oldPlateNum = getIntent().getStringExtra("INTENT_PLATE_NUM");
    }

    private void initView() {
        lhTvTitle.setText("扫描行驶证");

        // Manual entry is offered only for new vehicles; onViewClicked also ignores ll_right
        // clicks in edit mode.
        if (!isEdit) {
            llRight.setVisibility(View.VISIBLE);
            tvRight.setText("手动添加");
            tvRight.setTextColor(ColorUtil.getColor(mContext, com.galremex.auto.R.color.black));
        }
    }

    private void ocr_vehicle() {
        OcrRequest.ocr_vehicle(mContext, licensePicPath, new OcrRequest.HttpCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object obj) {
                M_Vehicle vehicle = (M_Vehicle) obj;

                // A missing result or blank VIN counts as failed recognition, and the flow stops
                // with a retry hint.
                if (vehicle == null || StringUtils.isBlank(vehicle.getVin())) {
                    ToastUtil.showMessage(mContext, "未识别成功！请重试或者手动添加。");
                    return;
                }

                // The stored plate has its hyphens stripped before comparing, so "AB-123" is
                // compared as "AB123" against the raw OCR plate.
                if (isEdit && !oldPlateNum.replace("-", "").equals(vehicle.getPlate_num())) {
                    ToastUtil.showMessage(mContext, "车牌号不一致");
                    return;
                }
                // Assigned before the separator check, so mVehicle keeps this result even when the
                // formatted plate comes out blank.
                mVehicle = vehicle;
                String plateNum = StringUtils.insertSeparator(vehicle.getPlate_num(), "-", 2);
                if (StringUtils.isBlank(plateNum)) {
                    ToastUtil.showMessage(mContext, "未识别成功！请重试或者手动添加。");
                    return;
                }
                // Writes the separated plate back into the same object mVehicle refers to, so the
                // detail screen receives the separated form.
                vehicle.setPlate_num(plateNum);
                Intent intent = new Intent(mContext, VehicleDetailActivity.class);
                intent.putExtra("INTENT_IS_EDIT", isEdit);
                intent.putExtra("INTENT_VEHICLE", mVehicle);
                intent.putExtra("INTENT_LICENSE_PIC", licensePicPath);
                startActivity(intent);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that carry items are handled; any other result code leaves the path
        // and state unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> objList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first picked image is used.
                licensePicPath = objList.get(0).path;
                ocr_vehicle();
            }
        }
    }

    @OnClick({com.galremex.auto.R.id.ll_back, com.galremex.auto.R.id.tv_button, com.galremex.auto.R.id.ll_right})
    public void onViewClicked(View view) {
        if (view.getId() == com.galremex.auto.R.id.ll_back) {
            finish();
        } else if (view.getId() == com.galremex.auto.R.id.tv_button) {
            picOne();
        } else if (view.getId() == com.galremex.auto.R.id.ll_right) {
            // In edit mode ll_right is hidden and this guard also stops a manual-add screen from
            // opening.
            if (isEdit) {
                return;
            }
            Intent intent = new Intent(mContext, AddCarPlateNumActivity.class);
            startActivity(intent);
        }
    }
}
