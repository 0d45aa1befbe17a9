/*
 * Shows one shared parking lock, found by the id passed in the intent, and lets the user favorite
 * it, open its fee rules, read the protocol, navigate to it and start a booking or parking. init
 * runs initData (reads the id, registers the broadcast receiver, builds both presenters), then
 * initView, then net, which fires the lock-info and favorite-check requests. The presenters answer
 * through the view-interface methods below. isFavorite is the shared state linking the favorite
 * callbacks, the star click and the result returned on back. compareAppointmentState turns the
 * server's state code into a dialog or into the booking or parking flow, which may pay a deposit
 * through user_pay_money.
 */
package com.galremex.park.activity.park;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.library.view.TagFlowLayout;
import com.galremex.park.R;
import com.galremex.park.adapter.mine.StringTagAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Result;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.FavoritePresenter;
import com.galremex.park.mvp.presenter.LockDetailSharePresenter;
import com.galremex.park.mvp.view.IFavoriteView;
import com.galremex.park.mvp.view.ILockDetailShareView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.util.Arrays;
import java.util.List;

public class LockDetailSharingActivity extends BaseActivity implements ILockDetailShareView, IFavoriteView {

    /**
     * Intent extra key for the lock id; if the extra is missing, lockID stays null and is still
     * passed to every presenter call.
     */
    public static final String INTENT_LOCK_ID = "INTENT_LOCK_ID";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_share_time)
    TextView tvShareTime;
    @BindView(R.id.tfl)
    TagFlowLayout tfl;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_hour_money)
    TextView tvHourMoney;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    private Context mContext;
    private String lockID;
    /**
     * A value of 1 means favorited, and any other value is treated as not favorited; it is 0 until
     * checkFavoriteLockRes answers.
     */
    private int isFavorite;
    private List<String> labelList;
    private LockDetailSharePresenter lockDetailSharePresenter;
    private FavoritePresenter favoritePresenter;
    /**
     * Stays null until setLockInfo runs, so a navigation click before the info arrives does
     * nothing.
     */
    private M_Lock lockInfo;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sharing_lock_detail);
    }

    @Override
    public void init() {
        // Order matters: net uses lockID and the presenters, which initData sets up.
        initData();
        initView();
        net();
    }

    private void initData() {
        mContext = this;

        lockID = getIntent().getStringExtra(INTENT_LOCK_ID);
        String[] actions = new String[]{
                "BROCAST_APPOINTMENT_SHARING_SUCCESS",
        };
        // This screen listens for this action and also sends it in the parking flow of
        // compareAppointmentState, once the deposit is paid or left to the pay screen.
        // handleReceiver answers it with finish().
        registerReceiver(actions);

        // Each presenter gets this screen as its view and reports back through the interface
        // methods of this class.
        lockDetailSharePresenter = new LockDetailSharePresenter(this);
        favoritePresenter = new FavoritePresenter(this);
    }

    private void initView() {
        lhTvTitle.setText("共享车位");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        // setFlags replaces all paint flags with underline alone, so anti-aliasing has to be
        // switched back on in the next line.
        tvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvProtocol.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {

        // Ignores broadcasts that carry no action.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());

        if("BROCAST_APPOINTMENT_SHARING_SUCCESS".equals(intent.getAction())){
            finish();
        }
    }

    private void net() {
        // The two requests are independent and may answer in either order.
        lockDetailSharePresenter.common_share_lock_info(lockID);
        favoritePresenter.user_favorite_lock_check(lockID);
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
    public void checkFavoriteLockRes(int isFavorite) {
        // Stored so the star click knows whether to delete or add the favorite.
        this.isFavorite = isFavorite;
        if(isFavorite == 1) {
            ivRight.setImageResource(R.mipmap.collect_select);
        }else {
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

    @Override
    public void setLockInfo(M_Lock info) {
        lockInfo = info;
        tvAddress.setText(info.getAddress());
        tvNum.setText(info.getCode());
        tvShareTime.setText(Convert.getShareTime(info.getBeginTime(), info.getEndTime()));
        tvContent.setText(info.getInfo());
        // The hourly price is formatted and followed by a per-hour unit suffix.
        tvHourMoney.setText(Convert.getMoneyString(Double.valueOf(info.getHourMoney())) + "元/小时");

        // Labels are optional; when they are blank the fields above are already filled, and the
        // tag layout just gets no adapter.
        if(StringUtils.isBlank(info.getLabels())){
            return;
        }

        // Splits on commas, e.g. "a,b" gives the tags "a" and "b"; "a,,b" gives an empty middle
        // tag, and trailing empty pieces are dropped by split.
        labelList = Arrays.asList(info.getLabels().split(","));
        StringTagAdapter adapter = new StringTagAdapter(mContext, labelList);
        tfl.setAdapter(adapter);
    }

    @OnClick({R.id.tv_appointment, R.id.ll_shoufei, R.id.ll_back, R.id.tv_daohang, R.id.ll_right, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_appointment:
                // Asks the server whether booking is allowed; the answer comes back in
                // compareAppointmentState.
                lockDetailSharePresenter.user_appointment_check(lockID);
                break;
            case R.id.ll_shoufei:
                // Requests the fee-rule page; showShouFeiH5 opens the returned URL.
                lockDetailSharePresenter.common_lock_role_info(lockID);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_protocol:
                Intent intent2 = new Intent(mContext, BaseWebViewActivity.class);
                intent2.putExtra("INTENT_TITLE", "示例出行共享车位协议");
                intent2.putExtra("INTENT_URL", Urls.SHARE_PROTOCOL);
                startActivity(intent2);
                break;
            case R.id.tv_daohang:
                // Guards against a tap before setLockInfo has stored the lock.
                if(lockInfo != null){
                    Intent intent = new Intent(mContext, NavigationActivity.class);
                    intent.putExtra("INTENT_END_LON", Double.valueOf(lockInfo.getLongitude()));
                    intent.putExtra("INTENT_END_LAT", Double.valueOf(lockInfo.getLatitude()));
                    startActivity(intent);
                }
                break;
            case R.id.ll_right:
                // Toggles based on the last known state; the icon changes only when the add or
                // delete callback succeeds.
                if(isFavorite == 1){
                    favoritePresenter.user_favorite_lock_del(lockID);
                }else{
                    favoritePresenter.user_favorite_lock_add(lockID);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only the not-favorited case sets a result (RESULT_OK with isFavorite 0); when favorited,
        // no result is set here.
        if(isFavorite == 0){
            Intent intent = new Intent();
            intent.putExtra("isFavorite", 0);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void addFavoriteLotSuccess() {

    }

    @Override
    public void cancleFavoriteLotSuccess() {

    }

    @Override
    public void checkFavoriteLotRes(int isFavorite) {

    }

    /**
     * 预约检查
     * @param result
     * @param type 预约还是停车
     */
    @Override
    public void compareAppointmentState(final M_Result result, LockDetailActivity.TypeEnum type) {
        // Codes not listed here do nothing: no dialog and no navigation.
        switch (result.getState()) {
            case 70:
                //"车锁不存在或停用";
                CommonDialog.showYesDialog(mContext, "车锁不存在或停用", null, null);
                break;
            case 80:
                //"用户不存在或停用"
                CommonDialog.showYesDialog(mContext, "用户不存在或停用", null, null);
                break;
            case 90:
                //"用户积分不够预约"
                CommonDialog.showYesDialog(mContext, "您的信用积分过低，暂时无法预约。", null, null);
                break;
            case 91:
                //“用户有未支付停车订单”
                CommonDialog.showYesDialog(mContext, "您有未支付的订单，暂时无法停车。", null, null);
                break;
            case 100:
                //"当前用户有预约超时"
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
                //"当前用户有预约"
                CommonDialog.showYesOrNoDialog(mContext, "您已有预约，是否取消当前预约？", null, null, new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        lockDetailSharePresenter.user_appointment_cancel(result.getAppointmentID());
                    }
                }, null);
                break;
            case 102:
                //"当前用户正在停单"
                CommonDialog.showYesDialog(mContext, "您的车正在停车计费中...", null, null);
                break;
            case 103:
                //"车位已经被预约"
                CommonDialog.showYesDialog(mContext, "车位已被预约或使用。", null, null);
                break;
            case 104:
                //"车锁使用频繁"
                CommonDialog.showYesDialog(mContext, "该车位暂不能使用，请30s后重试", null, null);
                break;
            case 110:
            case 111:
            case 112:
                // States 111 and 112 only show a dialog and return; only 110, meaning no current
                // booking, goes on.
                if(result.getState() == 111){
                    //用户已预订其他共享车位
                    CommonDialog.showYesDialog(mContext, "您已预订其他共享车位，无法操作该车位", null, null);
                    return;
                }
                if(result.getState() == 112){
                    //有正在进行的共享停车单
                    CommonDialog.showYesDialog(mContext, "有正在进行的共享停车单", null, null);
                    return;
                }
                //110 没有预订信息

                if(type == LockDetailActivity.TypeEnum.APPOINTMENT_CHECK){
                    //预约流程
                    CommonDialog.showYesOrNoDialog(mContext, "确认开始预订车位", null, null, new CommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            lockDetailSharePresenter.share_appointment_add(lockID);
                        }
                    }, null);
                }else{
                    //停车流程
                    //金额不大于0直接跳计时页面
                    if(result.getAppointmentMoney() <= 0) {
                        sendBroadcast(new Intent("BROCAST_APPOINTMENT_SHARING_SUCCESS"));
                        // An amount of 0 or less needs no deposit and goes straight to the timing
                        // screen.
                        Intent intent = new Intent(mContext, CountTimeSharingLockActivity.class);
                        intent.putExtra("INTENT_APPOINTMENT_ID", result.getAppointmentID());
                        startActivity(intent);
                        finish();
                    }else{
                        // Pays straight from the balance only when default pay is on (1) and the
                        // balance covers the amount, e.g. balance 20 and amount 10 pays here,
                        // while balance 5 goes to the pay screen.
                        if(1 == ParkHelper.userManager().getUserinfo().getIsOnDefaultPay() && ParkHelper.userManager().getUserinfo().getMoney() >= result.getAppointmentMoney()) {
                            user_pay_money(result.getPayID(), result.getAppointmentID());
                        }else{
                            // Hands the booking id, amount and pay id to the pay screen in deposit
                            // mode, then closes this screen and the others that listen for the
                            // broadcast.
                            Intent intent = new Intent(mContext, ChoosePay2Activity.class);
                            intent.putExtra("INTENT_APPOINTMENT_ID", result.getAppointmentID());
                            intent.putExtra("INTENT_PAY_MONEY", result.getAppointmentMoney());
                            intent.putExtra("INTENT_PAY_ID", result.getPayID());
                            intent.putExtra("INTENT_TYPE", ChoosePay2Activity.PayEnum.DING_JIN);
                            sendBroadcast(new Intent("BROCAST_APPOINTMENT_SHARING_SUCCESS"));
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 取消预约成功，继续预约共享车位
     */
    @Override
    public void cancleAppointmentSuccess() {
        // Second step of the state-101 flow: after the old booking is cancelled, this lock is
        // booked.
        lockDetailSharePresenter.share_appointment_add(lockID);
    }

    /**
     * 收费标准
     * @param url
     */
    @Override
    public void showShouFeiH5(String url) {
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("INTENT_TITLE", "收费标准");
        intent.putExtra("INTENT_URL", url);
        startActivity(intent);
    }

    /**
     * 支付预约保证金
     */
    private void user_pay_money(String payID, final String appointmentID) {
        // The progress dialog is dismissed on both the success path and the failure path below.
        showPd();
        StringRequest request = new StringRequest(Urls.USER_PAY_MONEY, RequestMethod.POST);
        request.add("payID", payID);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Status 1 means the deposit was paid; any other status shows the server's message
                // and stays on this screen.
                if (result.getStatus() == 1) {
                    ToastUtil.showMessage("支付成功");
                    Intent intent = new Intent(mContext, CountTimeSharingLockActivity.class);
                    intent.putExtra("INTENT_APPOINTMENT_ID", appointmentID);
                    startActivity(intent);
                    // Announces the balance change, then sends the sharing-success broadcast
                    // before finishing.
                    sendBroadcast(new Intent("BROADCAST_UPDATE_MONEY"));
                    sendBroadcast(new Intent("BROCAST_APPOINTMENT_SHARING_SUCCESS"));
                    finish();
                }else{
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
        // Queues the POST with request code 0; the listener above receives the reply.
        CallServer.getInstance().request(0, request, listener);
    }
}
