/*
 * Runs the annual-inspection booking form for one car handed in under "INTENT_CAR". On start it
 * asks the server for the car's stored details and prefills the owner, phone, vehicle type,
 * register date and licence photo. A licence photo the user picks is read by OCR, checked against
 * the car's plate, then uploaded, and the OCR fields fill the form. The service point comes back
 * from ServicePointActivity and the vehicle type from TypeNameActivity; the date and time come
 * from fixed lists. check validates every field, then car_check_add posts the booking, broadcasts
 * success, opens the record page and closes. picUrl, company and carOwn are shared between the
 * async callbacks and the submit step.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.auto.R;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.home.TypeNameActivity;
import com.galremex.auto.activity.store.ServicePointActivity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.BusinessAgentLogic;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.UploadLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_CarCheckAppoint;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_Vehicle;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.ImageUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.OcrRequest;
import com.galremex.library.util.StringMatchUtils;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 年检预约
 */
public class CarAnnualInspectionAppointActivity extends BaseActivity {

    /**
     * Request codes that tell the two RESULT_OK replies apart in onActivityResult. The image
     * picker reply is matched separately against REQUEST_CODE_SELECT.
     */
    private static final int REQ_CAR_TYPE = 0x120; //车辆类型
    private static final int REQ_POINT = 0x130; //服务点

    @BindView(R.id.lh_tvTitle)
    TextView lhTvTitle;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_carType)
    TextView tvCarType;
    @BindView(R.id.tv_registerDate)
    TextView tvRegisterDate;
    @BindView(R.id.ll_register_date)
    LinearLayout llRegisterDate;
    @BindView(R.id.rtv_upload_card)
    RoundTextView rtvUploadCard;
    @BindView(R.id.tv_card_detail)
    TextView tvCardDetail;

    @BindView(R.id.tv_servicePointName)
    TextView tvServicePointName;
    @BindView(R.id.tv_appointDate)
    TextView tvAppointDate;
    @BindView(R.id.tv_appointTime)
    TextView tvAppointTime;

    /**
     * Choices for the two picker dialogs, filled once in initData. Every time entry keeps the
     * fixed "HH:mm:ss-HH:mm:ss" layout, because car_check_add slices it by character position.
     */
    ArrayList<String> appointDates = new ArrayList<String>();
    ArrayList<String> appointTimes = new ArrayList<String>();
    @BindView(R.id.ll_choose_service_point)
    LinearLayout llChooseServicePoint;
    @BindView(R.id.ll_appointDate)
    LinearLayout llAppointDate;
    @BindView(R.id.ll_appointTime)
    LinearLayout llAppointTime;

    /**
     * Holds the picker's last selection; only the first item is read.
     */
    ArrayList<ImageItem> images = null;
    /**
     * URL of the licence photo, set either from the server record or from uploadImage. check
     * refuses to submit while it is blank, and tv_card_detail opens it.
     */
    String picUrl; //行驶证图片

    private HeaderAutoBaseView headerAutoBaseView;

    /**
     * Taken from the intent and read by initView, user_car_info, car_check_add and the OCR plate
     * check, so the extra must be present.
     */
    private M_Car carInfo;
    TimePickerView pvTime;
    /**
     * Null until a service point is returned; carries the CompanyID sent with the booking.
     */
    private M_Company company;
    /**
     * Set only when the server's car info arrives. The OCR callback tests it for null because the
     * photo can come back before that request ends.
     */
    private M_Car carOwn;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_car_annual_inspection_appoint);
    }

    @Override
    public void init() {
        // initData must run first because it assigns carInfo, which initView reads. The server
        // reply from user_car_info is async and lands later, overwriting the phone that initView
        // set from the intent.
        initData();
        initView();
        initListener();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        initImagePickerSingle(false);

        // Everything else in the screen depends on this car object.
        carInfo = (M_Car) getIntent().getSerializableExtra("INTENT_CAR");

        user_car_info();

        //预约日期
        for (int i = 1; i <= 7; i++) {
            appointDates.add(DateTimeUtil.formatDate(DateTimeUtil.getDateAdd(new Date(), i), "yyyy-MM-dd"));
        }

        //预约时间
        appointTimes.add("09:00:00-10:00:00");
        appointTimes.add("10:00:00-11:00:00");
        appointTimes.add("13:00:00-14:00:00");
        appointTimes.add("14:00:00-15:00:00");
        appointTimes.add("15:00:00-16:00:00");

    }

    /**
     * 初始化布局
     */
    private void initView() {
        lhTvTitle.setText("年检预约");

        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        headerAutoBaseView.fillView("", llHeader);
        headerAutoBaseView.setData(carInfo);
        headerAutoBaseView.showRightArrow(false);

        etPhone.setText(carInfo.getTelephone());
    }

    /**
     * 获取车辆信息
     */
    private void user_car_info() {
        // When not logged in, no request is made, and the form keeps only the intent's phone with
        // empty fields elsewhere.
        if (isLogin()) {
            CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), carInfo.getCarID(), new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {
                    showPd();
                }

                @Override
                public void onSucceed(Object result) {
                    APIM_Car result_info = (APIM_Car) result;

                    carOwn = result_info.getCarInfo();

                    // An owner name on record is shown and locked so it can't be edited; a blank
                    // one leaves the field open for typing or for OCR to fill.
                    if (!StringUtils.isBlank(carOwn.getOwnerName())) {
                        etName.setText(carOwn.getOwnerName());
                        etName.setEnabled(false);
                    } else {
                        etName.setEnabled(true);
                    }
                    etPhone.setText(carOwn.getTelephone());

                    tvCarType.setText(carOwn.getPlateTypeName());
                    tvRegisterDate.setText(carOwn.getRegisterTime());
                    picUrl = carOwn.getDrivingLicense();

                    // If any of the photo, register date or vehicle type is missing, the upload
                    // button is shown so the user can supply a licence. Otherwise only the
                    // view-licence link appears.
                    if (StringUtils.isBlank(carOwn.getDrivingLicense()) || StringUtils.isBlank(carOwn.getRegisterTime()) || StringUtils.isBlank(carOwn.getPlateTypeName())) {
                        rtvUploadCard.setVisibility(View.VISIBLE);
                        tvCardDetail.setVisibility(View.GONE);
                    } else {
                        rtvUploadCard.setVisibility(View.GONE);
                        tvCardDetail.setVisibility(View.VISIBLE);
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

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Image picker reply: the first chosen image goes to OCR, and only a matching plate leads
        // on to the upload.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && intent != null && requestCode == REQUEST_CODE_SELECT) {
            images = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

            //识别行驶证
            ocr_vehicle(images.get(0).path);

        }

        // Service point and vehicle type replies arrive only with RESULT_OK; other result codes
        // leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQ_POINT: //服务点
                    //服务公司完整信息
                    company = (M_Company) intent.getSerializableExtra("INTENT_COMPANY_INFO");
                    // The whole company is kept: car_check_add needs its ID, and reopening the
                    // picker passes that ID back. The name shown here is what check tests.
                    tvServicePointName.setText(company.getName());
                    break;
                case REQ_CAR_TYPE: //车辆类型
                    // Replaces any type set from the server record or OCR.
                    tvCarType.setText(intent.getStringExtra("REQ_NAME"));
                    break;
            }

        }
    }


    /**
     * Called only from the OCR success path after the plate matched. A non-blank URL swaps the
     * upload button for the view link; a blank one leaves picUrl blank, so check still blocks
     * submission.
     */
    private void uploadImage(String path) {
        UploadLogic.uploadImage(mContext, path, true, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                M_AutoResult result_info = (M_AutoResult) result;
                picUrl = result_info.getUrl();

                if (!StringUtils.isBlank(picUrl)) {
                    rtvUploadCard.setVisibility(View.GONE);
                    tvCardDetail.setVisibility(View.VISIBLE);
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
     * Reached only through check, so every text field read here is non-blank. A service point name
     * is set only together with company.
     */
    private void car_check_add() {
        M_CarCheckAppoint info = new M_CarCheckAppoint();
        info.setUserID(LibraryHelper.userManager().getAutoUserID());
        info.setCarID(carInfo.getCarID());
        info.setName(etName.getText().toString());
        info.setTelephone(etPhone.getText().toString());
        info.setPlateTypeName(tvCarType.getText().toString());
        info.setRegisterTime(tvRegisterDate.getText().toString());
        info.setDrivingLicense(picUrl);
        info.setCompanyID(company.getCompanyID());
        info.setAppointDate(tvAppointDate.getText().toString());
        // The slot is split by position: in "09:00:00-10:00:00" chars 0–7 give "09:00:00", char 8
        // is the dash, and chars 9–16 give "10:00:00".
        info.setAppointTime_begin(tvAppointTime.getText().toString().substring(0, 8));
        info.setAppointTime_end(tvAppointTime.getText().toString().substring(9, 17));

        BusinessAgentLogic.car_check_add(mContext, info, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {

                // The broadcast goes out before the record page opens, so listeners learn of the
                // new booking. finish drops the form from the back stack, and Back from the record
                // page will not return to it.
                sendBroadcast(new Intent("BROADCAST_APPOINT_SUCCESS"));

                M_AutoResult result_info = (M_AutoResult) result;
                Intent intent = new Intent(mActivity, H5Activity.class);
                intent.putExtra("INTENT_TITLE", "预约详情");
                // The record page gets the new appointment ID and type NJ, the same type code sent
                // to ServicePointActivity.
                intent.putExtra("INTENT_URL", AutoUrls.H5_APPOINT_RECORD + "?orderID=" + result_info.getAppointID() + "&type=NJ");
                startActivity(intent);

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
     * 显示时间（年月日）
     */
    private void showDatePicker() {
        // Date.getYear counts years from 1900, so +1850 sets the start to fifty years before today
        // and +1900 sets the end to today. Together they allow register dates from fifty years
        // back up to now.
        Date date = new Date();
        // 时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(date.getYear() + 1850, date.getMonth(), date.getDate());
        Calendar endDate = Calendar.getInstance();
        endDate.set(date.getYear() + 1900, date.getMonth(), date.getDate());//时间最大范围
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is written only to the text view, which check and car_check_add
                // read back.
                tvRegisterDate.setText(DateTimeUtil.getFormatDate(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择开始日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.auto_theme_color))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.font_black_2f))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    @OnClick({R.id.ll_back, R.id.ll_register_date, R.id.ll_choose_service_point, R.id.ll_carType,
            R.id.ll_appointDate, R.id.ll_appointTime, R.id.rtv_upload_card, R.id.tv_card_detail, R.id.rtv_appoint})
    public void onViewClicked(View view) {
        // One handler serves every tappable control; each branch opens a picker or screen, or
        // validates and submits.
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.ll_register_date) { //注册日期
            showDatePicker();
        } else if (id == R.id.ll_choose_service_point) { //选择服务点
            Intent pointIntent = new Intent(mContext, ServicePointActivity.class);
            pointIntent.putExtra("INTENT_CHECK_TYPE", "NJ");
            if (company != null) {
                // Sends only the ID under the key whose reply carries the full company object.
                pointIntent.putExtra("INTENT_COMPANY_INFO", company.getCompanyID());
            }
            startActivityForResult(pointIntent, REQ_POINT);
        } else if (id == R.id.ll_appointDate) { //预约日期
            // No shown code sets tvAppointDate or tvAppointTime except this picker call, which is
            // given the target view.
            AutoCommonDialog.showPickerView(mContext, appointDates, tvAppointDate, "请选择预约日期");
        } else if (id == R.id.ll_appointTime) { //预约时间
            AutoCommonDialog.showPickerView(mContext, appointTimes, tvAppointTime, "请选择预约时间");
        } else if (id == R.id.rtv_upload_card) { //上传行驶证
            picOne();
        } else if (id == R.id.tv_card_detail) { //查看行驶证
            // Does nothing until a photo URL exists.
            if (!StringUtils.isBlank(picUrl)) {
                ImageUtil.browserPics(picUrl, mContext);
            }
        } else if (id == R.id.rtv_appoint) { //立即预约
            check();
        } else if (id == R.id.ll_carType) { //车辆类型
            startActivityForResult(new Intent(mContext, TypeNameActivity.class), REQ_CAR_TYPE);
        }
    }

    /**
     * Checks run in form order and stop at the first failure with its message, so only one problem
     * is shown at a time. The photo URL comes last because it is not a visible field.
     */
    private void check() {
        if (StringUtils.isBlank(etName.getText().toString())) { //车主名称
            ToastUtil.showMessage(mContext, "请补全车主姓名");
            return;
        }
        if (StringUtils.isBlank(etPhone.getText().toString())) { //联系方式
            ToastUtil.showMessage(mContext, "请输入联系电话");
            return;
        }
        // Runs only after the blank test, so an empty phone gets the "enter phone" message rather
        // than the format one.
        if (!StringMatchUtils.isMobileNum(etPhone.getText().toString())) { //联系方式
            ToastUtil.showMessage(mContext, "请输入正确的手机号码");
            return;
        }
        if (StringUtils.isBlank(tvCarType.getText().toString())) { //车辆类型
            ToastUtil.showMessage(mContext, "请选择行驶证上车辆类型");
            return;
        }
        if (StringUtils.isBlank(tvRegisterDate.getText().toString())) { //注册日期
            ToastUtil.showMessage(mContext, "请选择行驶证上注册日期");
            return;
        }
        if (StringUtils.isBlank(tvServicePointName.getText().toString())) { //服务点
            ToastUtil.showMessage(mContext, "请选择提供办理服务门店");
            return;
        }
        if (StringUtils.isBlank(tvAppointDate.getText().toString())) { //预约日期
            ToastUtil.showMessage(mContext, "请选择预约办理服务日期");
            return;
        }
        if (StringUtils.isBlank(tvAppointTime.getText().toString())) { //预约时间
            ToastUtil.showMessage(mContext, "请选择预约办理服务时间");
            return;
        }
        if (StringUtils.isBlank(picUrl)) {
            ToastUtil.showMessage(mContext, "请上传行驶证");
            return;
        }
        car_check_add();
    }


    /**
     * The OCR reply must name the same plate as this car. The stored plate is compared without
     * hyphens, so "A-123" matches an OCR plate of "A123". On a mismatch nothing is uploaded and no
     * field changes.
     */
    private void ocr_vehicle(final String path) {
        OcrRequest.ocr_vehicle(mContext, path, new OcrRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                M_Vehicle result_info = (M_Vehicle) result;

                //行驶证车牌号须与当前车辆一致
                if (!result_info.getPlate_num().equals(carInfo.getPlateNumber().replace("-", ""))) {
                    ToastUtil.showMessage(mContext, "证件不符！");
                    return;
                }

                // The upload runs async while the fields below are filled; picUrl changes only
                // when it ends.
                uploadImage(path);

                //车主名称
                if (!StringUtils.isBlank(result_info.getOwner()) && (carOwn == null || StringUtils.isBlank(carOwn.getOwnerName()))) {
                    etName.setText(result_info.getOwner());
                    etName.setSelection(result_info.getOwner().length());
                    etName.setEnabled(true);
                }

                //车辆类型
                if (!StringUtils.isBlank(result_info.getVehicle_type())) {
                    tvCarType.setText(result_info.getVehicle_type());
                }

                //注册日期
                if (!StringUtils.isBlank(result_info.getRegister_date()) && result_info.getRegister_date().length() == 8) {
                    String date = result_info.getRegister_date();
                    tvRegisterDate.setText(date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8));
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
     * 监听事件
     */
    private void initListener() {

    }
}
