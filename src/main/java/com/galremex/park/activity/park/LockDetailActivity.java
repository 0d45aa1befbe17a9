/*
 * Shows one parking spot's details and runs the actions the user can take on it: favoriting,
 * booking, parking (lowering the lock), viewing the spot picture or map, navigating, and opening
 * the fee page. The activity fetches the spot once the phone's position is known. setLockInfo then
 * stores it as lockInfo, asks for the lot as lotInfo, and shows either the lock-down or the
 * booking button depending on nearby. Booking and parking each run as a server check, then a
 * confirm dialog, then a submit. Every presenter reply comes back through compareAppointmentState,
 * keyed by a server state code and a TypeEnum step. A successful lock-down is recorded and ends in
 * goToMoney, which opens the countdown page and closes this one.
 */
package com.galremex.park.activity.park;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.blue.BlueLocationActivity;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.M_Result;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.FavoritePresenter;
import com.galremex.park.mvp.presenter.LockDetailPresenter;
import com.galremex.park.mvp.presenter.LockPresenter;
import com.galremex.park.mvp.presenter.ShoufeiPresenter;
import com.galremex.park.mvp.view.IFavoriteView;
import com.galremex.park.mvp.view.ILockDetailView;
import com.galremex.park.mvp.view.ILockView;
import com.galremex.park.mvp.view.IShoufeiView;
import com.galremex.park.util.BleConnect;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.ImageUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

/**
 * 车位详情
 */

public class LockDetailActivity extends BaseActivity implements ILockDetailView, IFavoriteView, ILockView, IShoufeiView{

    /**
     * Set to this in initData and used by every dialog, intent and presenter below, so it is null
     * until init runs.
     */
    private Context mContext;

    /**
     * Favorite icon; checkFavoriteLockRes and the add/cancel callbacks swap its image between
     * selected and grey.
     */
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_lot_address)
    TextView tvLotAddress;
    @BindView(R.id.tv_lock_num)
    TextView tvLockNum;
    @BindView(R.id.tv_effective_time)
    TextView tvEffectiveTime;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.ll_appointment_time)
    LinearLayout llAppointmentTime;
    /**
     * Shown only when the spot is nearby, either from the intent flag or after a matching BLE scan
     * in setLockInfo.
     */
    @BindView(R.id.tv_lock_down)
    RoundTextView tvLockDown;
    /**
     * Shown only when not nearby; setLockInfo may relabel and grey it when the spot cannot be
     * booked.
     */
    @BindView(R.id.tv_appointment)
    RoundTextView tvAppointment;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_shiyitu)
    TextView tvShiyitu;
    /**
     * Row with the booking validity minutes, hidden together with tvAppointment whenever the
     * lock-down button is shown.
     */
    @BindView(R.id.ll_appointment_effective_time)
    LinearLayout llAppointmentEffectiveTime;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_park_start_time)
    TextView tvParkStartTime;
    @BindView(R.id.ll_park_start_time)
    LinearLayout llParkStartTime;

    /**
     * Presenters are created in initData with this activity as their view, so their results arrive
     * through the ILockDetailView, IFavoriteView, ILockView and IShoufeiView methods below.
     */
    private LockDetailPresenter lockDetailPresenter;

    private LockPresenter lockPresenter;

    private FavoritePresenter favoritePresenter;

    private ShoufeiPresenter shoufeiPresenter;

    /**
     * Keeps the last "确定停车？" dialog so a repeated click dismisses the old one before a new one is
     * shown, leaving one on screen.
     */
    private Dialog parkDialog;

    /**
     * Null until setLockInfo runs; some click paths check it first, and downLockNet and the
     * navigation code read it directly.
     */
    private M_Lock lockInfo;

    /**
     * Starts as an empty M_Lot so getIsLocation can be read before setLotInfo replaces it with the
     * server's lot.
     */
    private M_Lot lotInfo = new M_Lot();

    /**
     * Intent extra keys read in initData; the boolean extras default to false when absent.
     */
    public static final String INTENT_LOCK_ID = "INTENT_LOCK_ID";
    public static final String INTENT_NEAR_BY = "INTENT_NEAR_BY";
    public static final String INTENT_IS_UNUSE = "INTENT_IS_UNUSE";
    public static final String INTENT_IS_FROM_APPOINTMENT = "INTENT_IS_FROM_APPOINTMENT";
    public static final String INTENT_APPOINTMENT_ID = "INTENT_APPOINTMENT_ID";
    public static final String INTENT_FROM_MARK = "INTENT_FROM_MARK";

    private String lockID;  //车位ID
    private boolean nearby; //是否在车位附近
    private boolean unuse;  //是否不可用
    private boolean isFromAppointment;//是否从我的预约页面过来
    private String appointmentID;//预约ID

    /**
     * When true, setLockInfo scans BLE for the lock, and onBackPressed reports an unfavorited spot
     * back to the caller.
     */
    private boolean fromMark;
    /**
     * 1 means the lock is a favorite, anything else means it is not; it stays 0 until
     * checkFavoriteLockRes answers.
     */
    private int isFavorite;

    /**
     * 是否同意超时付费，默认不同意
     */
    private boolean agreeOuttimePay;

    /**
     * Request code passed to startActivityForResult for navigation and matched again in
     * onActivityResult.
     */
    private static final int REQ_DAOHANG = 0x110;
    /**
     * Position string "lon,lat" built in net, e.g. lon 116.3 and lat 39.9 give "116.3,39.9";
     * setLockInfo reuses it for the lot request.
     */
    private String center;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_lock_detail);
    }

    @Override
    public void init() {
        // initData has to run first: openBlue needs mContext, and net needs the presenters and
        // lockID that initData sets.
        initData();
        initView();

        openBlue(mContext);

        net();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Assigned before the presenters are built because LockPresenter is given the context.
        mContext = this;
        lockDetailPresenter = new LockDetailPresenter(this);
        favoritePresenter = new FavoritePresenter(this);
        lockPresenter = new LockPresenter(this, mContext);
        shoufeiPresenter = new ShoufeiPresenter(this);

        // lockID may be null here; net then skips the lock fetch, and setLockInfo later replaces
        // it with the server's ID.
        lockID = getIntent().getStringExtra(INTENT_LOCK_ID);
        nearby = getIntent().getBooleanExtra(INTENT_NEAR_BY, false);
        unuse = getIntent().getBooleanExtra(INTENT_IS_UNUSE, false);
        isFromAppointment = getIntent().getBooleanExtra(INTENT_IS_FROM_APPOINTMENT, false);
        appointmentID = getIntent().getStringExtra(INTENT_APPOINTMENT_ID);

        fromMark = getIntent().getBooleanExtra(INTENT_FROM_MARK, false);

        // handleReceiver closes this screen on either action, including the BROCAST_PARK_SUCCESS
        // that goToMoney sends.
        registerReceiver(new String[]{"BROCAST_RENT_SUCCESS", "BROCAST_PARK_SUCCESS"});
    }

    /**
     * 初始化界面
     */
    private void initView() {
        lhTvTitle.setText("车位详情");

        tvShiyitu.setText("车位示意图及车位导航");

        // The appointment time row stays hidden; in the right slot only the favorite icon shows,
        // not the text.
        llAppointmentTime.setVisibility(View.GONE);
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);

        ivRight.setVisibility(View.VISIBLE);

    }

    private void net(){
        // Without a position no lock info is requested and lockInfo stays null, yet the favorite
        // check below still runs.
        if(!getMyPosLatLon()) {
            ToastUtil.showMessage("定位失败");
        }else{
            center = getMyLon() + "," + getMyLat();
            // A blank lockID skips the detail request, so setLockInfo is never called and the
            // buttons keep their layout state.
            if(!StringUtils.isBlank(lockID))
            {
                lockDetailPresenter.common_lock_info(center, lockID);
            }
        }
        favoritePresenter.user_favorite_lock_check(lockID);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores broadcasts with no intent or no action before comparing actions.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) return;
        String action = intent.getAction();
        Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());
        if ("BROCAST_RENT_SUCCESS".equals(action) || "BROCAST_PARK_SUCCESS".equals(action)){
            finish();
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_lock_down, R.id.tv_appointment, R.id.ll_lock_address, R.id.ll_right, R.id.tv_daohang, R.id.ll_shoufei})
    public void onViewClicked(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_shoufei:
                // The fee info is looked up by lot ID; the presenter delivers a URL to
                // showShouFeiH5.
                if(lockInfo != null) shoufeiPresenter.common_lot_role_info(lockInfo.getLotID());
                break;
            case R.id.tv_lock_down://本页面降锁
                // Coming from an appointment skips the server check: after the confirm dialog the
                // lock is lowered at once. Otherwise user_lock_recode_check runs and its answer
                // goes through compareAppointmentState.
                if (isFromAppointment){//从我的预约页面来
                    if (parkDialog != null && parkDialog.isShowing()){
                        parkDialog.dismiss();
                    }
                    parkDialog = CommonDialog.showYesOrNoDialog(mContext, "确定停车？", null, null, new CommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            //降锁
                            downLockNet();
                        }
                    }, null);
                }else {
                    lockDetailPresenter.user_lock_recode_check(lockID);
                }
                break;
            case R.id.tv_appointment://预约
                // setLockInfo leaves the button clickable for unusable spots so this toast can
                // explain why booking is refused.
                if (unuse){
                    ToastUtil.showMessage("该车位不可预约");
                    return;
                }
                lockDetailPresenter.user_appointment_check(lockID);
                break;
            case R.id.ll_lock_address://示意图
                // An isLocation of 1 opens the in-lot map with the lock's name, the lot's location
                // URL and the whole lock. Any other value shows the lot picture if there is one,
                // else a toast.
                if(lotInfo.getIsLocation() == 1)
                {
                    Intent blue = new Intent(mContext,
                            BlueLocationActivity.class);
                    blue.putExtra("INTENT_LOCK_NAME", lockInfo.getName());
                    blue.putExtra("INTENT_URL", lotInfo.getLocationUrl());
                    blue.putExtra("INTENT_LOCK_INFO", lockInfo);
                    startActivity(blue);
                }else{
                    if (lockInfo != null && !StringUtils.isBlank(lockInfo.getLotPicture())){
                        ImageUtil.browserPics(lockInfo.getLotPicture(),mContext);
                    }else{
                        ToastUtil.showMessage("当前停车场暂无车位示意图");
                    }
                }

                break;
            case R.id.ll_right:
                // Toggles the favorite; the add/cancel success callbacks update isFavorite and the
                // icon.
                if(isFavorite == 1)
                {
                    favoritePresenter.user_favorite_lock_del(lockID);
                }else{
                    favoritePresenter.user_favorite_lock_add(lockID);
                }
                break;
            case R.id.tv_daohang:
                if(lockInfo != null) common_count_distance();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only a fromMark caller whose spot is now unfavorited gets RESULT_OK with isFavorite 0;
        // otherwise no result is set.
        if (fromMark && isFavorite == 0){
            Intent intent = new Intent();
            intent.putExtra("isFavorite", 0);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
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
    public void setLockInfo(final M_Lock lock) {
        // lockInfo is replaced even when lock is null, but lockID keeps its old value in that
        // case.
        this.lockInfo = lock;
        if (lock != null) lockID = lock.getLockID();

        if (lock != null){
            // The lot details come back through setLotInfo and are needed later by the map and
            // navigation branches.
            lockDetailPresenter.common_lot_info(center,lock.getLotID());

            tvLotName.setText(lock.getLotName());
            tvLotAddress.setText(lock.getAddress());
            tvLockNum.setText(lock.getCode());

            // Shows the booking validity in minutes, e.g. 15 becomes "15分钟".
            tvEffectiveTime.setText(lock.getEffectiveMinute() + "分钟");

            // Near the spot the user may park right away, so only lock-down is offered and booking
            // details are hidden.
            if (nearby){//附近
                tvLockDown.setVisibility(View.VISIBLE);
                tvAppointment.setVisibility(View.GONE);

                llAppointmentEffectiveTime.setVisibility(View.GONE);

            }else {//不附近
                tvLockDown.setVisibility(View.GONE);
                tvAppointment.setVisibility(View.VISIBLE);
                llAppointmentEffectiveTime.setVisibility(View.VISIBLE);

                // An isAppoint of 0 relabels the button, makes it unclickable and greys its
                // background.
                if (lock.getIsAppoint() == 0){//不支持预约
                    tvAppointment.setText("本车位不支持预约");
                    tvAppointment.setClickable(false);
                    tvAppointment.setTextColor(ColorUtil.getColor(R.color.white));
                    tvAppointment.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans30));
                }

                // An unusable spot keeps the grey look but stays clickable, so onViewClicked can
                // show its toast.
                if (unuse){
                    tvAppointment.setClickable(true);
                    tvAppointment.setTextColor(ColorUtil.getColor(R.color.white));
                    tvAppointment.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans30));
                }
            }

            //从标记页面进来，再次掉起蓝牙
            if (fromMark){
                showPd();
                // Scans for 4 * 1000 = 4000 ms. A device matching the lock's MAC turns the screen
                // into the nearby layout and stops the scan; otherwise the timeout only hides the
                // progress dialog.
                AppApplication.getBleInstance().Scan(4 * 1000, new BleConnect.MyScanCallback() {
                    @Override
                    public void onScanSuccess(String address, String operateName, int rssi) {
                        String mac;
                        // For operateType 2 the scanned address goes through
                        // StringUtils.reverseMAC before it is compared with lock.getMAC(); other
                        // types compare the address as scanned.
                        if (lock.getOperateType() == 2){
                            mac = StringUtils.reverseMAC(address);
                        }else {
                            mac = address;
                        }
                        if (mac.equals(lock.getMAC())){//匹配成功
                            nearby = true;
                            dismissPd();
                            //显示降锁按钮
                            tvLockDown.setVisibility(View.VISIBLE);
                            tvAppointment.setVisibility(View.GONE);
                            llAppointmentEffectiveTime.setVisibility(View.GONE);
                            AppApplication.getBleInstance().stopScan();
                        }
                    }

                    @Override
                    public void onScanTimeOut() {
                        dismissPd();
                    }
                });
            }
        }
    }

    /**
     * 类型枚举
     */
    public enum TypeEnum{
        APPOINTMENT,PARK,PARK_CREATE_ORDER,APPOINTMENT_CHECK,PARK_CHECK
    }

    /**
     * Maps the server state code to a dialog or to the next step for the given type; codes not
     * listed do nothing.
     */
    @Override
    public void compareAppointmentState(final M_Result result, final TypeEnum type) {
        switch (result.getState()){
            case 80://用户不存在或停用
                CommonDialog.showYesDialog(mContext, "用户不存在或停用", null, null);
                break;
            case 70://车锁不存在或停用
                CommonDialog.showYesDialog(mContext, "车锁不存在或停用", null, null);
                break;
            case 60://车锁不可以预约
                CommonDialog.showYesDialog(mContext, "车锁不可以预约", null, null);
                break;
            case 50:    //当前车未驶离车位
                CommonDialog.showYesDialog(mContext, "当前车未驶离车位（请驶离车位，再进行操作）", null, null);
                break;
            case 90://用户信用积分过低
                // State 90 shows a booking or a parking message; PARK_CREATE_ORDER shows nothing
                // here.
                switch (type){
                    case APPOINTMENT:
                    case APPOINTMENT_CHECK:
                        CommonDialog.showYesDialog(mContext, "您的信用积分过低，暂时无法预约。", null, null);
                        break;
                    case PARK:
                    case PARK_CHECK:
                        CommonDialog.showYesDialog(mContext, "您的信用积分过低，暂时无法停车。", null, null);
                        break;
                }
                break;
            case 104:   //车位暂不能使用
                CommonDialog.showYesDialog(mContext, "该车位暂不能使用，请30s后重试", null, null);
                break;
            case 103:   //车位已被预约或使用
                CommonDialog.showYesDialog(mContext, "车位已被预约或使用。", null, null);
                break;
            case 112: //有正在进行的共享停车单
                CommonDialog.showYesDialog(mContext, "有正在进行的共享停车单", null, null);
                break;
            case 111: //您已预订其他共享车位，无法操作该车位
                CommonDialog.showYesDialog(mContext, "您已预订其他共享车位，无法操作该车位", null, null);
                break;
            // 110 means the check passed, and type picks the next step: open the booking, lower
            // the lock, open the countdown, or ask for confirmation.
            case 110:   //满足条件
                switch (type){
                    case APPOINTMENT:
                        //预约成功，跳转至我的预约页面
                        Intent intent = new Intent(mContext, MyAppointmentActivity.class);
                        intent.putExtra("INTENT_APPOINTMENTID", result.getAppointmentID());
                        // Added only when the user refused overtime pay, e.g. 15 gives a note that
                        // the spot is released after "15分钟".
                        if (!agreeOuttimePay) intent.putExtra("INTENT_AGREE_OUTTIME_NO_PAY", lockInfo.getEffectiveMinute() + "分钟后，车位将被自动释放，请尽快将车子停入。");
                        startActivity(intent);

                        //发广播刷新预约中页面
                        Intent intent1 = new Intent("BROCAST_APPOINTMENT_SUCCESS");
                        intent1.putExtra("INTENT_APPOINTMENTID", result.getAppointmentID());
                        sendBroadcast(intent1);
                        finish();
                        break;
                    case PARK:
                        //降锁
                        downLockNet();
                        break;
                    case PARK_CREATE_ORDER:
                        goToMoney(result.getRecordID());
                        break;
                    case APPOINTMENT_CHECK:
                        // The dialog's choice is kept in agreeOuttimePay, which later decides the
                        // note at case 110 APPOINTMENT, and is sent as 1 or 0.
                        CommonDialog.showAppointOuttimeConfirmDialog(mContext, lockInfo.getEffectiveMinute(), new CommonDialog.OnAppointOuttimeConfirmCallback() {
                            @Override
                            public void onAppointOuttimeConfirmClick(boolean result) {
                                agreeOuttimePay = result;
                                if (result){//同意
                                    //提交预约
                                    lockDetailPresenter.user_appointment_add(lockID, 1);
                                }else {
                                    lockDetailPresenter.user_appointment_add(lockID, 0);
                                }
                            }
                        },null);
                        break;
                    // After the parking check passes, a confirm dialog leads to
                    // user_lock_disable_add, replacing any dialog still showing.
                    case PARK_CHECK:
                        //停车校验通过
                        if (parkDialog != null && parkDialog.isShowing()){
                            parkDialog.dismiss();
                        }
                        parkDialog = CommonDialog.showYesOrNoDialog(mContext, "确定停车？", null, null, new CommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                lockDetailPresenter.user_lock_disable_add(lockID);
                            }
                        }, null);

                        break;
                }
                break;
            case 102: //有未完成的停车计费单
                CommonDialog.showYesDialog(mContext, "您的车正在停车计费中...", null, null);

                break;
            // The existing appointment is cancelled with the same type, so
            // cancleAppointmentSuccess can carry on the interrupted booking or parking step.
            case 101:   //已有预约
                switch (type){
                    case APPOINTMENT:
                    case APPOINTMENT_CHECK:
                        CommonDialog.showYesOrNoDialog(mContext, "您已有预约，是否需要更换预约车位？", "否", "是", new CommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                lockDetailPresenter.user_appointment_cancel(result.getAppointmentID(), type);
                            }
                        }, null);
                        break;
                    case PARK:
                    case PARK_CHECK:
                        CommonDialog.showYesOrNoDialog(mContext, "您已有预约，是否需要取消预约车位？", "否", "是", new CommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                lockDetailPresenter.user_appointment_cancel(result.getAppointmentID(), type);
                            }
                        }, null);
                        break;
                }
                break;
            // Confirming opens AppointmentOuttimeActivity for the timed-out appointment ID.
            case 100:   //已有预约，超时
                CommonDialog.showYesOrNoDialog(mContext, "已有预约超时，请确认？", null, null, new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        Intent intent = new Intent(mContext, AppointmentOuttimeActivity.class);
                        intent.putExtra("INTENT_ID",result.getAppointmentID());
                        startActivity(intent);
                    }
                }, null);
                break;
            case 91:    //有未支付的订单
                CommonDialog.showYesDialog(mContext, "您有未支付的订单，暂时无法停车。", null, null);
                break;
        }
    }

    /**
     * Only APPOINTMENT_CHECK and PARK_CHECK continue after a cancel. Booking reopens the overtime
     * dialog, and parking goes to user_lock_disable_add with no second confirmation.
     */
    @Override
    public void cancleAppointmentSuccess(TypeEnum type) {
        //取消预约成功。
        switch (type){
            case APPOINTMENT_CHECK:
                ToastUtil.showMessage("取消预约成功");
                CommonDialog.showAppointOuttimeConfirmDialog(mContext, lockInfo.getEffectiveMinute(), new CommonDialog.OnAppointOuttimeConfirmCallback() {
                    @Override
                    public void onAppointOuttimeConfirmClick(boolean result) {
                        agreeOuttimePay = result;
                        if (result){//同意
                            //提交预约
                            lockDetailPresenter.user_appointment_add(lockID, 1);
                        }else {
                            lockDetailPresenter.user_appointment_add(lockID, 0);
                        }
                    }
                },null);
            break;
            case PARK_CHECK:
                //停车校验
                lockDetailPresenter.user_lock_disable_add(lockID);
                break;
        }
    }

    /**
     * Opens the fee page in BaseWebViewActivity with the URL the presenter returned.
     */
    @Override
    public void showShouFeiH5(String result) {
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("INTENT_TITLE", "收费标准");
        intent.putExtra("INTENT_URL", result);
        startActivity(intent);
    }

    @Override
    public void showShouFeiMonthH5(String result) {

    }

    /**
     * Replaces the placeholder lot, so the map and navigation choices now follow the server's
     * isLocation.
     */
    @Override
    public void setLotInfo(M_Lot info) {
        this.lotInfo = info;
    }

    /**
     * 进入倒计收费页面
     * @param recordID
     */
    private void goToMoney(String recordID){
        // Opens the countdown page for the record, sets SP_CAN_OPEN_PARK_DETAIL to false, and
        // sends BROCAST_PARK_SUCCESS so listening screens close, then closes this one.
        Intent countTime = new Intent(mContext, CountTimeActivity.class);
        countTime.putExtra("INTENT_RECORD_ID", recordID);
        startActivity(countTime);
        SPUtils.put(mContext, "SP_CAN_OPEN_PARK_DETAIL", false);
        sendBroadcast(new Intent("BROCAST_PARK_SUCCESS"));
        finish();
    }

    @Override
    public void addFavoriteLotSuccess() {

    }

    @Override
    public void cancleFavoriteLotSuccess() {

    }

    @Override
    public void queryLockSuccess() {

    }

    @Override
    public void checkFavoriteLotRes(int favorite) {

    }

    @Override
    public void checkFavoriteLockRes(int favorite) {
        // Keeps the server's value so the ll_right click knows whether to add or delete.
        isFavorite = favorite;
        if(isFavorite == 1)
        {
            ivRight.setImageResource(R.mipmap.collect_select);
        }else{
            ivRight.setImageResource(R.mipmap.collect_un_grey);
        }
    }

    @Override
    public void addFavoriteLockSuccess() {
        isFavorite = 1;
        ivRight.setImageResource(R.mipmap.collect_select);
    }

    @Override
    public void cancleFavoriteLockSuccess() {
        isFavorite = 0;
        ivRight.setImageResource(R.mipmap.collect_un_grey);
    }

    /**
     * 降锁
     */
    private void downLockNet(){
        // Needs lockInfo to be set; the result arrives at downLockSuccess.
        lockPresenter.downlock_net(lockInfo.getMAC(), lockInfo.getOperateType());
    }

    @Override
    public void downLockSuccess() {
        // After the lock is down, the parking record is created from the appointment ID when the
        // user came from an appointment, otherwise from the lock ID.
        if (isFromAppointment){//从预约页面进来
            lockDetailPresenter.user_lock_recode_addByAppointment(appointmentID);
        }else {
            lockDetailPresenter.user_lock_recode_add(lockID);
        }
    }

    @Override
    public void user_lock_recode_addByAppointment_success(String result) {
        // The result is used as the record ID for the countdown page.
        goToMoney(result);
    }

    //调用计算距离接口，得到是否为附近，是否需要导航
    private void common_count_distance()
    {
        // Ends with a toast and no request when the position cannot be read.
        if(!getMyPosLatLon()) {
            ToastUtil.showMessage("定位失败");
            return;
        }
        showPd();
        // Sends the lock and user coordinates to the distance service; the reply's isNear and the
        // lot's isLocation decide the navigation path.
        StringRequest req = new StringRequest(Urls.COMMON_COUNT_DISTANCE, RequestMethod.POST);
        req.add("lockLongitude", lockInfo.getLongitude());
        req.add("lockLatitude", lockInfo.getLatitude());
        req.add("userLongitude", getMyLon());
        req.add("userLatitude", getMyLat());
        SimpleResponseListener<String> response = new SimpleResponseListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if(result.getStatus() == 1)
                {
                    Log.i("djy", "与停车场距离--》" + result.getDistance());
                    // An isLocation of 0 means outside navigation only, and 1 adds in-lot
                    // navigation; other values only hide the progress dialog.
                    switch (lotInfo.getIsLocation()) {
                        case 0: // 不需要场内导航
                            // Already near needs no route, so the user only gets a toast.
                            if(result.getIsNear() == 1) {
                                ToastUtil.showMessage("已在附近，无需导航");
                            } else {
                                // 跳转到场外导航
                                Intent intent = new Intent(mContext, NavigationActivity.class);
                                intent.putExtra("INTENT_END_LON", Double.valueOf(lockInfo.getLongitude()));
                                intent.putExtra("INTENT_END_LAT", Double.valueOf(lockInfo.getLatitude()));
                                startActivity(intent);
                            }
                            break;
                        case 1: // 需要场内导航
                            if(result.getIsNear() == 1) {
                                // 已经到达了停车场范围内 是否跳转到场内导航
                                CommonDialog.showYesOrNoDialog(mContext, "您已到达停车场内，是否开启场内导航", "否，关闭导航", "开启场内导航", new CommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        Intent blue = new Intent(mContext,
                                                BlueLocationActivity.class);
                                        blue.putExtra("INTENT_LOCK_NAME", lockInfo.getName());
                                        blue.putExtra("INTENT_URL", lotInfo.getLocationUrl());
                                        blue.putExtra("INTENT_LOCK_INFO", lockInfo);
                                        startActivity(blue);
                                    }
                                }, null);
                            }else {
                                // 跳转到场外导航
                                CommonDialog.showYesOrNoDialog(mContext, "即将为您导航至本车位所在停车场，\n到达停车场内导航将为您切换至场内导航。", "取消", "开始导航", new CommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        Intent intent = new Intent(mContext, NavigationActivity.class);
                                        intent.putExtra("INTENT_END_LON", Double.valueOf(lockInfo.getLongitude()));
                                        intent.putExtra("INTENT_END_LAT", Double.valueOf(lockInfo.getLatitude()));
                                        // Started for a result so that a RESULT_OK return offers
                                        // the in-lot map in onActivityResult.
                                        startActivityForResult(intent, REQ_DAOHANG);
                                    }
                                }, null);
                            }
                            break;
                    }
                }else{
                    ToastUtil.showMessage(result.getInfo());
                }
                // The progress dialog shown before the request is hidden on every success path and
                // also in onFailed.
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        // Sent with what = 0, which neither listener method checks.
        CallServer.getInstance().request(0, req, response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the navigation request offers the in-lot map; other results
        // are ignored.
        if(resultCode == RESULT_OK)
        {
            if(requestCode == REQ_DAOHANG)
            {
                CommonDialog.showYesOrNoDialog(mContext, "您已到达停车场内，是否开启场内导航", "否，关闭导航", "开启场内导航", new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        Intent blue = new Intent(mContext,
                                BlueLocationActivity.class);
                        blue.putExtra("INTENT_LOCK_NAME", lockInfo.getName());
                        blue.putExtra("INTENT_URL", lotInfo.getLocationUrl());
                        blue.putExtra("INTENT_LOCK_INFO", lockInfo);
                        startActivity(blue);
                    }
                }, null);
            }
        }
    }
}
