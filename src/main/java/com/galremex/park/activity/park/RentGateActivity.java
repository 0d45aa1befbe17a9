/*
 * Lets a user book a monthly lease at a gated parking lot. Setup reads the lot id from the
 * launching intent, fills a list of lease lengths and registers for a success broadcast. When a
 * current position is available, it posts that position with the lot id to load the lot's name,
 * address, lease count and monthly charge. Picking a start date or a month count each calls
 * user_gate_lease_count, which queries the server only once both are set and then shows the end
 * date and price. The next button checks all of that state before passing it to the confirmation
 * screen, and the success broadcast closes this screen.
 */
package com.galremex.park.activity.park;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.apimodel.APIM_CommonLotInfo;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.ShoufeiPresenter;
import com.galremex.park.mvp.view.IShoufeiView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 地址：com.galremex.park.activity.park
 * <p>
 * 类名：RentGateActivity
 * <p>
 * 功能：道闸包月
 */
public class RentGateActivity extends BaseActivity implements IShoufeiView {

    /**
     * Intent extra key under which the caller passes the lot id that initData reads.
     */
    public static final String INTENT_LOT_ID = "INTENT_LOT_ID";
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_lot_address)
    TextView tvLotAddress;
    @BindView(R.id.tv_rent_num)
    TextView tvRentNum;
    @BindView(R.id.tv_shoufei)
    TextView tvShoufei;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_rent_month)
    TextView tvRentMonth;
    @BindView(R.id.tv_rent_date)
    TextView tvRentDate;
    @BindView(R.id.tv_rent_money)
    TextView tvRentMoney;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    /**
     * Lot id from the intent; it is sent with the lot lookup, the price query and the fee-rules
     * presenter call.
     */
    private String lotID;
    private TimePickerView pvTime;
    private Date dateBegin;
    private ShoufeiPresenter shoufeiPresenter;

    /**
     * Lot returned by the lookup; it stays null until that lookup succeeds, and the next button
     * checks for this.
     */
    private M_Lot mLot;
    /**
     * Start date as formatted by DateTimeUtil, and month count as a string from "1" to "12"; both
     * must be non-blank before a price is requested.
     */
    private String beginDate;
    private String monthNum;
    /**
     * Price from the last successful calculation, forwarded to the confirmation screen.
     */
    private double payMoney;
    /**
     * Position sent to the lot lookup as longitude then latitude, joined by a comma.
     */
    private String center;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rent_gate);
    }

    /**
     * Order matters: initData sets lotID and the month list before net() uses the id in the
     * lookup.
     */
    @Override
    public void init() {

        initData();
        initView();
        net();
    }

    private void initData() {

        lotID = getIntent().getStringExtra(INTENT_LOT_ID);
        shoufeiPresenter = new ShoufeiPresenter(this);

        // Fills "1" through "12", so the month picker's index 0 maps to "1" and index 11 maps to
        // "12".
        for (int i = 1; i < 13; i++)
        {
            monthList.add(i + "");
        }

        // Registered through the base class so that handleReceiver can close this screen when a
        // broadcast with this action arrives.
        String[] actions = new String[]{
                "BROCAST_RENT_SUCCESS",
        };
        registerReceiver(actions);
    }

    private void initView() {

        lhTvTitle.setText("订购包月");
        // LinkMovementMethod is needed for the ClickableSpan below to receive taps.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(getClickableSpanString("《星河泊车车位租赁协议》"));
    }

    /**
     * 返回加入了超链接的字符串
     *
     * @param str 原本的字符串
     */
    public SpannableString getClickableSpanString(String str) {
        SpannableString spanableInfo = new SpannableString(str);

        //需要加入超链接的文字
        ClickableSpan myClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The span is only set on tvProtocol, so this id check matches the view whose text
                // was tapped.
                switch (widget.getId()) {
                    case R.id.tv_protocol:
                        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                        intent.putExtra("INTENT_TITLE", "星河泊车车位租赁协议");
                        intent.putExtra("INTENT_URL", Urls.RENT_PROTOCOL);
                        startActivity(intent);
                        break;
                }
            }
        };

        // The span covers the whole string, from index 0 to its length, so a tap on any part of
        // the agreement title opens it.
        spanableInfo.setSpan(myClickableSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableInfo;
    }

    private void net() {

        // Without a position the lot is never loaded, so mLot stays null and the next button keeps
        // refusing to continue.
        if (!getMyPosLatLon()) {
            //定位失败
            ToastUtil.showMessage("定位失败");
        } else {

            //定位成功
            center = getMyLon() + "," + getMyLat();
            common_lot_info(center, lotID);
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {

        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return;

        if ("BROCAST_RENT_SUCCESS".equals(intent.getAction())) {
            finish();
        }
    }

    /**
     * 停车场信息查询
     */
    private void common_lot_info(String center, final String lotID) {

        // The progress dialog is dismissed on both the success and the failure path of the
        // listener.
        showPd();

        Request<String> request = new StringRequest(Urls.COMMON_LOT_INFO, RequestMethod.POST);

        request.add("center", center);
        request.add("lotID", lotID);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {

                super.onSucceed(what, response);

                APIM_CommonLotInfo apim_commonLotInfo = JsonUtil.jsonToObject(response.get(), APIM_CommonLotInfo.class);
                // Status 1 means success; any other status shows the server's message and leaves
                // the lot unset.
                if (apim_commonLotInfo.getStatus() == 1) {

                    setLotInfo(apim_commonLotInfo.getLotInfo());

                } else {
                    ToastUtil.showMessage(apim_commonLotInfo.getInfo());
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

        // Both requests in this class use what code 0; each passes its own listener, so responses
        // are not told apart by that code.
        CallServer.getInstance().request(0, request, simpleResponseListener);

    }

    /**
     * 计算包月金额
     */
    private void user_gate_lease_count() {

        // Called after each picker choice; until both the start date and the month count exist it
        // does nothing, so picking only one shows no price.
        if (StringUtils.isBlank(beginDate) || StringUtils.isBlank(monthNum))
            return;

        // Clearing the old result first means a pending, failed or rejected calculation leaves
        // tvRentDate empty, which the next button treats as having no price.
        tvRentDate.setText("");
        tvRentMoney.setText("");

        showPd();

        Request<String> request = new StringRequest(Urls.User_gate_lease_count, RequestMethod.POST);

        request.add("lotID", lotID);
        request.add("beginDate", beginDate);
        request.add("monthNum", monthNum);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {

                super.onSucceed(what, response);

                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (commonResult.getStatus() == 1) {

                    // Shows the begin date, a separator character, then the server's end date;
                    // this same text is passed on as the rent period.
                    tvRentDate.setText(beginDate+"至"+commonResult.getEndDate());
                    payMoney = commonResult.getMoney();
                    tvRentMoney.setText(Convert.getMoneyString3(commonResult.getMoney()));

                } else {
                    ToastUtil.showMessage(commonResult.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);

    }

    /**
     * Keeps the lot for the next button and shows its lease count and monthly charge with unit
     * suffixes.
     */
    private void setLotInfo(M_Lot lot) {

        this.mLot = lot;

        tvLotName.setText(mLot.getName());
        tvLotAddress.setText(mLot.getAddress());
        tvRentNum.setText(mLot.getLeaseNum_gate() + "个");
        tvShoufei.setText(mLot.getCharging() + "元/月");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through RentGateActivity_ViewBinding,
        // which searches the window's decor view, so the layout must already be set at this point.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back, R.id.ll_shoufei, R.id.ll_begin_date, R.id.ll_rent_month, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:

                finish();
                break;

            case R.id.ll_shoufei:
                // The presenter answers through showShouFeiMonthH5, which opens the returned URL.
                shoufeiPresenter.common_lot_role_info(lotID);
                break;


            case R.id.ll_begin_date:

                showBeginDatePicker();
                break;

            case R.id.ll_rent_month: // 出租月份

                showMonthPickerView();
                break;

            case R.id.tv_next:

                // The checks run in the order start date, month count, lot, then price, and stop
                // at the first failure with a matching message.
                if (StringUtils.isBlank(beginDate))
                {
                    ToastUtil.showMessage("请选择开始日期");
                    return;
                }

                if (StringUtils.isBlank(monthNum))
                {
                    ToastUtil.showMessage("请选择租赁月份");
                    return;
                }

                if (mLot == null)
                {
                    ToastUtil.showMessage("停车场信息获取失败");
                    return;
                }

                if (TextUtils.isEmpty(tvRentDate.getText()))
                {
                    ToastUtil.showMessage("金额计算失败，请重新选择");
                    return;
                }

                // Carries the lot object, the rent period text, the start date, the price and the
                // month count to the confirmation screen.
                Intent intent = new Intent(mContext, RentLockConfirmActivity.class);
                intent.putExtra("INTENT_LOT_INFO", mLot);
                intent.putExtra("INTENT_RENT_DATE", tvRentDate.getText().toString());
                intent.putExtra("INTENT_BEGIN_DATE", beginDate);
                intent.putExtra("INTENT_RENT_MONEY", payMoney);
                intent.putExtra("INTENT_RENT_MONTHS", monthNum);
                startActivity(intent);
                break;
        }
    }

    /**
     * 显示开始时间选择器
     */
    private void showBeginDatePicker() {

        Date curDate = new Date();
        Calendar curCal = Calendar.getInstance();

        // 可选范围：今天至下月1日
        Calendar calBegin = Calendar.getInstance();
        // Date.getYear counts from 1900, and getMonth is zero-based like Calendar, so this sets
        // today; only year, month and day are set, so the time of day stays current.
        calBegin.set(curDate.getYear() + 1900, curDate.getMonth(), curDate.getDate());
        Calendar calEnd = Calendar.getInstance();
        // Month + 1 on day 1 gives the first of next month; from December, month 12 rolls into
        // January of the next year because Calendar is lenient by default. On the 15th of a month,
        // for example, the selectable range runs from that day to the 1st of the following month.
        calEnd.set(curDate.getYear() + 1900, curDate.getMonth() + 1, 1);

        // Each confirmed date is stored, formatted and shown, and then triggers a price
        // recalculation.
        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                dateBegin = date;
                beginDate = DateTimeUtil.getFormatDate(date);
                tvStartTime.setText(beginDate);

                user_gate_lease_count();
            }
        });


        // setType shows only the year, month and day wheels, and the picker opens on the current
        // time inside the allowed range.
        pvTime = builder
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
                .setDate(curCal)
                .setRangDate(calBegin, calEnd)
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvTime.show();
    }

    // 出租月份列表
    private ArrayList<String> monthList = new ArrayList<>();
    /**
     * Selecting a row stores its text as monthNum, shows it with a month suffix and recalculates
     * the price.
     */
    private void showMonthPickerView() {

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                monthNum = monthList.get(options1);
                tvRentMonth.setText(monthNum + "个月");

                user_gate_lease_count();
            }
        })
                .setTitleText("请选择租赁月份")
                .setDividerColor(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.theme_color))
                .setSubmitColor(getResources().getColor(R.color.theme_color))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(monthList);//一级选择器
        pvOptions.show();
    }

    /**
     * Presenter callbacks reuse the activity's own progress dialog.
     */
    @Override
    public void hideProgressDialog() {

        dismissPd();
    }

    @Override
    public void showProgressDialog() {

        showPd();
    }

    @Override
    public void showShouFeiH5(String stringResult) {
    }

    /**
     * Receives the fee-rules page URL from the presenter and opens it in the shared web view
     * screen with a fixed title.
     */
    @Override
    public void showShouFeiMonthH5(String stringResult) {

        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("INTENT_TITLE", "收费标准");
        intent.putExtra("INTENT_URL", stringResult);
        startActivity(intent);
    }
}
