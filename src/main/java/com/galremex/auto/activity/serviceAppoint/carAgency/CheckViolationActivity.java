/*
 * Lets the user check traffic violations for one car passed in through the intent. It loads the
 * car's details to prefill or unlock the engine-number and VIN fields, and can fill them from an
 * OCR scan of a photo. On submit it validates both fields and runs two chained requests: the first
 * fetches region rules using the plate's first two characters, and the second sends the violation
 * search built from those rules and opens a detail screen when records come back. Choosing another
 * car through the header returns through onActivityResult, replaces carInfo, clears the fields and
 * reloads the details. carInfo is read by every request, so it must be set before anything else in
 * init runs.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.dao.ViolationLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_CarPre;
import com.galremex.auto.model.M_ViolationSearch;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_CarPre;
import com.galremex.auto.model.apimodel.APIM_Violation;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_Vehicle;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.OcrRequest;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;

/**
 * 愛车代办-查违章
 */
public class CheckViolationActivity extends BaseActivity {

    /**
     * Request code that marks results coming back from the car chooser, so onActivityResult can
     * tell them apart from image-picker results.
     */
    private static final int REQ_CHANGE_CAR = 0x0110;

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;

    @BindView(R2.id.ll_header)
    LinearLayout llHeader;

    @BindView(R2.id.et_engine_number)
    EditText etEngineNumber;

    @BindView(R2.id.et_vin)
    EditText etVin;

    @BindView(R2.id.tv_scan)
    TextView tvScan;

    private HeaderAutoBaseView headerAutoBaseView;

    /**
     * Car this screen works on. It is read from the intent in initData and replaced after a car
     * switch, and the detail, OCR and violation requests read its ID and plate number from it.
     */
    private M_Car carInfo;

    /**
     * Intent extra key for the serialized car, used both when this screen is opened and when it
     * hands the car on to the violation detail screen.
     */
    public static final String INTENT_CAR = "INTENT_CAR";

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_check_violation);
    }

    @Override
    public void init() {
        // Order matters: initData sets carInfo before initView hands it to the header, and
        // initView creates the header before initListener attaches to it. Swapping them would
        // reach a null car or a null header.
        initData();
        initView();
        initListener();
        initImagePickerSingle(false);

        // Runs last, after the fields and header exist, since its reply writes into them.
        user_car_info();
    }

    private void initData(){
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR);
    }

    private void initView(){
        lhTvTitle.setText("查违章");

        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        headerAutoBaseView.fillView("", llHeader);
        headerAutoBaseView.setData(carInfo);
        headerAutoBaseView.showRightArrow(true);
    }

    private void initListener(){
        headerAutoBaseView.setOnClickListener(new HeaderAutoBaseView.OnClickListener() {
            @Override
            public void onClick(M_Car item) {
                Intent intent = new Intent(mContext, ChooseCarActivity.class);
                // Sends the current car's ID under "carID"; onActivityResult reads the chosen
                // car's ID back under the same key.
                intent.putExtra("carID", item.getCarID());
                startActivityForResult(intent, REQ_CHANGE_CAR);
            }
        });
    }

    /**
     * 获取车辆详情
     */
    private void user_car_info(){
        CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), carInfo.getCarID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                dismissPd();
                APIM_Car apiM_Car = (APIM_Car) data;
                M_Car currentCarInfo = apiM_Car.getCarInfo();
                // The engine number alone decides the branch. When the server has one, both fields
                // are filled from the server and made non-focusable, and the scan button is
                // hidden. When it is blank, both fields become editable and scanning is offered.
                // The VIN is filled only in the first branch.
                if(!StringUtils.isBlank(currentCarInfo.getEngineNumber())) {
                    etEngineNumber.setText(currentCarInfo.getEngineNumber());
                    etEngineNumber.setFocusable(false);
                    etEngineNumber.setFocusableInTouchMode(false);
                    etVin.setText(currentCarInfo.getVin());
                    etVin.setFocusable(false);
                    etVin.setFocusableInTouchMode(false);
                    tvScan.setVisibility(View.GONE);
                }else{
                    etEngineNumber.setFocusable(true);
                    etEngineNumber.setFocusableInTouchMode(true);
                    etVin.setFocusable(true);
                    etVin.setFocusableInTouchMode(true);
                    tvScan.setVisibility(View.VISIBLE);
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
     * 切换车辆调用接口
     * @param carID
     */
    private void user_car_choose_info(String carID){
        ServiceAppointLogic.user_car_choose_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_Car apiM_Car = (APIM_Car) data;
                // The car returned by the switch replaces carInfo, and the old car's engine number
                // and VIN are cleared before user_car_info reloads the fields for the new car.
                carInfo = apiM_Car.getCurrentCarInfo();
                headerAutoBaseView.setData(carInfo);
                etEngineNumber.setText("");
                etVin.setText("");
                //切换车辆成功以后重新调用详情
                user_car_info();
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
     * OCR识别行驶证
     * @param imagePath
     */
    private void ocr_vehicle(String imagePath){
        OcrRequest.ocr_vehicle(mContext, imagePath, new OcrRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                dismissPd();
                M_Vehicle m_Vehicle = (M_Vehicle) data;
                // The car's plate with its dashes removed must equal the plate read by OCR. On a
                // mismatch nothing is filled. On a match only the text is set, and the fields'
                // focus state stays as user_car_info left it.
                if(!carInfo.getPlateNumber().replace("-","").equals(m_Vehicle.getPlate_num())){
                    ToastUtil.showMessage(mContext, "证件不符，需要重新进行扫描");
                }else{
                    etEngineNumber.setText(m_Vehicle.getEngine_num());
                    etVin.setText(m_Vehicle.getVin());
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

    @OnClick({R2.id.ll_back, R2.id.tv_scan, R2.id.iv_ask, R2.id.rtv_check})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_scan) {
            //扫描行驶证
            picOne();
        } else if (id == R.id.iv_ask) {
            AutoCommonDialog.showImgDialog(mContext, R.mipmap.auto_xingshizheng, "");
        } else if (id == R.id.rtv_check) {
            //立即查询
            checkViolation();
        }
    }

    /**
     * 查询违章
     */
    private void checkViolation(){
        // Validation stops at the first problem, engine number before VIN. Each must be non-blank
        // and at least 6 characters, so "12345" gets the format message while "123456" passes.
        String engine = etEngineNumber.getText().toString();
        if(StringUtils.isBlank(engine)){
            ToastUtil.showMessage(mContext, "请填写发动机号");
            return;
        }

        if(engine.length() < 6){
            ToastUtil.showMessage(mContext, "车辆信息错误: 发动机号输入错误");
            return;
        }

        String vin = etVin.getText().toString();
        if(StringUtils.isBlank(vin)){
            ToastUtil.showMessage(mContext, "请填写车辆识别代号");
            return;
        }

        if(vin.length() < 6){
            ToastUtil.showMessage(mContext, "车辆信息错误: 识别代号输入错误");
            return;
        }

        getViolations(engine, vin);
    }

    /**
     * 获取车辆配置信息，查询车辆是否需要补输信息
     */
    private void getViolations(final String engine, final String vin){
        // The full plate is kept for the search; only its first two characters go to the rules
        // lookup.
        final String hphm = carInfo.getPlateNumber();
        ViolationLogic.getCarPre(mContext, hphm.substring(0, 2), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_CarPre apiM_CarPre = (APIM_CarPre) data;
                // On a zero error code the progress dialog stays open here and is closed by the
                // inner request's onFinish, so one dialog spans both requests. Any other code
                // closes it here and shows the server's reason, because the outer onFinish does
                // nothing.
                if(apiM_CarPre.getError_code() == 0){
                    M_CarPre carPre = apiM_CarPre.getResult();
                    final M_ViolationSearch m_ViolationSearch = new M_ViolationSearch();
                    m_ViolationSearch.setKey("YOUR_JUHE_APP_KEY");
                    m_ViolationSearch.setCity(carPre.getCity_code()); //固定查询项
                    m_ViolationSearch.setHphm(hphm.replace("-", "")); //车牌号，去掉“-”传输
                    m_ViolationSearch.setHpzl("02"); // 小车

                    // The engine number is sent only when the rules flag it with "1". engineno
                    // gives how many trailing characters to keep, with 0 meaning all of them. For
                    // example, an 8-character engine number with engineno 6 sends substring(2),
                    // its last 6 characters. If engineno exceeds the length, Math.max clamps the
                    // start to 0 and the whole value is sent.
                    if("1".equals(carPre.getEngine())){
                        int length = engine.length();
                        int lengthCar = Integer.parseInt(carPre.getEngineno());
                        if(lengthCar == 0){
                            m_ViolationSearch.setEngineno(engine);
                        }else{
                            m_ViolationSearch.setEngineno(engine.substring(Math.max(0, length-lengthCar)));
                        }
                    }
                    // Same rule for the VIN, driven by classa and classno; a 17-character VIN with
                    // classno 6 sends its last 6 characters.
                    if("1".equals(carPre.getClassa())){
                        int length = vin.length();
                        int lengthCar = Integer.parseInt(carPre.getClassno());
                        if(lengthCar == 0){
                            m_ViolationSearch.setClassno(vin);
                        }else{
                            m_ViolationSearch.setClassno(vin.substring(Math.max(0, length-lengthCar)));
                        }
                    }
                    ViolationLogic.getViolations(mContext, m_ViolationSearch, new HttpRequest.AutoCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSucceed(Object data) {
                            APIM_Violation apiM_Violation = (APIM_Violation) data;
                            // An empty result list only shows a message; otherwise the car and the
                            // whole response go to the detail screen.
                            if(apiM_Violation.getResult().getLists().size() == 0){
                                ToastUtil.showMessage(mContext, "未查询到违章记录");
                            }else{
                                Intent intent = new Intent(mContext, ViolationDetailActivity.class);
                                intent.putExtra("INTENT_CAR", carInfo);
                                intent.putExtra("APIM_VIOLATION", apiM_Violation);
                                startActivity(intent);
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
                }else{
                    dismissPd();
                    ToastUtil.showMessage(mContext, apiM_CarPre.getReason());
                }
            }

            @Override
            public void onFailed() {
                dismissPd();
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two independent checks. The image-picker result code paired with the picker's request
        // code starts OCR on the first returned image. RESULT_OK paired with REQ_CHANGE_CAR
        // switches to the car the chooser returned.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                //用户选择OCR扫描行驶证照片以后，开始进行OCR识别
                ocr_vehicle(images.get(0).path);
            }
        }

        if(resultCode == RESULT_OK){
            if(requestCode == REQ_CHANGE_CAR){
                String carID = data.getStringExtra("carID");
                user_car_choose_info(carID);
            }
        }
    }
}
