/*
 * Shows one tab of the user's order list, filtered by an order status chosen from the
 * "page_position" argument, and handles the actions on each order row. Each time the tab becomes
 * visible it asks for the user's default car and keeps its car ID and plate number. It then loads
 * page 1 if no orders are held yet. getDataList sends car, plate, status and page to the
 * order-list request, and fillAdapter puts the result on screen. Row callbacks from MyOrderAdapter
 * open detail, progress and assessment screens, cancel an order, or let the user pick an
 * appointment slot that is then sent to the server; cancellation, appointment requests and the
 * broadcasts handled in handleReceiver all reload page 1.
 */
package com.galremex.auto.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.trinea.android.common.util.ListUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.galremex.auto.R;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.mine.AssessActivity;
import com.galremex.auto.activity.mine.MyAssessActivity;
import com.galremex.auto.activity.mine.RepairProgressActivity;
import com.galremex.auto.adapter.mine.MyOrderAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_Order;
import com.galremex.auto.model.M_Pay;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_OrderList;
import com.galremex.auto.mvp.presenter.OrderPresenter;
import com.galremex.auto.mvp.view.IOrderPayView;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DensityUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener, IOrderPayView {

    /**
     * Set in onCreateView from ButterKnife.bind and used in onDestroyView to clear the bound
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_nodata)
    TextView tvNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.smoothListView)
    SmoothListView mSmoothListView;

    /**
     * Created in initData over orderList; every row button reports back through the listeners set
     * in initListener.
     */
    private MyOrderAdapter myOrderAdapter;
    private List<M_Order> orderList = new ArrayList<>();
    private OrderPresenter orderPresenter;

    /**
     * Current 1-based page of the list; reset to 1 by each refresh and moved up by each load-more
     * in getDataList.
     */
    private int page = 1;
    private int pagePosition = 0; // 界面位置
    /**
     * Status filter sent with each list request; -1 is used for position 0, and positions outside
     * 0 to 4 leave whatever value was set before.
     */
    private int state = -1;
    /**
     * Picker columns filled in onCreate: seven dates and five fixed time ranges.
     */
    private ArrayList<String> appointDates = new ArrayList<>();
    private ArrayList<String> appointTimes = new ArrayList<>();
    /**
     * Last slot chosen in the picker; add_appoint_time and change_appoint_time read these fields
     * rather than taking arguments.
     */
    private String appointDate = "";
    private String appointTimeBegin = "";
    private String appointTimeEnd = "";
    /**
     * Preset values sent with list requests until user_default_car returns a car with a non-blank
     * car ID; plateNumber is also passed to the assessment screens.
     */
    private String carID = "00000000-0000-0000-0000-000000000000";
    private String plateNumber = "00000000-0000-0000-0000-000000000000";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "page_position" argument must be set, since getArguments() is used without a null
        // check. Position maps to status as 0 to -1, 1 to 2, 2 to 1, and 3 and 4 to themselves;
        // for example the tab at position 2 asks for status 1.
        pagePosition = getArguments().getInt("page_position");
        switch (pagePosition){
            case 0:
                state = -1;
                break;
            case 1:
                state = 2;
                break;
            case 2:
                state = 1;
                break;
            case 3:
                state = 3;
                break;
            case 4:
                state = 4;
                break;
        }
        // 日期
        for(int i=1; i<=7; i++){
            // Offsets 1 through 7 are passed to getDateAdd with the current date, and each result
            // is formatted as yyyy-MM-dd, giving the seven entries of the picker's first column.
            Date date = DateTimeUtil.getDateAdd(new Date(), i);
            appointDates.add(DateTimeUtil.formatDate(date, "yyyy-MM-dd"));
        }
        // 预约时间
        appointTimes.add("09:00-10:00");
        // Each slot must keep the exact "HH:MM-HH:MM" shape, because showPickerView cuts the begin
        // and end times out of it by fixed character positions.
        appointTimes.add("10:00-11:00");
        appointTimes.add("13:00-14:00");
        appointTimes.add("14:00-15:00");
        appointTimes.add("15:00-16:00");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned Unbinder is released in onDestroyView.
        View view = inflater.inflate(R.layout.auto_fragment_common, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the ButterKnife-bound views exist when init touches them.
        init();
    }


    private void init(){
        // initData must come first, because it creates the adapter that initView's list and
        // initListener's callbacks depend on.
        initData();
        initView();
        initListener();
    }


    // init
    // -----------------------------------------------------------------------
    private void initData(){
        orderPresenter = new OrderPresenter(mActivity, this);
        // These are the actions handleReceiver reacts to; each one ends in a refresh of the list.
        registerReceiver(new String[]{
                "BROADCAST_REFRESH_ORDER_LIST",
                "BROADCAST_H5_PAY_SUCCESS",
                "BROADCAST_PAY_USER_ORDER_ONLINE_SUCCESS",
                "BROADCAST_PAY_USER_ORDER_OFFLINE_SUCCESS",
                "BROADCAST_ASSESS_SUCCESS",
        });

        myOrderAdapter = new MyOrderAdapter(mContext, orderList);
        mSmoothListView.setAdapter(myOrderAdapter);
    }

    private void initView(){
        mSmoothListView.setSmoothListViewListener(this);
        // Pull-to-refresh is on from the start, while load-more stays off until fillAdapter sees
        // that more pages exist.
        mSmoothListView.setRefreshEnable(true);
        mSmoothListView.setLoadMoreEnable(false);
        mSmoothListView.setFooterDividersEnabled(false);
        mSmoothListView.setDividerHeight(DensityUtil.dip2px(mContext, 5));
    }

    private void initListener(){
        myOrderAdapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(M_Order order) {
                // Opens the order detail web page. Service type 11 uses the online detail URL,
                // which carries no serviceType parameter; every other type uses the offline URL
                // and adds serviceType. Both add the order, business and user IDs and the user's
                // telephone.
                Intent intent = new Intent(mActivity, H5Activity.class);
                intent.putExtra("INTENT_TITLE", "订单详情");
                if(order.getServiceType() == 11){
                    intent.putExtra("INTENT_URL", AutoUrls.H5_ONLINE_ORDER_DETAIL
                            + "?orderID=" + order.getOrderID() + "&userID=" + LibraryHelper.userManager().getAutoUserID()
                            + "&businessID=" + order.getBusinessID()
                            + "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
                }else{
                    intent.putExtra("INTENT_URL", AutoUrls.H5_OFFLINE_ORDER_DETAIL
                            + "?orderID=" + order.getOrderID() + "&businessID="
                            +  order.getBusinessID() + "&userID=" + LibraryHelper.userManager().getAutoUserID()
                            + "&serviceType=" + order.getServiceType()
                            + "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
                }
                startActivity(intent);
            }
        });
        myOrderAdapter.setOnAppointClickListener(new MyOrderAdapter.OnAppointClickListener() {
            @Override
            public void onAppointClick(M_Order order) {
                // Type 0 makes the picker's confirm call add_appoint_time; the change button below
                // passes 1 for change_appoint_time.
                showPickerView("请选择预约时间", order, 0);
            }
        });
        myOrderAdapter.setOnAppointChangeClickListener(new MyOrderAdapter.OnAppointChangeClickListener() {
            @Override
            public void onAppointChangeClick(M_Order order) {
                showPickerView("请选择预约时间", order, 1);
            }
        });
        myOrderAdapter.setOnCancelOrderClickListener(new MyOrderAdapter.OnCancelOrderClickListener() {
            @Override
            public void onCancelOrderClick(final M_Order mOrder) {
                // Only the confirm button cancels the order; the other button just closes the
                // dialog.
                AutoCommonDialog.showYesOrNoDialog(mContext, "", "确认取消订单",
                        "取消", "确认", new AutoCommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                user_order_cancel(mOrder.getOrderID());
                            }
                        }, new AutoCommonDialog.OnNoCallback() {
                            @Override
                            public void onNoClick() {

                            }
                        });
            }
        });
        myOrderAdapter.setOnRepairProgressClickListener(new MyOrderAdapter.OnRepairProgressClickListener() {
            @Override
            public void onRepairProgressClick(M_Order order) {
                // Hands the order's ID, type, business ID and service type to the repair progress
                // screen.
                Intent intent = new Intent(mContext, RepairProgressActivity.class);
                intent.putExtra("INTENT_REPAIR_ID", order.getOrderID());
                intent.putExtra("INTENT_ORDER_TYPE", order.getOrderType());
                intent.putExtra("INTENT_BUSINESS_ID", order.getBusinessID());
                intent.putExtra("INTENT_SERVICE_TYPE", order.getServiceType());
                startActivity(intent);
            }
        });
        myOrderAdapter.setOnPayClickListener(new MyOrderAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(M_Order order) {
                // Builds the same detail intent as a row click, so paying goes through the web
                // detail page.
                Intent intent = new Intent(mActivity, H5Activity.class);
                intent.putExtra("INTENT_TITLE", "订单详情");
                if(order.getServiceType() == 11){
                    intent.putExtra("INTENT_URL", AutoUrls.H5_ONLINE_ORDER_DETAIL
                            + "?orderID=" + order.getOrderID() + "&userID=" + LibraryHelper.userManager().getAutoUserID()
                            + "&businessID=" + order.getBusinessID()
                            + "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
                }else{
                    intent.putExtra("INTENT_URL", AutoUrls.H5_OFFLINE_ORDER_DETAIL
                            + "?orderID=" + order.getOrderID() + "&businessID="
                            +  order.getBusinessID() + "&userID=" + LibraryHelper.userManager().getAutoUserID()
                            + "&serviceType=" + order.getServiceType()
                            + "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
                }
                startActivity(intent);
            }
        });
        myOrderAdapter.setOnEvaluateClickListener(new MyOrderAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(M_Order order) {
                // New assessment: INTENT_IS_APPEND is false, the service type is sent as a string,
                // and the plate number is the default car's, not one read from the order.
                Intent intent = new Intent(mContext, AssessActivity.class)
                        .putExtra("INTENT_ORDER_ID", order.getOrderID())
                        .putExtra("INTENT_COMPANY_ID", order.getCompanyID())
                        .putExtra("INTENT_BUSINESS_ID", order.getBusinessID())
                        .putExtra("INTENT_SERVICE_TYPE", order.getServiceType() + "")
                        .putExtra("INTENT_PLATE_NUM", plateNumber)
                        .putExtra("INTENT_IS_APPEND", false);
                startActivity(intent);
            }
        });
        myOrderAdapter.setOnMyEvaluateClickListener(new MyOrderAdapter.OnMyEvaluateClickListener() {
            @Override
            public void onMyEvaluateClick(M_Order order) {
                Intent intent = new Intent(mContext, MyAssessActivity.class)
                        .putExtra("INTENT_ORDER_ID", order.getOrderID());
                startActivity(intent);
            }
        });
        myOrderAdapter.setOnAddEvaluateClickListener(new MyOrderAdapter.OnAddEvaluateClickListener() {
            @Override
            public void onAddEvaluateClick(M_Order order) {
                // Same extras as a new assessment but with INTENT_IS_APPEND true.
                Intent intent = new Intent(mContext, AssessActivity.class)
                        .putExtra("INTENT_ORDER_ID", order.getOrderID())
                        .putExtra("INTENT_COMPANY_ID", order.getCompanyID())
                        .putExtra("INTENT_BUSINESS_ID", order.getBusinessID())
                        .putExtra("INTENT_SERVICE_TYPE", order.getServiceType() + "")
                        .putExtra("INTENT_PLATE_NUM", plateNumber)
                        .putExtra("INTENT_IS_APPEND", true);
                startActivity(intent);
            }
        });

    }




    // action
    // -----------------------------------------------------------------------
    private void userMoneyPay(M_Pay m_pay, int serviceType) {
        // Pay way is set to 1 here whatever the order; serviceType alone chooses the request, with
        // 1 going online, 2 offline, and any other value sending nothing.
        m_pay.setPayWay(1);
        // 支付 1在线 2线下
        if(serviceType == 1){
            // 在线支付
            AccountManageLogic.pay_user_order_online(mActivity, m_pay, new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {
                    // The progress dialog can't be cancelled while payment is in flight; onFinish
                    // dismisses it on success and failure alike.
                    showNoCancelPd();
                }

                @Override
                public void onSucceed(Object t) {
                    // Success only broadcasts; this fragment's handleReceiver catches the action
                    // and reloads the list.
                    mContext.sendBroadcast(new Intent("BROADCAST_PAY_USER_ORDER_ONLINE_SUCCESS"));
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
        }else if(serviceType == 2){
            // 线下支付
            AccountManageLogic.pay_user_order_offline(mActivity, m_pay, new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {
                    showNoCancelPd();
                }

                @Override
                public void onSucceed(Object t) {
                    mContext.sendBroadcast(new Intent("BROADCAST_PAY_USER_ORDER_OFFLINE_SUCCESS"));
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
    }

    private void user_order_cancel(String orderID){
        AccountManageLogic.user_order_cancel(mContext, orderID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            // On success page 1 is reloaded so the list reflects the cancellation.
            @Override
            public void onSucceed(Object t) {
                // 刷新数据
                getDataList(false);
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


    private void showPickerView(String title, final M_Order order, final int type) {
        // The confirm listener stores the chosen slot in the appointment fields before sending it,
        // since the request methods read those fields.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                appointDate = appointDates.get(options1);
                // options1 indexes the dates and option2 the time ranges. For example options1 0
                // and option2 2 give the first date with "13:00-14:00", cut into begin "13:00"
                // (chars 0 to 4) and end "14:00" (chars 6 to 10).
                appointTimeBegin = appointTimes.get(option2).substring(0,5);
                appointTimeEnd = appointTimes.get(option2).substring(6,11);
                // Type values other than 0 or 1 store a slot but send no request.
                if(type == 0){
                    add_appoint_time(order);
                }else if(type == 1){
                    change_appoint_time(order);
                }
            }
        })
                .setTitleText(title)
                .setDividerColor(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.font_black_2f))
                .setSubmitColor(getResources().getColor(R.color.auto_theme_color))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false) //点击外部不关闭
                .build();

        // Two independent columns; the third level is null so only dates and times are shown.
        pvOptions.setNPicker(appointDates, appointTimes, null);
        pvOptions.show();
    }

    // 当页面从屏幕外回到屏幕中时，会调用此方法
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recomputes status with the same position mapping as onCreate.
        pagePosition = getArguments().getInt("page_position");
        switch (pagePosition){
            case 0:
                state = -1;
                break;
            case 1:
                state = 2;
                break;
            case 2:
                state = 1;
                break;
            case 3:
                state = 3;
                break;
            case 4:
                state = 4;
                break;
        }
        // 获取车辆
        if (isVisibleToUser) {
            // The default car is fetched on every switch to visible, so car ID and plate are
            // refreshed each time; the list itself only loads from there when empty.
            user_default_car();
        }

    }

    // 获取默认车辆
    private void user_default_car(){
        CarManageLogic.user_default_car(mContext, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object t) {
                // carID and plateNumber change only when car info exists with a non-blank car ID;
                // otherwise the earlier values are kept.
                APIM_Car car = (APIM_Car) t;
                if(car.getMyCarInfo() != null &&
                        !StringUtils.isBlank(car.getMyCarInfo().getCarID())){
                    plateNumber = car.getMyCarInfo().getPlateNumber();
                    carID = car.getMyCarInfo().getCarID();
                }
                // Loads page 1 only when no orders are held, so returning to a tab that already
                // shows orders does not reload it.
                if(ListUtils.isEmpty(orderList))
                    getDataList(false);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 订单列表
    private void getDataList(final boolean isLoadMore) {
        // The page argument is computed inline: load-more raises page before sending, a refresh
        // resets it to 1. With page 2, load-more requests 3.
        AccountManageLogic.user_order_list(mContext, carID, plateNumber, state,
                isLoadMore ? ++page : (page = 1), new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object t) {
                        APIM_OrderList apim_orderList = (APIM_OrderList) t;
                        if(apim_orderList != null){
                            fillAdapter(apim_orderList.getOrderList(), apim_orderList.getMaxpage(), isLoadMore);
                        }
                    }

                    @Override
                    public void onFailed() {
                        // Undoes the increment of a failed load-more: with page 3 requested and
                        // failed, page goes back to 2 and the next load-more asks for 3 again.
                        if (isLoadMore) {
                            page--;
                        }
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                        // The list view is nulled by unbind in onDestroyView, and a response can
                        // arrive after that.
                        if (mSmoothListView == null) {
                            return;
                        }
                        // Both are stopped because this callback does not track which gesture
                        // started the request.
                        mSmoothListView.stopRefresh();
                        mSmoothListView.stopLoadMore();
                    }
                });
    }

    // 设置客户预约时间
    private void add_appoint_time(M_Order order){
        AccountManageLogic.add_appoint_time(mContext, order.getOrderID(), appointDate, appointTimeBegin, appointTimeEnd, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object t) {
                getDataList(false);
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
    // 更改预约时间
    private void change_appoint_time(M_Order order){
        AccountManageLogic.change_appoint_time(mContext, order.getOrderID(), appointDate, appointTimeBegin, appointTimeEnd, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object t) {
                getDataList(false);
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
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts with no action are ignored.
        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return ;
        // The refresh action and the payment and assessment success actions all lead to the same
        // page-1 reload through onRefresh.
        if ("BROADCAST_REFRESH_ORDER_LIST".equals(intent.getAction())) {
            onRefresh();
        }
        if ("BROADCAST_H5_PAY_SUCCESS".equals(intent.getAction())
                || "BROADCAST_PAY_USER_ORDER_ONLINE_SUCCESS".equals(intent.getAction())
                || "BROADCAST_PAY_USER_ORDER_OFFLINE_SUCCESS".equals(intent.getAction())
                || "BROADCAST_ASSESS_SUCCESS".equals(intent.getAction())) {
            onRefresh();
        }
    }


    private void fillAdapter(List<M_Order> list, int maxPage, boolean isLoadMore) {
        try{
            // An empty or null page turns load-more off. On a refresh it also shows the no-data
            // view and hides the list.
            if (list == null || list.isEmpty()) {
                // Load-more pages that come back empty leave the rows already shown in place.
                if (!isLoadMore) {
                    rlNoData.setVisibility(View.VISIBLE);
                    mSmoothListView.setVisibility(View.GONE);
                }
                mSmoothListView.setLoadMoreEnable(false);
            } else {
                rlNoData.setVisibility(View.GONE);
                mSmoothListView.setVisibility(View.VISIBLE);
                // Load-more stays on only while the current page is below maxPage: page 1 of 3
                // keeps it on, page 3 of 3 turns it off.
                mSmoothListView.setLoadMoreEnable(page < maxPage);
                myOrderAdapter.setData(list, isLoadMore);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Called by SmoothListView on pull and by handleReceiver; it always requests page 1.
        getDataList(false);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Called by SmoothListView; requests page + 1, which getDataList rolls back if the request
        // fails.
        getDataList(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, after which callbacks must check mSmoothListView for null as
        // getDataList does.
        unbinder.unbind();
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }
}
