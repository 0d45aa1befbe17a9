/*
 * Shows and edits one of the user's cars. The car passed in the intent extra "car" supplies the
 * ID, the server record fills the form, and saving rebuilds a car from the on-screen values and
 * posts it back. Values change through pickers (insurance company, expiry dates, region, transfer,
 * registration date), a 1–12 maintenance-cycle counter, a broadcast carrying a chosen model, and
 * OCR of a photographed driving licence or vehicle licence. For OCR, the shared type field
 * remembers which scan was requested until the image result returns. Province and city lists are
 * parsed from an asset on a worker thread started through mHandler, and the region picker stays
 * blocked until the handler marks them loaded.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Insurance;
import com.galremex.auto.model.M_Province;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_Insurances;
import com.galremex.auto.util.CommonDialog;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.auto.view.PMNumView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_DriverLicense;
import com.galremex.library.model.M_Vehicle;
import com.galremex.library.util.AssetsDataUtil;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.OcrRequest;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 车辆详情
 */

public class CarDetailActivity extends BaseActivity {

    /**
     * Views are bound by ButterKnife from R2 ids; the labelled ones hold car fields that
     * update_user_info reads back as text when saving.
     */
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.ll_header)
    LinearLayout llHeader;
    @BindView(R2.id.tv_realName)
    TextView tvRealName;//车主
    @BindView(R2.id.et_ownerName)
    EditText etOwnerName;//机动车所有人
    @BindView(R2.id.tv_driverNumber)
    TextView tvDriverNumber;//驾驶证号码
    @BindView(R2.id.tv_driverType)
    TextView tvDriverType;//准驾车型
    @BindView(R2.id.tv_driverTime)
    TextView tvDriverTime;//领证时间
    @BindView(R2.id.et_IDNumber)
    EditText etIDNumber;//身份证
    /**
     * Filled only from the server record; a vehicle OCR result is accepted only when its plate
     * matches this text.
     */
    @BindView(R2.id.tv_plateNumber)
    TextView tvPlateNumber;//车牌号
    @BindView(R2.id.tv_engineNumber)
    TextView tvEngineNumber;//发动机号
    @BindView(R2.id.tv_vin)
    TextView tvVin;//车架号
    @BindView(R2.id.tv_plateTypeName)
    TextView tvPlateTypeName;//车辆类型
    @BindView(R2.id.tv_cityName)
    TextView tvCityName;//所在地区
    @BindView(R2.id.tv_businessInsuranceCompany)
    TextView tvBusinessInsuranceCompany;//商业险投保公司
    @BindView(R2.id.tv_businessInsuranceTime)
    TextView tvBusinessInsuranceTime;//商业险到期时间
    @BindView(R2.id.tv_forceInsuranceCompany)
    TextView tvForceInsuranceCompany;//交强险投保公司
    @BindView(R2.id.tv_forceInsuranceTime)
    TextView tvForceInsuranceTime;//交强险到期时间
    @BindView(R2.id.ll_scan)
    LinearLayout llScan;
    @BindView(R2.id.ll_scan2)
    LinearLayout llScan2;
    /**
     * Shows 是 or 否; saving maps 否 to 0 and any other text to 1.
     */
    @BindView(R2.id.tv_isTransfer)
    TextView tvIsTransfer;//过户
    @BindView(R2.id.tv_left)
    TextView tvLeft;
    /**
     * Once the car loads it is bounded to 1–12, and its listener copies every change into
     * maintenanceCycle.
     */
    @BindView(R2.id.pmnv_num)
    PMNumView pmnvNum;//保养周期
    @BindView(R2.id.tv_register_date)
    TextView tvRegisterDate;//车辆注册时间

    /**
     * Car model header; its getCarInfo object supplies the model, series and type IDs sent on
     * save, and the model-chosen broadcast rewrites them.
     */
    private HeaderAutoBaseView headerAutoBaseView;
    public ImagePicker imagePicker;
    private int maxCount = 1;
    private ArrayList<ImageItem> selectImageList = null;
    /**
     * Last region chosen in the city picker, the province text followed by the city name.
     */
    String address = "";

    /**
     * Rebuilt each time an expiry date picker opens.
     */
    TimePickerView pvTime;
    /**
     * Set true only through MSG_LOAD_SUCCESS on the handler; until then tapping the region field
     * only shows a wait message.
     */
    private boolean isLoaded = false;

    /**
     * Message codes handled by mHandler to start the region parse and record its outcome.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Maps a position in insuranceList to its company, so a picker index resolves to an ID; e.g.
     * the third name shown is key 2.
     */
    private Map<Integer, M_Insurance> insuranceMap = new HashMap<>();
    
    private ArrayList<String> insuranceList = new ArrayList<>();
    private ArrayList<String> isTransferList = new ArrayList<>();
    
    /**
     * Car from the intent; only its car ID is used, for loading and for the saved record.
     */
    M_Car car;
    /**
     * Company IDs start empty, are filled from the loaded record and changed by the insurance
     * picker, and are sent unchanged on save.
     */
    private String businessInsuranceCompanyID = "";
    private String forceInsuranceCompanyID = "";
    /**
     * Defaults to 6, the same fallback the counter shows when the server has no cycle.
     */
    private int maintenanceCycle = 6;
    private String registerDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_car_detail);
    }

    @Override
    public void init() {
        // The region parse is started first so it runs on its worker thread while the two network
        // requests below are in flight.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initData();
        initView();
        initListener();
        initImagePickerSingle(false);
        
        // Car details and the insurance list load independently; neither depends on the other
        // finishing first.
        user_car_info();
        insurance_list();

        // Lets the model-selection screen report back; the result is handled in handleReceiver.
        registerReceiver(new String[]{"BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS"});
    }

    public void initData() {
        // The intent must carry an M_Car under "car", since user_car_info reads its ID right after
        // init.
        car = (M_Car) getIntent().getSerializableExtra("car");
        //是否过户
        isTransferList.add("是");
        isTransferList.add("否");
    }

    public void initView() {
        lhTvTitle.setText("车辆详情");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        headerAutoBaseView.fillView("", llHeader);
        headerAutoBaseView.showRightArrow(false);
        headerAutoBaseView.canEdit();
    }

    private void initListener() {
        pmnvNum.setOnNumChangeListener(new PMNumView.NumChangeListener() {
            @Override
            public void onNumChanged(int num) {
                // Keeps the saved value in step with the counter, because save reads this field
                // rather than the counter's text.
                maintenanceCycle = num;
            }
        });
    }

    /**
     * Loads the full car record and fills the header and every form field, showing a progress
     * dialog until the request finishes.
     */
    private void user_car_info() {
        CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), car.getCarID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object httpData) {
                // The response is expected to be an APIM_Car; its car info drives all fields
                // below.
                M_Car userCar = ((APIM_Car)httpData).getCarInfo();

                headerAutoBaseView.setData(userCar);
                tvRealName.setText(userCar.getRealName());
                etOwnerName.setText(userCar.getOwnerName());
                tvDriverNumber.setText(userCar.getDriverNumber());
                tvDriverType.setText(userCar.getDriverType());
                tvDriverTime.setText(userCar.getDriverTime());
                etIDNumber.setText(userCar.getIDNumber());
                tvPlateNumber.setText(userCar.getPlateNumber());
                tvEngineNumber.setText(userCar.getEngineNumber());
                tvVin.setText(userCar.getVin());
                tvPlateTypeName.setText(userCar.getPlateTypeName());
                tvCityName.setText(userCar.getCityName());
                tvBusinessInsuranceCompany.setText(userCar.getBusinessInsuranceCompany());
                // Only non-blank expiry values are shown, keeping their first ten characters so
                // any time part is dropped.
                if(!StringUtils.isBlank(userCar.getBusinessInsuranceTime())) {
                    tvBusinessInsuranceTime.setText(userCar.getBusinessInsuranceTime().substring(0, 10));
                }
                tvForceInsuranceCompany.setText(userCar.getForceInsuranceCompany());
                if(!StringUtils.isBlank(userCar.getForceInsuranceTime())) {
                    tvForceInsuranceTime.setText(userCar.getForceInsuranceTime().substring(0, 10));
                }
                // Inverse of the save mapping: 0 shows 否, any other value shows 是.
                tvIsTransfer.setText(userCar.getIsTransfer() == 0 ? "否" : "是");
                // Stored so a save that never opens the insurance pickers resends the same company
                // IDs.
                forceInsuranceCompanyID = userCar.getForceInsuranceCompanyID();
                businessInsuranceCompanyID = userCar.getBusinessInsuranceCompanyID();

                tvRegisterDate.setText(userCar.getRegisterTime());

                //初始化保养周期Picker
                pmnvNum.setMinNum(1);
                // The 1–12 bounds match the range the save button enforces.
                pmnvNum.setMaxNum(12);
                // A non-blank server cycle is parsed as an int and shown; otherwise the counter
                // falls back to 6.
                if(!StringUtils.isBlank(userCar.getMaintenanceCycle())) {
                    pmnvNum.setDefaultNum(Integer.parseInt(userCar.getMaintenanceCycle()));
                    pmnvNum.setText(userCar.getMaintenanceCycle());
                } else {
                    pmnvNum.setDefaultNum(6);
                    pmnvNum.setText("6");
                }
                pmnvNum.setDisable(false);
                pmnvNum.setRoundStrokeColor(ColorUtil.getColor(mContext,R.color.divider_dd));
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
     * Builds a new car from the current screen text and stored IDs rather than editing the loaded
     * record, then posts it.
     */
    private void update_user_info() {

        // Final so the success callback can read its car ID for the broadcast.
        final M_Car userCar = new M_Car();
        userCar.setUserID(LibraryHelper.userManager().getAutoUserID());
        userCar.setCarID(car.getCarID());
        userCar.setRealName(tvRealName.getText().toString());
        userCar.setDriverNumber(tvDriverNumber.getText().toString());
        userCar.setDriverType(tvDriverType.getText().toString());
        userCar.setDriverTime(tvDriverTime.getText().toString());
        userCar.setPlateNumber(tvPlateNumber.getText().toString());
        userCar.setPlateTypeName(tvPlateTypeName.getText().toString());
        userCar.setEngineNumber(tvEngineNumber.getText().toString());
        userCar.setVin(tvVin.getText().toString());
        userCar.setBusinessInsuranceCompanyID(businessInsuranceCompanyID);
        userCar.setBusinessInsuranceTime(tvBusinessInsuranceTime.getText().toString());
        userCar.setForceInsuranceCompanyID(forceInsuranceCompanyID);
        userCar.setForceInsuranceTime(tvForceInsuranceTime.getText().toString());
        userCar.setOwnerName(etOwnerName.getText().toString());
        userCar.setIDNumber(etIDNumber.getText().toString());
        userCar.setCityName(tvCityName.getText().toString());
        // Any text other than 否, including an empty field, is saved as 1.
        userCar.setIsTransfer("否".equals(tvIsTransfer.getText().toString()) ? 0 : 1);
        // Model, series and type IDs come from the header's car info, which handleReceiver may
        // have replaced.
        userCar.setAutoModelsOID(headerAutoBaseView.getCarInfo().getAutoModelsOID());
        userCar.setCarSeriesID(headerAutoBaseView.getCarInfo().getCarSeriesID());
        userCar.setCarTypeID(headerAutoBaseView.getCarInfo().getCarTypeID());
        userCar.setRegisterTime(tvRegisterDate.getText().toString());
        // The counter value is sent as text.
        userCar.setMaintenanceCycle(maintenanceCycle + "");

        CarManageLogic.update_user_info(mContext, userCar, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object httpData) {
                ToastUtil.showMessage(mContext, "保存成功");
                // Two broadcasts go out, the second carrying the car ID so listeners can refresh
                // that car, then the screen closes.
                sendBroadcast(new Intent("BROADCAST_EDIT_CAR_SUCCESS"));
                Intent intent = new Intent("BROADCAST_UPDATE_CAR_SUCCESS");
                intent.putExtra("carID", userCar.getCarID());
                sendBroadcast(intent);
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

    @OnClick({R2.id.ll_back, R2.id.ll_right, R2.id.ll_scan, R2.id.ll_scan2, R2.id.tv_businessInsuranceCompany, R2.id.tv_businessInsuranceTime, R2.id.tv_forceInsuranceCompany, R2.id.tv_forceInsuranceTime,R2.id.tv_cityName,R2.id.tv_isTransfer,R2.id.tv_register_date})
    public void onViewClicked(View view) {
        // Click targets are bound with R2 ids but compared here against R ids.
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.ll_right) {//右上角保存

            // Save is refused when the counter text is blank or the stored cycle lies outside
            // 1–12, before any confirmation dialog.
            if(StringUtils.isBlank(pmnvNum.getText())) {
                ToastUtil.showMessage(mContext, "请输入保养周期");
                return;
            } else if(maintenanceCycle>12 || maintenanceCycle<1) {
                ToastUtil.showMessage(mContext, "保养周期范围为1~12");
                return;
            }

            //弹框确认是否更改车辆信息
            AutoCommonDialog.showYesOrNoDialog(mContext, null, "确认更改车辆信息吗？", null, null, new AutoCommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    // The update request runs only after the user confirms in the dialog.
                    update_user_info();
                }
            }, null);
        } else if (view.getId() == R.id.ll_scan) {//扫描驾驶本
            // The type records which OCR to run, since the image result arrives later in
            // onActivityResult.
            type = 0;
            picOne();
        } else if (view.getId() == R.id.ll_scan2) {//扫描行驶本
            type = 1;
            picOne();
        } else if (view.getId() == R.id.tv_businessInsuranceCompany) {//商业险公司
            ShowInsurancePickerView(1);
        } else if (view.getId() == R.id.tv_businessInsuranceTime) {
            showDatePicker(1);
        } else if (view.getId() == R.id.tv_forceInsuranceCompany) {
            ShowInsurancePickerView(2);
        } else if (view.getId() == R.id.tv_forceInsuranceTime) {
            showDatePicker(2);
        } else if(view.getId() == R.id.tv_cityName){//所在地
            // The province and city lists are filled on a worker thread, so the picker opens only
            // after the handler has set isLoaded.
            if (isLoaded) {
                ShowPickerView();
            } else {
                ToastUtil.showMessage(mContext, "数据暂未解析成功，请等待");
            }
        } else if(view.getId() == R.id.tv_isTransfer){//是否过户
            ShowIsTransferPickerView();
        } else if(view.getId() == R.id.tv_register_date){//注册日期
            // The chosen registration date is formatted as yyyy-MM-dd before being shown.
            CommonDialog.showBeforeDateAfterPickerView(mContext, tvRegisterDate, "选择车辆注册日期",21, 0, new CommonDialog.OnChooseDateCallback() {
                @Override
                public void onChooseDate(Date date) {
                    String dateStr = DateTimeUtil.formatDate(date, "yyyy-MM-dd");

                    tvRegisterDate.setText(dateStr);
                }
            });
        }
    }

    /**
     * 保险到期时间
     */
    private void showDatePicker(final int type) {
        // Builds a date-only picker whose range runs from today to the last day of the year two
        // years ahead; type 1 fills the business-insurance expiry and type 2 the
        // compulsory-insurance expiry.
        Date startDate = new Date();

        Calendar selectedCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        // Date.getYear counts from 1900, so adding 1900 gives the calendar year for the start
        // bound.
        startCalendar.set(startDate.getYear() + 1900, startDate.getMonth(), startDate.getDate());
        Calendar endCalendar = Calendar.getInstance();
        // Adding 1902 gives two years after the current year; month 11 is December in Calendar's
        // zero-based months.
        endCalendar.set(startDate.getYear() + 1902, 11, 31);

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Any type other than 1 or 2 leaves both fields unchanged.
                if(type == 1) {
                    tvBusinessInsuranceTime.setText(DateTimeUtil.getFormatDate(date));
                } else if(type ==2 ) {
                    tvForceInsuranceTime.setText(DateTimeUtil.getFormatDate(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("选择开始日期")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.auto_theme_color))
                .setCancelColor(getResources().getColor(R.color.font_black_2f))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedCalendar)
                .setRangDate(startCalendar, endCalendar)
                .isDialog(false)
                .build();

        pvTime.show();
    }
    /**
     * 选择保险公司
     */
    private void ShowInsurancePickerView(final int type) {// 弹出选项选择器
        // Lists insurance company names; the chosen index is looked up in insuranceMap to set both
        // the company ID and the shown name for the insurance kind given by type.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(CarDetailActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if(type == 1) {
                    // The index comes from insuranceList positions, which share keys with
                    // insuranceMap because both are filled in the same loop.
                    businessInsuranceCompanyID = insuranceMap.get(options1).getInsuranceID();
                    tvBusinessInsuranceCompany.setText(insuranceMap.get(options1).getInsuranceName());
                } else if(type == 2) {
                    forceInsuranceCompanyID = insuranceMap.get(options1).getInsuranceID();
                    tvForceInsuranceCompany.setText(insuranceMap.get(options1).getInsuranceName());
                }
            }
        }).setTitleText(type==1?"请选择您已投保的商业保险公司":"请选择您已投保的交强险公司")
                .setTitleBgColor(getResources().getColor(R.color.bg_f6))//标题栏背景色
                .setDividerColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.auto_theme_color))
                .setCancelColor(getResources().getColor(R.color.font_black_2f))
                .setTextColorCenter(getResources().getColor(R.color.font_black_333))
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // Shows the names fetched so far; before insurance_list succeeds the list is empty.
        pvOptions.setPicker(insuranceList);
        pvOptions.show();
    }

    /**
     * 选择是否过户
     */
    private void ShowIsTransferPickerView() {// 弹出选项选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(CarDetailActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The index maps straight into isTransferList, so 0 shows 是 and 1 shows 否.
                tvIsTransfer.setText(isTransferList.get(options1));
            }
        }).setTitleText("请选择一年内是否过户")
                .setTitleBgColor(getResources().getColor(R.color.bg_f6))//标题栏背景色
                .setDividerColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.auto_theme_color))
                .setCancelColor(getResources().getColor(R.color.font_black_2f))
                .setTextColorCenter(getResources().getColor(R.color.font_black_333))
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(isTransferList);
        pvOptions.show();
    }

    /**
     * 选择城市
     */
    private void ShowPickerView() {// 弹出选项选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(CarDetailActivity.this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Joins the province text with the chosen city name; options2Items is indexed by
                // province first, then city.
                address = options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(option2);
                tvCityName.setText(address);
            }
        }).setTitleText("地区选择")
                .setDividerColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.auto_theme_color))
                .setCancelColor(getResources().getColor(R.color.font_black_2f))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // Two levels, province then city; no district level is passed.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    private ArrayList<M_Province> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * 解析数据
     */
    private void initJsonData() {
        // Runs on the worker thread started by mHandler; it reads province.json from the assets.
        String JsonData = new AssetsDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<M_Province> jsonBean = parseData(JsonData);//用Gson 转成实体

        //添加省份数据
        options1Items = jsonBean;

        // For each province, the city names are collected, and per city an area list is built.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();

                //该城市的所有地区列表
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with a null or empty area list gets a single empty-string entry.
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            // Each province's city list is added at the same index as the province in
            // options1Items, which the two-level picker relies on.
            options2Items.add(CityList);
        }
        // Posted from the worker thread, so isLoaded is set on the handler's thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * 解析Json
     */
    public ArrayList<M_Province> parseData(String result) {//Gson 解析
        // Each array element is turned back into a string and parsed by Gson into an M_Province;
        // on any exception the provinces parsed so far are returned.
        ArrayList<M_Province> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                M_Province entity = gson.fromJson(data.optJSONObject(i).toString(),M_Province.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The handler takes no action for this message.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /////////////////////////////////thread/////////////////////////////////////
    private Thread thread;

    /////////////////////////////////handler////////////////////////////////////
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The thread field ensures at most one parse thread, even if MSG_LOAD_DATA is
                    // sent again.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    /**
     * Fetches the insurance companies, appending each name to insuranceList and storing the
     * company under the same index in insuranceMap.
     */
    private void insurance_list() {
        CarManageLogic.insurance_list(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onSucceed(Object httpData) {
                List<M_Insurance> insuranceArrayList= ((APIM_Insurances)httpData).getInsuranceList();
                for(int i=0; i<insuranceArrayList.size(); i++){
                    insuranceList.add(insuranceArrayList.get(i).getInsuranceName());
                    // The key is the loop index, matching the name's position in insuranceList.
                    insuranceMap.put(i, insuranceArrayList.get(i));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * ocr驾照
     */
    private void ocr_driver_license(String path) {
        // Fills the real name, licence number and licence type from the OCR result of the chosen
        // photo.
        OcrRequest.ocr_driver_license(mContext, path, true, new OcrRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                M_DriverLicense license = (M_DriverLicense) data;
                tvRealName.setText(license.getName());
                tvDriverNumber.setText(license.getNum());
                tvDriverType.setText(license.getVehicle_type());

                // An eight-character issue date is split into characters 0–4, 4–6 and 6–8 and
                // joined with hyphens; any other length only shows a warning and leaves the field
                // unchanged.
                if(!StringUtils.isBlank(license.getIssue_date()) && license.getIssue_date().length()==8) {
                    tvDriverTime.setText(license.getIssue_date().substring(0, 4) + "-"
                            + license.getIssue_date().substring(4, 6) + "-" +
                            license.getIssue_date().substring(6, 8));
                } else {
                    ToastUtil.showMessage(mContext, "领证日期不正确");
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
     * ocr车辆
     */
    private void ocr_vehicle(String path) {
        OcrRequest.ocr_vehicle(mContext, path, new OcrRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                M_Vehicle vehicle = (M_Vehicle) data;
                // Hyphens are stripped from both plates before comparing, so plates written with
                // or without a hyphen still match; VIN and engine number are filled only on a
                // match.
                if(vehicle.getPlate_num().replace("-", "").equals(tvPlateNumber.getText().toString().replace("-", ""))) {
                    tvVin.setText(vehicle.getVin());
                    tvEngineNumber.setText(vehicle.getEngine_num());
                } else {
                    ToastUtil.showMessage(mContext, "车牌号不一致");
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
     * Selects which OCR runs on the picked image: 0 means driving licence, any other value means
     * vehicle licence.
     */
    private int type = 0;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the image picker that carry data are handled; others are ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == REQUEST_CODE_SELECT) {
                // The picker is set up for a single image, so only the first item is read.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if(type == 0) {
                    ocr_driver_license(images.get(0).path);
                } else {
                    ocr_vehicle(images.get(0).path);
                }

            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents without an action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }

        if ("BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS".equals(intent.getAction())) {//选择车型成功
            M_Car userCar = (M_Car) intent.getSerializableExtra("car");
            if (userCar == null) {
                return;
            }

            // Only non-blank values from the chosen model overwrite plate type, VIN and engine
            // number.
            if(!StringUtils.isBlank(userCar.getPlateTypeName())) tvPlateTypeName.setText(userCar.getPlateTypeName());
            if(!StringUtils.isBlank(userCar.getVin())) tvVin.setText(userCar.getVin());
            if(!StringUtils.isBlank(userCar.getEngineNumber())) tvEngineNumber.setText(userCar.getEngineNumber());

            // The header's own car info is updated and redrawn, so the next save sends the newly
            // chosen model, series and type IDs.
            M_Car carInfo = headerAutoBaseView.getCarInfo();
            carInfo.setAutoModelsOID(userCar.getAutoModelsOID());
            carInfo.setCarSeriesID(userCar.getCarSeriesID());
            carInfo.setCarTypeID(userCar.getCarTypeID());
            carInfo.setCarPic(userCar.getAutoModelsPic());
            carInfo.setAutoModelsName(userCar.getAutoModelsName());
            carInfo.setCarNote(userCar.getCarNoteName());
            headerAutoBaseView.setData(carInfo);
        }
    }
}
