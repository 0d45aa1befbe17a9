/*
 * Shows the user's appointment records in a paged, pull-to-refresh list and lets each record be
 * rescheduled. init shows a blocking dialog and loads page 1. Refresh, load-more and two
 * broadcasts all go through order_list_check, which tracks the page number and hands results to
 * fillAdapter to switch between the list and the empty view. Tapping a row opens the record's H5
 * detail page. The adapter's change button opens a picker of the next seven days and five fixed
 * time slots; the choice is sent to the server and, on success, written back into that row.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.adapter.serviceAppoint.OrderCheckAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.BusinessAgentLogic;
import com.galremex.auto.model.M_CheckOrder;
import com.galremex.auto.model.M_InsuranceAppoint;
import com.galremex.auto.model.apimodel.APIM_CheckOrderList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 预约记录
 */
public class OrderCheckListActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;

    @BindView(R2.id.smoothListView)
    SmoothListView smoothListView;

    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;

    private OrderCheckAdapter adapter;

    /**
     * The page that was requested last, or the one before it after a failed load-more. A refresh
     * resets it to 1, and each load-more raises it by 1 before the request is sent.
     */
    int page = 1;

    private String appointDate;

    /**
     * Dates of the next seven days starting tomorrow (offsets 1 to 7 from now), as yyyy-MM-dd; the
     * picker's first column indexes this list.
     */
    ArrayList<String> appointDates = new ArrayList<>();

    /**
     * Fixed one-hour slots written as start-end in HH:mm:ss; the fixed width lets the picker
     * handler cut them by position.
     */
    ArrayList<String> appointTimes = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_order_check_list);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        // The dialog opened here is closed by the first request's onFinish.
        showNoCancelPd();
        order_list_check(false);
    }

    private void initData(){
        adapter = new OrderCheckAdapter(mContext, new ArrayList<M_CheckOrder>(), this);
        smoothListView.setAdapter(adapter);

        // Either action leads to a full refresh in handleReceiver.
        registerReceiver(new String[]{"BROADCAST_CANCEL_APPOINT_SUCCESS", "BROADCAST_REFRESH_ORDER_CHECK_LIST"});

        for(int i=1 ; i<=7 ; i++){
            Date date = DateTimeUtil.getDateAdd(new Date(), i);
            appointDates.add(DateTimeUtil.formatDate(date, "yyyy-MM-dd"));
        }
        appointTimes.add("09:00:00-10:00:00");
        appointTimes.add("10:00:00-11:00:00");
        appointTimes.add("13:00:00-14:00:00");
        appointTimes.add("14:00:00-15:00:00");
        appointTimes.add("15:00:00-16:00:00");
    }

    private void initView(){
        lhTvTitle.setText("预约记录");
    }

    private void initListener(){
        smoothListView.setRefreshEnable(true);
        // Load-more starts off, and fillAdapter turns it on only while more pages remain.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);

        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is one ahead of the adapter index, so position 1 maps to the
                // first order.
                M_CheckOrder item = adapter.getItem(position-1);
                Intent intent = new Intent(mActivity, H5Activity.class);
                intent.putExtra("INTENT_TITLE", "预约详情");
                intent.putExtra("INTENT_URL",
                        AutoUrls.H5_APPOINT_RECORD + "?orderID=" + item.getOrderID() + "&type=" + item.getType());
                startActivity(intent);
            }
        });

        adapter.setOnChangeClickListener(new OrderCheckAdapter.OnChangeClickListener() {
            @Override
            public void onChangeClick(final String orderId, final int position) {
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext,
                        new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                //返回的分别是三个级别的选中位置
                                appointDate = appointDates.get(options1);
                                final M_InsuranceAppoint insuranceAppoint = new M_InsuranceAppoint();
                                insuranceAppoint.setOrderID(orderId);
                                insuranceAppoint.setAppointDate(appointDate);
                                // For the slot "09:00:00-10:00:00", substring(0, 8) gives the
                                // start "09:00:00", and substring(9, 17) skips the dash to give
                                // the end "10:00:00".
                                insuranceAppoint.setAppointTime_begin(appointTimes.get(options2).substring(0, 8));
                                insuranceAppoint.setAppointTime_end(appointTimes.get(options2).substring(9, 17));
                                BusinessAgentLogic.change_order_check(mContext, insuranceAppoint, new HttpRequest.AutoCallback() {
                                    @Override
                                    public void onStart() {
                                        showNoCancelPd();
                                    }

                                    @Override
                                    public void onSucceed(Object data) {
                                        // The row at the tapped position is updated in place from
                                        // the sent appointment instead of reloading the list.
                                        adapter.changeDate(insuranceAppoint, position);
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
                        }).setTitleText("请选择预约时间")//标题
                        .setDividerColor(Color.BLACK)//设置分割线的颜色
                        .setCancelColor(getResources().getColor(R.color.font_black_2f))
                        .setSubmitColor(getResources().getColor(R.color.auto_theme_color))
                        .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                        .setContentTextSize(20)
                        .setOutSideCancelable(false) //点击屏幕，点在控件外部范围时，是否取消显示
                        .build();

                // Two columns only, dates then times, with no third level; each selection indexes
                // its own list.
                pvOptions.setNPicker(appointDates, appointTimes, null);
                pvOptions.show();
            }
        });
    }

    /**
     * 预约查询
     */
    private void order_list_check(final boolean isLoadMore){
        // Refresh restarts at page 1 and load-more asks for the next page, 20 items at a time.
        // requestedPage remembers which page this call asked for.
        page = isLoadMore ? page+1 : 1;
        final int requestedPage = page;
        BusinessAgentLogic.order_list_check(mContext, page, 20, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object data) {
                APIM_CheckOrderList apiM_CheckOrderList = (APIM_CheckOrderList) data;
                List<M_CheckOrder> list = apiM_CheckOrderList.getCheckOrderList();
                fillAdapter(list, apiM_CheckOrderList.getMaxpage(), isLoadMore);
            }

            @Override
            public void onFailed() {
                // A failed load-more steps page back, for example from 3 to 2, so the next try
                // asks for the same page again. The step is skipped if another request has changed
                // page since, such as a refresh that reset it to 1.
                if(isLoadMore && page == requestedPage){
                    page = requestedPage - 1;
                }
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // Closes the dialog and stops both list indicators, whichever way the request
                // ended.
                dismissPd();
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }
        });
    }

    @OnClick(R2.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 填充Adapter
     */
    private void fillAdapter(List<M_CheckOrder> list, int maxpage, boolean isLoadMore){
        // Only an empty first page shows the no-data view; an empty load-more still goes to the
        // adapter. Load-more stays on while page < maxpage, so page 1 of 3 keeps it on and page 3
        // of 3 turns it off.
        if(ListUtils.isEmpty(list) && !isLoadMore){
            rlNoData.setVisibility(View.VISIBLE);
            smoothListView.setVisibility(View.GONE);
            smoothListView.setLoadMoreEnable(false);
        }else{
            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);
            smoothListView.setLoadMoreEnable(page < maxpage);
            adapter.setData(list, isLoadMore);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        order_list_check(false);
    }

    @Override
    public void onLoadMore() {
        order_list_check(true);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts without an action are ignored; either registered action reloads the list from
        // page 1.
        if(intent == null || TextUtils.isEmpty(intent.getAction())){
            return;
        }
        if("BROADCAST_CANCEL_APPOINT_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_REFRESH_ORDER_CHECK_LIST".equals(intent.getAction())){
            //取消预约成功或需要刷新列表
            onRefresh();
        }
    }
}
