/*
 * Runs the screen that shows a live parking charge, in one of two modes chosen by the launch
 * extras: an appointment mode when an appointment id is passed, and a parking-record mode
 * otherwise. A background thread posts a message to the main-thread handler once a minute. Each
 * message re-fetches the appointment or record through the count-time presenter, which calls back
 * into setAppointmentInfo or setParkInfo to refresh the views and to trigger lock, lot and
 * favorite lookups. Lock, payment and favorite actions go through their presenters, which answer
 * via the view callbacks implemented here. Ending an appointment by lowering the lock relaunches
 * this same screen in record mode.
 */
package com.galremex.park.activity.park;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.blue.BlueLocationActivity;
import com.galremex.park.activity.mine.AssessNewActivity;
import com.galremex.park.activity.mine.OrderDetailActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Constants;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.CountTimePresenter;
import com.galremex.park.mvp.presenter.FavoritePresenter;
import com.galremex.park.mvp.presenter.LockPresenter;
import com.galremex.park.mvp.view.ICountTimeView;
import com.galremex.park.mvp.view.IFavoriteView;
import com.galremex.park.mvp.view.ILockView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.park.util.ImageUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

/**
 * Implements three presenter view interfaces, so the count-time, favorite and lock presenters all
 * report back into this one activity.
 */
public class CountTimeActivity extends BaseActivity implements ICountTimeView, IFavoriteView, ILockView {

    /**
     * Intent extra keys that select the mode: a non-blank appointment id means appointment mode,
     * otherwise the record id is used.
     */
    public static final String INTENT_RECORD_ID = "INTENT_RECORD_ID";
    public static final String INTENT_APPOINTMENT_ID = "INTENT_APPOINTMENT_ID";

    /**
     * Message code posted by the refresh thread and matched in mHandler.
     */
    private static final int WAIT_REFRESH = 0x00001;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.ll_right2)
    LinearLayout llRight2;
    @BindView(R.id.lh_tv_title2)
    TextView lhTvTitle2;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_lot_address)
    TextView tvLotAddress;
    @BindView(R.id.tv_lock_num)
    TextView tvLockNum;
    @BindView(R.id.tv_park_money)
    TextView tvParkMoney;
    @BindView(R.id.ll_park_start_time)
    LinearLayout llParkStartTime;
    @BindView(R.id.tv_park_start_time)
    TextView tvParkStartTime;
    @BindView(R.id.ll_appointment_time)
    LinearLayout llAppointmentTime;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.tv_shiyitu)
    TextView tvShiyitu;
    @BindView(R.id.tv_appointment_long_time)
    TextView tvAppointmentLongTime;
    @BindView(R.id.ll_appointment_long_time)
    LinearLayout llAppointmentLongTime;
    @BindView(R.id.ll_appointment_effective_time)
    LinearLayout llAppointmentEffectiveTime;
    @BindView(R.id.ll_park_tip)
    RelativeLayout llParkTip;
    @BindView(R.id.iv_daohang)
    ImageView ivDaohang;
    @BindView(R.id.tv_park_long_time)
    TextView tvParkLongTime;
    @BindView(R.id.tv_up_lock)
    RoundTextView tvUpLock;
    @BindView(R.id.ll_down_lock)
    LinearLayout llDownLock;

    private Context mContext;
    //请求线程标志
    private boolean isWaitRefresh = false;
    //请求线程
    private Thread mThreadRefresh = null;

    private CountTimePresenter countTimePresenter;
    private FavoritePresenter favoritePresenter;

    /**
     * Null in appointment mode unless a record id was also passed; userPayMoneySuccess checks it
     * to decide whether to open the rating screen.
     */
    private String recordID;
    private M_Record recordInfo;

    /**
     * Start as empty objects so the click handlers can read them before setLockInfo and setLotInfo
     * replace them with server data.
     */
    private M_Lot lotInfo = new M_Lot();
    private M_Lock lockInfo = new M_Lock();

    private String appointmentID;
    private M_Appointment appointmentInfo;

    private String lockID;

    /**
     * 1 means the current lock is a favorite; any other value is treated as not a favorite. Stays
     * 0 until checkFavoriteLockRes answers.
     */
    private int isFavorite;

    private LockPresenter lockPresenter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_count_time);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    /**
     * Presenters must exist before initView starts the refresh thread, because the first refresh
     * message is sent immediately.
     */
    private void initData() {
        mContext = this;
        countTimePresenter = new CountTimePresenter(this);
        favoritePresenter = new FavoritePresenter(this);

        lockPresenter = new LockPresenter(this, mContext);

        recordID = getIntent().getStringExtra(INTENT_RECORD_ID);
        appointmentID = getIntent().getStringExtra(INTENT_APPOINTMENT_ID);
    }

    /**
     * Shows either the appointment layout (lower-lock and navigation controls, no favorite button)
     * or the record layout (raise-lock button and parking tip), then starts the minute refresh
     * once.
     */
    private void initView() {
        tvShiyitu.setText("车位示意图及车位导航");
        llAppointmentLongTime.setVisibility(View.VISIBLE);
        if (!StringUtils.isBlank(appointmentID)) {
            llRight2.setVisibility(View.GONE);
            lhTvTitle2.setText("预约超时计费");
            llAppointmentEffectiveTime.setVisibility(View.GONE);
            tvUpLock.setVisibility(View.GONE);
            llDownLock.setVisibility(View.VISIBLE);
            llAppointmentLongTime.setVisibility(View.VISIBLE);

            ivDaohang.setVisibility(View.VISIBLE);
            llParkTip.setVisibility(View.GONE);

        } else {
            lhTvTitle2.setText("停车计费");
            llAppointmentTime.setVisibility(View.GONE);
            llAppointmentEffectiveTime.setVisibility(View.GONE);
            llParkStartTime.setVisibility(View.VISIBLE);
            tvUpLock.setVisibility(View.VISIBLE);
            llDownLock.setVisibility(View.GONE);
            llParkTip.setVisibility(View.VISIBLE);
        }
        // The null check keeps a second thread from starting if initView runs again while one is
        // alive.
        if (mThreadRefresh == null) {
            waitRefreshTime();
        }
    }

    /**
     * Dispatches all clickable controls. Several branches depend on data that only exists after a
     * refresh has answered.
     */
    @OnClick({R.id.iv_daohang, R.id.ll_lock_address, R.id.ll_back2, R.id.ll_shoufei, R.id.ll_right2, R.id.tv_cancel_appoint
            , R.id.tv_down_lock, R.id.tv_up_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Fee rules are looked up by the lot id of whichever of record or appointment has
            // loaded. If neither has loaded yet, the click does nothing.
            case R.id.ll_shoufei:
                if (recordInfo != null) {
                    countTimePresenter.common_lot_role_info(recordInfo.getLotID());
                } else if (appointmentInfo != null) {
                    countTimePresenter.common_lot_role_info(appointmentInfo.getLotID());
                }
                break;
            case R.id.ll_back2:
                onBackPressed();
                break;
            case R.id.iv_daohang:
                common_count_distance();
                break;
            case R.id.ll_lock_address:
                // A lot with in-lot positioning (isLocation 1) opens the indoor locator in
                // find-car mode. Otherwise the layout picture of the record or appointment is
                // shown, and a toast appears when neither has one.
                if (lotInfo.getIsLocation() == 1) {
                    Intent intent = new Intent(mContext, BlueLocationActivity.class);
                    intent.putExtra("INTENT_LOCK_NAME", lockInfo.getName());
                    intent.putExtra("INTENT_URL", lotInfo.getLocationUrl());
                    intent.putExtra("INTENT_LOCK_INFO", lockInfo);
                    intent.putExtra("INTENT_IS_FIND_CAR", 1);
                    startActivity(intent);
                } else {
                    if (recordInfo != null && !StringUtils.isBlank(recordInfo.getLotPicture())) {
                        ImageUtil.browserPics(recordInfo.getLotPicture(), mContext);
                    } else if (appointmentInfo != null && !StringUtils.isBlank(appointmentInfo.getLotPicture())) {
                        ImageUtil.browserPics(appointmentInfo.getLotPicture(), mContext);
                    } else {
                        ToastUtil.showMessage("当前停车场暂无车位示意图");
                    }
                }
                break;
            //预约取消
            case R.id.tv_cancel_appoint:
                CommonDialog.showYesOrNoDialog(mContext, "确认取消预约？", null, null, new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        countTimePresenter.user_appointment_cancel(appointmentID);
                    }
                }, null);
                break;
            case R.id.ll_right2:
                // Toggles the favorite state. The icon and isFavorite change only when the
                // presenter reports success.
                if (isFavorite == 1) {
                    favoritePresenter.user_favorite_lock_del(lockID);
                } else {
                    favoritePresenter.user_favorite_lock_add(lockID);
                }
                break;
            //主动落锁
            case R.id.tv_down_lock:
                CommonDialog.showYesOrNoDialog(mContext, "确定停车？", null, null, new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        downLockNet();
                    }
                }, null);
                break;
            //升锁
            case R.id.tv_up_lock:
                // The warning text takes its minute count from the system config's auto_x value.
                // Confirming raises the lock for the current record.
                CommonDialog.showYesOrNoDialog(mContext, "请您在" + ParkHelper.appManager().getSystemConfig().getAuto_x() + "分钟内将爱车驶离车位，否则将继续计费", "取消", "确认", new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        upLockNet();
                    }
                }, null);
                break;
        }
    }

    /**
     * Needs recordInfo to be loaded, because the MAC and operate type come from the latest
     * refreshed record.
     */
    private void upLockNet() {
        lockPresenter.uplock_net(recordInfo.getMAC(), recordInfo.getOperateType(), recordID);
    }


    //刷新计费
    private void waitRefreshTime() {
        // The flag is set before the thread starts so the loop runs at least once. onDestroy
        // clears the flag to stop the loop.
        isWaitRefresh = true;
        mThreadRefresh = new Thread() {
            @Override
            public void run() {
                // Sends first and then sleeps, so the first fetch happens right away and later
                // fetches follow every 60 seconds (1000 × 60 = 60000 ms).
                while (isWaitRefresh) {
                    try {
                        mHandler.sendEmptyMessage(WAIT_REFRESH);
                        sleep(1000 * 60);                 //延时1分钟
                    } catch (InterruptedException e) {
                        // An interrupt from onDestroy lands here. The loop then re-checks
                        // isWaitRefresh, which is already false, and exits.
                        e.printStackTrace();
                    }
                }
            }
        };
        mThreadRefresh.start();
    }

    /**
     * Runs on the main thread, so presenter calls and the view updates they cause happen on the UI
     * thread, not on the refresh thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WAIT_REFRESH:
                    // Chooses the same mode test as initView, so each tick re-fetches either the
                    // appointment or the parking record.
                    if (!StringUtils.isBlank(appointmentID)) {
                        countTimePresenter.user_appointment_info(appointmentID);
                    } else {
                        countTimePresenter.user_lock_recode_info(recordID);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止发送消息
        isWaitRefresh = false;
        //停止线程
        if (mThreadRefresh != null) {
            // isWaitRefresh is cleared first, so when interrupt wakes the sleeping thread, its
            // loop condition is already false.
            mThreadRefresh.interrupt();
            mThreadRefresh = null;
        }
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showUncanclePd();
    }

    @Override
    public void setPayMoney(double payHour) {
        // Formats the amount with Convert.getMoneyString before display.
        tvParkMoney.setText(Convert.getMoneyString(payHour));
    }

    @Override
    public void setAppointmentInfo(M_Appointment info) {
        // Lock and lot details are requested only when a position fix exists. They are sent as a
        // "longitude,latitude" string, for example 113.2 and 23.1 become "113.2,23.1".
        if (getMyPosLatLon()) {
            String latLng = getMyLon() + "," + getMyLat();
            countTimePresenter.common_lock_info(latLng, info.getLockID());
            countTimePresenter.common_lot_info(latLng, info.getLotID());
        }
        appointmentInfo = info;
        lockID = info.getLockID();
        // Runs on every refresh, so the favorite icon is re-synced once a minute.
        favoritePresenter.user_favorite_lock_check(lockID);
        String lotAddress = "";
        // Falls back to the lock address when the lot address is blank.
        if (!StringUtils.isBlank(info.getLotAddress())) {
            lotAddress = info.getLotAddress();
        } else {
            lotAddress = info.getLockAddress();
        }
        tvLotName.setText(info.getLotName());
        tvLotAddress.setText(lotAddress);
        tvLockNum.setText(info.getLockCode());
        tvAppointmentTime.setText(info.getBeginTime());
        tvParkMoney.setText(Convert.getMoneyString(info.getOutMoney()));
        // Shows the appointment duration from the minutes value; the money field shows the
        // overtime charge.
        tvAppointmentLongTime.setText(DateTimeUtil.getTimeLong(info.getAppointMin()));
    }

    @Override
    public void setParkInfo(M_Record info) {
        // When the record's execution value equals this fixed identifier, finish is called. The
        // rest of the method still runs in the same call.
        if ("7CE04EE8-50B2-4322-B939-23ABF10E8066".equals(info.getExecution())) {
            finish();
        }
        if (getMyPosLatLon()) {
            String latLng = getMyLon() + "," + getMyLat();
            countTimePresenter.common_lock_info(latLng, info.getLockID());
            countTimePresenter.common_lot_info(latLng, info.getLotID());
        }
        recordInfo = info;
        if (recordInfo != null) {
            lockID = recordInfo.getLockID();
            favoritePresenter.user_favorite_lock_check(lockID);
            tvLotName.setText(info.getLotName());
            String add = "";
            // Shows the lot address, falling back to the lock address when that is blank.
            if (StringUtils.isBlank(info.getLotAddress())) {
                add = info.getLockAddress();
            } else {
                add = info.getLotAddress();
            }
            tvLotAddress.setText(add);
            tvLockNum.setText(info.getLockCode());
            tvParkStartTime.setText(info.getAddDateTime());

            // A blank appointment-minute value is replaced by "0" before formatting, so a record
            // without an appointment shows a zero duration.
            String appointmentMin = StringUtils.isBlank(info.getAppointMin()) ? "0" : info.getAppointMin();
            tvAppointmentLongTime.setText(DateTimeUtil.getTimeLong(appointmentMin));
            // The parking duration is numeric and is turned into a string by concatenation before
            // formatting.
            tvParkLongTime.setText(DateTimeUtil.getTimeLong(info.getEuration() + ""));
            tvParkMoney.setText(Convert.getMoneyString(info.getPayMoney()));
        }
    }

    @Override
    public void cancelAppointmentSuccess(CommonResult info) {
        ToastUtil.showMessage("取消预约成功");
        // No overtime charge (zero or negative) means the cancellation is complete. Other screens
        // are notified by broadcast and this one closes.
        if (info.getOutMoney() <= 0) {
            sendBroadcast(new Intent("BROADCAST_CANCLE_APPOINTMENT_SUCCESS"));
            finish();
        } else {
            // Auto-pays only when default payment is on (1) and the balance covers the charge. For
            // example, a balance of 10 pays a charge of 8, while a balance of 5 opens the order
            // screen for manual payment.
            if (ParkHelper.userManager().getUserinfo().getIsOnDefaultPay() == 1
                    && ParkHelper.userManager().getUserinfo().getMoney() >= info.getOutMoney()) {
                countTimePresenter.user_pay_money(info.getPayID());
            } else {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("INTENT_PAY_ID", info.getPayID());
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Handles the result once charging has stopped after the lock is raised.
     */
    @Override
    public void stopCountSuccess(CommonResult info) {
        // An exact zero charge skips payment and goes straight to rating this record.
        if (info.getPayMoney() == 0.0) {
            ToastUtil.showMessage("本次停车免费, 欢迎您的使用, 请给个好评");
            Intent intent = new Intent(mContext, AssessNewActivity.class);
            intent.putExtra("INTENT_RECORD_ID", recordID);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showMessage("停止计费成功");
            // Uses the same auto-pay rule as cancelAppointmentSuccess, applied to the parking
            // charge.
            if (ParkHelper.userManager().getUserinfo().getIsOnDefaultPay() == 1
                    && ParkHelper.userManager().getUserinfo().getMoney() >= info.getPayMoney()) {
                countTimePresenter.user_pay_money(info.getPayID());
            } else {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("INTENT_PAY_ID", info.getPayID());
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Confirming the dialog opens the dialer with Constants.SERVICE_PHONE. NEW_TASK is set because
     * the intent is started through mContext.
     */
    @Override
    public void stopCountFail() {
        CommonDialog.showYesOrNoDialog(mContext, "停止计费失败，请联系客服4000-000-000", null, null, new CommonDialog.OnYesCallback() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constants.SERVICE_PHONE));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }, null);


    }

    @Override
    public void showShouFeiH5(String h5Url) {
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("INTENT_TITLE", "收费标准");
        intent.putExtra("INTENT_URL", h5Url);
        startActivity(intent);
    }

    @Override
    public void userPayMoneySuccess(String msg) {
        ToastUtil.showMessage("盈豆自动抵扣成功");
        sendBroadcast(new Intent("BROADCAST_UPDATE_MONEY"));
        // Only record mode leads to the rating screen. In appointment mode the screen simply
        // closes after paying.
        if (!StringUtils.isBlank(recordID)) {
            Intent intent = new Intent(mContext, AssessNewActivity.class);
            intent.putExtra("INTENT_RECORD_ID", recordID);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Stores the check result and swaps the favorite icon to match.
     */
    @Override
    public void checkFavoriteLockRes(int isExist) {
        isFavorite = isExist;
        if (isExist == 1) {
            ivRight2.setImageResource(R.mipmap.collect_select_white);
        } else {
            ivRight2.setImageResource(R.mipmap.collect_un_white);
        }
    }

    @Override
    public void addFavoriteLockSuccess() {
        isFavorite = 1;
        ivRight2.setImageResource(R.mipmap.collect_select_white);
    }

    @Override
    public void cancleFavoriteLockSuccess() {
        isFavorite = 0;
        ivRight2.setImageResource(R.mipmap.collect_un_white);

    }

    /**
     * The lot-favorite callbacks are part of IFavoriteView; this screen only tracks the lock
     * favorite, so these do nothing.
     */
    @Override
    public void addFavoriteLotSuccess() {

    }

    @Override
    public void cancleFavoriteLotSuccess() {

    }

    @Override
    public void checkFavoriteLotRes(int isExist) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with RESULT_OK from the outdoor navigation started in common_count_distance
        // offers to switch to indoor navigation.
        if (resultCode == RESULT_OK && requestCode == REQ_DAOHANG) {
            CommonDialog.showYesOrNoDialog(mContext, "您已到达停车场内，是否开启场内导航", "否", "是", new CommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    Intent intent = new Intent(mContext, BlueLocationActivity.class);
                    intent.putExtra("INTENT_LOCK_NAME", lockInfo.getName());
                    intent.putExtra("INTENT_URL", lotInfo.getLocationUrl());
                    startActivity(intent);
                }
            }, null);
        }
    }

    /**
     * Request code tying the outdoor navigation result to onActivityResult.
     */
    private static final int REQ_DAOHANG = 0x00110;

    @Override
    public void onBackPressed() {
        // Reports isFavorite 0 to the caller only when the lock is not a favorite. This also
        // happens if back is pressed before the favorite check has answered.
        if (isFavorite == 0) {
            Intent intent = new Intent();
            intent.putExtra("isFavorite", 0);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }


    private void downLockNet() {
        // Needs appointmentInfo, since the lock's MAC and operate type come from the refreshed
        // appointment.
        lockPresenter.downlock_net(appointmentInfo.getMAC()
                , appointmentInfo.getOperateType());
    }

    /**
     * After the lock is lowered, the appointment is turned into a parking record on the server.
     */
    @Override
    public void downLockSuccess() {
        countTimePresenter.user_lock_recode_addByAppointment(appointmentID);
    }

    /**
     * Relaunches this activity with the new record id and no appointment id, which switches it to
     * record mode and starts a fresh refresh thread.
     */
    @Override
    public void user_lock_recode_addByAppointment_success(String recodeId) {
        Intent intent = new Intent(mContext, CountTimeActivity.class);
        intent.putExtra(CountTimeActivity.INTENT_RECORD_ID, recodeId);
        startActivity(intent);
        finish();
    }

    /**
     * Raising the lock succeeded: other screens are notified, then payment for this record is
     * created.
     */
    @Override
    public void queryLockSuccess() {
        sendBroadcast(new Intent("BROADCAST_UP_LOCK_SUCCESS"));
        countTimePresenter.user_pay_add(recordID);
    }


    @Override
    public void setLockInfo(M_Lock info) {
        lockInfo = info;
    }

    @Override
    public void setLotInfo(M_Lot info) {
        lotInfo = info;
    }


    /**
     * Asks the server whether the user is near the appointment's lock. The answer, combined with
     * the lot's indoor-positioning flag, picks between outdoor navigation, indoor navigation, or
     * just a toast.
     */
    private void common_count_distance() {
        // Works only in appointment mode with a position fix; otherwise a location-failure toast
        // is shown.
        if (!getMyPosLatLon() || appointmentInfo == null) {
            ToastUtil.showMessage("定位失败");
            return;
        }
        showPd();
        StringRequest request = new StringRequest(Urls.COMMON_COUNT_DISTANCE, RequestMethod.POST);
        request.add("lockLongitude", appointmentInfo.getLockLongitude());
        request.add("lockLatitude", appointmentInfo.getLockLatitude());
        request.add("userLongitude", getMyLon());
        request.add("userLatitude", getMyLat());
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Status 1 means the distance check succeeded. Any other status shows the server's
                // info message.
                CommonResult info = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (info.getStatus() == 1) {

                    // Only isLocation values 0 and 1 are handled; any other value does nothing
                    // after the progress dialog closes.
                    switch (lotInfo.getIsLocation()) {
                        //无场内定位
                        case 0:
                            if (info.getIsNear() == 1) {
                                ToastUtil.showMessage("已在附近，无需导航");
                            } else {
                                // The navigation target is the lock's coordinates from lockInfo,
                                // parsed with Double.valueOf.
                                Intent intent = new Intent(mContext, NavigationActivity.class);
                                intent.putExtra("INTENT_END_LON", Double.valueOf(lockInfo.getLongitude()));
                                intent.putExtra("INTENT_END_LAT", Double.valueOf(lockInfo.getLatitude()));
                                startActivity(intent);
                            }
                            break;
                        //支持场内导航
                        case 1:
                            if (info.getIsNear() == 1) {
                                CommonDialog.showYesOrNoDialog(mContext, "您已到达停车场内，是否开启场内导航", "否", "是", new CommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {

                                        Intent intent = new Intent(mContext, BlueLocationActivity.class);
                                        intent.putExtra("INTENT_LOCK_NAME", StringUtils.isBlank(lockInfo.getName()) ? "" : lockInfo.getName());
                                        intent.putExtra("INTENT_URL", lotInfo.getLocationUrl());
                                        startActivity(intent);
                                    }
                                }, null);
                            } else {
                                CommonDialog.showYesOrNoDialog(mContext, "即将为您导航至本车位所在停车场，\n到达停车场内将为您切换至场内导航。", "取消", "开始导航", new CommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        Intent intent = new Intent(mContext, NavigationActivity.class);
                                        intent.putExtra("INTENT_END_LON", Double.valueOf(lockInfo.getLongitude()));
                                        intent.putExtra("INTENT_END_LAT", Double.valueOf(lockInfo.getLatitude()));
                                        // Started for a result so that arriving at the lot can
                                        // trigger the indoor-navigation prompt in
                                        // onActivityResult.
                                        startActivityForResult(intent, REQ_DAOHANG);
                                    }
                                }, null);
                            }
                            break;
                    }

                } else {
                    ToastUtil.showMessage(info.getInfo());
                }

                // Closes the progress dialog opened by showPd on every successful reply, whatever
                // its status.
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // On a network failure, a generic error toast is shown and the progress dialog is
                // closed.
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }

        };

        // Sends the request with what-code 0 through the shared CallServer queue; the listener
        // above handles the reply.
        CallServer.getInstance().request(0, request, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handler from the activity's layout.
        ButterKnife.bind(this);
    }

}
