/*
 * Lets the user pick an order state, an order type and a begin/end date range, then returns the
 * resulting OrderFilter to the calling screen. init reads any incoming filter from the intent,
 * mirrors it onto the radio buttons and date labels, and only then attaches the radio listeners
 * that write choices back into it. The two date pickers check each pick against today and against
 * the other end of the range, using the Date fields dateBegin and dateEnd. A pick is stored in the
 * filter only when it passes those checks. The OK button computes a reset flag and finishes with
 * RESULT_OK; the reset button clears the views and replaces the filter with a new one.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.model.OrderFilter;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 筛选
 */

public class OrderFilterActivity extends BaseActivity {

    /**
     * Extra key for the incoming filter; the result uses the keys "orderFilter" and "reset"
     * instead.
     */
    public static final String INTENT_DATA = "INTENT_DATA";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;

    @BindView(R.id.rg_fanwei)
    RadioGroup rgFanwei;
    @BindView(R.id.rb_complete)
    RadioButton rbComplete;
    @BindView(R.id.rb_wait_pay)
    RadioButton rbWaitPay;
    @BindView(R.id.rb_wait_assess)
    RadioButton rbWaitAssess;
    @BindView(R.id.rb_cancel)
    RadioButton rbCancel;
    @BindView(R.id.rtv_start_date)
    RoundTextView rtvStartDate;
    @BindView(R.id.rtv_end_date)
    RoundTextView rtvEndDate;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rb_rent)
    RadioButton rbRent;
    @BindView(R.id.rb_park)
    RadioButton rbPark;


    /**
     * Points to this activity; the date-picker builders and their colour lookups use it.
     */
    private Context mContext;
    /**
     * The filter being edited; radio listeners, pickers and the reset button all write to this one
     * object, and OK returns it.
     */
    private OrderFilter orderFilter;
    private TimePickerView pvTime;
    /**
     * Written only in the OK branch, just before it is put into the result intent.
     */
    private boolean reset;
    /**
     * The currently accepted range ends as Date objects; null means that end is unset. The pickers
     * compare new picks against them.
     */
    private Date dateBegin;
    private Date dateEnd;
    /**
     * Formatted text of the last accepted picks, copied into orderFilter.
     */
    private String beginDate;
    private String endDate;

    @Override
    public void setContentView() {
        setContentView(R.layout.layout_order_filter);
    }

    @Override
    public void init() {
        mContext = this;
        lhTvTitle.setText("筛选");
        orderFilter = (OrderFilter) getIntent().getSerializableExtra(INTENT_DATA);
        if (orderFilter == null) {
            orderFilter = new OrderFilter();
        }
        // The current values are mirrored onto the views before the listeners exist, so this setup
        // does not pass through the listeners.
        initView();
        initLinstener();
    }

    private void initView() {
        // A state outside 0 to 3 leaves every state button unchecked.
        switch (orderFilter.getState()){
            case 0:
                rbComplete.setChecked(true);
                break;
            case 1:
                rbWaitPay.setChecked(true);
                break;
            case 2:
                rbWaitAssess.setChecked(true);
                break;
            case 3:
                rbCancel.setChecked(true);
                break;
        }
        // Type 0 checks the park button and type 1 the rent button, the same mapping the rgType
        // listener writes back.
        switch (orderFilter.getType()){
            case 0:
                rbPark.setChecked(true);
                break;
            case 1:
                rbRent.setChecked(true);
                break;
        }
        // A blank date shows the placeholder in the muted colour. A set date is shown in the theme
        // colour and parsed into a Date so the pickers can validate against it.
        if (StringUtils.isBlank(orderFilter.getBeginDate())) {
            rtvStartDate.setText("开始时间");
            rtvStartDate.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
            rtvStartDate.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
        } else {
            rtvStartDate.setText(orderFilter.getBeginDate());
            rtvStartDate.setTextColor(ColorUtil.getColor(R.color.theme_color));
            rtvStartDate.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_color));
            dateBegin = DateTimeUtil.getDateObj(orderFilter.getBeginDate(), "-");
        }
        if (StringUtils.isBlank(orderFilter.getEndDate())) {
            rtvEndDate.setText("结束时间");
            rtvEndDate.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
            rtvEndDate.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
        } else {
            rtvEndDate.setText(orderFilter.getEndDate());
            rtvEndDate.setTextColor(ColorUtil.getColor(R.color.theme_color));
            rtvEndDate.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_color));
            dateEnd = DateTimeUtil.getDateObj(orderFilter.getEndDate(), "-");
        }
    }

    private void initLinstener() {
        rgFanwei.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // clearCheck reports an id of -1, which matches no case, so unchecking a button
                // never changes the stored state.
                switch (checkedId){
                    case R.id.rb_complete:
                        orderFilter.setState(0);
                        break;
                    case R.id.rb_wait_pay:
                        orderFilter.setState(1);
                        break;
                    case R.id.rb_wait_assess:
                        orderFilter.setState(2);
                        break;
                    case R.id.rb_cancel:
                        orderFilter.setState(3);
                        break;
                }
            }
        });
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.rb_park:
                        orderFilter.setType(0);
                        break;
                    case R.id.rb_rent:
                        orderFilter.setType(1);
                        break;
                }
            }
        });
    }

    // 按年月日比较用的数值，忽略时分秒
    private static int dayOf(Date date) {
        // With a year count y, a zero-based month m and a day d, the key is (y*12+m)*31+d; for
        // example, month 0 day 31 gives 31 and month 1 day 1 gives 32. Because a day never exceeds
        // 31, later days always get larger keys. Gaps for shorter months do not matter, since the
        // keys are only compared.
        return (date.getYear() * 12 + date.getMonth()) * 31 + date.getDate();
    }

    private void showBeginDatePicker() {
        // Captured when the picker opens and used inside the callback as today's bound; picking
        // today passes because only strictly later days are refused.
        final Date now = new Date();
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The wheel spans from January 1 of this year to December 31 two years later, but picks
        // after today are still refused by the callback.
        startDate.set(now.getYear() + 1900, 0, 1);//当前年
        Calendar endDate = Calendar.getInstance();
        endDate.set(now.getYear() + 1900 + 2, 11, 31);//当前年后两年
        //时间选择器
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (dayOf(date) > dayOf(now)) {
                    ToastUtil.showMessage("开始日期不能晚于当前日期");
                    return;
                }
                Date lastBegin = dateBegin;
                dateBegin = date;
                // A begin date equal to the end date passes; only a strictly later one is
                // rejected, and then the previous begin Date is restored.
                if (dateEnd != null) {
                    if (dayOf(date) > dayOf(dateEnd)) {
                        dateBegin = lastBegin;
                        ToastUtil.showMessage("开始日期不能晚于结束日期");
                        return;
                    }
                    // Both branches store the same text and Date; the dateEnd test decides only
                    // whether to return early.
                    beginDate = DateTimeUtil.getFormatDate(date);//小于才设置时间
                    dateBegin = date;
                } else {
                    beginDate = DateTimeUtil.getFormatDate(date);//否则随便设置
                    dateBegin = date;
                }

                // The filter and the label change only after all checks pass, so a refused pick
                // leaves the earlier value showing.
                orderFilter.setBeginDate(beginDate);
                rtvStartDate.setText(orderFilter.getBeginDate());
                rtvStartDate.setTextColor(ColorUtil.getColor(R.color.theme_color));
                rtvStartDate.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_color));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("确定").setContentSize(18).setTitleSize(20)
                .setTitleText("选择开始日期").setOutSideCancelable(false).isCyclic(false)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.theme_color))//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();

    }

    private void showEndDatePicker() {
        final Date now = new Date();
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(now.getYear() + 1900, 0, 1);//当前年
        Calendar lastDate = Calendar.getInstance();
        lastDate.set(now.getYear() + 1900 + 2, 11, 31);//当前年后两年
        //时间选择器
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (dayOf(date) > dayOf(now)) {
                    ToastUtil.showMessage("结束日期不能晚于当前日期");
                    return;
                }

                // Unlike the begin picker, dateEnd is not assigned before this check, so a refused
                // pick has nothing to restore. An end on the same day as the begin is accepted.
                if (dateBegin != null) {
                    if (dayOf(date) < dayOf(dateBegin)) {
                        ToastUtil.showMessage("结束日期不能早于开始日期");
                        return;
                    }
                    endDate = DateTimeUtil.getFormatDate(date);//小于才设置时间
                    dateEnd = date;
                } else {
                    endDate = DateTimeUtil.getFormatDate(date);//否则随便设置
                    dateEnd = date;
                }
                orderFilter.setEndDate(endDate);
                rtvEndDate.setText(orderFilter.getEndDate());
                rtvEndDate.setTextColor(ColorUtil.getColor(R.color.theme_color));
                rtvEndDate.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_color));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("确定").setContentSize(18).setTitleSize(20)
                .setTitleText("选择结束日期").setOutSideCancelable(false).isCyclic(false)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.theme_color))//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, lastDate)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * One handler serves all five views, told apart by view id.
     */
    @OnClick({R.id.ll_back, R.id.rtv_end_date, R.id.rtv_ok, R.id.rtv_reset, R.id.rtv_start_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rtv_end_date:
                showEndDatePicker();
                break;
            case R.id.rtv_ok:
                // reset is true only when both state and type are -1 and both dates are blank.
                if ((orderFilter.getState() == -1) && (orderFilter.getType() == -1)
                        && StringUtils.isBlank(orderFilter.getBeginDate()) && StringUtils.isBlank(orderFilter.getEndDate())) {
                    reset = true;
                } else {
                    reset = false;
                }
                Intent intent = new Intent();
                intent.putExtra("orderFilter", orderFilter);
                intent.putExtra("reset", reset);
                // Only this branch sets a result; leaving through ll_back finishes without one, so
                // the caller gets the default cancelled code.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rtv_reset:
                // Clearing the Dates means later picks are no longer checked against the old
                // range.
                dateEnd = null;
                dateBegin = null;
                // These calls uncheck the buttons but cannot clear the filter, because the
                // listeners ignore -1; the new OrderFilter below is what drops the old state and
                // type.
                rgFanwei.clearCheck();
                rgType.clearCheck();
                rtvStartDate.setText("开始时间");
                rtvStartDate.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
                rtvStartDate.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
                rtvEndDate.setText("结束时间");
                rtvEndDate.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
                rtvEndDate.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
                // A new object is assigned rather than clearing fields, so the filter object read
                // from the intent is left unchanged.
                orderFilter = new OrderFilter();
                break;
            case R.id.rtv_start_date:
                showBeginDatePicker();
                break;
        }
    }
}
