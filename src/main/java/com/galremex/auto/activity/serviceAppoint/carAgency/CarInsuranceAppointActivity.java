/*
 * Runs a car insurance appointment form. The car and insurance passed in by intent fill the header
 * and the insurance name. Three requests then prefill the owner's name and phone, load insurance
 * types into a picker list, and show the required materials. The user picks a type, service point,
 * date and time. The chosen service point comes back through onActivityResult as company, which
 * insurance_appoint_add reads later. Confirm runs check, which stops at the first blank field with
 * a toast. Only after every field passes does it post the appointment, and on success it
 * broadcasts, opens the appointment detail page and closes.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.store.ServicePointActivity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.BusinessAgentLogic;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_Insurance;
import com.galremex.auto.model.M_InsuranceAppoint;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_InsuranceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 车险报价
 */

public class CarInsuranceAppointActivity extends BaseActivity {

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.ll_header)
    LinearLayout llHeader;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.tv_insuranceName)
    TextView tvInsuranceName;
    @BindView(R2.id.tv_insuranceType)
    TextView tvInsuranceType;
    @BindView(R2.id.tv_appointDate)
    TextView tvAppointDate;
    @BindView(R2.id.tv_appointTime)
    TextView tvAppointTime;
    @BindView(R2.id.tv_service_point_name)
    TextView tvServicePointName;

    /**
     * Intent extra keys. initData reads a Serializable M_Car and M_Insurance under them, and the
     * later steps read both without a null check, so a caller has to supply both.
     */
    public static final String INTENT_CAR = "INTENT_CAR";
    public static final String INTENT_INSURANCE = "INTENT_INSURANCE";
    @BindView(R2.id.tv_material)
    TextView tvMaterial;

    private HeaderAutoBaseView headerAutoBaseView;
    private M_Car carInfo;
    private M_Insurance insurance;
    /**
     * Request code for ServicePointActivity. onActivityResult only takes a result that carries
     * this code.
     */
    private static final int REQ_POINT = 304;
    /**
     * Display names for the type picker. They are filled in the same order as insuranceTypeList so
     * that a chosen name can be mapped back to its type code.
     */
    ArrayList<String> insuranceTypeShowList = new ArrayList<>();
    List<M_Insurance> insuranceTypeList = new ArrayList<>();
    /**
     * Picker choices for date and time, filled once in initData.
     */
    ArrayList<String> appointDates = new ArrayList<>();
    ArrayList<String> appointTimes = new ArrayList<>();
    /**
     * Stays null until a service point is returned. Its ID is sent with the appointment and handed
     * back to the service point screen on the next pick.
     */
    private M_Company company;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_car_insurance_quotation);
    }

    @Override
    public void init() {
        // initData has to run first, because initView and insurance_material read insurance and
        // user_car_info reads carInfo.
        initData();
        initView();
        user_car_info();
        get_insuranceType();
        insurance_material();
    }

    private void initData() {
        this.carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR);
        this.insurance = (M_Insurance) getIntent().getSerializableExtra(INTENT_INSURANCE);
        // Builds seven selectable dates from offsets 1 through 7 passed to getDateAdd, each
        // formatted as yyyy-MM-dd.
        for (int i = 1; i <= 7; i++) {
            appointDates.add(DateTimeUtil.formatDate(DateTimeUtil.getDateAdd(new Date(),i),"yyyy-MM-dd"));
        }

        // Each slot is two 8-character times joined by a dash at index 8. insurance_appoint_add
        // splits the slot at those fixed positions.
        appointTimes.add("09:00:00-10:00:00");
        appointTimes.add("10:00:00-11:00:00");
        appointTimes.add("13:00:00-14:00:00");
        appointTimes.add("14:00:00-15:00:00");
        appointTimes.add("15:00:00-16:00:00");
    }

    private void initView() {
        lhTvTitle.setText("车险报价");
        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        headerAutoBaseView.fillView("",llHeader);
        headerAutoBaseView.setData(carInfo);
        headerAutoBaseView.showRightArrow(false);
        tvInsuranceName.setText(insurance.getInsuranceName());
    }

    private void user_car_info() {
        // Skipped when not logged in, which leaves name and phone for the user to type.
        if(isLogin()) {
            CarManageLogic.user_car_info(mContext,LibraryHelper.userManager().getAutoUserID(),carInfo.getCarID(), new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {
                    showPd();
                }

                @Override
                public void onSucceed(Object o) {
                    APIM_Car resObj = (APIM_Car) o;

                    // A known owner name is filled in and locked against editing; otherwise the
                    // field stays editable. The phone is filled from the server in either case.
                    if (!StringUtils.isBlank(resObj.getCarInfo().getOwnerName())) {
                        etName.setText(resObj.getCarInfo().getOwnerName());
                        etName.setEnabled(false);
                    }else {
                        etName.setEnabled(true);
                    }
                    etPhone.setText(resObj.getCarInfo().getTelephone());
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

    private void get_insuranceType(){
        BusinessAgentLogic.get_insuranceType(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_InsuranceList resObj = (APIM_InsuranceList) o;
                // Kept so that insurance_appoint_add can turn the picked name back into the type
                // code.
                insuranceTypeList = resObj.getInsuranceTypeList();

                for (M_Insurance insurance : resObj.getInsuranceTypeList()) {
                    insuranceTypeShowList.add(insurance.getInsuranceTypeName());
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
     * 获取材料列表
     */
    private void insurance_material() {
        // Shows no progress dialog, since onStart and onFinish are empty, and the result only
        // fills the materials text.
        BusinessAgentLogic.insurance_material(mContext, insurance.getInsuranceID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object o) {
                M_AutoResult res = (M_AutoResult) o;

                tvMaterial.setText(res.getMaterial());
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 车险预约
     */
    private void insurance_appoint_add(){
        M_InsuranceAppoint insuranceAppoint = new M_InsuranceAppoint();
        insuranceAppoint.setUserID(LibraryHelper.userManager().getAutoUserID());
        insuranceAppoint.setCarID(carInfo.getCarID());
        insuranceAppoint.setName(etName.getText().toString());
        insuranceAppoint.setTelephone(etPhone.getText().toString());
        insuranceAppoint.setInsuranceID(insurance.getInsuranceID());

        // Maps the picked display name to its type code using the first exact match. If no name
        // matches, an empty string is sent as the code.
        String code = "";
        for (M_Insurance insurance : insuranceTypeList) {
            if (tvInsuranceType.getText().toString().equals(insurance.getInsuranceTypeName())) {
                code = insurance.getInsuranceType();
                break;
            }
        }
        insuranceAppoint.setInsuranceType(code);

        // company is only set in onActivityResult. check requires a non-blank service point name
        // before this method runs.
        insuranceAppoint.setCompanyID(company.getCompanyID());
        insuranceAppoint.setAppointDate(tvAppointDate.getText().toString());
        // Splits a slot such as "09:00:00-10:00:00": substring(0,8) gives "09:00:00", and
        // substring(9,17) skips the dash at index 8 to give "10:00:00".
        insuranceAppoint.setAppointTime_begin(tvAppointTime.getText().toString().substring(0,8));
        insuranceAppoint.setAppointTime_end(tvAppointTime.getText().toString().substring(9,17));

        BusinessAgentLogic.insurance_appoint_add(mContext, insuranceAppoint, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                // 发送预约成功广播
                sendBroadcast(new Intent("BROADCAST_APPOINT_SUCCESS"));

                M_AutoResult res = (M_AutoResult) o;
                // 跳转预约详情
                Intent intent = new Intent(mActivity,H5Activity.class);
                intent.putExtra("INTENT_TITLE","预约详情");
                // The detail page is loaded by URL using the new appointID, with type=BX marking
                // it as an insurance appointment.
                intent.putExtra("INTENT_URL",AutoUrls.H5_APPOINT_RECORD +"?orderID="+ res.getAppointID() + "&type=BX");
                startActivity(intent);

                // Closing here means Back does not return to the submitted form.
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

    @OnClick({R2.id.ll_back, R2.id.ll_insuranceType, R2.id.ll_choose_service_point, R2.id.ll_appointDate, R2.id.ll_appointTime, R2.id.rtv_confirm})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.ll_insuranceType) {
            AutoCommonDialog.showPickerView(mContext, insuranceTypeShowList, tvInsuranceType, "请选择保险类型");
        } else if (view.getId() == R.id.ll_choose_service_point) {
            Intent intent = new Intent(mContext, ServicePointActivity.class);
            intent.putExtra("INTENT_CHECK_TYPE","BX");
            // Passes the current selection's ID only when one exists. The chosen company comes
            // back through onActivityResult under REQ_POINT.
            if (company!=null)
                intent.putExtra("INTENT_COMPANY_INFO",company.getCompanyID());
            startActivityForResult(intent, REQ_POINT);
        } else if (view.getId() == R.id.ll_appointDate) {
            AutoCommonDialog.showPickerView(mContext, appointDates, tvAppointDate, "请选择预约日期");
        } else if (view.getId() == R.id.ll_appointTime) {
            AutoCommonDialog.showPickerView(mContext, appointTimes, tvAppointTime, "请选择预约时间");
        } else if (view.getId() == R.id.rtv_confirm) {
            check();
        }
    }

    /**
     * Checks fields in on-screen order and toasts only the first blank one, so the user fixes one
     * field per tap of confirm.
     */
    private void check() {
        if (StringUtils.isBlank(etName.getText().toString())) {
            ToastUtil.showMessage(mContext,"请补全车主姓名");
            return;
        }

        if (StringUtils.isBlank(etPhone.getText().toString())) {
            ToastUtil.showMessage(mContext,"请输入联系电话");
            return;
        }

        if (StringUtils.isBlank(tvInsuranceType.getText().toString())) {
            ToastUtil.showMessage(mContext,"请选择保险类型");
            return;
        }

        if (StringUtils.isBlank(tvServicePointName.getText().toString())) {
            ToastUtil.showMessage(mContext,"请选择提供办理服务门店");
            return;
        }

        if (StringUtils.isBlank(tvAppointDate.getText().toString())) {
            ToastUtil.showMessage(mContext,"请选择预约办理服务日期");
            return;
        }

        if (StringUtils.isBlank(tvAppointTime.getText().toString())) {
            ToastUtil.showMessage(mContext,"请选择预约办理服务时间");
            return;
        }

        insurance_appoint_add();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave company and the shown service point unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_POINT) {
                company = (M_Company)data.getSerializableExtra("INTENT_COMPANY_INFO");
                tvServicePointName.setText(company.getName());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and attaches the click handlers
        // that route to onViewClicked.
        ButterKnife.bind(this);
    }
}
