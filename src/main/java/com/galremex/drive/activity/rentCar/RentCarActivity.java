/*
 * Collects the terms of a car rental and hands a draft order to the checkout screen. initData
 * reads the car, pick-up point, use type and optional existing order from the intent. It then sets
 * up either an immediate rental of one shown car (type 1, which is also used for renewals when an
 * order is passed) or a reservation of a car type (type 2), whose prices come from two
 * billing-rule requests. Clicks and pickers change shared fields such as LeaseholdType,
 * UseDayTotal, beginTime, backCarPoint and selectedCar, and each change of start or length goes
 * through getTime to recompute endTime. next checks the deposit for the chosen lease type and, if
 * it is enough, copies these fields into a new M_Order for CommitBalanceActivity; a commit-success
 * broadcast then closes this screen.
 */
package com.galremex.drive.activity.rentCar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.activity.mine.DepositDayActivity;
import com.galremex.drive.config.DriveConstants;
import com.galremex.drive.dao.CarLogic;
import com.galremex.drive.dao.OrderLogic;
import com.galremex.drive.dao.SysConfLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_BillingRule;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.M_SysConf;
import com.galremex.drive.model.apiModel.APIM_AuditState;
import com.galremex.drive.model.apiModel.APIM_BillingRuleInfo;
import com.galremex.drive.model.apiModel.APIM_Cars;
import com.galremex.drive.model.apiModel.APIM_SysConfList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.drive.view.ElectricQuantityView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate and stay null until that call.
 */
public class RentCarActivity extends BaseActivity {
    @BindView(R2.id.tv_get_car_point)
    TextView tvGetCarPoint;
    @BindView(R2.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R2.id.rtv_rent_date)
    RoundTextView rtvRentDate;
    @BindView(R2.id.iv_short_rent)
    ImageView ivShortRent;
    @BindView(R2.id.tv_short_date)
    TextView tvShortDate;
    @BindView(R2.id.iv_long_rent)
    ImageView ivLongRent;
    @BindView(R2.id.tv_long_date)
    TextView tvLongDate;
    @BindView(R2.id.tv_now_date)
    TextView tvNowDate;
    @BindView(R2.id.tv_future_date)
    TextView tvFutureDate;
    @BindView(R2.id.iv_need_charge)
    ImageView ivNeedCharge;
    @BindView(R2.id.iv_no_need_charge)
    ImageView ivNoNeedCharge;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.tv_tel)
    TextView tvTel;
    @BindView(R2.id.iv_car)
    ImageView ivCar;
    @BindView(R2.id.tv_plate_no)
    TextView tvPlateNo;
    @BindView(R2.id.eq)
    ElectricQuantityView eq;
    @BindView(R2.id.tv_endurance)
    TextView tvEndurance;
    @BindView(R2.id.tv_car_type)
    TextView tvCarType;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_return_car_point)
    TextView tvReturnCarPoint;
    @BindView(R2.id.tv_now_time)
    TextView tvNowTime;
    @BindView(R2.id.tv_future_time)
    TextView tvFutureTime;
    @BindView(R2.id.rlGetCarTime)
    RelativeLayout rlGetCarTime;
    @BindView(R2.id.tvGetCarTime)
    TextView tvGetCarTime;

    /**
     * Car shown for an immediate rental, read from the intent; only used when UseType is 1.
     */
    private M_Car carInfo;
    private M_CarPoint carPoint;
    /**
     * Return point for the new order: a copy of carPoint's id and name, or for a renewal the
     * existing order's return point, rewritten by the return-point picker result.
     */
    private M_CarPoint backCarPoint;
    /**
     * 1 rents the car passed in now and 2 reserves a car type for a later pick-up; any other value
     * skips both setups in initData.
     */
    private int UseType;
    /**
     * "2" is the daily plan and "3" the monthly plan, as the price label paired with each shows;
     * it is parsed to an int for the deposit check and for the order.
     */
    private String LeaseholdType;
    private boolean isNeedCharge;
    /**
     * Picker choices "1" up to a count from system settings; both lists stay empty until
     * getSysConf's response arrives.
     */
    private ArrayList<String> shortDates = new ArrayList<>();
    private ArrayList<String> longDates = new ArrayList<>();
    /**
     * Rental length in days; a long plan stores its months times 30.
     */
    private int UseDayTotal;
    /**
     * Existing order when renewing; null for a first rental.
     */
    private M_Order mOrder;
    /**
     * Start and end as "yyyy-MM-dd HH:mm" text; getTime splits each on the single space between
     * date and time.
     */
    private String beginTime;
    private String endTime;
    /**
     * Formatted prices; for a reservation they stay unset until the billing-rule responses return.
     */
    private String dayMoney;
    private String monthMoney;
    public static final String INTENT_AREA = "INTENT_AREA";
    public static final String INTENT_CAR = "INTENT_CAR";
    public static final String INTENT_CARPOINT = "INTENT_CARPOINT";
    public static final String INTENT_ISNOPAYSINGLE = "INTENT_ISNOPAYSINGLE";
    public static final String INTENT_NETCONFOID = "INTENT_NETCONFOID";
    public static final String INTENT_NETNAME = "INTENT_NETNAME";
    public static final String INTENT_USETYPE = "INTENT_USETYPE";
    public static final String INTENT_ORDER = "INTENT_ORDER";
    /**
     * Request codes telling onActivityResult which screen returned.
     */
    public static final int CARPOINT = 100;
    public static final int SELECTCARTYPE = 101;
    /**
     * Car type chosen for a reservation; next refuses to continue while it is null with UseType 2.
     */
    private M_Car selectedCar;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_rent_car);
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    /**
     * Writes to the bound views at once, so it needs them bound. LeaseholdType starts at "2" with
     * one day, so the screen opens on a one-day daily plan.
     */
    private void initData() {
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR);
        carPoint = (M_CarPoint) getIntent().getSerializableExtra(INTENT_CARPOINT);
        UseType = getIntent().getIntExtra(INTENT_USETYPE, 0);
        LeaseholdType = "2";
        isNeedCharge = true;
        UseDayTotal = 1;
        mOrder = (M_Order) getIntent().getSerializableExtra(INTENT_ORDER);

        tvGetCarPoint.setText(carPoint.getNetName());
        // A fresh object for a first rental, so later picker results change only the return point
        // and not carPoint; for a renewal, the order's own return point object is used and edited
        // in place.
        backCarPoint = new M_CarPoint();
        if (mOrder != null) {//续租
            backCarPoint = mOrder.getBackCarPoint();
            tvReturnCarPoint.setText(backCarPoint.getNetName());
        } else {//首租
            tvReturnCarPoint.setText(carPoint.getNetName());
            backCarPoint.setNetConfOID(carPoint.getNetConfOID());
            backCarPoint.setNetName(carPoint.getNetName());
        }
        if (UseType == 1) {//立即租车
            if (mOrder != null) {//续租
                lhTvTitle.setText("续租租车");
            } else {
                lhTvTitle.setText("立即租车");
            }
            tvPlateNo.setText(carInfo.getLicensePlateNo());
            eq.setElectricQuantity(carInfo.getCarPercent());
            tvEndurance.setText("约续航" + carInfo.getEndurance() + "km [" + carInfo.getChargingModeName() + "]");
            tvCarType.setText(carInfo.getCarTypeName());
            // The car image is only requested while the activity is still alive.
            if (!isDestroyed())
                imageManager.loadUrlImageWithDefaultImg(carInfo.getCarPicture(), ivCar, R.mipmap.drive_car_sycl);
            // For an immediate rental the prices come straight from the car passed in, so no
            // billing request is made.
            dayMoney = Convert.getMoneyString(carInfo.getDailyRents());
            monthMoney = Convert.getMoneyString(carInfo.getMonthlyRent());
            tvPrice.setText(dayMoney + "元/天");

            //续租租车
            if (mOrder == null) {
                beginTime = DateUtil.now_yyyy_MM_dd_HH_mm();
            } else {
                beginTime = mOrder.getBackTime();
                // The stored return time includes seconds, so it is parsed with seconds and
                // reformatted without them to match the format getTime parses.
                beginTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm_ss(beginTime));
            }
            getTime(UseDayTotal);
        } else if (UseType == 2) {//预定租车
            lhTvTitle.setText("预定租车");
            rlGetCarTime.setVisibility(View.VISIBLE);
            llCarInfo.setVisibility(View.GONE);
            tvPlateNo.setText("预定车型");

            // Reservations default to tomorrow at 00:00, the same earliest moment that
            // showBeginDatePicker allows.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            beginTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(calendar.getTime());

            // The first ten characters are the yyyy-MM-dd date part, which is used to look up the
            // weekday.
            tvGetCarTime.setText(beginTime + "（" + DateTimeUtil.getChinaDayofWeek(beginTime.substring(0, 10)) + "）");

            getTime(UseDayTotal);

            // Reservation prices are unknown until a car type is loaded; getCarType picks the
            // first type and asks for its rates.
            getCarType();
        }

        // Colours the phone label from character 14 to the end in the theme green; the offset
        // counts characters of the label text the layout supplies.
        SpannableString spannableString = new SpannableString(tvTel.getText());
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.drive_theme_green)), 14, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTel.setText(spannableString);

        // Loads the allowed day and month counts for the pickers in the background; the pickers
        // have nothing to offer until it answers.
        getSysConf();

        // Listens for the checkout success broadcast, which handleReceiver answers by closing this
        // screen.
        registerReceiver(new String[]{"BROADCAST_COMMIT_BALANCE_SUCCESS"});
    }

    /**
     * Shows beginTime and derives endTime by adding calendar days while keeping the time of day;
     * e.g. a 09:30 start with days 30 ends thirty days later at 09:30. Every change to the start
     * or the day count must call this, or the order gets a stale endTime.
     */
    private void getTime(int days) {
        String[] beginTimes = beginTime.split(" ");
        tvNowDate.setText(beginTimes[0]);
        tvNowTime.setText("（" + DateTimeUtil.getChinaDayofWeek(beginTimes[0]) + "）" + beginTimes[1]);

        //结束时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm(beginTime));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        endTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(calendar.getTime());
        String[] endTimes = endTime.split(" ");
        tvFutureDate.setText(endTimes[0]);
        tvFutureTime.setText("（" + DateTimeUtil.getChinaDayofWeek(endTimes[0]) + "）" + endTimes[1]);
    }

    /**
     * A setting with key "1" appends "1".."N" to shortDates and key "4" appends them to longDates;
     * e.g. value "3" under key "1" gives 1, 2, 3. The lists are appended to, not cleared, and a
     * value that is not an integer throws in parseInt.
     */
    private void getSysConf() {
        SysConfLogic.SysConfs(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object response) {
                APIM_SysConfList sysConfs = (APIM_SysConfList) response;
                for (M_SysConf sysConf : sysConfs.getResults()) {
                    if ("1".equals(sysConf.getParameterKey())) {
                        int count = Integer.parseInt(sysConf.getParameterValue());
                        for (int i = 1; i <= count; i++) {
                            shortDates.add(String.valueOf(i));
                        }
                    } else if ("4".equals(sysConf.getParameterKey())) {
                        int count = Integer.parseInt(sysConf.getParameterValue());
                        for (int i = 1; i <= count; i++) {
                            longDates.add(String.valueOf(i));
                        }
                    }
                }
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
     * Car types from the last getCarType response, passed on to ChangeCarTypeActivity.
     */
    private List<M_Car> carList = new ArrayList<>();

    /**
     * An empty result leaves selectedCar null, so next stops with a prompt to choose a car type.
     * Otherwise the first type is selected, the car type label gets a drop-down icon, and
     * setCarType fetches its prices.
     */
    private void getCarType() {
        CarLogic.CarTypes(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object response) {
                APIM_Cars carTypes = (APIM_Cars) response;
                carList = carTypes.getResults();
                if (!carList.isEmpty()) {
                    selectedCar = carTypes.getResults().get(0);

                    Drawable nav = getResources().getDrawable(R.mipmap.drive_icon_select_car_type);
                    tvCarType.setCompoundDrawablesWithIntrinsicBounds(null, null, nav, null);

                    setCarType();
                }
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
     * Shows the selected type and sends two independent billing-rule requests for the pick-up
     * point and type: "2" for the daily rate and "3" for the monthly rate. Each response stores
     * its price but writes the label only if its plan is the current LeaseholdType, so whichever
     * arrives last cannot overwrite the other plan's price.
     */
    private void setCarType() {
        tvCarType.setText(selectedCar.getCarTypeName());
        if (!isDestroyed())
            imageManager.loadUrlImageWithDefaultImg(selectedCar.getCarPicture(), ivCar, R.mipmap.drive_car_sycl);

        //日租价格
        OrderLogic.Order_BillingRules(mContext, carPoint.getNetConfOID(), selectedCar.getCarTypeOID(), "2", "", new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object response) {
                APIM_BillingRuleInfo result = (APIM_BillingRuleInfo) response;
                M_BillingRule billingRule = result.getResults();
                dayMoney = Convert.getMoneyString(billingRule.getDailyRents());
                if ("2".equals(LeaseholdType)) {
                    tvPrice.setText(dayMoney + "元/天");
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
        //月租价格
        OrderLogic.Order_BillingRules(mContext, carPoint.getNetConfOID(), selectedCar.getCarTypeOID(), "3", "", new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object response) {
                APIM_BillingRuleInfo result = (APIM_BillingRuleInfo) response;
                M_BillingRule billingRule = result.getResults();
                monthMoney = Convert.getMoneyString(billingRule.getMonthlyRent());
                if ("3".equals(LeaseholdType)) {
                    tvPrice.setText(monthMoney + "元/30天");
                }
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
     * Binds the annotated view fields and click handlers to this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * A single handler for all bound clicks, dispatched on the view id.
     */
    @OnClick({R2.id.ll_back, R2.id.tv_return_car_point, R2.id.iv_short_rent, R2.id.rrl_short_date, R2.id.iv_long_rent, R2.id.rrl_long_date,
            R2.id.iv_need_charge, R2.id.iv_no_need_charge, R2.id.rtv_next, R2.id.tv_tel, R2.id.rl_get_car_time,
            R2.id.tv_car_type})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_back) {
            finish();
        } else if (i == R.id.tv_return_car_point || i == R.id.tv_same) {
            Intent intent3 = new Intent(mContext, ReturnCarPointActivity.class);
            intent3.putExtra(INTENT_NETCONFOID, backCarPoint.getNetConfOID());
            startActivityForResult(intent3, CARPOINT);
        } else if (i == R.id.iv_short_rent) {
            ivShortRent.setImageResource(R.mipmap.drive_bg_radiobutton_yes);
            ivLongRent.setImageResource(R.mipmap.drive_bg_radiobutton_no);
            tvLongDate.setText("");
            LeaseholdType = "2";
            // Resets only when the short field is empty, that is, when switching from the long
            // plan; clicking with days already chosen just re-marks the plan and keeps those days.
            if (StringUtils.isBlank(tvShortDate.getText().toString())) {
                tvPrice.setText(dayMoney + "元/天");
                tvShortDate.setText("1");
                rtvRentDate.setText("1天");
                UseDayTotal = 1;

                // For an immediate rental, the start is refreshed to now, or to the renewed
                // order's return time, before the end is recomputed.
                if (UseType == 1) {
                    //续租租车
                    if (mOrder == null) {
                        beginTime = DateUtil.now_yyyy_MM_dd_HH_mm();
                    } else {
                        beginTime = mOrder.getBackTime();
                        beginTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm_ss(beginTime));
                    }
                }
                getTime(UseDayTotal);
            }
        } else if (i == R.id.iv_long_rent) {
            ivShortRent.setImageResource(R.mipmap.drive_bg_radiobutton_no);
            ivLongRent.setImageResource(R.mipmap.drive_bg_radiobutton_yes);
            tvShortDate.setText("");
            LeaseholdType = "3";
            // Switching to the long plan defaults to one month, stored as 30 days; the start time
            // is left as it was.
            if (StringUtils.isBlank(tvLongDate.getText().toString())) {
                tvPrice.setText(monthMoney + "元/30天");
                tvLongDate.setText("1");
                rtvRentDate.setText("30天");
                UseDayTotal = 30;
                getTime(UseDayTotal);
            }
        } else if (i == R.id.rrl_short_date) {
            showShortDatePickerView();
        } else if (i == R.id.rrl_long_date) {
            showLongDatePickerView();
        } else if (i == R.id.iv_need_charge) {
            ivNeedCharge.setImageResource(R.mipmap.drive_bg_radiobutton_yes);
            ivNoNeedCharge.setImageResource(R.mipmap.drive_bg_radiobutton_no);
            isNeedCharge = true;
        } else if (i == R.id.iv_no_need_charge) {
            ivNeedCharge.setImageResource(R.mipmap.drive_bg_radiobutton_no);
            ivNoNeedCharge.setImageResource(R.mipmap.drive_bg_radiobutton_yes);
            isNeedCharge = false;
        } else if (i == R.id.tv_tel) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + DriveConstants.SERVICE_PHONE)); //设置数据、设置了拨号行为
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //为新的活动任务创建一个新的活动实例
            mContext.startActivity(intent);
        } else if (i == R.id.rtv_next) {
            // A return point is always required, and for a reservation a car type is required too.
            if (StringUtils.isBlank(backCarPoint.getNetConfOID())) {
                ToastUtil.showMessage(mContext, "请选择还车网点");
                return;
            }
            if (UseType == 2 && selectedCar == null) {
                ToastUtil.showMessage(mContext, "请选择车型");
                return;
            }
            next();
        } else if (i == R.id.rl_get_car_time) {
            showBeginDatePicker();
        } else if (i == R.id.tv_car_type) {
            // Changing the car type is offered only for reservations; the picked type comes back
            // through onActivityResult with SELECTCARTYPE.
            if (UseType == 2) {
                //changeCarType
                Intent intent1 = new Intent(mContext, ChangeCarTypeActivity.class);
                intent1.putExtra("INTENT_CAR_LIST", (Serializable) carList);
                intent1.putExtra("INTENT_SELECTED_CAR", selectedCar);
                startActivityForResult(intent1, SELECTCARTYPE);
            }
        }
    }

    /**
     * Picking a day count also selects the daily plan and clears the long field; e.g. choosing "5"
     * sets UseDayTotal to 5 and the end five days after the start.
     */
    private void showShortDatePickerView() {
        DriveCommonDialog.showPickerView(mContext, shortDates, tvShortDate, "请选择短租天数", new DriveCommonDialog.OnChooseCallback() {
            @Override
            public void onChooseCallback(int position) {
                UseDayTotal = Integer.parseInt(shortDates.get(position));
                if (UseType == 1) {
                    //续租租车
                    if (mOrder == null) {
                        beginTime = DateUtil.now_yyyy_MM_dd_HH_mm();
                    } else {
                        beginTime = mOrder.getBackTime();
                        beginTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm_ss(beginTime));
                    }
                }
                getTime(UseDayTotal);
                ivShortRent.setImageResource(R.mipmap.drive_bg_radiobutton_yes);
                ivLongRent.setImageResource(R.mipmap.drive_bg_radiobutton_no);
                tvLongDate.setText("");
                rtvRentDate.setText(shortDates.get(position) + "天");
                LeaseholdType = "2";
                tvPrice.setText(dayMoney + "元/天");
            }
        });
    }

    /**
     * A month count becomes days at 30 per month, so picking "3" gives UseDayTotal 90 and a "90天"
     * label. Unlike the short picker, this does not refresh beginTime.
     */
    private void showLongDatePickerView() {
        DriveCommonDialog.showPickerView(mContext, longDates, tvLongDate, "请选择长租月数", new DriveCommonDialog.OnChooseCallback() {
            @Override
            public void onChooseCallback(int position) {
                UseDayTotal = Integer.parseInt(longDates.get(position)) * 30;
                getTime(UseDayTotal);
                ivShortRent.setImageResource(R.mipmap.drive_bg_radiobutton_no);
                ivLongRent.setImageResource(R.mipmap.drive_bg_radiobutton_yes);
                tvShortDate.setText("");
                rtvRentDate.setText(UseDayTotal + "天");
                LeaseholdType = "3";
                tvPrice.setText(monthMoney + "元/30天");
            }
        });
    }

    /**
     * Offers year down to minute, from tomorrow at 00:00 up to ten years after that, and opens on
     * the current beginTime. A choice updates the pick-up label and recomputes the end with the
     * current day count.
     */
    private void showBeginDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm(beginTime));

        // 设置最小和最大可选时间
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        Calendar end = Calendar.getInstance();
        end.setTime(start.getTime());
        end.add(Calendar.YEAR, 10);

        TimePickerView timePickerView = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                beginTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(date);
                tvGetCarTime.setText(beginTime + "（" + DateTimeUtil.getChinaDayofWeek(beginTime.substring(0, 10)) + "）");
                getTime(UseDayTotal);
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setCancelText("取消")
                .setSubmitText("确定").setContentSize(18).setTitleSize(20).setTitleText("选择取车时间")
                .setOutSideCancelable(false).isCyclic(false).setTitleColor(Color.BLACK)
                .setSubmitColor(ColorUtil.getColor(mContext, R.color.drive_theme_color))
                .setCancelColor(Color.BLACK).setTitleBgColor(0xFFFFFFFF).setBgColor(0xFFFFFFFF)
                .setDate(selectedDate).setRangDate(start, end).isDialog(false).build();
        timePickerView.show();
    }

    /**
     * Asks whether the deposit covers the chosen lease type, with showPd and dismissPd around the
     * request. An audit state of 0 opens a dialog leading to DepositDayActivity; any other value
     * builds the order.
     */
    private void next() {
        UserLogic.User_HaveDeposit(mContext, Integer.parseInt(LeaseholdType), new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object response) {
                APIM_AuditState auditState = (APIM_AuditState) response;
                if (auditState.getResults().getAuditState() == 0) {//保证金不足
                    DriveCommonDialog.showYesOrNoDialog(mContext, "押金不足", "租车押金不足，请及时缴纳", "取消用车", "去缴纳", new DriveCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            Intent intent = new Intent(mContext, DepositDayActivity.class);
                            startActivity(intent);
                        }
                    }, null);
                } else { //保证金充足
                    // Copies the screen's state into a new order: UseType 1 carries the specific
                    // car and its type, UseType 2 only the type, and a renewal keeps the existing
                    // order id.
                    M_Order order = new M_Order();
                    order.setGetCarPoint(carPoint);
                    order.setBackCarPoint(backCarPoint);
                    order.setUseType(UseType);
                    order.setBeginTime(beginTime);
                    order.setEndTime(endTime);
                    order.setUseDayTotal(UseDayTotal);
                    order.setLeaseType(Integer.parseInt(LeaseholdType));
                    order.setChargingLine(isNeedCharge);
                    if (UseType == 1) {
                        order.setCarID(carInfo.getCarID());
                        order.setCarType(carInfo.getT_CLGL_CarType_FK());
                    } else if (UseType == 2) {
                        order.setCarType(selectedCar.getCarTypeOID());
                    }
                    if (mOrder != null) {
                        order.setOrderID(mOrder.getOrderID());
                    }

                    Intent intent = new Intent(mContext, CommitBalanceActivity.class);
                    intent.putExtra(INTENT_ORDER, order);
                    // The return point is also sent under its own key, alongside the order.
                    intent.putExtra(INTENT_CARPOINT, order.getBackCarPoint());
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
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents without an action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;
        if ("BROADCAST_COMMIT_BALANCE_SUCCESS".equals(intent.getAction())) {
            finish();
        }
    }

    /**
     * Acts only on RESULT_OK. CARPOINT writes the returned id and name into backCarPoint and its
     * label, and SELECTCARTYPE replaces selectedCar and reloads its prices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CARPOINT:
                    backCarPoint.setNetConfOID(data.getStringExtra(INTENT_NETCONFOID));
                    backCarPoint.setNetName(data.getStringExtra(INTENT_NETNAME));
                    tvReturnCarPoint.setText(data.getStringExtra(INTENT_NETNAME));
                    break;
                case SELECTCARTYPE:
                    selectedCar = (M_Car) data.getSerializableExtra("selectedCar");
                    setCarType();
                    break;
            }
        }
    }

    /**
     * Called first by init; it has no work here.
     */
    private void initView() {
    }

}
