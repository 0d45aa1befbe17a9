/*
 * Lets the user narrow an order list by status, lease type and a begin/end day, then hands the
 * chosen filter back to the calling screen. init takes a starting M_OrderFilter from the
 * INTENT_DATA extra, or creates a new one, and draws the radio buttons and date labels from it.
 * Only after that does it attach the radio listeners, which write numeric codes into that same
 * object. The two date pickers check each pick against today and against the other bound, using
 * dateBegin and dateEnd alongside the filter's date strings. Reset swaps in a new filter, and
 * confirm returns the filter as RESULT_OK together with a reset flag.
 */
package com.galremex.drive.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.flyco.roundview.RoundTextView;
import com.galremex.drive.model.M_OrderFilter;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 订单筛选界面
 */
public class OrderFilterActivity extends BaseActivity {
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.rb_cancel)
    RadioButton rbCancel;
    @BindView(R.id.rb_short)
    RadioButton rbShort;
    @BindView(R.id.rb_wait_assess)
    RadioButton rbWaitAssess;
    @BindView(R.id.rb_wait_pay)
    RadioButton rbWaitPay;
    @BindView(R.id.rtv_end_date)
    RoundTextView rtvEndDate;
@BindView(R.id.rtv_start_date)
    RoundTextView rtvStartDate;
    /**
     * Set in init and used for colour lookups, toasts and building pickers.
     */
    private Context mContext;
    /**
     * Last accepted picks as formatted text; they are copied into orderFilter only after
     * validation passes.
     */
    private String beginDate;
    private String endDate;
    /**
     * Extra key for the incoming filter. The result is returned under the separate keys
     * "orderFilter" and "reset".
     */
    public final static String INTENT_DATA = "INTENT_DATA";
    /**
     * Replaced by a newly built picker on every start or end date click.
     */
    private TimePickerView pvTime;
    /**
     * Shared state: the radio listeners and both pickers write into it, reset replaces it, and
     * confirm returns it.
     */
    private M_OrderFilter orderFilter;
    /**
     * Date forms of the range bounds, used only for day comparisons. Null means that bound is
     * unset.
     */
    private Date dateEnd;
    private Date dateBegin;
    /**
     * Computed only when the user confirms.
     */
    private boolean reset;
    @BindView(R.id.rg_fanwei)
    RadioGroup rgFanwei;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rb_hour)
    RadioButton rbHour;
    @BindView(R.id.rb_long)
    RadioButton rbLong;
    @BindView(R.id.rb_complete)
    RadioButton rbComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the content view. These fields are null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_order_filter);
    }

    @Override
    public void init() {
        mContext = this;
        lhTvTitle.setText("筛选");
        // With no extra, the screen starts from a new filter, so later code never sees a null
        // orderFilter.
        orderFilter = (M_OrderFilter) getIntent().getSerializableExtra(INTENT_DATA);
        if (orderFilter == null) {

            orderFilter = new M_OrderFilter();
        }
        // initView runs before initLinstener. Checking buttons here therefore fires no listener,
        // and the codes already in orderFilter are left unchanged.
        initView();
        initLinstener();
    }

    private void initView() {

        // Only the codes 3, 4, 6 and 7 match a button, the same ones the status listener writes.
        // Any other value, such as 0, leaves every status button unchecked.
        switch (orderFilter.getOrderStatus()) {
            case 3:
                rbWaitPay.setChecked(true);
                break;
            case 4:
                rbCancel.setChecked(true);
                break;
            case 6:
                rbComplete.setChecked(true);
                break;
            case 7:
                rbWaitAssess.setChecked(true);
                break;
        }

        // Lease codes 1 to 4 match the four type buttons. Any other value leaves the group
        // unchecked.
        switch (orderFilter.getLeaseType()) {
            case 1:
                rbHour.setChecked(true);
                break;
            case 2:
                rbShort.setChecked(true);
                break;
            case 3:
                rbLong.setChecked(true);
                break;
            case 4:
                rbCompany.setChecked(true);
                break;
        }

        //开始日期
        if (StringUtils.isBlank(orderFilter.getBeginDate())) {
            rtvStartDate.setText("开始时间");
            rtvStartDate.setTextColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.font_black_666));
            rtvStartDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.font_black_666));

        } else {
            rtvStartDate.setText(orderFilter.getBeginDate());
            rtvStartDate.setTextColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.drive_theme_color));
            rtvStartDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.drive_theme_color));


            dateBegin = DateTimeUtil.getDateObj(orderFilter.getBeginDate(), "-");
        }

        //结束日期
        if (StringUtils.isBlank(orderFilter.getEndDate())) {
            rtvEndDate.setText("结束时间");
            rtvEndDate.setTextColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.font_black_666));
            rtvEndDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.font_black_666));

        } else {
            rtvEndDate.setText(orderFilter.getEndDate());
            rtvEndDate.setTextColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.drive_theme_color));
            rtvEndDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.drive_theme_color));

            dateEnd = DateTimeUtil.getDateObj(orderFilter.getEndDate(), "-");
        }
    }

    private void initLinstener() {
        //订单状态
        rgFanwei.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == com.galremex.drive.R.id.rb_complete) {
                    orderFilter.setOrderStatus(6);
                } else if (i == com.galremex.drive.R.id.rb_wait_pay) {
                    orderFilter.setOrderStatus(3);
                } else if (i == com.galremex.drive.R.id.rb_wait_assess) {
                    orderFilter.setOrderStatus(7);
                } else if (i == com.galremex.drive.R.id.rb_cancel) {
                    orderFilter.setOrderStatus(4);
                }
            }
        });

        //订单类型
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == com.galremex.drive.R.id.rb_hour) {
                    orderFilter.setLeaseType(1);
                } else if (i == com.galremex.drive.R.id.rb_short) {
                    orderFilter.setLeaseType(2);
                } else if (i == com.galremex.drive.R.id.rb_long) {
                    orderFilter.setLeaseType(3);
                } else if (i == com.galremex.drive.R.id.rb_company) {
                    orderFilter.setLeaseType(4);
                }
            }
        });

    }

    /**
     * 按年月日比较日期用的数值
     */
    private static int dayKey(Date date) {
        // Month is below 12 and day is at most 31, so each part stays in its own decimal slot and
        // the keys sort in calendar order with the time of day ignored. For example, year 5, month
        // 11, day 31 gives 51131, which is below 60001 for year 6, month 0, day 1. getYear and
        // getMonth carry the same offsets on both sides, so comparisons are unaffected.
        return date.getYear() * 10000 + date.getMonth() * 100 + date.getDate();
    }

    /**
     * 开始时间选择
     */
    private void showBeginDatePicker() {
        // The callback captures now, so a pick is compared with the day the picker was opened, not
        // the day it is confirmed.
        Date now = new Date();

        Calendar defaultDate = Calendar.getInstance();

        Calendar minDate = Calendar.getInstance();
        // The wheel range runs from the first day of the current year to the last day of the year
        // two ahead. getYear()+1900 restores the calendar year, and Calendar months count from 0.
        minDate.set(now.getYear() + 1900, 0, 1);

        Calendar maxDate = Calendar.getInstance();
        maxDate.set(now.getYear() + 1902, 11, 31);


        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The comparison is strict, so today is accepted. A later day is refused with a
                // toast and nothing is stored.
                if (dayKey(date) > dayKey(now)) {

                    ToastUtil.showMessage(mContext, "开始日期不能晚于当前日期");
                    return;
                }

                // Set before the end-date check. On rejection the previous begin Date is restored,
                // so it still matches the begin string that orderFilter keeps.
                Date lastBegin = dateBegin;
                dateBegin = date;
                if (dateEnd != null) {
                    // A begin day equal to the end day passes, because only a strictly later begin
                    // is refused.
                    if (dayKey(date) > dayKey(dateEnd)) {
                        dateBegin = lastBegin;
                        ToastUtil.showMessage(mContext, "开始日期不能晚于结束日期");
                        return;
                    } else {
                        beginDate = DateTimeUtil.getFormatDate(date);
                        dateBegin = date;
                    }

                } else {
                    beginDate = DateTimeUtil.getFormatDate(date);
                    dateBegin = date;
                }

                // Reached only after an accepted pick. The label switches to the same
                // theme-coloured filled look that initView uses.
                orderFilter.setBeginDate(beginDate);
                rtvStartDate.setText(orderFilter.getBeginDate());
                rtvStartDate.setTextColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.drive_theme_color));
                rtvStartDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.drive_theme_color));


            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择开始日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.drive_theme_color))//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(defaultDate)//默认选中当前时间
                .setRangDate(minDate, maxDate)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build();

        // The selected date reaches onTimeSelect only when the user confirms. Cancelling leaves
        // every field unchanged.
        pvTime.show();
    }

    /**
     * 结束时间选择
     */
    private void showEndDatePicker() {
        // Uses the same wheel range and today check as the begin picker. The difference is that
        // the end must not fall before the begin.
        Date now = new Date();

        Calendar defaultDate = Calendar.getInstance();

        Calendar minDate = Calendar.getInstance();
        minDate.set(now.getYear() + 1900, 0, 1);

        Calendar maxDate = Calendar.getInstance();
        maxDate.set(now.getYear() + 1902, 11, 31);


        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调


                // A pick after today is refused before the begin bound is consulted.
                if (dayKey(date) > dayKey(now)) {

                    ToastUtil.showMessage(mContext, "结束日期不能晚于当前日期");
                    return;
                }

                if (dateBegin != null) {
                    // Only a strictly earlier day is refused, so an end on the begin day is
                    // accepted.
                    if (dayKey(date) < dayKey(dateBegin)) {
                        // A rejected pick keeps any earlier end Date, matching the end string
                        // that orderFilter keeps.
                        ToastUtil.showMessage(mContext, "结束日期不能早于开始日期");
                        return;
                    } else {
                        endDate = DateTimeUtil.getFormatDate(date);
                        dateEnd = date;
                    }
                } else {
                    endDate = DateTimeUtil.getFormatDate(date);
                    dateEnd = date;
                }


                // The filter's end string changes only here, after validation, so it always
                // matches dateEnd.
                orderFilter.setEndDate(endDate);
                rtvEndDate.setText(orderFilter.getEndDate());
                rtvEndDate.setTextColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.drive_theme_color));
                rtvEndDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.drive_theme_color));


            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择结束日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.drive_theme_color))//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(defaultDate)//默认选中当前时间
                .setRangDate(minDate, maxDate)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Each click builds and shows a new picker, and pvTime keeps only the latest one.
        pvTime.show();
    }

    @OnClick({R.id.ll_back, R.id.rtv_start_date, R.id.rtv_end_date, R.id.rtv_ok,R.id.rtv_reset})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.drive.R.id.ll_back) {
            // Finishing without setResult gives the caller RESULT_CANCELED, so its own filter
            // stays as it was.
            finish();

        } else if (id == com.galremex.drive.R.id.rtv_start_date) {
            showBeginDatePicker();
        } else if (id == com.galremex.drive.R.id.rtv_end_date) {
            showEndDatePicker();


        } else if (id == com.galremex.drive.R.id.rtv_reset) {


            // Clearing both Date bounds means the next picks are checked only against today.
            dateEnd=null;
            dateBegin=null;

            // Each clearCheck calls its listener with -1, which changes nothing. The filter is
            // then replaced below.
            rgFanwei.clearCheck();
            rgType.clearCheck();



            rtvStartDate.setText("开始时间");
            rtvStartDate.setTextColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.font_black_666));
            rtvStartDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.font_black_666));

            rtvEndDate.setText("结束时间");
            rtvEndDate.setTextColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.font_black_666));
            rtvEndDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.font_black_666));

            // Later radio and picker choices write into this new object. The filter that came in
            // through INTENT_DATA is no longer touched.
            orderFilter=new M_OrderFilter();

        } else if (id == com.galremex.drive.R.id.rtv_ok) {


            // reset is true only when status and lease type are both 0 and both date strings are
            // blank. An example is confirming right after Reset with no new picks.
            if (orderFilter.getOrderStatus()==0&&orderFilter.getLeaseType()==0&&StringUtils.isBlank(orderFilter.getBeginDate())&&StringUtils.isBlank(orderFilter.getEndDate())) {
                reset=true;
            }else {

                reset=false;

            }


            // The caller receives the filter under "orderFilter" and the flag under "reset", as
            // RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("orderFilter", orderFilter);
            intent.putExtra("reset", reset);
            setResult(RESULT_OK, intent);

            finish();

        }
    }
}
