/*
 * Shows a shared parking lock booking or parking session, refreshes it every minute, and carries
 * the user through lowering the lock, raising it, cancelling and paying. The intent carries an
 * appointment id or a record id; init stores it, picks the mode from it, and starts a background
 * loop whose messages make a handler ask the presenter for fresh data. Presenter callbacks store
 * the model and redraw through updateView. The lock and pay callbacks chain one network step to
 * the next and end in pay, which closes the screen, opens the rating page, or sends the user to
 * the order page.
 */
package com.galremex.park.activity.park;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.library.view.TagFlowLayout;
import com.galremex.park.R;
import com.galremex.park.activity.mine.AssessNewActivity;
import com.galremex.park.activity.mine.OrderDetailActivity;
import com.galremex.park.adapter.mine.StringTagAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.CountTimeSharingPresenter;
import com.galremex.park.mvp.presenter.LockPresenter;
import com.galremex.park.mvp.presenter.PayPresenter;
import com.galremex.park.mvp.view.ICountTimeSharingView;
import com.galremex.park.mvp.view.ILockView;
import com.galremex.park.mvp.view.IPayView;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.util.Arrays;
import java.util.List;

/**
 * 共享地锁停车计费页
 */

public class CountTimeSharingLockActivity extends BaseActivity implements ICountTimeSharingView, IPayView, ILockView {

    /**
     * initView and handleMessage test the appointment id first, so it decides the mode when both
     * ids are present; a blank appointment id means parking mode.
     */
    public static final String INTENT_APPOINTMENT_ID = "INTENT_APPOINTMENT_ID";
    public static final String INTENT_RECORD_ID = "INTENT_RECORD_ID";

    private CountTimeSharingPresenter countTimeSharingPresenter;
    private PayPresenter payPresenter;
    private LockPresenter lockPresenter;
    private Context mContext;
    private String appointmentID;
    private String recordID;
    /**
     * Set once in initView from whether appointmentID is blank; pay and userPayMoneySuccess use it
     * to decide where to go after settlement.
     */
    private SahreTypeEnum shareTypeEnum;
    private CommonResult commonResult;
    /**
     * The refresh callback for the current mode fills one of these two models; updateView and the
     * click handlers test appointmentInfo first.
     */
    private M_Appointment appointmentInfo;
    private M_Record recordInfo;

    @BindView(R.id.ll_right2)
    LinearLayout llRight2;
    @BindView(R.id.lh_tv_title2)
    TextView lhTvTitle2;

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_share_time)
    TextView tvShareTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_park_money)
    TextView tvParkMoney;
    @BindView(R.id.tv_park_long_time)
    TextView tvParkLongTime;
    @BindView(R.id.tv_appointment_start_time)
    TextView tvAppointmentStartTime;
    @BindView(R.id.tv_appointment_long_time)
    TextView tvAppointmentLongTime;
    @BindView(R.id.tfl)
    TagFlowLayout tfl;
    @BindView(R.id.tv_stop)
    RoundTextView tvStop;
    @BindView(R.id.ll_appointment_start_time)
    LinearLayout llAppointmentStartTime;
    @BindView(R.id.ll_appointment_btn)
    LinearLayout llAppointmentBtn;
    @BindView(R.id.ll_appointment_tip)
    LinearLayout llAppointmentTip;
    @BindView(R.id.tv_hour_money)
    TextView tvHourMoney;
    @BindView(R.id.ll_park_tip)
    RelativeLayout llParkTip;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_appointment_long_time)
    LinearLayout llAppointmentLongTime;
    @BindView(R.id.tv_outtime)
    TextView tvOuttime;
    @BindView(R.id.ll_outtime)
    LinearLayout llOuttime;
    @BindView(R.id.tv_park_long_time_title)
    TextView tvParkLongTimeTitle;
    @BindView(R.id.tv_appointment_long_time_title)
    TextView tvAppointmentLongTimeTitle;

    /**
     * Read by the refresh loop on each pass; onDestroy sets it to false to end the loop.
     */
    private boolean isWaitRefresht = false;// 循环线程标志
    private Thread mThreadRefresh = null;// 自动刷新线程(循环界面显示)

    private final static int WAIT_REFRESH = 1;// 刷新消息标识

    public enum SahreTypeEnum{
        CANCEL_APPOINT,// 取消预定
        STOP_PARK,//停止计费
    }

    /**
     * Built with no looper argument while the activity is created, so handleMessage runs on that
     * thread and can touch views even though the messages come from the background loop.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick fetches the model for the current mode: booking info while booked, record
            // info while parking.
            if (!StringUtils.isBlank(appointmentID)) {
                countTimeSharingPresenter.share_appointment_info(appointmentID);// 刷新-预约中
            }else{
                countTimeSharingPresenter.share_lock_recode_info(recordID);// 刷新-停车中
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler from this activity's content
        // view.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_count_time_sharing_lock);
    }

    @Override
    public void init() {
        // Order matters: initView reads the appointment id that initData loads, and net starts the
        // loop that uses the presenter created there.
        initData();
        initView();
        net();
    }

    private void initData() {
        mContext = this;
        appointmentID = getIntent().getStringExtra(INTENT_APPOINTMENT_ID);
        recordID = getIntent().getStringExtra(INTENT_RECORD_ID);
        countTimeSharingPresenter = new CountTimeSharingPresenter(this);
        payPresenter = new PayPresenter(this, this);
        lockPresenter = new LockPresenter(this, mContext);
        // Stores false under this key through SPUtils before any data is loaded.
        SPUtils.put(mContext, "SP_CAN_OPEN_PARK_DETAIL", false);
    }

    private void initView() {
        llRight2.setVisibility(View.GONE);
        llAppointmentTip.setVisibility(View.GONE);
        llAppointmentLongTime.setVisibility(View.VISIBLE);
        llAppointmentStartTime.setVisibility(View.VISIBLE);
        lhTvTitle2.setText("停车计费");
        // A non-blank appointment id means booking mode, which shows the booking buttons and hides
        // the stop button and parking tip; parking mode does the reverse.
        if (!StringUtils.isBlank(appointmentID)) {
            shareTypeEnum = SahreTypeEnum.CANCEL_APPOINT;
            llAppointmentBtn.setVisibility(View.VISIBLE);
            tvStop.setVisibility(View.GONE);
            llParkTip.setVisibility(View.GONE);
        }else{
            shareTypeEnum = SahreTypeEnum.STOP_PARK;
            llAppointmentBtn.setVisibility(View.GONE);
            tvStop.setVisibility(View.VISIBLE);
            llParkTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 网络请求
     */
    private void net(){
        // Prevents a second refresh loop if a loop is already running.
        if (mThreadRefresh == null) {
            waitRefresh();
        }
    }

    private void updateView(){
        if (appointmentInfo != null) {
            // Money comes as a string and is shown with two decimals, so "3.5" becomes "3.50";
            // Double.valueOf throws if the string is not numeric.
            tvParkMoney.setText(String.format("%.2f", Double.valueOf(appointmentInfo.getMoney())));
            tvAppointmentLongTime.setText(DateTimeUtil.getTimeLong(appointmentInfo.getAppointMin()));
            tvParkLongTime.setText(DateTimeUtil.getTimeLong(appointmentInfo.getRecordMin()));
            tvAddress.setText(appointmentInfo.getAddress());
            tvNum.setText(appointmentInfo.getCode());
            tvShareTime.setText(Convert.getShareTime(appointmentInfo.getBeginTime(), appointmentInfo.getEndTime()));
            tvAppointmentStartTime.setText(appointmentInfo.getCreateTime());
            tvContent.setText(appointmentInfo.getInfo());
            // Asks for lock details by lock id on every refresh; setLockInfo is the callback that
            // shows the price and tags.
            countTimeSharingPresenter.common_share_lock_info(appointmentInfo.getLockID());
        }else{
            if (recordInfo != null) {
                tvParkMoney.setText(String.format("%.2f", Double.valueOf(recordInfo.getMoney())));
                tvAppointmentLongTime.setText(DateTimeUtil.getTimeLong(recordInfo.getAppointMin()));
                // The record minutes are turned into a string by appending an empty string before
                // formatting.
                tvParkLongTime.setText(DateTimeUtil.getTimeLong(recordInfo.getRecordMin() + ""));
                tvAddress.setText(recordInfo.getAddress());
                tvNum.setText(recordInfo.getCode());
                tvShareTime.setText(Convert.getShareTime(recordInfo.getBeginTime(), recordInfo.getEndTime()));
                tvAppointmentStartTime.setText(recordInfo.getCreateTime_appoint());
                tvContent.setText(recordInfo.getInfo());
                // Only a positive minute count shows overtime: "15" shows "15分钟" and turns the
                // duration, its title and the money red. A blank value or "0" leaves the row as it
                // was. Nothing resets these colors, so they stay red for the rest of this screen's
                // life.
                if (!StringUtils.isBlank(recordInfo.getOutMin()) && Integer.valueOf(recordInfo.getOutMin()) > 0) {
                    llOuttime.setVisibility(View.VISIBLE);
                    tvOuttime.setText(recordInfo.getOutMin() + "分钟");
                    tvParkLongTime.setTextColor(ColorUtil.getColor(R.color.theme_red));
                    tvParkLongTimeTitle.setTextColor(ColorUtil.getColor(R.color.theme_red));
                    tvParkMoney.setTextColor(ColorUtil.getColor(R.color.theme_red));
                }
                countTimeSharingPresenter.common_share_lock_info(recordInfo.getLockID());
            }
        }
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    /**
     * 循环刷新
     */
    private void waitRefresh() {
        isWaitRefresht = true;
        // The first message is sent at once, then one every 60000 ms; this thread only posts
        // messages, and the handler makes the calls.
        mThreadRefresh = new Thread() {
            public void run() {
                while (isWaitRefresht) {
                    try {
                        mHandler.sendEmptyMessage(WAIT_REFRESH);
                        sleep(60000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mThreadRefresh.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared before the interrupt, so the woken thread leaves the loop instead of
        // sleeping for another minute.
        isWaitRefresht = false;
        if (mThreadRefresh != null) {
            mThreadRefresh.interrupt();
            mThreadRefresh = null;
        }
    }

    @Override
    public void setAppointInfo(M_Appointment appointmentInfo) {
        this.appointmentInfo = appointmentInfo;
        String state = appointmentInfo.getStute();
        // 非该状态时通知预约已取消并关闭界面
        if (!"E7B33D82-7A5A-41C1-A2A5-C0952BEB5B02".equals(state)) {
            Intent intent = new Intent("BROADCAST_SHARE_AUTO_CANCEL");
            sendBroadcast(intent);
            finish();
        }
        updateView();
    }

    @Override
    public void setRecordInfo(M_Record recordInfo) {
        this.recordInfo = recordInfo;
        // As with bookings, finish does not stop this method, and the view is still updated.
        if ("7CE04EE8-50B2-4322-B939-23ABF10E8066".equals(recordInfo.getExecution())) {// 记录执行状态为该值时关闭界面
            finish();
        }
        updateView();
    }

    @Override
    public void shareAppointmentPayChanelAddSuccess(CommonResult result) {
        ToastUtil.showMessage("取消预订成功");
        // The cancellation result goes through the same settlement logic as stopping a parking
        // session.
        pay(result);
    }

    private void pay(CommonResult result){
        commonResult = result;
        // An amount of zero or less needs no payment. A cancelled booking simply closes, while a
        // finished parking session first opens the rating page for its record.
        if (result.getPayMoney() <= 0.0d) {// 无费用
            switch (shareTypeEnum){
                case CANCEL_APPOINT:
                    finish();
                    break;
                case STOP_PARK:
                    Intent intent2 = new Intent(mContext, AssessNewActivity.class);
                    intent2.putExtra("INTENT_RECORD_ID", recordID);
                    startActivity(intent2);
                    finish();
                    break;
            }
        }else{// 付费相关
            // 自动扣款    1：扣款
            if (ParkHelper.userManager().getUserinfo().getIsOnDefaultPay() == 1 && ParkHelper.userManager().getUserinfo().getMoney() >= result.getPayMoney()) {// 扣款 && 余额足够付款
                payPresenter.user_pay_money(result.getPayID());
            }else{// 选择支付方式付款
                Intent intent2 = new Intent(mContext, OrderDetailActivity.class);
                intent2.putExtra("INTENT_PAY_ID", result.getPayID());
                startActivity(intent2);
                finish();
            }
        }
    }

    @Override
    public void userPayMoneySuccess(String payId) {// 支付成功后的操作 -- 关闭页面
        ToastUtil.showMessage("盈豆自动抵扣成功");
        sendBroadcast(new Intent("BROADCAST_UPDATE_MONEY"));// 扣款成功 -- 刷新余额
        switch (shareTypeEnum){
            case CANCEL_APPOINT:
                finish();
                break;
            case STOP_PARK:
                Intent intent2 = new Intent(mContext, AssessNewActivity.class);
                intent2.putExtra("INTENT_RECORD_ID", recordID);
                startActivity(intent2);
                finish();
                break;
        }
    }

    @Override
    public void zfbPaySuccess() {// 支付宝支付成功

    }

    @Override
    public void showShouFeiH5(String url) {
        // Shows the given url in BaseWebViewActivity under the fee-standard title.
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("INTENT_TITLE", "收费标准");
        intent.putExtra("INTENT_URL", url);
        startActivity(intent);
    }

    @Override
    public void setLockInfo(M_Lock item) {
        // The hourly price is parsed from a string and formatted by Convert before the unit is
        // appended.
        tvHourMoney.setText(Convert.getMoneyString(Double.valueOf(item.getHourMoney()))+"元/小时");
        // With no labels the price is still shown, but the tag layout keeps whatever adapter it
        // already had.
        if (StringUtils.isBlank(item.getLabels())) return;
        // Labels come as one comma-separated string, so "a,b" gives two tags.
        List<String> labels = Arrays.asList(item.getLabels().split(","));
        StringTagAdapter adapter = new StringTagAdapter(mContext, labels);
        tfl.setAdapter(adapter);
    }

    private void downLock(){
        // Uses the booking's lock data; the tv_down_lock click offers this only when
        // appointmentInfo is set.
        lockPresenter.downlock_net(appointmentInfo.getMAC(), appointmentInfo.getOperateType());
    }

    @Override
    public void downLockSuccess() {
        // Once the lock is lowered, the presenter is asked to create a parking record from the
        // booking id.
        countTimeSharingPresenter.share_lock_recode_add(appointmentID);
    }

    @Override
    public void shareLockRecodeAddSuccess(String recordId) {
        // Restarts this activity with only the new record id, so the new instance opens in parking
        // mode while this one, with its refresh loop, finishes.
        Intent intent2 = new Intent(mContext, CountTimeSharingLockActivity.class);
        intent2.putExtra(INTENT_RECORD_ID, recordId);
        startActivity(intent2);
        finish();
    }

    private void upLock(){
        // Raising the lock needs the record's lock data and the record id, so the tv_stop click
        // offers it only when recordInfo is set.
        lockPresenter.uplock_net(recordInfo.getMAC(),recordInfo.getOperateType(), recordID);
    }

    @Override
    public void queryLockSuccess() {
        // After the lock query succeeds, the fee for the record is settled; sharePayAddSuccess
        // then passes the result to pay.
        countTimeSharingPresenter.share_pay_add(recordID);
    }

    @Override
    public void sharePayAddSuccess(CommonResult result) {
        ToastUtil.showMessage("停止计费成功");
        pay(result);
    }

    @OnClick({R.id.ll_back2, R.id.ll_shoufei, R.id.tv_down_lock, R.id.tv_cancel, R.id.tv_daohang, R.id.tv_stop})
    public void onViewClicked(View view) {
        // Clicks are told apart by view id. Every action except back first checks which model is
        // loaded, so a tap before the first refresh returns does nothing.
        switch (view.getId()) {
            case R.id.ll_back2:
                finish();
                break;
            case R.id.ll_shoufei:
                if (appointmentInfo != null) {// 跳转至收费标准
                    countTimeSharingPresenter.common_lock_role_info(appointmentInfo.getLockID());
                }else{
                    if (recordInfo != null) {// 跳转至收费标准
                        countTimeSharingPresenter.common_lock_role_info(recordInfo.getLockID());
                    }
                }
                break;
            case R.id.tv_down_lock:
                if (appointmentInfo != null) {
                    CommonDialog.showYesOrNoDialog(mContext, "确定停车？", null, null, new CommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            downLock();
                        }
                    }, null);
                }
                break;
            case R.id.tv_stop:// 停止计费
                if (recordInfo != null) {// 停止计费
                    // The warning gives Auto_x from the system config as the number of minutes
                    // before billing continues.
                    CommonDialog.showYesOrNoDialog(mContext, "请您在"+ ParkHelper.appManager().getSystemConfig().getAuto_x()+"分钟内将爱车驶离车位，否则将继续计费", "取消", "确认", new CommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            upLock();
                        }
                    }, null);
                }
                break;
            case R.id.tv_cancel:// 取消预约
                if (appointmentInfo != null) {// 取消预约
                    CommonDialog.showYesOrNoDialog(mContext, "是否取消预订并结算", "否", "是", new CommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            // Confirming asks the presenter to cancel the booking and create its
                            // payment; shareAppointmentPayChanelAddSuccess then settles it through
                            // pay.
                            countTimeSharingPresenter.share_appointment_pay_chanel_add(appointmentID);
                        }
                    }, null);
                }
                break;
            case R.id.tv_daohang:
                Intent intent2 = new Intent(mContext, NavigationActivity.class);
                if (appointmentInfo != null) {// 导航
                    // Coordinates are strings parsed with Double.valueOf, which throws on a
                    // non-numeric value.
                    intent2.putExtra("INTENT_END_LON", Double.valueOf(appointmentInfo.getLongitude()));
                    intent2.putExtra("INTENT_END_LAT", Double.valueOf(appointmentInfo.getLatitude()));
                    startActivity(intent2);
                }else{
                    if (recordInfo != null) {// 导航
                        intent2.putExtra("INTENT_END_LON", Double.valueOf(recordInfo.getLongitude()));
                        intent2.putExtra("INTENT_END_LAT", Double.valueOf(recordInfo.getLatitude()));
                        startActivity(intent2);
                    }
                }
                break;
        }
    }
}
