/*
 * Shows the share settings an owner has set for one private parking lock and lets the owner cancel
 * the share, or lower and raise the lock to park there. init reads the lock ID, Bluetooth MAC and
 * phone from the Intent and loads the share info, which repaints the screen through initView. When
 * location is available, it also fetches the lock's operate type. Lowering runs: down-lock click,
 * recode check, compareAppointmentState with state 110, downLock, downLockSuccess,
 * share_appointment_add. Raising runs: up-lock click, upLock, queryLockSuccess, share_pay_add,
 * sharePayAddSuccess. The fields shareInfo, recordID and operateType carry state between these
 * asynchronous callbacks.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.StringUtils;

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.park.AppointmentOuttimeActivity;
import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Constants;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Result;
import com.galremex.park.model.M_Share;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.model.apimodel.APIM_RecordInfo;
import com.galremex.park.model.apimodel.APIM_ShareInfo;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.LockPresenter;
import com.galremex.park.mvp.presenter.ShareDetailPresenter;
import com.galremex.park.mvp.view.ILockView;
import com.galremex.park.mvp.view.IShareDetailView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.ColorUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;
import com.galremex.park.view.PMNumView;

/**
 * Class: MyLockShareDetailActivity <BR>
 * Description: 我的分享详情 <BR>
 */
public class MyLockShareDetailActivity extends BaseActivity implements IShareDetailView, ILockView {
    /**
     * These widget fields are filled in by MyLockShareDetailActivity_ViewBinding and stay null
     * until it has run.
     */
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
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
    @BindView(R.id.pmnv_price)
    PMNumView pmnvPrice;
    @BindView(R.id.tv_money_advise)
    TextView tvMoneyAdvise;
    @BindView(R.id.rtv_state)
    RoundTextView rtvState;
    @BindView(R.id.rtv_share_cancel)
    RoundTextView rtvShareCancel;
    @BindView(R.id.tv_down_lock)
    RoundTextView tvDownLock;
    @BindView(R.id.tv_up_lock)
    RoundTextView tvUpLock;
    @BindView(R.id.tv_text_hour_money)
    TextView tvTextHourMoney;

    /**
     * Intent extra keys a caller sets before starting this screen; if the lock ID is blank the
     * lock info request is skipped, and MAC and phone are only sent with the lock and appointment
     * calls.
     */
    public static final String INTENT_LOCK_ID = "INTENT_LOCK_ID";
    public static final String INTENT_MAC = "INTENT_MAC";//车锁蓝牙MAC地址
    public static final String INTENT_PHONE = "INTENT_PHONE";//分享电话号码
    private LockPresenter lockPresenter;

    private String lockID, MAC, phone;
    /**
     * Passed to both lock presenter calls; it stays at 2 unless common_lock_info succeeds, for
     * example when location fails or the lock ID is blank.
     */
    private int operateType = 2;//车锁下降方式

    private ShareDetailPresenter shareDetailPresenter;
    private M_Share shareInfo;
    /**
     * Parking record ID, set by compareParking or shareLockRecodeAddSuccess; upLock and
     * queryLockSuccess send it, so raising before either has set it sends null.
     */
    private String recordID;
    /**
     * Stored only in the APPOINTMENT branch of state 110 and passed straight on to
     * share_lock_recode_add.
     */
    private String appointmentID;//预约ID
    private Context mContext;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_lock_share_detail);
    }

    @Override
    public void init() {
        lhTvTitle.setText("共享详情");
        mContext = this;
        lockID = getIntent().getStringExtra(INTENT_LOCK_ID);
        MAC = getIntent().getStringExtra(INTENT_MAC);
        phone = getIntent().getStringExtra(INTENT_PHONE);
        lockPresenter = new LockPresenter(this, mContext);
        shareDetailPresenter = new ShareDetailPresenter(this);

        // The share info and lock info requests run independently, so either callback may arrive
        // first.
        userPrivateLockShareInfo();

        // When no position is available, operateType keeps its default.
        if (!getMyPosLatLon()) {
            ToastUtil.showMessage("定位失败");
        } else {
            // Longitude comes first: lon 116.4 and lat 39.9 give "116.4,39.9".
            String strCenter = getMyLon() + "," + getMyLat();
            if(!StringUtils.isBlank(lockID)){
                common_lock_info(strCenter, lockID);
            }
        }
    }

    /**
     * Called only after share info arrives with status 1, so shareInfo is non-null here; every
     * widget is rewritten, so repeated refreshes leave no stale values.
     */
    private void initView() {
        tvBeginDate.setText(shareInfo.getBeginDate());
        tvEndDate.setText(shareInfo.getEndDate());
        tvBeginTime.setText(shareInfo.getBeginTime());
        tvEndTime.setText(shareInfo.getEndTime());
        tvWeekend.setText(shareInfo.getIsWeekend() == 0 ? "不含双休日" : "包含双休日");
        tvFreeTime.setText(shareInfo.getFreeMin());
        pmnvPrice.setText(shareInfo.getHourMoney());
        pmnvPrice.setDisable(true);
        tvTextHourMoney.setVisibility(View.VISIBLE);
        tvMoneyAdvise.setVisibility(View.INVISIBLE);

        // The cancel button is first reset to the red outline style, and the booked branch below
        // overrides it with a greyed style, so this reset has to come before the branch.
        rtvShareCancel.setTextColor(ColorUtil.getColor(R.color.theme_red));
        rtvShareCancel.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.white));
        rtvShareCancel.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_red));
        // An owner-occupied lock is treated like an unused one for the state label, but the label
        // is then hidden. In both cases the presenter is asked whether the lock is currently held.
        if (shareInfo.getIsUse() == 0 || shareInfo.getIsOwnerUse() == 1) {
            rtvState.setText("当前无预订");
            rtvState.setTextColor(ColorUtil.getColor(R.color.theme_orange));
            shareDetailPresenter.user_lock_info_use();//查看当前是否锁定
            if (shareInfo.getIsOwnerUse() == 1) {//占用
                rtvState.setVisibility(View.GONE);//业主自己占用时不显示预订状态
            } else {
                rtvState.setVisibility(View.VISIBLE);
            }
        } else {
            rtvState.setText("当前有预订");
            rtvState.setVisibility(View.VISIBLE);
            rtvShareCancel.setTextColor(ColorUtil.getColor(R.color.white));
            rtvShareCancel.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans30));
            rtvShareCancel.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.transparent));
        }

    }

    @OnClick({R.id.ll_back, R.id.rtv_share_cancel, R.id.tv_up_lock, R.id.tv_down_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rtv_share_cancel:
                // Share info loads asynchronously, so taps before it arrives are ignored instead
                // of reaching shareInfo while it is null.
                if (shareInfo == null) {
                    break;
                }
                // An in-use share is never deleted here. If the owner is parked, the owner is told
                // to end parking first; otherwise a dialog offers to call the service line. Only
                // an unused share reaches the delete request.
                if (shareInfo.getIsUse() == 1) {
                    if (shareInfo.getIsOwnerUse() == 1) {//占用
                        ToastUtil.showMessage("请先结束停车");
                    } else {
                        CommonDialog.showYesOrNoDialog(mContext, "今日已有预订无法取消共享，如需帮助可联系客服4000-123-456", null, null, new CommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                // ACTION_DIAL opens the dialer with the number filled in and needs
                                // no call permission; NEW_TASK lets it start from mContext.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constants.SERVICE_PHONE));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        }, null);
                    }
                } else {
                    userPrivateLockShareDelete();//取消共享
                }
                break;
            case R.id.tv_down_lock:
                // The answer arrives in compareAppointmentState; only state 110 in the
                // APPOINTMENT_CHECK case goes on to lower the lock.
                shareDetailPresenter.user_lock_recode_check(lockID);//检测是否可以停车
                break;
            case R.id.tv_up_lock:
                // Raising happens only after the owner confirms the car has left; the other button
                // does nothing.
                CommonDialog.showYesOrNoDialog(mContext, "请确认车辆已经完全驶离车位，否则会造成车辆损坏！", "未驶离", "已经驶离", new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        upLock();//升锁
                    }
                }, null);

                break;
        }
    }

    /**
     * 获取我的某一个私人车锁的共享信息
     */
    private void userPrivateLockShareInfo() {
        // Runs at start, and again after a record is written or a payment added, so the screen
        // repaints from server data. Status 1 is success; any other status shows the server
        // message and leaves shareInfo as it was.
        Request<String> request = new StringRequest(Urls.USER_SHARE_INFO, RequestMethod.GET);
        request.add("userID", ParkHelper.userManager().getUserinfo().getUserID());
        request.add("lockID", lockID);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_ShareInfo resultInfo = JsonUtil.jsonToObject(response.get(), APIM_ShareInfo.class);
                if (resultInfo.getStatus() == 1) {
                    shareInfo = resultInfo.getShareInfo();
                    initView();
                } else {
                    ToastUtil.showMessage(resultInfo.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 删除共享，成功后返回我的共享
     */
    private void userPrivateLockShareDelete() {
        // shareID comes from the loaded shareInfo, so this runs only after the share info request
        // succeeded. On success the caller gets RESULT_OK and the list broadcast before the screen
        // closes.
        Request<String> request = new StringRequest(Urls.USER_SHARE_DEL, RequestMethod.GET);
        request.add("shareID", shareInfo.getShareID());
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult resultInfo = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (resultInfo.getStatus() == 1) {
                    ToastUtil.showMessage("取消共享成功");
                    setResult(RESULT_OK);
                    sendBroadcast(new Intent("BROADCAST_UPDATE_MY_LOCK_LIST"));//更新我的车锁列表
                    finish();

                } else {
                    ToastUtil.showMessage(resultInfo.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    /**
     * 车锁信息
     */
    private void common_lock_info(String center, String lockID) {
        // The progress dialog is shown here rather than in onStart, and there is no onFinish
        // override, so each path below dismisses it itself. The catch keeps the dialog from
        // staying up when parsing or getLockInfo throws.
        showPd();
        Request<String> request = new StringRequest(Urls.COMMON_LOCK_INFO, RequestMethod.POST);
        request.add("center", center);
        request.add("lockID", lockID);
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    APIM_CommonLockInfo resultInfo = JsonUtil.jsonToObject(response.get(), APIM_CommonLockInfo.class);
                    if (resultInfo.getStatus() == 1) {
                        operateType = resultInfo.getLockInfo().getOperateType();
                    } else {
                        ToastUtil.showMessage(resultInfo.getInfo());
                    }
                    dismissPd();
                } catch (Exception e) {
                    dismissPd();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    @Override
    public void compareAppointmentState(M_Result result, LockDetailActivity.TypeEnum type) {
        // Each state code maps to a dialog; 100 and 101 offer follow-up actions using the
        // appointment ID from the result, and codes with no case do nothing.
        switch (result.getState()) {
            case 70:
                CommonDialog.showYesDialog(mContext, "车锁不存在或停用", null, null);
                break;
            case 80:
                CommonDialog.showYesDialog(mContext, "用户不存在或停用", null, null);
                break;
            case 90:
                CommonDialog.showYesDialog(mContext, "您的信用积分过低，暂时无法停车。", null, null);
                break;
            case 91:
                CommonDialog.showYesDialog(mContext, "您有未支付的订单，暂时无法停车。", null, null);
                break;
            case 100:
                CommonDialog.showYesOrNoDialog(mContext, "已有预约超时，请确认？", null, null, new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        Intent intent = new Intent(mContext, AppointmentOuttimeActivity.class);
                        intent.putExtra("INTENT_ID", result.getAppointmentID());
                        startActivity(intent);
                    }
                }, null);

                break;
            case 101:
                CommonDialog.showYesOrNoDialog(mContext, "您已有预约，是否需要取消预约车位？", null, null, new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        shareDetailPresenter.user_appointment_cancel(result.getAppointmentID());
                    }
                }, null);
                break;
            case 102:
                CommonDialog.showYesDialog(mContext, "您的车正在停车计费中...", null, null);
                break;
            case 103:
                CommonDialog.showYesDialog(mContext, "车位已被预约或使用。", null, null);
                break;
            case 104:
                CommonDialog.showYesDialog(mContext, "该车位暂不能使用，请30s后重试", null, null);
                break;
            case 110:
                // The type chooses the step: APPOINTMENT_CHECK asks for confirmation and then
                // lowers the lock, while APPOINTMENT stores the appointment ID and writes the
                // parking record.
                switch (type) {
                    case APPOINTMENT_CHECK:
                        CommonDialog.showYesOrNoDialog(mContext, "确定停车？", null, null, new CommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                downLock();//降锁
                            }
                        }, null);
                        break;
                    case APPOINTMENT:
                        appointmentID = result.getAppointmentID();
                        shareDetailPresenter.share_lock_recode_add(appointmentID);//预约写入记录
                        break;
                }

                break;
            case 111:
                CommonDialog.showYesDialog(mContext, "您已预订其他共享车位，无法操作该车位", null, null);
                break;
            case 112:
                CommonDialog.showYesDialog(mContext, "有正在进行的共享停车单", null, null);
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
    public void compareParking(APIM_RecordInfo result) {
        // The up button shows only when a record exists, its type is 1 and it belongs to this
        // lock; a record on another lock falls to the down state. The record ID is kept for
        // raising and paying.
        if (result.getIsExist() == 1 && result.getType() == 1 && result.getRecordShareInfo().getLockID().equals(lockID)) {//执行停车
            tvUpLock.setVisibility(View.VISIBLE);
            tvDownLock.setVisibility(View.GONE);
            recordID = result.getRecordShareInfo().getRecordID();
        } else {
            tvUpLock.setVisibility(View.GONE);
            tvDownLock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sharePayAddSuccess(CommonResult result) {
        ToastUtil.showMessage("结束停车成功");
        userPrivateLockShareInfo();//刷新共享信息
    }

    @Override
    public void shareLockRecodeAddSuccess(String result) {
        recordID = result;
        userPrivateLockShareInfo();//刷新共享信息
    }

    private void downLock() {
        // Uses the Bluetooth MAC and the fetched operateType; success then registers a share
        // appointment for this lock and the stored phone.
        lockPresenter.downlock_net(MAC, operateType);
    }

    @Override
    public void downLockSuccess() {
        shareDetailPresenter.share_appointment_add(lockID, phone);
    }

    private void upLock() {
        // recordID ties the raise to the open parking record; queryLockSuccess then adds payment
        // for that same record.
        lockPresenter.uplock_net(MAC, operateType, recordID);
    }

    @Override
    public void queryLockSuccess() {
        shareDetailPresenter.share_pay_add(recordID);
    }

    @Override
    public void cancleAppointmentSuccess() {
    }
}
