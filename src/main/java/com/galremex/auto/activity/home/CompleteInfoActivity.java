/*
 * Lets the user fill in a car's extra details and submit them: mileage, inspection date, business
 * and compulsory insurance company and date, and whether the car was transferred. On start it
 * reads the car ID from the intent. It then asks the server for the list of insurers and for the
 * car's current details, which pre-fill the rows and the two stored insurer IDs. Taps arrive
 * through onViewClicked and open date pickers, list pickers or the submit step. Submission reads
 * everything back from the row views and the stored IDs, and closes the screen only when the
 * server reports status 1.
 */
package com.galremex.auto.activity.home;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.galremex.auto.R;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Insurance;
import com.galremex.auto.model.M_Member;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_Insurances;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CompleteInfoActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.et_driverMileage)
    EditText etDriverMileage;
    @BindView(R.id.tv_inspectionTime)
    TextView tvInspectionTime;
    @BindView(R.id.tv_businessInsuranceCompany)
    TextView tvBusinessInsuranceCompany;
    @BindView(R.id.tv_businessInsuranceTime)
    TextView tvBusinessInsuranceTime;
    @BindView(R.id.tv_forceInsuranceCompany)
    TextView tvForceInsuranceCompany;
    @BindView(R.id.tv_forceInsuranceTime)
    TextView tvForceInsuranceTime;
    @BindView(R.id.tv_isTransfer)
    TextView tvIsTransfer;


    /**
     * Built again on each tap of a date row; its callback writes into the row chosen by the type
     * passed to showDatePicker.
     */
    TimePickerView pvTime;
    /**
     * Read from the "INTENT_CAR_ID" extra (null if absent) and sent with both the detail request
     * and the submission.
     */
    String carID;

    /**
     * Filled by insurance_list; entry i here matches name i in insuranceStrList, and that order is
     * how a picker position maps back to an insurer ID.
     */
    private List<M_Insurance> insuranceList;
    private ArrayList<String> insuranceStrList = new ArrayList<>(); //保险公司
    private ArrayList<String> isTransferList = new ArrayList<>();   //是否过户

    /**
     * Both IDs start empty and are overwritten by the detail response or by the insurer picker;
     * submission sends "" for null.
     */
    private String businessInsuranceCompanyID = "";  //商业保险公司
    private String forceInsuranceCompanyID = "";     //交强险保险公司

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_complete_info);
    }

    @Override
    public void init() {
        // initData must run first so carID is set before user_car_info sends it.
        initData();
        initView();
        insurance_list();
        user_car_info();
    }

    private void initData() {
        carID = getIntent().getStringExtra("INTENT_CAR_ID");
        // The two labels mean yes and no; submission maps "是" to 1 and anything else to 0, and the
        // detail response maps 0 to "否".
        isTransferList.add("是");
        isTransferList.add("否");
    }

    private void initView() {
        lhTvTitle.setText("补全信息");
    }

    /**
     * 获取车辆详细信息（含保险信息等）
     */
    private void user_car_info() {
        CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_Car apimCar = (APIM_Car) result;
                M_Car car = apimCar.getCarInfo();
                // Blank values are skipped, so the row keeps its layout text.
                if(!StringUtils.isBlank(car.getBusinessInsuranceCompany())){
                    tvBusinessInsuranceCompany.setText(car.getBusinessInsuranceCompany());
                }
                if(!StringUtils.isBlank(car.getBusinessInsuranceTime())){
                    // Keeps only the first ten characters, so a value such as yyyy-MM-dd hh:mm:ss
                    // is shown as its yyyy-MM-dd part.
                    tvBusinessInsuranceTime.setText(car.getBusinessInsuranceTime().substring(0,10));
                }
                if(!StringUtils.isBlank(car.getForceInsuranceCompany())){
                    tvForceInsuranceCompany.setText(car.getForceInsuranceCompany());
                }
                if(!StringUtils.isBlank(car.getForceInsuranceTime())){
                    tvForceInsuranceTime.setText(car.getForceInsuranceTime().substring(0, 10));
                }
                // Any value other than 0 is shown as yes.
                tvIsTransfer.setText(car.getIsTransfer() == 0 ? "否" : "是");

                // The IDs are copied even when null; the submission step replaces null with "".
                forceInsuranceCompanyID = car.getForceInsuranceCompanyID();
                businessInsuranceCompanyID = car.getBusinessInsuranceCompanyID();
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
     * 补全信息
     */
    private void user_member_completion() {
        // The car ID is placed in the member ID field of the request object.
        M_Member m_car = new M_Member();
        m_car.setUserMemberID(carID);
        try {
            // Blank mileage is sent as 0; text that is not a number shows a message and returns
            // before any request is made.
            m_car.setDriverMileage(StringUtils.isBlank(etDriverMileage.getText().toString()) ? 0 : Double.parseDouble(etDriverMileage.getText().toString()));
        } catch (NumberFormatException e) {
            ToastUtil.showMessage(mContext, "请输入正确的行驶里程");
            return;
        }
        // Date rows are sent exactly as displayed, and blank text becomes "".
        m_car.setInspectionTime(StringUtils.isBlank(tvInspectionTime.getText().toString()) ? "" : tvInspectionTime.getText().toString());
        m_car.setBusinessInsuranceCompanyID(businessInsuranceCompanyID == null ? "" : businessInsuranceCompanyID);
        m_car.setForceInsuranceCompanyID(forceInsuranceCompanyID == null ? "" : forceInsuranceCompanyID);
        m_car.setBusinessInsuranceTime(StringUtils.isBlank(tvBusinessInsuranceTime.getText().toString()) ? "" : tvBusinessInsuranceTime.getText().toString());
        m_car.setForceInsuranceTime(StringUtils.isBlank(tvForceInsuranceTime.getText().toString()) ? "" : tvForceInsuranceTime.getText().toString());
        // Sends 1 only when the row reads "是", whether that text came from the server or from the
        // picker.
        m_car.setIsTransfer("是".equals(tvIsTransfer.getText().toString()) ? 1 : 0);

        MembersManageLogic.user_member_completion(mContext, m_car, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                M_AutoResult autoResult = (M_AutoResult) result;
                // Only status 1 closes the screen; any other status keeps the form open and shows
                // the server's message.
                if (autoResult.getStatus() == 1) {
                    finish();
                } else {
                    ToastUtil.showMessage(mContext, autoResult.getInfo());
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
     * 日期格式选择器
     *
     * @param type 1：年检时间，2：商业险时间，3：交强险时间
     */
    private void showDatePicker(final int type) {
        //时间选择器
        Date date = new Date();

        // Left at the current moment, so the picker opens on today.
        Calendar selectedDate = Calendar.getInstance();

        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Date.getYear counts years from 1900, so adding 1900 gives the full year; getMonth is
        // zero-based like Calendar. The range therefore starts today, and earlier days cannot be
        // picked.
        startDate.set(date.getYear()+1900, date.getMonth(), date.getDate());

        //结束时间
        Calendar endDate = Calendar.getInstance();
        // Adding 1902 gives the year after next, and month 11 is December in Calendar's zero-based
        // months. In year Y, for example, the last selectable day is December 31 of Y+2.
        endDate.set(date.getYear()+1902, 11, 31);

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The type selects which row gets the formatted date; any other value changes
                // nothing.
                if (type == 1) {
                    tvInspectionTime.setText(DateTimeUtil.getFormatDate(date));
                } else if (type == 2) {
                    tvBusinessInsuranceTime.setText(DateTimeUtil.getFormatDate(date));
                } else if (type == 3) {
                    tvForceInsuranceTime.setText(DateTimeUtil.getFormatDate(date));
                }


            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择开始日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.auto_theme_color))//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Shown at once, in full-screen rather than dialog style.
        pvTime.show();

    }

    /**
     * 显示保险Dialog
     *
     * @param type 1：商业险，0：交强险
     */
    private void ShowInsurancePickerView(final int type) {
        // Both insurer kinds offer the same insuranceStrList. Type 1 targets the business row and
        // title, and any other value targets the compulsory row.
        AutoCommonDialog.showPickerView(mContext, insuranceStrList,
                type == 1 ? tvBusinessInsuranceCompany : tvForceInsuranceCompany,
                type == 1 ? "请选择您已投保的商业保险公司" : "请选择您已投保的交强险公司", new AutoCommonDialog.OnChooseCallback() {
                    @Override
                    public void onChooseCallback(int position) {
                        // The position indexes insuranceList directly, which relies on the names
                        // having been added in the same order as the insurers.
                        switch (type) {
                            case 0:
                                forceInsuranceCompanyID = insuranceList.get(position).getInsuranceID();
                                break;
                            case 1:
                                businessInsuranceCompanyID = insuranceList.get(position).getInsuranceID();
                                break;
                        }

                    }
                });

    }

    /**
     * 是否过户Dialog
     */
    private void ShowIsTransferPickerView() {
        // Offers the two yes/no labels with no callback, so the choice exists only as the row's
        // text, which submission reads back.
        AutoCommonDialog.showPickerView(mContext, isTransferList, tvIsTransfer, "请选择一年内是否过户");
    }

    /**
     * 获取支持的保险公司列表
     */
    private void insurance_list() {
        CarManageLogic.insurance_list(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_Insurances apimInsurances = (APIM_Insurances) result;
                // Replaces the reference to the earlier list with the server's list.
                insuranceList = apimInsurances.getInsuranceList();

                // Names are appended in list order, which keeps each index matched to its insurer
                // in insuranceList.
                for (int i = 0; i < insuranceList.size(); i++) {
                    insuranceStrList.add(insuranceList.get(i).getInsuranceName());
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

    @OnClick({R.id.ll_back, R.id.tv_complete, R.id.tv_inspectionTime,
            R.id.tv_businessInsuranceCompany, R.id.tv_businessInsuranceTime,
            R.id.tv_forceInsuranceCompany, R.id.tv_forceInsuranceTime, R.id.tv_isTransfer})
    public void onViewClicked(View view) {
        // The clicked view's ID is compared in turn; an ID not listed here does nothing.
        if(view.getId() == R.id.ll_back){
            finish();
        }else if(view.getId() == R.id.tv_complete){
            user_member_completion();
        }else if(view.getId() == R.id.tv_inspectionTime){
            // Date types are 1 for inspection, 2 for business insurance and 3 for compulsory
            // insurance; insurer types are 1 for business and 0 for compulsory.
            showDatePicker(1);
        }else if(view.getId() == R.id.tv_businessInsuranceCompany){
            ShowInsurancePickerView(1);
        }else if(view.getId() == R.id.tv_businessInsuranceTime){
            showDatePicker(2);
        }else if(view.getId() == R.id.tv_forceInsuranceCompany){
            ShowInsurancePickerView(0);
        }else if(view.getId() == R.id.tv_forceInsuranceTime){
            showDatePicker(3);
        }else if(view.getId() == R.id.tv_isTransfer){
            ShowIsTransferPickerView();
        }
    }
}
