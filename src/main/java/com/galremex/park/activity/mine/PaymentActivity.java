/*
 * Shows another user's request to have one of their parking bills paid, and lets the current user
 * pay it for them. init runs initData, initView and getData in that order. getData loads the
 * request by payReplaceID, keeps the requester's phone and payID, and asks the presenter for the
 * pay record. setPayInfo stores that record as m_pay, and setView keeps its type and asks the
 * presenter for the detail that fits that type. Each detail callback writes the bill description
 * and binds the confirm button to getState, which re-checks the payment by payID and opens the
 * matching payment screen; a BROADCAST_PAY_SUCCESS broadcast closes this screen.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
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
import com.galremex.park.activity.park.ChoosePay2Activity;
import com.galremex.park.activity.park.ChoosePayActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Coupon;
import com.galremex.park.model.M_GateLotPlate;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Pay;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.APIM_PayInfo;
import com.galremex.park.model.apimodel.APIM_PayReplaceInfo;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.ConsumeDetailPresenter;
import com.galremex.park.mvp.view.IConsumeDetailView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

import java.util.List;

/**
 * 帮Ta付款
 */
public class PaymentActivity extends BaseActivity implements IConsumeDetailView {
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rtv_name)
    RoundTextView rtvName;
    @BindView(R.id.rtv_ok)
    RoundTextView rtvOk;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Set to this activity in initData and used as the Context for every payment Intent built in
     * getState.
     */
    private Context mContext;

    /**
     * Read from the launching intent's "payReplaceID" extra. It keys the getData request and is
     * forwarded as INTENT_PAY_ID to every payment screen.
     */
    private String payReplaceID;

    /**
     * Created in initData with this activity as its view, so its results come back through the
     * IConsumeDetailView callbacks in this class.
     */
    private ConsumeDetailPresenter consumeDetailPresenter;

    /**
     * The pay record passed to setPayInfo. getState and setShareAppointInfo read its amount, type
     * and ids, so it must be stored before either of them runs.
     */
    private M_Pay m_pay;
    /**
     * The requester's login name from getData's response; it is shown through getStarPhone in
     * rtvName and used as the number in call().
     */
    private String phone;
    //服务器获得的payID
    private String payID;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setLotParkInfo(M_Record recordInfo) {
        // Builds the street-parking message from the lot name and the duration, which is passed to
        // getHomeTimeLong as a string made from getEuration().
        tvMessage.setText(recordInfo.getLotName() + "，时长为" +
                DateTimeUtil.getHomeTimeLong(recordInfo.getEuration() + "") + "的停车待支付单。");
        // Each detail callback sets a new listener, which replaces the previous one, so the most
        // recent detail decides what a tap sends to getState.
        rtvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Street parking passes only the record; getState's type 0 branch reads it for
                // minutes and money.
                getState(recordInfo, null);

            }
        });
    }

    /**
     * Fetches the current state of payID at tap time, so a bill settled by someone else after the
     * screen loaded is still caught. Only the branches that need recordInfo or appointInfo read
     * them, and a branch whose needed argument is null opens nothing.
     */
    private void getState(final M_Record recordInfo, final M_Appointment appointInfo) {

        StringRequest request = new StringRequest(Urls.USER_PAY_INFO_1, RequestMethod.GET);//设置请求方式
        //设置请求参数
        request.add("payID", payID);
        // showPd on start and dismissPd on finish bracket the request, so the progress dialog
        // closes on both success and failure.
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_PayInfo apimResult = JsonUtil.jsonToObject(response.get(), APIM_PayInfo.class);
                // Only status 1 is handled; any other status ends the callback with no change to
                // the screen.
                switch (apimResult.getStatus()) {
                    case 1://成功
                        Intent intent;
                        // A non-zero getPayStute means the bill is no longer open: the button is
                        // hidden and no payment screen opens, whatever the type.
                        if (apimResult.getPayInfo().getPayStute() != 0) {
                            rtvOk.setVisibility(View.GONE);
                        } else if (type == 0) {
                            //路内停车
                            if (recordInfo != null) {
                                // CommonResult carries the figures to ChoosePayActivity: the bill
                                // money from the record, the amount due from m_pay, and the
                                // duration as a string.
                                CommonResult result = new CommonResult();
                                result.setAppointMin(recordInfo.getAppointMin());
                                result.setMoney(recordInfo.getPayMoney());
                                result.setPayMoney(m_pay.getPay());
                                result.setRecordMin(recordInfo.getEuration() + "");

                                intent = new Intent(mContext, ChoosePayActivity.class);
                                // Every branch sends payReplaceID, not payID, as INTENT_PAY_ID,
                                // and sets INTENT_DAIFU to true.
                                intent.putExtra("INTENT_PAY_ID", payReplaceID);
                                intent.putExtra("INTENT_RECORD_ID", recordInfo.getRecordID());
                                intent.putExtra("INTENT_RESULT", result);
                                intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.LOT_PARK);
                                intent.putExtra("INTENT_DAIFU", true);
                                startActivity(intent);
                            }

                        } else if (type == 1) {
                            //路内预约
                            if (appointInfo != null) {
                                // Street appointment overtime uses the LOT_APPOINT_CANCEL screen
                                // type and takes the appointment's out money as the bill amount.
                                CommonResult result = new CommonResult();
                                result.setAppointMin(appointInfo.getAppointMin());
                                result.setMoney(appointInfo.getOutMoney());
                                result.setPayMoney(m_pay.getPay());

                                intent = new Intent(mContext, ChoosePayActivity.class);
                                intent.putExtra("INTENT_PAY_ID", payReplaceID);
                                intent.putExtra("INTENT_RESULT", result);
                                intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.LOT_APPOINT_CANCEL);
                                intent.putExtra("INTENT_DAIFU", true);
                                startActivity(intent);
                            }

                        } else if (type == 2) {
                            //路内租赁
                            intent = new Intent(mContext, ChoosePay2Activity.class);
                            // Lease payments go to ChoosePay2Activity, which receives a plain
                            // amount from m_pay instead of a CommonResult.
                            intent.putExtra("INTENT_PAY_ID", payReplaceID);
                            intent.putExtra("INTENT_PAY_MONEY", m_pay.getPay());
                            intent.putExtra("INTENT_TYPE", ChoosePay2Activity.PayEnum.RENT_LOCK);
                            intent.putExtra("INTENT_DAIFU", true);
                            startActivity(intent);

                        } else if (type == 3) {
                            //共享车位预约订金
                            intent = new Intent(mContext, ChoosePay2Activity.class);
                            intent.putExtra("INTENT_PAY_ID", payReplaceID);
                            // The deposit payment also passes the appointment id, taken from m_pay
                            // rather than from appointInfo.
                            intent.putExtra("INTENT_APPOINTMENT_ID", m_pay.getAppointmentID());
                            intent.putExtra("INTENT_PAY_MONEY", m_pay.getPay());
                            intent.putExtra("INTENT_TYPE", ChoosePay2Activity.PayEnum.DING_JIN);
                            intent.putExtra("INTENT_DAIFU", true);
                            startActivity(intent);

                        } else if (type == 4) {
                            //共享车位预约超时
                            if (appointInfo != null) {
                                // Same screen type as type 1, but the result also carries the
                                // recorded minutes and the deposit amount.
                                CommonResult result = new CommonResult();
                                result.setAppointMin(appointInfo.getAppointMin());
                                result.setRecordMin(appointInfo.getRecordMin());
                                result.setMoney(appointInfo.getOutMoney());
                                result.setPayMoney(m_pay.getPay());
                                result.setAppointmentMoney(appointInfo.getAppointMoney());//订金

                                intent = new Intent(mContext, ChoosePayActivity.class);
                                intent.putExtra("INTENT_PAY_ID", payReplaceID);
                                intent.putExtra("INTENT_RESULT", result);
                                intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.LOT_APPOINT_CANCEL);
                                intent.putExtra("INTENT_DAIFU", true);
                                startActivity(intent);
                            }

                        } else if (type == 5) {
                            //共享车位临停
                            if (recordInfo != null) {
                                // Shared-space parking adds out minutes and the deposit; the
                                // record id sent comes from m_pay, not from recordInfo.
                                CommonResult result = new CommonResult();
                                result.setAppointMin(recordInfo.getAppointMin());
                                result.setRecordMin(recordInfo.getRecordMin());
                                result.setMoney(recordInfo.getMoney());
                                result.setPayMoney(m_pay.getPay());
                                result.setAppointmentMoney(recordInfo.getAppointMoney());//订金
                                result.setOutMin(recordInfo.getOutMin());

                                intent = new Intent(mContext, ChoosePayActivity.class);
                                intent.putExtra("INTENT_PAY_ID", payReplaceID);
                                intent.putExtra("INTENT_RESULT", result);
                                intent.putExtra("INTENT_RECORD_ID", m_pay.getRecordID());
                                intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.SHARE_PARK);
                                intent.putExtra("INTENT_DAIFU", true);
                                startActivity(intent);
                            }

                        } else if (type == 7) {
                            //门岗停车
                            if (recordInfo != null) {
                                // Gate parking takes its money from getRecordMoney and its
                                // duration from getMinutes, turned into a string.
                                CommonResult result = new CommonResult();
                                result.setMoney(recordInfo.getRecordMoney());
                                result.setPayMoney(m_pay.getPay());
                                result.setRecordMin(recordInfo.getMinutes() + "");

                                intent = new Intent(mContext, ChoosePayActivity.class);
                                intent.putExtra("INTENT_PAY_ID", payReplaceID);
                                intent.putExtra("INTENT_RESULT", result);
                                intent.putExtra("INTENT_TYPE", ChoosePayActivity.TypeEnum.GATE_PARK);
                                intent.putExtra("INTENT_DAIFU", true);
                                startActivity(intent);
                            }

                        } else if (type == 8) {
                            //门岗租赁
                            intent = new Intent(mContext, ChoosePay2Activity.class);
                            // Gate lease uses the RENT_GATE pay type with the amount from m_pay.
                            intent.putExtra("INTENT_PAY_ID", payReplaceID);
                            intent.putExtra("INTENT_PAY_MONEY", m_pay.getPay());
                            intent.putExtra("INTENT_TYPE", ChoosePay2Activity.PayEnum.RENT_GATE);
                            intent.putExtra("INTENT_DAIFU", true);
                            startActivity(intent);
                        }
                        // Types without a branch, including the initial -1, open nothing.
                        break;
                }

            }


            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // On a network failure only a toast appears; the button stays, so the user can tap
                // again.
                ToastUtil.showNetErrorMessage();
            }

        };

        // The 0 is the request id passed back as what to each listener callback.
        CallServer.getInstance().request(0, request, listener);


    }

    @Override
    public void setAppointInfo(final M_Appointment appointInfo) {
        // Builds the appointment-overtime message from the lock address, the lock code and the
        // appointment minutes.
        tvMessage.setText(appointInfo.getLockAddress() + appointInfo.getLockCode() + "，时长为" +
                DateTimeUtil.getHomeTimeLong(appointInfo.getAppointMin()) + "的预约超时待支付单。");
        rtvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appointment overtime passes only the appointment; getState's type 1 branch reads
                // its minutes and out money.
                getState(null, appointInfo);

            }
        });
    }

    @Override
    public void setRentInfo(M_Lock lock) {
        // The lease period text comes from getRentDate applied to the lock's begin and end dates.
        tvMessage.setText(lock.getLotName() + "，时间为" +
                Convert.getRentDate(lock.getBeginDate(), lock.getEndDate()) + "的车位租赁待支付单。");
        rtvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both lease branches in getState (types 2 and 8) read only m_pay, so both
                // arguments are null.
                getState(null, null);

            }
        });
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores a null intent or a blank action before comparing the action.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        // A payment-success broadcast closes this screen; initData registers the receiver for
        // exactly this action.
        if ("BROADCAST_PAY_SUCCESS".equals(intent.getAction())) {
            finish();
        }
    }

    /**
     * Left empty; this screen does not show coupons.
     */
    @Override
    public void setCouponInfo(List<M_Coupon> list) {
    }

    @Override
    public void setShareAppointInfo(final M_Appointment appointInfo) {
        // Chooses the text by the pay type, because types 3 and 4 both request
        // share_appointment_info in setView. Any other type leaves the message and the button
        // untouched.
        switch (m_pay.getType()) {
            case 3:
                tvMessage.setText(appointInfo.getAddress() + appointInfo.getCode() + "，共享车位预约订金待支付单。");
                rtvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getState(null, appointInfo);
                    }
                });
                break;
            case 4:
                tvMessage.setText(appointInfo.getAddress() + appointInfo.getCode() + "，时长为" +
                        DateTimeUtil.getHomeTimeLong(appointInfo.getAppointMin()) + "的停车待支付单。");
                rtvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getState(null, appointInfo);
                    }
                });
                break;
        }
    }

    @Override
    public void setShareParkInfo(final M_Record recordInfo) {
        // Both minute strings are parsed as doubles, added, then cast: for example "30.5" plus
        // "12" gives 42.5, which truncates to 42 for parkTimeInfo. Double.valueOf throws on null
        // or non-numeric text.
        int time = (int) (Double.valueOf(recordInfo.getRecordMin()) + Double.valueOf(recordInfo.getAppointMin()));
        tvMessage.setText(recordInfo.getAddress() + recordInfo.getCode() + "，时长为" +
                DateTimeUtil.parkTimeInfo(time) + "的停车待支付单。");
        rtvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getState(recordInfo, null);
            }
        });
    }

    @Override
    public void setGateRecordInfo(final M_Record recordInfo) {
        // Gate records use the lot address and getMinutes, turned into a string, for the duration.
        tvMessage.setText(recordInfo.getLotAddress() + "，时长为" +
                DateTimeUtil.getHomeTimeLong(recordInfo.getMinutes() + "") + "的停车待支付单。");
        rtvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getState(recordInfo, null);

            }
        });
    }

    @Override
    public void setGateLotPlateInfo(M_GateLotPlate plate) {
        //门岗车牌锁
        tvMessage.setText(plate.getLotAddress() + "时间为" +
                Convert.getRentDate(plate.getBeginDate(), plate.getEndDate()) + "的租赁待支付单");
        // Gate lease, like the street lease in setRentInfo, binds getState with no record or
        // appointment.
        rtvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getState(null, null);

            }
        });
    }

    @Override
    public void setNodeRecordInfo(final M_Record recordInfo) {
        // Node records use the lot address and getMin, turned into a string, for the duration.
        tvMessage.setText(recordInfo.getLotAddress() + "，时长为" +
                DateTimeUtil.getHomeTimeLong(recordInfo.getMin() + "") + "的停车待支付单。");
        rtvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getState(recordInfo, null);

            }
        });
    }

    /**
     * The pay type copied from m_pay in setView. It stays -1 until then, and getState picks its
     * branch from it.
     */
    private int type = -1;

    /**
     * Both amount views show the same value from getPay, formatted through getMoneyString.
     */
    private void setView(M_Pay pay) {
        tvMoney.setText(Convert.getMoneyString(pay.getPay()));
        tvPayMoney.setText(Convert.getMoneyString(pay.getPay()));
        //是否已被别人帮了
        if (pay.getPayStute() != 0) {
            rtvOk.setVisibility(View.GONE);
        }

        // The type is saved before the detail request, so getState later branches on the same type
        // that chose the detail.
        type = pay.getType();
        // Each type requests one detail by its own id. Types 3 and 4 send the same request and are
        // told apart in setShareAppointInfo; type 6 and any other value request nothing.
        switch (pay.getType()) {
            case 0:
                //路内停车
                consumeDetailPresenter.user_lock_recode_info(pay.getRecordID());
                break;
            case 1:
                //路内预约超时
                consumeDetailPresenter.user_appointment_info(pay.getAppointmentID());
                break;
            case 2:
                //路内车位锁
                consumeDetailPresenter.user_lease_info(pay.getLeaseUserID());
                break;
            case 3:
                //共享车位预约订单
                consumeDetailPresenter.share_appointment_info(pay.getAppointmentID());
                break;
            case 4:
                //共享车位预约超时
                consumeDetailPresenter.share_appointment_info(pay.getAppointmentID());
                break;
            case 5:
                //共享车位停车
                consumeDetailPresenter.share_lock_recode_info(pay.getRecordID());
                break;
            case 7:
                //门岗停车
                consumeDetailPresenter.user_gate_record_info(pay.getGateRecordID());
                break;
            case 8:
                //门岗车位锁
                consumeDetailPresenter.user_gate_lease_info(pay.getGateLotPlateID());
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
    public void setPayInfo(M_Pay m_pay) {
        // Stored before setView runs, so the detail callbacks and later taps can read m_pay.
        this.m_pay = m_pay;
        setView(m_pay);
    }

    @Override
    public void userPayCancelSuccess() {
    }

    @Override
    public void userPayCancelFailed() {
    }

    @Override
    public void init() {
        // initData must come first, because getData uses payReplaceID and the presenter that
        // initData sets up.
        initData();
        initView();
        getData();
    }

    private void initData() {
        mContext = this;
        // Sent as-is to the server and to the payment screens; it is null if the extra is absent.
        payReplaceID = getIntent().getStringExtra("payReplaceID");

        consumeDetailPresenter = new ConsumeDetailPresenter(this);

        //注册广播
        registerReceiver(new String[]{"BROADCAST_PAY_SUCCESS"});
    }

    private void initView() {
        tvLeft.setText("返回");
        lhTvTitle.setText("帮Ta付款");
        SpannableString spannableString = new SpannableString
                ("1、付款前请您务必和好友再次确认，");
        Drawable drawable = getResources().getDrawable(R.mipmap.my_phone);
        // ImageSpan draws a drawable only within its bounds, so a fixed 75 by 75 pixel box is set
        // here.
        drawable.setBounds(0, 0, 75, 75);
        ImageSpan imageSpan = new ImageSpan(drawable);
        // The span covers only the last character: for a string of length L it spans index L-1 to
        // L, so the trailing full-width comma is drawn as the phone icon instead.
        spannableString.setSpan(imageSpan, spannableString.length() - 1,
                spannableString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        // append keeps the span. The icon sits inside tvPhone, whose click dials the requester
        // through call().
        tvPhone.append(spannableString);
        tvPhone.append("，避免遇到诈骗行为。");
    }

    private void getData() {
        StringRequest request = new StringRequest(Urls.USER_PAY_REPLACE_INFO, RequestMethod.GET);//设置请求方式
        //设置请求参数
        request.add("payReplaceID", payReplaceID);

        // As in getState, showPd and dismissPd bracket the request whether it succeeds or fails.
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_PayReplaceInfo apimResult = JsonUtil.jsonToObject(response.get(), APIM_PayReplaceInfo.class);

                // Only status 1 fills the screen; other statuses leave it as initView set it.
                switch (apimResult.getStatus()) {
                    case 1://成功
                        M_Pay payInfo = apimResult.getPayReplaceInfo();
                        // phone and payID are kept here for call() and for the state check in
                        // getState.
                        phone = payInfo.getUserLoginName();
                        payID = payInfo.getPayID();
                        String name = payInfo.getName();
                        // A name N is shown as "(N)", and a blank name becomes an empty string, so
                        // no empty parentheses appear after the phone.
                        if (!StringUtils.isBlank(name)) {
                            name = "(" + name + ")";
                        } else {
                            name = "";
                        }
                        rtvName.setText(Convert.getStarPhone(phone) + name +
                                "：江湖救急，拜托帮我付下款，滴水之恩，定当涌泉相报！");

                        // Requests the full pay record by payID through the presenter; setPayInfo
                        // receives such a record.
                        consumeDetailPresenter.user_pay_info_1(payInfo.getPayID());

                        if (payInfo.getState() != 0) {
                            //状态不等于0 已有人代付了 把按钮去掉
                            rtvOk.setVisibility(View.GONE);
                        }
                        break;
                }

            }


            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

        };

        CallServer.getInstance().request(0, request, listener);

    }

    @OnClick({R.id.ll_back, R.id.tv_phone, R.id.tv_call})
    public void onViewClicked(View view) {
        // Both the phone text and the call view open the dialer for the same number.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_call:
                call();
                break;
            case R.id.tv_phone:
                call();
                break;
        }
    }

    private void call() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
