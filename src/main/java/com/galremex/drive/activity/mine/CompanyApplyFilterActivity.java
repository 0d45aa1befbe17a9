/*
 * A bottom-anchored, full-width dialog-style screen that edits a filter for the company
 * certification list. It reads an M_ApplyFilter from the INTENT_FILTER extra, or starts a new one,
 * and restores the date labels and the selected audit state from it. Radio clicks set the audit
 * state: -1 all, 0 approving, 1 pass, 2 failed, 3 canceled. Two date pickers set the start and end
 * times, checked against today and against each other. Reset starts a fresh filter, and confirm
 * returns the filter under "Filter" with RESULT_OK.
 */
package com.galremex.drive.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.model.M_ApplyFilter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Des:企业认证列表搜索对话框
 */

public class CompanyApplyFilterActivity extends Activity {
    @BindView(R.id.popup_layout)
    LinearLayout popupLayout;
    @BindView(R.id.rg_audit)
    RadioGroup rgAudit;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_failed)
    RadioButton rbFailed;
    @BindView(R.id.rb_approving)
    RadioButton rbApproving;
    @BindView(R.id.rb_canceled)
    RadioButton rbCanceled;
    @BindView(R.id.rb_pass)
    RadioButton rbPass;
    @BindView(R.id.rtv_end_date)
    RoundTextView rtvEndDate;
    @BindView(R.id.rtv_reset)
    RoundTextView rtvReset;
    @BindView(R.id.rtv_start_date)
    RoundTextView rtvStartDate;
    @BindView(R.id.rtv_ok)
    RoundTextView rtvOk;

    /**
     * Extra key callers use to pass in the current filter; the result goes back under a different
     * key, "Filter".
     */
    public static final String INTENT_FILTER = "INTENT_FILTER";
    private Context mContext;
    /**
     * The filter being edited. Every selection writes into it, and confirm returns it as is.
     */
    private M_ApplyFilter mFilter;
    private TimePickerView pvTime;
    /**
     * Chosen dates used only to cross-check the range between the two pickers; null means that
     * side has no bound yet.
     */
    private Date dateBegin,dateEnd;
    /**
     * Formatted dates from getFormatDate. They become the label text and the date part of the
     * filter's time strings.
     */
    private String beginDate,endDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //单击对话框意外地方是否取消对话框（默认true）
        setFinishOnTouchOutside(true);
        setContentView(R.layout.drive_alert_dialog_audit_filter);
        ButterKnife.bind(this);
        //控制宽高显示
        getWindow().setGravity(Gravity.BOTTOM);
        // Width is widened to MATCH_PARENT while the height is left as the window attributes
        // already had it, giving a full-width sheet at the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //WRAP_CONTENT\FILL_PARENT\具体值
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(params);
        init();
    }

    private void init() {
        mContext = this;

        // A missing or null extra falls back to a fresh filter, so later code never has to check
        // mFilter for null.
        mFilter = (M_ApplyFilter) getIntent().getSerializableExtra(INTENT_FILTER);
        if (mFilter == null){
            mFilter = new M_ApplyFilter();
        }

        // The saved start time is expected in "yyyy-MM-dd" form followed by a time part, as the
        // pickers store it. substring(0,10) keeps only the date, so a non-blank value shorter than
        // 10 characters would throw. The date is parsed back into dateBegin, so the end picker
        // checks against it.
        if(!StringUtils.isBlank(mFilter.getBeginTime())) {
            dateBegin = DateTimeUtil.getDate(mFilter.getBeginTime(), "yyyy-MM-dd");
            rtvStartDate.setText(mFilter.getBeginTime().substring(0,10));
            rtvStartDate.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_color));
            rtvStartDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.drive_theme_color));
        }
        if(!StringUtils.isBlank(mFilter.getEndTime())) {
            dateEnd = DateTimeUtil.getDate(mFilter.getEndTime(), "yyyy-MM-dd");
            rtvEndDate.setText(mFilter.getEndTime().substring(0,10));
            rtvEndDate.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_color));
            rtvEndDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext,R.color.drive_theme_color));
        }

        // An audit state outside -1..3 matches no case, so the radio buttons keep their layout
        // state.
        switch (mFilter.getAuditState()){
            case -1:
                chooseItem(rbAll);
                break;
            case 0:
                chooseItem(rbApproving);
                break;
            case 1:
                chooseItem(rbPass);
                break;
            case 2:
                chooseItem(rbFailed);
                break;
            case 3:
                chooseItem(rbCanceled);
                break;
        }
    }

    /**
     * Selection is managed by hand rather than through the RadioGroup. The button whose id matches
     * gets the check drawable and is checked; the other four get the uncheck drawable and are
     * unchecked.
     */
    private void chooseItem(RadioButton view){
        RadioButton[] rbs = new RadioButton[]{rbAll,rbApproving,rbCanceled,rbFailed,rbPass};
        for (RadioButton rb : rbs) {
            if (rb.getId() == view.getId()){
                rb.setButtonDrawable(R.drawable.drive_order_filter_radiobutton_check);
                rb.setChecked(true);
                continue;
            }
            rb.setButtonDrawable(R.drawable.drive_order_filter_radiobutton_uncheck);
            rb.setChecked(false);
        }
    }

    /**
     * Leaves all five buttons unchecked, so after reset no state is shown as chosen.
     */
    private void setRadioGroupClear(){
        RadioButton[] rbs = new RadioButton[]{rbAll,rbApproving,rbCanceled,rbFailed,rbPass};
        for (RadioButton rb : rbs) {
            rb.setButtonDrawable(R.drawable.drive_order_filter_radiobutton_uncheck);
            rb.setChecked(false);
        }
    }

    private void showBeginDatePicker(){
        final Date now = new Date();
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // getYear returns the year minus 1900, so adding 1900 gives the real year Y. The wheel
        // then spans January 1 of Y-2 to December 31 of Y+2, since Calendar months start at 0 for
        // January and 11 is December.
        startDate.set(now.getYear() + 1900 - 2, 0, 1);
        // 注意，这⾥是从 1900 年开始算的，所以 +1900
        Calendar endDate = Calendar.getInstance();
        endDate.set(now.getYear() + 1902, 11, 31);

        // The listener is built for each opening and reassigned to pvTime, replacing the previous
        // picker reference.
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Compares the getFormatDate strings with String.compareTo. A start after today is
                // rejected here, even though the wheel allows dates up to two years ahead.
                if (DateTimeUtil.getFormatDate(date).compareTo(DateTimeUtil.getFormatDate(now))>0){
                    ToastUtil.showMessage(mContext,"开始日期不能晚于当前日期");
                    return;
                }

                // If an end date exists, the start may equal it but not pass it; a rejected pick
                // returns before mFilter or the label change.
                if (dateEnd != null) {
                    if (DateTimeUtil.getFormatDate(date).compareTo(DateTimeUtil.getFormatDate(dateEnd)) > 0) {
                        ToastUtil.showMessage(mContext, "开始日期不能晚于结束日期");
                        return;
                    } else {
                        beginDate = DateTimeUtil.getFormatDate(date);
                        dateBegin = date;
                    }
                }else {
                    beginDate = DateTimeUtil.getFormatDate(date);
                    dateBegin = date;
                }

                // Start times are set to midnight so the range covers the whole first day. If
                // start and end are the same day, the filter spans 00:00:00 through 23:59:59.
                mFilter.setBeginTime(beginDate+" 00:00:00");
                rtvStartDate.setText(beginDate);
                rtvStartDate.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_color));
                rtvStartDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.drive_theme_color));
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
                .setSubmitColor(ColorUtil.getColor(mContext,R.color.drive_theme_color))//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }


    private void showEndDatePicker(){
        final Date now = new Date();
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(now.getYear() + 1900 - 2, 0, 1);
        // 注意，这⾥是从 1900 年开始算的，所以 +1900
        Calendar rangeEndDate = Calendar.getInstance();
        rangeEndDate.set(now.getYear() + 1902, 11, 31);

        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Applies the same not-after-today rule to the end date.
                if (DateTimeUtil.getFormatDate(date).compareTo(DateTimeUtil.getFormatDate(now))>0){
                    ToastUtil.showMessage(mContext,"结束日期不能晚于当前日期");
                    return;
                }

                if (dateBegin != null) {
                    // The end may equal the start but not come before it. Without a start date,
                    // any end up to today is accepted.
                    if (DateTimeUtil.getFormatDate(date).compareTo(DateTimeUtil.getFormatDate(dateBegin)) < 0) {
                        ToastUtil.showMessage(mContext, "结束日期不能早于开始日期");
                        return;
                    } else {
                        endDate = DateTimeUtil.getFormatDate(date);
                        dateEnd = date;
                    }
                }else{
                    endDate = DateTimeUtil.getFormatDate(date);
                    dateEnd = date;
                }

                // Ends at 23:59:59 so records from the whole last day fall inside the range.
                mFilter.setEndTime(endDate+" 23:59:59");
                rtvEndDate.setText(endDate);
                rtvEndDate.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_color));
                rtvEndDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.drive_theme_color));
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
                .setSubmitColor(ColorUtil.getColor(mContext,R.color.drive_theme_color))//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate,rangeEndDate)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    @OnClick({com.galremex.park.R.id.rb_all, com.galremex.park.R.id.rb_approving, com.galremex.park.R.id.rb_pass, com.galremex.park.R.id.rb_failed, com.galremex.park.R.id.rb_canceled, com.galremex.park.R.id.rtv_start_date, com.galremex.park.R.id.rtv_end_date, com.galremex.park.R.id.rtv_reset, com.galremex.park.R.id.rtv_ok})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Each radio click updates both the drawables, via chooseItem, and the filter's audit
        // state, so the screen and mFilter stay in step.
        if (id == R.id.rb_all) {
            chooseItem(rbAll);
            mFilter.setAuditState(-1);
        } else if (id == R.id.rb_approving) {
            chooseItem(rbApproving);
            mFilter.setAuditState(0);
        } else if (id == R.id.rb_pass) {
            chooseItem(rbPass);
            mFilter.setAuditState(1);
        } else if (id == R.id.rb_failed) {
            chooseItem(rbFailed);
            mFilter.setAuditState(2);
        } else if (id == R.id.rb_canceled) {
            chooseItem(rbCanceled);
            mFilter.setAuditState(3);
        } else if (id == R.id.rtv_start_date) {
            showBeginDatePicker();
        } else if (id == R.id.rtv_end_date) {
            showEndDatePicker();
        } else if (id == R.id.rtv_reset) {
            // Reset restores the placeholder labels and grey colours and replaces mFilter with a
            // new M_ApplyFilter, so the constructor's defaults apply. It also clears dateBegin and
            // dateEnd, so both pickers lose their cross-check bound.
            setRadioGroupClear();
            rtvStartDate.setText("开始时间");
            rtvStartDate.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_666));
            rtvStartDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext,R.color.font_black_666));
            rtvEndDate.setText("结束时间");
            rtvEndDate.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_666));
            rtvEndDate.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_666));

            mFilter = new M_ApplyFilter();
            dateBegin = null;
            dateEnd = null;
        } else if (id == R.id.rtv_ok) {
            // Returns the edited filter under the "Filter" key; callers must read that key, not
            // INTENT_FILTER.
            Intent intent = new Intent();
            intent.putExtra("Filter", mFilter);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
