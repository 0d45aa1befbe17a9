/*
 * Shows one parking appointment and lets the user view the slot map or picture, read the fee
 * rules, list locks, cancel, or navigate. The appointment comes from an M_Appointment extra.
 * Without that extra, it is fetched by ID through AppointmentPresenter, which reports back through
 * the IAppointmentView methods. setInfo fills the text and, when a position is known, asks the
 * presenter for lock and lot details, which are kept in lockInfo and lotInfo for the click
 * handlers. Broadcasts close the screen after parking or cancelling and reload it after a new
 * appointment. Navigation posts the lock and user positions to a distance endpoint and picks
 * outdoor or indoor guidance from the lot's isLocation flag and the reply's isNear flag.
 */
package com.galremex.park.activity.park;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.AppointmentPresenter;
import com.galremex.park.mvp.view.IAppointmentView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.ImageUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

public class MyAppointmentActivity extends BaseActivity implements IAppointmentView {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_lot_address)
    TextView tvLotAddress;
    @BindView(R.id.tv_lock_num)
    TextView tvLockNum;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.tv_shiyitu)
    TextView tvShiyitu;
    @BindView(R.id.tv_effective_time)
    TextView tvEffectiveTime;
    @BindView(R.id.ll_appointment_effective_time)
    LinearLayout llAppointmentEffectiveTime;
    @BindView(R.id.tv_park_start_time)
    TextView tvParkStartTime;
    @BindView(R.id.ll_park_start_time)
    LinearLayout llParkStartTime;
    @BindView(R.id.ll_appointment_time)
    LinearLayout llAppointmentTime;
    @BindView(R.id.tv_daohang)
    RoundTextView tvDaohang;
    /**
     * appointmentInfo stays null until the extra or the presenter supplies it. lotInfo and
     * lockInfo start as empty objects so the handlers that read them don't meet null before the
     * presenter replies.
     */
    private M_Appointment appointmentInfo;
    private M_Lot lotInfo = new M_Lot();
    private M_Lock lockInfo = new M_Lock();

    private Context mContext;
    /**
     * These keys are read from the starting intent in initData, and the appointment ID key is also
     * read from the re-appointment broadcast.
     */
    public static final String INTENT_APPOINTMENT_ID = "INTENT_APPOINTMENTID";
    private static final String TAG = "MyAppointmentActivity";
    public static final String INTENT_DATA = "INTENT_DATA";
    public static final String INTENT_AGREE_OUTTIME_NO_PAY = "INTENT_AGREE_OUTTIME_NO_PAY";
    private String appointmentID;
    private String agreeOuttimeNoPay;
    /**
     * This request code lets onActivityResult recognise a return from the outdoor navigation
     * started in the isLocation 1 branch.
     */
    private static final int REQ_DAOHANG = 0x110;
    private String address;
    private AppointmentPresenter appointmentPresenter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_appointment);
    }

    @Override
    public void init() {
        // initData must run first because initView reads appointmentInfo and calls the presenter
        // that initData creates. The three registered actions are the ones handleReceiver checks.
        initData();
        initView();
        registerReceiver(new String[]{"BROCAST_PARK_SUCCESS", "BROCAST_APPOINTMENT_SUCCESS", "BROADCAST_CANCLE_APPOINTMENT_SUCCESS"});
    }


    private void initData() {
        mContext = this;
        appointmentPresenter = new AppointmentPresenter(this);
        // A serialized appointment takes precedence; appointmentID is only used for a fetch when
        // this extra is absent.
        appointmentInfo = (M_Appointment) getIntent().getSerializableExtra(INTENT_DATA);
        appointmentID = getIntent().getStringExtra(MyAppointmentActivity.INTENT_APPOINTMENT_ID);
        agreeOuttimeNoPay = getIntent().getStringExtra(INTENT_AGREE_OUTTIME_NO_PAY);
    }

    private void initView() {
        lhTvTitle.setText("预约详情");
        tvShiyitu.setText("车位示意图及车位导航");
        llAppointmentEffectiveTime.setVisibility(View.GONE);
        if (appointmentInfo != null) {
            setInfo(appointmentInfo);
        } else {
            appointmentPresenter.user_appointment_info(appointmentID);
        }
        // A non-blank message passed under INTENT_AGREE_OUTTIME_NO_PAY is shown once in a dialog
        // with a single button.
        if (!StringUtils.isBlank(agreeOuttimeNoPay)) {
            CommonDialog.showYesDialog(mContext, agreeOuttimeNoPay, null, null);
        }
    }

    private void setInfo(M_Appointment appointmentInfo) {
        // Lock and lot details are requested only when getMyPosLatLon succeeds; otherwise lotInfo
        // and lockInfo keep their earlier values. The string is longitude first, as "lon,lat".
        if (getMyPosLatLon()) {
            String latLon = getMyLon() + "," + getMyLat();
            appointmentPresenter.common_lock_info(latLon, appointmentInfo.getLockID());
            appointmentPresenter.common_lot_info(latLon, appointmentInfo.getLotID());
        }
        // The lot address is preferred and the lock address is used when it is blank.
        address = StringUtils.isBlank(appointmentInfo.getLotAddress()) ? appointmentInfo.getLockAddress() : appointmentInfo.getLotAddress();
        tvLotName.setText(appointmentInfo.getLotName());
        tvLotAddress.setText(address);
        tvLockNum.setText(appointmentInfo.getLockCode());
        tvAppointmentTime.setText(appointmentInfo.getBeginTime());
        // An isOutCount of 1 selects a two-colour HTML tip saying billing starts after the
        // effective time; any other value says the appointment will be cancelled.
        if (appointmentInfo.getIsOutCount() == 1) {
            String text = String.format("<font color='#FFB258'>请您在" + appointmentInfo.getEffectiveTime() + "之前到达，否则</font><font color='#1C94EA'>将开始按照停车计时计费。</font>");
            tvTip.setText(Html.fromHtml(text));
        } else {
            tvTip.setText("请您在 " + appointmentInfo.getEffectiveTime() + " 之前到达，否则预约将被取消。");
        }

    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents with no action are ignored, so only the three registered actions below can act.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());
        if ("BROCAST_PARK_SUCCESS".equals(intent.getAction())) {
            //停车成功
            finish();
        } else if ("BROADCAST_CANCLE_APPOINTMENT_SUCCESS".equals(intent.getAction())) {
            //取消预约
            finish();
        } else if ("BROCAST_APPOINTMENT_SUCCESS".equals(intent.getAction())) {
            //再次预约，刷新数据
            tvLotName.setText("");
            tvLotAddress.setText("");
            tvLockNum.setText("");
            tvAppointmentTime.setText("");
            tvTip.setText("");
            // The fields were blanked first so old values don't show while the new appointment,
            // named by the broadcast's ID extra, is fetched; setAppointmentInfo refills them.
            appointmentID = intent.getStringExtra(MyAppointmentActivity.INTENT_APPOINTMENT_ID);
            appointmentPresenter.user_appointment_info(appointmentID);
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_lock_address, R.id.ll_shoufei, R.id.tv_lock_list, R.id.tv_cancel, R.id.tv_daohang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_lock_address:
                // Lots with indoor location open BlueLocationActivity with the lock and the lot's
                // location URL. Other lots show the slot picture, or a toast when there is none.
                if (lotInfo.getIsLocation() == 1) {
                    Intent intent = new Intent(mContext, BlueLocationActivity.class);
                    intent.putExtra("INTENT_LOCK_NAME", lockInfo.getName());
                    intent.putExtra("INTENT_URL", lotInfo.getLocationUrl());
                    intent.putExtra("INTENT_LOCK_INFO", lockInfo);
                    startActivity(intent);
                } else {
                    if (lockInfo != null && !StringUtils.isBlank(lockInfo.getLotPicture())) {
                        ImageUtil.browserPics(lockInfo.getLotPicture(), mContext);
                    } else {
                        ToastUtil.showMessage("当前停车场暂无车位示意图");
                    }
                }
                break;
            case R.id.ll_shoufei:
                //收费标准
                if (appointmentInfo != null) {
                    // The presenter answers this request through showShouFeiH5, which opens the
                    // fee page in a web view.
                    appointmentPresenter.common_lot_role_info(appointmentInfo.getLotID());
                }
                break;
            case R.id.tv_lock_list:
                if (appointmentInfo != null) {
                    Intent intent = new Intent(mContext, LockListActivity.class);
                    intent.putExtra("INTENT_LOT_ID", appointmentInfo.getLotID());
                    startActivity(intent);
                }
                break;
            case R.id.tv_cancel:
                //取消预约
                CommonDialog.showYesOrNoDialog(mContext, "您当前已有预约，是否取消当前预约", "否", "是", new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        if (appointmentInfo != null) {
                            appointmentPresenter.user_appointment_cancel(appointmentInfo.getAppointmentID());
                        }
                    }
                }, null);
                break;
            case R.id.tv_daohang:
                //导航
                common_count_distance();
                break;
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

    @Override
    public void setAppointmentInfo(M_Appointment info) {
        // A null result leaves the screen as it is. Otherwise the ID is taken from the fetched
        // appointment and setInfo redraws the screen.
        appointmentInfo = info;
        if (appointmentInfo != null) {
            appointmentID = info.getAppointmentID();
            setInfo(appointmentInfo);
        }
    }

    @Override
    public void cancelAppointmentSuccess() {
        ToastUtil.showMessage("取消预约成功");
        // This screen also registered for this action, so its own handleReceiver receives it along
        // with any other registered receiver.
        sendBroadcast(new Intent("BROADCAST_CANCLE_APPOINTMENT_SUCCESS"));
        finish();
    }

    @Override
    public void showShouFeiH5(String documentPath) {
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("INTENT_TITLE", "收费标准");
        intent.putExtra("INTENT_URL", documentPath);
        startActivity(intent);
    }

    @Override
    public void setLockInfo(M_Lock info) {
        lockInfo = info;
    }

    @Override
    public void setLotInfo(M_Lot info) {
        lotInfo = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of the current layout.
        ButterKnife.bind(this);
    }

    /*
        公用导航入口
     */
    private void common_count_distance() {
        // Without an appointment there are no lock coordinates to send, so nothing happens.
        if (appointmentInfo == null) {
            return;
        }
        // The user's own coordinates are part of the request, so a failed position fix stops here
        // with a toast.
        if (!getMyPosLatLon() && appointmentInfo != null) {
            ToastUtil.showMessage("定位失败");
            return;
        }
        // This progress dialog is dismissed in both onSucceed and onFailed.
        showPd();
        StringRequest request = new StringRequest(Urls.COMMON_COUNT_DISTANCE, RequestMethod.POST);
        request.add("lockLongitude", appointmentInfo.getLockLongitude())
                .add("lockLatitude", appointmentInfo.getLockLatitude()).add("userLongitude", getMyLon())
                .add("userLatitude", getMyLat());
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A status of 1 means the distance was computed; any other status shows the
                // server's info text.
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    // Example: isLocation 1 with isNear 0 offers outdoor navigation and expects to
                    // switch to indoor navigation on return, while isLocation 0 with isNear 1 only
                    // shows a toast. Any other isLocation value does nothing beyond closing the
                    // dialog.
                    switch (lotInfo.getIsLocation()) {
                        case 0:
                            //该停车场无手机定位功能
                            if (result.getIsNear() == 1) {
                                //已在附近
                                ToastUtil.showMessage("已在附近，无需导航");
                            } else {
                                //开始户外导航
                                Intent intent = new Intent(mContext, NavigationActivity.class);
                                intent.putExtra("INTENT_END_LON", Double.valueOf(lockInfo.getLongitude()));
                                intent.putExtra("INTENT_END_LAT", Double.valueOf(lockInfo.getLatitude()));
                                startActivity(intent);
                            }
                            break;
                        case 1:
                            //该停车场带有手机定位功能，开始室内导航
                            if (result.getIsNear() == 1) {
                                //已在附近
                                CommonDialog.showYesOrNoDialog(mContext, "您已到达停车场内，是否开启场内导航", "否，关闭导航", "开启场内导航", new CommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        Intent intent = new Intent(mContext, BlueLocationActivity.class);
                                        intent.putExtra("INTENT_LOCK_NAME", StringUtils.isBlank(lockInfo.getName()) ? "" : lockInfo.getName());
                                        intent.putExtra("INTENT_URL", lotInfo.getLocationUrl());
                                        intent.putExtra("INTENT_LOCK_INFO", lockInfo);
                                        startActivity(intent);
                                    }
                                }, null);
                            } else {
                                //开始户外导航
                                CommonDialog.showYesOrNoDialog(mContext, "即将为您导航至本车位所在停车场，\n到达停车场内导航将为您切换至场内导航。", "取消", "开始导航", new CommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        Intent intent = new Intent(mContext, NavigationActivity.class);
                                        intent.putExtra("INTENT_END_LON", Double.valueOf(lockInfo.getLongitude()));
                                        intent.putExtra("INTENT_END_LAT", Double.valueOf(lockInfo.getLatitude()));
                                        // This is started for a result so that a RESULT_OK return
                                        // can offer indoor navigation in onActivityResult.
                                        startActivityForResult(intent, REQ_DAOHANG);
                                    }
                                }, null);
                            }

                            break;
                    }
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };

        // Request id 0 is passed back as what to the listener, which doesn't read it.
        CallServer.getInstance().request(0, request, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the outdoor navigation started with REQ_DAOHANG offers the
        // indoor navigation dialog.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_DAOHANG) {
            CommonDialog.showYesOrNoDialog(mContext, "您已到达停车场内，是否开启场内导航", "否，关闭导航", "开启场内导航", new CommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    Intent intent = new Intent(mContext, BlueLocationActivity.class);
                    intent.putExtra("INTENT_LOCK_NAME", lockInfo.getName());
                    intent.putExtra("INTENT_URL", lotInfo.getLocationUrl());
                    intent.putExtra("INTENT_LOCK_INFO", lockInfo);
                    startActivity(intent);
                }
            }, null);
        }
    }
}
