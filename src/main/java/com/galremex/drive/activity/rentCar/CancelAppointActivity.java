/*
 * Shows the cancellation details of a rental order and lets the user confirm cancelling it. init
 * reads the order id from the launching intent and requests the cancellation info. On success the
 * order is kept in orderInfo and setOrderInfo fills in the points, times, day count, amounts and
 * penalty rules. The confirm button works only once orderInfo is loaded: it shows a dialog with
 * the breach amount, and a yes sends the cancel request. A successful cancel broadcasts
 * "BROADCAST_CANCEL_APPOINT_SUCCESS", opens the success screen and finishes.
 */
package com.galremex.drive.activity.rentCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.dao.OrderLogic;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.apiModel.APIM_OrderInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

public class CancelAppointActivity extends BaseActivity {

    /**
     * Extra key under which the launching screen passes the order id.
     */
    public static final String INTENT_ORDER_ID =  "INTENT_ORDER_ID";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.rl_get_car_time)
    RelativeLayout rlGetCarTime;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(com.galremex.drive.R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.rtv_rent_date)
    RoundTextView rtvRentDate;
    @BindView(R.id.tv_return_car_point)
    TextView tvReturnCarPoint;
    @BindView(R.id.tv_get_car_time)
    TextView tvGetCarTime;
    @BindView(R.id.tv_get_car_point)
    TextView tvGetCarPoint;
    @BindView(R.id.tv_BreakContract)
    TextView tvBreakContract;
    @BindView(R.id.tv_ActualPayment)
    TextView tvActualPayment;
    @BindView(com.galremex.drive.R.id.tv_time)
    TextView tvTime;
    @BindView(com.galremex.drive.R.id.tv_tip)
    TextView tvTip;

    /**
     * Read from the intent in init and sent with both the info request and the cancel request.
     */
    private String orderID;
    /**
     * Null until the info request succeeds; the confirm tap checks this before showing the dialog.
     */
    private M_Order orderInfo;

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_cancel_appoint);
    }

    @Override
    public void init() {
        lhTvTitle.setText("取消预定");

        orderID = getIntent().getStringExtra(INTENT_ORDER_ID);

        Order_Cancel_Info();
    }

    private void setOrderInfo() {
        tvGetCarPoint.setText(orderInfo.getGetCarPoint().getNetName());
        tvReturnCarPoint.setText(orderInfo.getBackCarPoint().getNetName());

        // Both times are parsed and reformatted; the steps below require the result to start with
        // a 10-character date, then a space, then the time.
        String getCarTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm_ss(orderInfo.getGetCarTime()));
        String backCarTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm_ss(orderInfo.getEndTime()));
        // Takes the return time first and the pickup time second; the result is shown as the day
        // count followed by 天.
        int day = DateTimeUtil.getDiffDay(backCarTime, getCarTime);
        String days = day + "";

        tvGetCarPoint.setText(orderInfo.getGetCarPoint().getNetName());
        tvReturnCarPoint.setText(orderInfo.getBackCarPoint().getNetName());

        // 取车时间
        tvGetCarTime.setText(getCarTime + "（" + DateTimeUtil.getChinaDayofWeek(getCarTime.substring(0, 10)) + "）");

        // 取车日期与时刻
        String[] allGetCarTime = getCarTime.split(" ");
        // Splitting on the space gives index 0 as the date, used for the weekday, and index 1 as
        // the time.
        tvStartDate.setText(allGetCarTime[0]);
        tvStartTime.setText("（" + DateTimeUtil.getChinaDayofWeek(allGetCarTime[0]) + "）" + allGetCarTime[1]);

        // 还车时间
        String[] allBackCarTime = backCarTime.split(" ");

        tvEndDate.setText(allBackCarTime[0]);
        tvEndTime.setText("（" + DateTimeUtil.getChinaDayofWeek(allBackCarTime[0]) + "）" + allBackCarTime[1]);

        rtvRentDate.setText(days + "天");
        tvActualPayment.setText(Convert.getMoneyString(orderInfo.getActualPayment()) + "元");

        tvBreakContract.setText(Convert.getMoneyString(orderInfo.getBreakContract()) + "元");
        // The over-24-hour fraction is scaled by 1000 for the per-mille sign and the under-24-hour
        // one by 100 for the percent sign; a fraction of 0.5 reads as 500‰ or 50% respectively.
        tvTip.setText("1、在取车时间前24小时以上取消预定，将收取租车费用的" +
                orderInfo.getOver24HourPercent() * 1000 + "‰作为违约金；" +
                "\n\n2、在取车时间前不足24小时的取消预定，将收取租车费用的"
                +orderInfo.getNoOver24HourPercent() * 100 +"%" + "作为违约金；");

    }



    /**
     * 取消预约详情
     */
    private void Order_Cancel_Info(){
        // A progress dialog spans the request. On failure a network toast is shown and orderInfo
        // stays null, which keeps the confirm button inert.
        OrderLogic.Order_Cancel_Info(mContext, orderID, new HttpRequest.HttpCallback(){
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_OrderInfo apim = (APIM_OrderInfo) object;
                orderInfo = apim.getResults();

                // Filling the views here, after orderInfo is assigned, is required because
                // setOrderInfo reads every value from it.
                setOrderInfo();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });

    }

    /**
     * 取消预约
     */
    private void Order_Cancel(){
        // Called only from the dialog's yes callback.
        OrderLogic.Order_Cancel(mContext, orderID, new HttpRequest.HttpCallback(){
            @Override
            public void onStart() {
                showPd();
            }
            @Override
            public void onSucceed(Object object) {

                //发送广播
                sendBroadcast(new Intent("BROADCAST_CANCEL_APPOINT_SUCCESS"));

                // The broadcast is sent before the success screen opens and this screen finishes,
                // so it goes out while this screen is still active.
                startActivity(new Intent(mContext, CancelAppointSuccessActivity.class));
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to the layout after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({com.galremex.drive.R.id.ll_back, com.galremex.drive.R.id.rtv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.galremex.drive.R.id.ll_back:
                finish();
                break;
            case com.galremex.drive.R.id.rtv_cancel://确认取消

                // Details not loaded yet, either pending or failed: show the network error and
                // skip the dialog.
                if (orderInfo == null) {
                    ToastUtil.showNetErrorMessage(mContext);
                    break;
                }
                // The dialog shows the breach amount from the loaded order; the cancel request is
                // sent only when the user confirms.
                DriveCommonDialog.showCancelAppointDialog(
                        mContext,
                        orderInfo.getBreakContract(),
                        new DriveCommonDialog.OnYesCallback(){
                            @Override
                            public void onYesClick() {
                                Order_Cancel();
                            }
                        });
                break;
        }
    }
}
