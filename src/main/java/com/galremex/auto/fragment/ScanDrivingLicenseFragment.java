/*
 * Adds a car from a photo of a vehicle licence, or in edit mode only confirms the car model, in
 * two steps. In step 1 the bottom button opens the image picker. The picked path then goes through
 * OCR, VIN validation and a VIN lookup of the car model, and that lookup's success sets iStep to 2
 * and redraws the screen. In step 2 the form shows the recognised data for correction. The button
 * then either broadcasts the found model and closes (edit mode) or uploads the photo and posts the
 * new car. setEdit and setOldPlateNum must be called before a scan for the plate check to apply.
 */
package com.galremex.auto.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.auto.R;
import com.galremex.auto.activity.home.MyCarActivity;
import com.galremex.auto.activity.home.ParknoActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.UploadLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.apimodel.APIM_CarList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.model.M_Vehicle;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.OcrRequest;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;

/**
 * 扫描行驶证
 */
public class ScanDrivingLicenseFragment extends BaseFragment {
    /**
     * Request code for the plate-editing screen. It is kept separate from REQUEST_CODE_SELECT,
     * which the image picker result uses.
     */
    private static final int REQ_EDIT_NUMBER = 0x120;

    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.ll_scan_result)
    LinearLayout llScanResult;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_oil)
    TextView tvCarOil;
    @BindView(R.id.et_driver_name)
    EditText etDriverName;
    @BindView(R.id.et_car_brand_type)
    EditText etCarBrandType;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.ll_add_car)
    LinearLayout llAddCar;
    @BindView(R.id.rtv_btn_bottom)
    RoundTextView rtvBtnBottom;
    @BindView(R.id.switcher)
    Switch switcher;
    @BindView(R.id.tv_scan_again)
    TextView tvScanAgain;

    /**
     * First model returned by scan_car_info. Its IDs and names fill the form and the new car
     * record.
     */
    private M_Car mCar;
    /**
     * OCR result, stored only after the VIN and edit-mode plate checks pass. It supplies the
     * owner, vehicle type, engine number and VIN.
     */
    private M_Vehicle mVehicle;
    private String picUrl;
    private String path;
    /**
     * The OCR plate after StringUtils.insertSeparator, or a plate the user entered on
     * ParknoActivity.
     */
    private String plateNum;
    private boolean isEdit;
    /**
     * Compared with the OCR plate after its "-" characters are removed.
     */
    private String oldPlateNum;

    /**
     * 1 shows the scan prompt and 2 shows the result form. scan_car_info moves it to 2, and
     * rescanning moves it back to 1.
     */
    private int iStep = 1;
    private ArrayList<ImageItem> images = null;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.auto_fragment_scan_patente, null);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        initData();
        initView();
        initListener();
        // Sets up the base class's image picker that picOne opens.
        initImagePickerSingle(false);
    }

    private void initData() {

    }

    private void initView() {
        // Step 1 blanks every form field so a new scan does not show the old data.
        if (iStep == 1) {
            llScan.setVisibility(View.VISIBLE);
            llScanResult.setVisibility(View.GONE);
            rtvBtnBottom.setText("立即扫描");
            tvCarType.setText("");
            tvCarOil.setText("");
            etDriverName.setText("");
            etCarBrandType.setText("");
            tvPlateNumber.setText("");
        } else if (iStep == 2) {
            llScan.setVisibility(View.GONE);
            llScanResult.setVisibility(View.VISIBLE);
            rtvBtnBottom.setText("确认无误");
            // The form is filled only when a model was found. mVehicle is set earlier in the same
            // chain, before scan_car_info runs.
            if (mCar != null){
                imageManager.loadCircleImage(mCar.getAutoModelsPic(), ivCar);
                tvCarType.setText(mCar.getAutoModelsName());
                tvCarOil.setText(mCar.getCarTypeName());
                etDriverName.setText(mVehicle.getOwner());
                etCarBrandType.setText(mVehicle.getVehicle_type());
                tvPlateNumber.setText(plateNum);
            }
            // Edit mode saves nothing here, so the add-car section is hidden.
            if (isEdit){
                llAddCar.setVisibility(View.GONE);
            } else {
                llAddCar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListener() {

    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setOldPlateNum(String oldPlateNum) {
        this.oldPlateNum = oldPlateNum;
    }

    /**
     * 行驶证识别
     * @param path 图片地址
     */
    private void ocr_vehicle_plate(String path){
        OcrRequest.ocr_vehicle(mContext, path, new OcrRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                M_Vehicle result = (M_Vehicle) object;
                // A missing result or a blank VIN counts as a failed recognition, and the flow
                // stops at step 1.
                if (result == null || StringUtils.isBlank(result.getVin())) {
                    ToastUtil.showMessage(mContext, "未识别成功！请重试或者手动添加。");
                    return;
                }
                // In edit mode the plate must match. For example, an old plate "AB-123" becomes
                // "AB123" and passes against an OCR plate "AB123", but "AB124" is rejected.
                if (isEdit && !oldPlateNum.replace("-", "").equals(result.getPlate_num())){
                    ToastUtil.showMessage(mContext, "车牌号不一致");
                    return;
                }
                mVehicle = result;
                // The formatted plate is checked separately, because a formatted result that is
                // blank also counts as a failed recognition.
                plateNum = StringUtils.insertSeparator(result.getPlate_num(), "-", 2);
                if (StringUtils.isBlank(plateNum)){
                    ToastUtil.showMessage(mContext, "未识别成功！请重试或者手动添加。");
                    return;
                }
                ValidateVin(result.getVin());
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
     * 车辆VIN校验接口
     */
    private void ValidateVin(final String vin) {
        CarManageLogic.ValidateVin(mContext, vin, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                // The response body is not read; any success moves on to the model lookup with the
                // same VIN.
                scan_car_info(vin);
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
     * 扫车身VIN
     * 车型确认：根据车辆识别码扫描车身VIN信息，
     * 携带车辆识别码参数，返回车身信息；
     */
    private void scan_car_info(final String vin) {
        CarManageLogic.scan_car_info(mContext, vin, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                // The view may have been destroyed while the request ran; llScan is null after
                // unbind.
                if (llScan == null) return;
                APIM_CarList result = (APIM_CarList) object;
                // Only the first match is used. An empty list stays on step 1 with no message.
                if (!ListUtils.isEmpty(result.getScanCarInfo())) {
                    mCar = result.getScanCarInfo().get(0);
                    iStep = 2;
                    initView();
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

    /**
     * 上传图片
     */
    private void uploadImage() {
        UploadLogic.uploadImage(mContext, path, false, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                if (llScan == null) return;
                M_AutoResult result = (M_AutoResult) object;
                // The upload returns the URL that user_car_add_auto_app sends as the car picture.
                picUrl = result.getUrl();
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
     * Builds the record from three sources: model IDs from mCar, engine number and VIN from
     * mVehicle, and the owner, plate type and default flag from the form. The typed plate type is
     * set after the OCR vehicle type, so the typed value is what gets sent.
     */
    private void user_car_add_auto_app() {
        M_Car m_car = new M_Car();
        m_car.setUserID(LibraryHelper.userManager().getAutoUserID());
        m_car.setPic(picUrl);
        m_car.setAutoModelsOID(mCar.getAutoModelsOID()); // 车型ID
        m_car.setCarSeriesID(mCar.getCarSeriesID()); // 车系ID
        m_car.setCarTypeID(mCar.getCarTypeID());
        m_car.setCarTypeName(mCar.getCarTypeName());
        m_car.setPlateTypeName(mVehicle.getVehicle_type());
        m_car.setEngineNumber(mVehicle.getEngine_num());
        m_car.setVin(mVehicle.getVin());
        m_car.setPlateTypeName(etCarBrandType.getText().toString());
        m_car.setPlateNumber(plateNum);
        // The switch decides whether the new car becomes the default (1) or not (0).
        m_car.setIsDefault(switcher.isChecked() ? 1 : 0);
        m_car.setCarUserName(etDriverName.getText().toString());
        m_car.setEngineNumber(mVehicle.getEngine_num());
        m_car.setVin(mVehicle.getVin());
        CarManageLogic.user_car_add_auto_app(mContext, m_car, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                ToastUtil.showMessage(mContext, "添加车辆成功");
                boolean isChooseCarActivity = false;
                // Scans the open activities. If a ChooseCarActivity is open, it is told by
                // broadcast to refresh; otherwise the car list screen is opened.
                for (Activity activity : ActivityCollector.activities) {
                    if (activity instanceof ChooseCarActivity){
                        isChooseCarActivity = true;
                        break;
                    }
                }
                if (!isChooseCarActivity) {
                    Intent intent = new Intent(mContext, MyCarActivity.class);
                    startActivity(intent);
                } else {
                    mContext.sendBroadcast(new Intent("BROADCAST_ADD_CAR"));
                }
                // Sent only when the new car was marked as default.
                if (m_car.getIsDefault() == 1){
                    mActivity.sendBroadcast(new Intent("BROADCAST_SET_DEFAULT_CAR_SUCCESS"));
                }
                // The host activity closes after every successful add.
                mActivity.finish();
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

    @OnClick({R.id.tv_plate_number, R.id.rtv_btn_bottom, R.id.tv_scan_again})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_plate_number) {
            startActivityForResult(new Intent(mContext, ParknoActivity.class), REQ_EDIT_NUMBER);
        } else if (view.getId() == R.id.rtv_btn_bottom) {
            // The same button scans in step 1 and submits in step 2.
            if (iStep == 1){
                picOne();
            } else if (iStep == 2){
                // Edit mode saves nothing: it sends the found model in a broadcast and closes the
                // host activity.
                if (isEdit){
                    Intent intent = new Intent("BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS");
                    intent.putExtra("car", mCar);
                    mActivity.sendBroadcast(intent);
                    mActivity.finish();
                    return;
                }
                // The photo is uploaded first, and its success callback then posts the car.
                uploadImage();
            }
        } else if (view.getId() == R.id.tv_scan_again) {
            // Going back to step 1 clears the form, but mCar and mVehicle are kept until the next
            // successful scan replaces them.
            iStep = 1;
            initView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            path = images.get(0).path;
            ocr_vehicle_plate(path);
        }

        if (resultCode == Activity.RESULT_OK && requestCode == REQ_EDIT_NUMBER){
            String result = data.getStringExtra("REQ_NUMBER");
            // Only a non-blank plate that differs from the current one replaces plateNum and the
            // label.
            if (!StringUtils.isBlank(result) && !result.equals(plateNum)){
                plateNum = result;
                tvPlateNumber.setText(plateNum);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are null, and the llScan checks in the callbacks skip UI
        // work.
        unbinder.unbind();
    }
}
