/*
 * Lists the current user's payment orders that match an OrderFilter, with pull-to-refresh and
 * paging. init takes the filter from the starting intent, builds the list adapter, fills the
 * header and date bar from the filter and asks for page 1. user_pay_list_2 sends the filter with a
 * page number, and fillAdapter either shows the rows or a no-data panel and decides whether
 * load-more stays on. The right header button opens OrderFilterActivity with the current filter,
 * and its result either reruns the query or closes this screen; an OK from an order detail reloads
 * page 1.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.adapter.mine.UserPayAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Pay;
import com.galremex.park.model.OrderFilter;
import com.galremex.park.model.apimodel.APIM_PayList;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class OrderFilterResActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    @BindView(R.id.lh_tv_title)
    TextView        lhTvTitle;
    @BindView(R.id.tv_right)
    TextView        tvRight;
    @BindView(R.id.ll_right)
    LinearLayout    llRight;
    @BindView(R.id.smoothListView)
    SmoothListView  mSmoothListView;
    @BindView(R.id.tv_nodata)
    TextView        tvNodata;
    @BindView(R.id.rl_no_data)
    RelativeLayout  rlNoData;
    @BindView(R.id.tv_start_date)
    TextView        tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView        tvEndDate;
    @BindView(R.id.ll_filter_date)
    LinearLayout    llFilterDate;

    private Context         mContext;
    private UserPayAdapter  userPayAdapter;
    /**
     * Page most recently requested, starting at 1. A load-more increments it before sending, and a
     * failed load-more puts it back.
     */
    private int             page = 1;
    private OrderFilter     orderFilter;

    /**
     * Key under which the starting intent carries the OrderFilter.
     */
    public static final String  INTENT_DATA = "INTENT_DATA";
    /**
     * Request codes that onActivityResult uses to tell a filter result from a detail result.
     */
    private static final int REQ_FILTER = 272;
    private static final int REQ_DETAIL = 288;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_order_filter_res);
    }

    @Override
    public void init() {
        mContext = this;

        orderFilter = (OrderFilter)getIntent().getSerializableExtra(INTENT_DATA);

        // Without an extra, an empty filter is used, so the request still runs and sends whatever
        // that filter's getters return.
        if(orderFilter == null) {
            orderFilter = new OrderFilter();
        }

        //支付列表适配器
        userPayAdapter = new UserPayAdapter(mContext, new ArrayList<M_Pay>(), orderFilter.getType());
        mSmoothListView.setAdapter(userPayAdapter);

        initView();

        initListener();

        //请求支付列表
        user_pay_list_2(false);
    }

    private void initView(){
        lhTvTitle.setText("筛选结果");

        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("筛选");

        // The date bar shows only when at least one of the two dates is set.
        if(StringUtils.isBlank(orderFilter.getBeginDate()) && StringUtils.isBlank(orderFilter.getEndDate())){
            llFilterDate.setVisibility(View.GONE);
        } else {
            llFilterDate.setVisibility(View.VISIBLE);
        }

        if(StringUtils.isBlank(orderFilter.getBeginDate())){
            tvStartDate.setText("开始时间");
        } else {
            tvStartDate.setText(orderFilter.getBeginDate());
        }

        if(StringUtils.isBlank(orderFilter.getEndDate())){
            // A blank end date is shown as today's date, but only on screen. The request still
            // sends the filter's own blank value.
            tvEndDate.setText(DateTimeUtil.getCurrentDate());
        } else {
            tvEndDate.setText(orderFilter.getEndDate());
        }
    }

    private void initListener(){
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        // Load-more stays off until a successful page shows that more pages exist.
        mSmoothListView.setLoadMoreEnable(false);

        //订单item点击
        userPayAdapter.setItemRootClickListener(new UserPayAdapter.ItemRootClickListener() {
            @Override
            public void onItemClick(M_Pay m) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("INTENT_PAY_ID", m.getPayID());
                // Opening the detail for a result lets an OK from that screen trigger a reload of
                // page 1.
                startActivityForResult(intent, REQ_DETAIL);
            }
        });
    }

    /**
     *  支付列表接口
     */
    private void user_pay_list_2(final boolean isLoadMore) {
        StringRequest request = new StringRequest(Urls.USER_PAY_LIST_2, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("state", orderFilter.getState());
        request.add("beginDate", orderFilter.getBeginDate());
        request.add("endDate", orderFilter.getEndDate());
        request.add("type", orderFilter.getType());
        // A refresh always restarts at page 1, and a load-more asks for the next page, e.g. 2
        // after page 1 has loaded. Each page holds 20 rows.
        page = isLoadMore ? page + 1 : 1;
        request.add("page", page);
        request.add("rows", 20);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                // Both indicators are stopped regardless of which one was running.
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();

                APIM_PayList m = JsonUtil.jsonToObject(response.get(), APIM_PayList.class);
                // Only status 1 counts as success. Any other status shows the server's info text
                // and leaves the list as it was.
                if (m.getStatus() == 1) {
                    fillAdapter(m.getPayList(), m.getMaxpage(), isLoadMore);
                } else {
                    ToastUtil.showMessage(m.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Undoing the increment makes the next load-more ask for the same page again, e.g.
                // page 3 fails and page goes back to 2.
                if (isLoadMore) page--;
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // The progress dialog is dismissed here as well as on success, so it is also
                // closed after a failure.
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 填充数据
     */
    private void fillAdapter(List<M_Pay> list, int maxPage, boolean isLoadeMore) {
        // A null or empty list turns load-more off; on a refresh it also hides the list and shows
        // the no-data panel, while after a load-more the orders already shown stay.
        if (list == null || list.size() == 0) {
            if (!isLoadeMore) {
                rlNoData.setVisibility(View.VISIBLE);
                tvNodata.setText("无满足条件订单信息");
                mSmoothListView.setVisibility(View.GONE);
            }
            mSmoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);
            // Load-more stays on only while pages remain. With maxPage 3 it is on after pages 1
            // and 2 and off after page 3.
            mSmoothListView.setLoadMoreEnable(page < maxPage);
            userPayAdapter.setData(list, isLoadeMore);
        }
    }

    @Override
    public void onRefresh() {
        user_pay_list_2(false);
    }

    @Override
    public void onLoadMore() {
        user_pay_list_2(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, leaving the current filter and list untouched.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQ_FILTER:{
                    // The returned filter replaces the current one outright, and the header and
                    // date bar are redrawn from it before the next step is chosen.
                    orderFilter = (OrderFilter)data.getSerializableExtra("orderFilter");
                    boolean isReset = data.getBooleanExtra("reset", false);

                    initView();

                    // A reset closes this screen instead of querying with the cleared filter.
                    if(!isReset){
                        user_pay_list_2(false);
                    } else {
                        finish();
                    }
                    break;
                }
                case REQ_DETAIL:{
                    user_pay_list_2(false);
                    break;
                }
            }
        }
    }

    @OnClick({R.id.ll_back,
            R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:{
                Intent intent = new Intent(mContext, OrderFilterActivity.class);
                // The same key as INTENT_DATA carries the current filter, so the filter screen can
                // start from it.
                intent.putExtra("INTENT_DATA", orderFilter);
                startActivityForResult(intent, REQ_FILTER);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up OrderFilterResActivity_ViewBinding and fills the annotated
        // fields and the click handler. It runs after super.onCreate returns.
        ButterKnife.bind(this);
    }
}
