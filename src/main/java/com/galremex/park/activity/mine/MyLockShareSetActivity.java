/*
 * Lets the user set up sharing for one lock and submits the settings to the server. The lock id
 * comes from the launching intent, and any share already saved for that lock prefills the form.
 * Pickers write the chosen begin and end dates, weekend flag, daily time window and free minutes
 * into string fields. The price view keeps hourMoney within bounds from the system config. On
 * submit, check validates those fields and then calls userPrivateLockShareAdd. When the server
 * reports success, that method saves the share locally, sets RESULT_OK, broadcasts a list update
 * and finishes.
 */
package com.galremex.park.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.StringUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Share;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.PMNumView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MyLockShareSetActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the lock id; initData reads it before
     * anything else needs lockID.
     */
    public static final String INTENT_LOCK_ID = "INTENT_LOCK_ID";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_begin_date)
    TextView tvBeginDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_weekend)
    TextView tvWeekend;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_free_time)
    TextView tvFreeTime;
    @BindView(R.id.tv_money_advise)
    TextView tvMoneyAdvise;
    @BindView(R.id.pmnv_price)
    PMNumView pmnvPrice;
    @BindView(R.id.rtv_share)
    RoundTextView rtvShare;

    /**
     * Holds whichever date or time picker was built last; each show method replaces it with a new
     * instance.
     */
    TimePickerView pvTime;

    /**
     * lockID keys both the local share lookup in initData and the lockID request parameter.
     */
    String lockID, userID;
    /**
     * Dates are kept as yyyy-MM-dd strings and times as HH:mm strings; seconds are only appended
     * when comparing and when sending.
     */
    String beginDate;
    String beginTime;
    String endDate;
    String endTime;
    /**
     * Starts at "0", so the blank check in check passes even if the free-time picker is never
     * opened.
     */
    String freeMin = "0";
    /**
     * Set to moneyMin in initData, replaced by the saved price in edit mode, then kept in sync by
     * the price view listener.
     */
    String hourMoney;

    /**
     * -1 means not chosen yet, and check rejects it; 1 means weekends are included and 0 means
     * they are excluded.
     */
    int isWeekend = -1;

    /**
     * Index 0 of weekends maps to isWeekend 1 and index 1 maps to 0, matching the order in which
     * initData adds the labels.
     */
    private ArrayList<String> weekends = new ArrayList<>();
    private ArrayList<String> freeList = new ArrayList<>();

    /**
     * Full Date values the two date pickers use to check begin against end; each is assigned as
     * soon as a date is picked, before the order check runs.
     */
    Date dateBegin, dateEnd;

    /**
     * Saved share for this lock, or null when there is none; a non-null value makes initView
     * prefill the form.
     */
    M_Share mShare;

    /**
     * Price bounds parsed from system config strings; Integer.valueOf throws NumberFormatException
     * if either string is not numeric.
     */
    int moneyMin, moneyMax;
    String shareID;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_private_lock_share);
    }

    @Override
    public void init() {
        // initData must run first: it sets the price bounds and defaults that initView then
        // overwrites with saved values in edit mode.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        lockID = getIntent().getStringExtra(INTENT_LOCK_ID);

        mShare = ParkHelper.lockShareManager().getShareInfo(lockID);

        weekends.add("包含双休日");
        weekends.add("不包含双休日");
        freeList.add("0");
        freeList.add("5");
        freeList.add("15");
        freeList.add("30");

        // Both bounds are read once per screen, so a config change only takes effect when the
        // screen is reopened.
        moneyMin = Integer.valueOf(ParkHelper.appManager().getSystemConfig().getMoneyMin());
        moneyMax = Integer.valueOf(ParkHelper.appManager().getSystemConfig().getMoneyMax());

        hourMoney = moneyMin + "";

        // The bounds are set before the default and the filter so that both work within the
        // configured range.
        pmnvPrice.setMinNum(moneyMin);
        pmnvPrice.setMaxNum(moneyMax);
        pmnvPrice.setDefaultNum(moneyMin);
        pmnvPrice.setFilter();
        pmnvPrice.setText(moneyMin + "");

        // With moneyMin 2 and moneyMax 10 this shows the range hint "2-10" per hour.
        tvMoneyAdvise.setText("（定价范围:" + moneyMin + "-" + moneyMax + "元/小时）");
    }

    private void initView() {
        lhTvTitle.setText("共享设置");

        //设置编辑共享数据
        if (mShare != null) {
            // Copies every saved field so that check and the request send the saved values unless
            // the user picks new ones.
            beginDate = mShare.getBeginDate();
            endDate = mShare.getEndDate();
            isWeekend = mShare.getIsWeekend();
            beginTime = mShare.getBeginTime();
            endTime = mShare.getEndTime();
            freeMin = mShare.getFreeMin();
            hourMoney = mShare.getHourMoney();

            //初始化共享时间段选择器时间
            dateBegin = DateTimeUtil.getDate(beginDate, "yyyy-MM-dd");
            dateEnd = DateTimeUtil.getDate(endDate, "yyyy-MM-dd");

            tvBeginDate.setText(beginDate);
            tvEndDate.setText(endDate);
            // Only 0 shows the excluding label; any other saved value shows the including label.
            tvWeekend.setText(isWeekend==0?"不含双休日":"包含双休日");
            tvBeginTime.setText(beginTime);
            tvEndTime.setText(endTime);
            tvFreeTime.setText(freeMin);
            pmnvPrice.setText(hourMoney);
        }
    }

    private void initListener() {

        // Each change reported by the price view is stored as a string, because the request and
        // M_Share both take hourMoney as text.
        pmnvPrice.setOnNumChangeListener(new PMNumView.NumChangeListener() {
            @Override
            public void onNumChanged(int num) {
                hourMoney = String.valueOf(num);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_begin_date, R.id.tv_end_date, R.id.tv_begin_time,
            R.id.tv_end_time, R.id.tv_weekend, R.id.tv_free_time, R.id.rtv_share, 2131297564})
    public void onViewClicked(View view) {
        // Back finishes the screen, each field opens its own picker, and the share button runs
        // validation before any request.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_begin_date:
                showBeginDatePicker();
                break;

            case R.id.tv_end_date:
                showEndDatePicker();
                break;

            case R.id.tv_begin_time:
                showBeginTimePicker();
                break;

            case R.id.tv_end_time:
                showEndTimePicker();
                break;

            case R.id.tv_weekend:
                ShowWeekendPickerView();
                break;

            case R.id.tv_free_time:
                ShowFreePickerView();
                break;

            case R.id.rtv_share:
                check();
                break;
        }
    }

    /**
     * Fields are checked in form order; the first blank or unset one shows its message and stops,
     * so only one message appears per tap.
     */
    private void check() {
        if(StringUtils.isBlank(beginDate)){
            ToastUtil.showMessage("请选择开始日期");
            return;
        }
        if(StringUtils.isBlank(endDate)){
            ToastUtil.showMessage("请选择结束日期");
            return;
        }
        if(isWeekend==-1){
            ToastUtil.showMessage("请选择是否包含双休日");
            return;
        }
        if(StringUtils.isBlank(beginTime)){
            ToastUtil.showMessage("请选择开始时间");
            return;
        }
        if(StringUtils.isBlank(endTime)){
            ToastUtil.showMessage("请选择结束时间");
            return;
        }
        if(StringUtils.isBlank(freeMin)){
            ToastUtil.showMessage("请选择免费时长");
            return;
        }

        //日期做比较
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dateFrom = format.parse(beginDate+" 00:00:00");
            Date dateTo = format.parse(endDate+" 00:00:00");

            // Equal begin and end dates give a diff of 0 and pass; only a begin date later than
            // the end date is rejected.
            long diff = dateFrom.getTime() - dateTo.getTime();
            if(diff>0){//开始日期>结束日期
                ToastUtil.showMessage("开始日期不能晚于结束日期");
                return;
            }

            // Both times are placed on beginDate so that only the clock times are compared; the
            // end time gets :59, so 08:00 to 08:00 compares 08:00:00 with 08:00:59, gives -59000
            // ms and passes.
            Date timeFrom = format.parse(beginDate+" "+beginTime+":00");
            Date timeTo = format.parse(beginDate+" "+endTime+":59");

            long diffTime = timeFrom.getTime() - timeTo.getTime();
            if(diffTime>0){//开始时间>结束时间
                ToastUtil.showMessage("开始时间不能晚于结束时间");
                return;
            }

        } catch (ParseException e) {
            // On a parse failure only the stack trace is printed and control still reaches the
            // request below.
            e.printStackTrace();
        }

        userPrivateLockShareAdd();
    }

    /**
     * 显示开始日期选择器
     */
    private void showBeginDatePicker(){
        // Date.getYear returns the year minus 1900, so adding 1900 gives the current year; month
        // 11 is December, so the range runs from today to December 31 two years ahead.
        Date nowDate = new Date();

        //控制显示的时间范围
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(nowDate.getYear()+1900,nowDate.getMonth(),nowDate.getDate());
        Calendar endDate = Calendar.getInstance();
        endDate.set((nowDate.getYear() + 1902), 11, 31);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Comparing milliseconds against dateEnd rejects a later begin date and leaves
                // beginDate and its label unchanged.
                dateBegin = date;

                //如果结束日期已经选择了，需要校验开始日期不能晚于结束日期
                if(dateEnd != null){
                    long diff = date.getTime() - dateEnd.getTime();
                    if(diff > 0){//开始日期大于结束日期
                        ToastUtil.showMessage("开始日期不能晚于结束日期");
                    }else{
                        beginDate = DateTimeUtil.getFormatDate(date);
                        tvBeginDate.setText(beginDate);
                    }
                }else{
                    beginDate = DateTimeUtil.getFormatDate(date);
                    tvBeginDate.setText(beginDate);
                }
            }
        })
                // 年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择开始日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.theme_color))//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)//默认选中系统当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * 显示结束日期选择器
     */
    private void showEndDatePicker(){
        // The local Calendar named endDate shadows the field, which is why the listener below
        // writes the field through MyLockShareSetActivity.this.
        Date nowDate = new Date();

        //控制显示的时间范围
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(nowDate.getYear()+1900,nowDate.getMonth(),nowDate.getDate());
        Calendar endDate = Calendar.getInstance();
        endDate.set((nowDate.getYear() + 1902), 11, 31);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Equal dates give a diff of 0 and are accepted; only an end date before dateBegin
                // shows the message and keeps the old endDate.
                dateEnd = date;

                //已选择了开始日期需校验
                if(dateBegin != null){
                    long diff = date.getTime() - dateBegin.getTime();
                    if(diff < 0){//结束日期<开始日期
                        ToastUtil.showMessage("结束日期不能早于开始日期");
                    }else{
                        MyLockShareSetActivity.this.endDate = DateTimeUtil.getFormatDate(date);
                        tvEndDate.setText(MyLockShareSetActivity.this.endDate);
                    }
                }else{
                    MyLockShareSetActivity.this.endDate = DateTimeUtil.getFormatDate(date);
                    tvEndDate.setText(MyLockShareSetActivity.this.endDate);
                }
            }
        })
                // 年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择结束日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.theme_color))//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)//默认选中系统当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * 显示开始时间选择器
     */
    private void showBeginTimePicker(){
        // setType shows only the hour and minute wheels, so the selection is used purely as a
        // clock time; the range still limits which moments can be picked.
        Date nowDate = new Date();

        //控制显示的时间范围
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(nowDate.getYear()+1900,nowDate.getMonth(),nowDate.getDate(),nowDate.getHours(),nowDate.getMinutes());
        Calendar endDate = Calendar.getInstance();
        endDate.set((nowDate.getYear() + 1900), 11, 31);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stored as HH:mm without seconds; check and the request append ":00" to it.
                beginTime = DateTimeUtil.getFormatDateTime(date,"HH:mm");
                tvBeginTime.setText(beginTime);
            }
        })
                // 年月日时分秒 的显示与否
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择开始时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.theme_color))//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)//默认选中系统当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * 显示结束时间选择器
     */
    private void showEndTimePicker(){
        // Mirrors the begin time picker; the selected end time is kept independent of the begin
        // time, and check compares the two.
        Date nowDate = new Date();

        //控制显示的时间范围
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set((nowDate.getYear() + 1900),nowDate.getMonth(),nowDate.getDate());
        Calendar endDate = Calendar.getInstance();
        endDate.set((nowDate.getYear() + 1900), 11, 31);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stored as HH:mm; check and the request append ":59", so the window covers the
                // whole end minute.
                endTime = DateTimeUtil.getFormatDateTime(date,"HH:mm");
                tvEndTime.setText(endTime);
            }
        })
                // 年月日时分秒 的显示与否
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择结束时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.theme_color))//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)//默认选中系统当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     *
     * 显示是否包括双休日选择器
     *
     */
    private void ShowWeekendPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // Index 0 sets isWeekend to 1 and index 1 sets it to 0; any other index leaves
                // both the flag and the label unchanged.
                if (options1 == 0) {
                    isWeekend = 1;
                    tvWeekend.setText(weekends.get(options1));
                }else if(options1 == 1){
                    isWeekend = 0;
                    tvWeekend.setText(weekends.get(options1));
                }
            }
        }).setTitleText("是否包含双休日")
                .setDividerColor(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.theme_color))
                .setSubmitColor(getResources().getColor(R.color.theme_color))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(weekends);
        pvOptions.show();
    }

    /**
     *
     * 显示免费时长选择器
     *
     */
    private void ShowFreePickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // The chosen option string is stored directly, so index 2 yields freeMin "15" and
                // is sent to the server as-is.
                freeMin = freeList.get(options1);
                tvFreeTime.setText(freeMin);
            }
        }).setTitleText("免费时长")
                .setDividerColor(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.theme_color))
                .setSubmitColor(getResources().getColor(R.color.theme_color))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(freeList);
        pvOptions.show();
    }

    private void userPrivateLockShareAdd(){
        // All settings travel as query parameters of a GET request built from the current field
        // values.
        StringRequest request = new StringRequest(Urls.USER_SHARE_ADD, RequestMethod.GET);
        // The user id is read from the user manager at send time rather than kept in a field.
        request.add("userID", ParkHelper.userManager().getUserinfo().getUserID());
        request.add("lockID", lockID);
        request.add("beginDate", beginDate);
        request.add("endDate", endDate);
        // The same suffixes as in check are used, so 08:00 is sent as 08:00:00 and 17:30 as
        // 17:30:59.
        request.add("beginTime", beginTime+":00");
        request.add("endTime", endTime+":59");
        request.add("isWeekend", isWeekend);
        request.add("freeMin", freeMin);
        request.add("hourMoney", hourMoney);

        //用于成功后存入本地
        M_Share mShare = new M_Share();
        mShare.setBeginDate(beginDate);
        mShare.setEndDate(endDate);
        mShare.setBeginTime(beginTime);
        mShare.setEndTime(endTime);
        mShare.setIsWeekend(isWeekend);
        mShare.setFreeMin(freeMin);
        mShare.setHourMoney(hourMoney);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                // The progress dialog opened here is closed in onFinish, which the listener calls
                // after either success or failure.
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // A status of 1 means the share was accepted; any other status shows the server's
                // info text and leaves the screen open for edits.
                if(commonResult.getStatus() == 1){
                    ToastUtil.showMessage("共享成功");

                    // The share is saved locally before the result is set and the broadcast is
                    // sent, so list screens that refresh on the broadcast can already read the new
                    // data.
                    ParkHelper.lockShareManager().saveShareInfo(lockID,mShare);

                    //设置返回码
                    setResult(RESULT_OK);

                    sendBroadcast(new Intent("BROADCAST_UPDATE_MY_LOCK_LIST"));

                    finish();
                }else{
                    ToastUtil.showMessage(commonResult.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A network failure changes no state, so the user can tap share again with the
                // same values.
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };

        // Sends the request with what set to 0 through the shared CallServer instance, which calls
        // the listener above.
        CallServer.getInstance().request(0, request, listener);
    }
}
