/*
 * Shows the orders that match a filter passed in by the caller and lets the user refine it. init
 * reads the M_OrderFilter extra, builds the list adapter, fills the header from the filter and
 * requests page 1. User_Orders asks UserLogic for a page, and fillAdapter shows either that page
 * or the no-data view. Pull-to-refresh, the order-refresh and pay-success broadcasts, and a
 * non-reset result from OrderFilterActivity all reload from page 1, while load-more asks for the
 * next page. The page counter and the current filter are shared by all these paths.
 */
package com.galremex.drive.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.activity.rentCar.RentUseingCarActivity;
import com.galremex.drive.activity.rentCar.RentUseingNoCarActivity;
import com.galremex.drive.activity.rentCar.ReserveNoCarDetailActivity;
import com.galremex.drive.activity.rentCar.UseingCarActivity;
import com.galremex.drive.adapter.mine.UserPayAdapter;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.M_OrderFilter;
import com.galremex.drive.model.apiModel.APIM_OrderList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单筛选结果
 */

public class OrderFilterResActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {
	@BindView(R.id.ll_right)
	LinearLayout llRight;
	@BindView(R.id.rl_no_data)
	RelativeLayout rlNoData;
	@BindView(R.id.tv_start_date)
	TextView tvStartDate;
	@BindView(R.id.tv_end_date)
	TextView tvEndDate;
	@BindView(R.id.tv_nodata)
	TextView tvNodata;
	@BindView(R.id.lh_tv_title)
	TextView lhTvTitle;
	@BindView(R.id.smoothListView)
	SmoothListView mSmoothListView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_filter_date)
    LinearLayout llFilterDate;
	private Context mContext;

	/**
	 * Extra key under which the filter arrives here, and under which it is also sent to
	 * OrderFilterActivity.
	 */
	public static final String INTENT_DATA = "INTENT_DATA";
	private UserPayAdapter userPayAdapter;
	/**
	 * Request code that lets onActivityResult recognise the filter screen's result.
	 */
	private static final int REQ_FILTER = 0x110;
	/**
	 * 1-based number of the last page requested; every reload resets it to 1, and load-more
	 * advances it.
	 */
	private int page = 1;
    private M_OrderFilter orderFilter;

	@Override
	public void setContentView() {
		setContentView(com.galremex.drive.R.layout.drive_activity_order_filter_res);
	}

	@Override
	public void init() {
		mContext = this;
		// A missing extra falls back to an empty filter, so the getters called in init and
		// initView have an object to work on.
		orderFilter = (M_OrderFilter) getIntent().getSerializableExtra(INTENT_DATA);
		if(orderFilter==null){
		    orderFilter = new M_OrderFilter();
        }
		// The adapter is given the filter's order status once, when it is created.
		userPayAdapter = new UserPayAdapter(mContext, new ArrayList<M_Order>(),orderFilter.getOrderStatus());
		mSmoothListView.setAdapter(userPayAdapter);

		initView();
		initListener();

		showPd();
		User_Orders(false);

		// Subscribes to the two actions that handleReceiver turns into a reload.
		registerReceiver(new String[]{"BROADCAST_REFRESH_ORDER_LIST", "BROADCAST_PAY_SUCCESS"});
	}

    private void initView(){
        lhTvTitle.setText("筛选结果");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("筛选");

        if(StringUtils.isBlank(orderFilter.getBeginDate())&&StringUtils.isBlank(orderFilter.getEndDate())){
            llFilterDate.setVisibility(View.GONE);
        }else{
            llFilterDate.setVisibility(View.VISIBLE);
        }
        if(StringUtils.isBlank(orderFilter.getBeginDate())){
            tvStartDate.setText("开始时间");
        }else{
            tvStartDate.setText(orderFilter.getBeginDate());
        }
        if(StringUtils.isBlank(orderFilter.getEndDate())){
            tvEndDate.setText(DateTimeUtil.getCurrentDate());
        }else{
            tvEndDate.setText(orderFilter.getEndDate());
        }
    }

	private void initListener() {
		mSmoothListView.setSmoothListViewListener(this);
		mSmoothListView.setRefreshEnable(true);
        // Load-more starts off; fillAdapter switches it on once the server reports more pages.
        mSmoothListView.setLoadMoreEnable(false);

		userPayAdapter.setItemRootClickListener(new UserPayAdapter.ItemRootClickListener() {
			@Override
			public void onItemClick(M_Order order, int position) {
				Intent intent = null;
				// Status 2 or 5 opens a live-use screen, chosen by lease type and, for lease types
				// other than 1, by whether getHaveCarManPic() is 1. Status 1 opens the reservation
				// detail, and every other status opens the web order detail page.
				if(order.getOrderStatus()==2 || order.getOrderStatus()==5){
					if(order.getLeaseType()==1){

						intent = new Intent(mActivity, UseingCarActivity.class);
						intent.putExtra("INTENT_CAR_ID",order.getCarID());
						intent.putExtra("INTENT_ORDER_ID",order.getOrderID());
					}else{//其它
						if(order.getHaveCarManPic()==1){
							intent = new Intent(mContext, RentUseingCarActivity.class);
							intent.putExtra("INTENT_ORDER_ID", order.getOrderID());
							intent.putExtra("INTENT_CAR_ID", order.getCarID());
						}else{
							intent = new Intent(mContext, RentUseingNoCarActivity.class);
							intent.putExtra("INTENT_ORDER_ID", order.getOrderID());
							intent.putExtra("INTENT_CAR_ID", order.getCarID());
							intent.putExtra("INTENT_USE_TYPE", order.getUseType());
						}
					}
				}else if(order.getOrderStatus()==1){
					intent = new Intent(mActivity, ReserveNoCarDetailActivity.class);
					intent.putExtra("INTENT_ORDER_ID",order.getOrderID());
				}else{
					intent = new Intent(mActivity, H5Activity.class);
					intent.putExtra("INTENT_TITLE", "订单详情");
					// The query carries the current user's ID and the order ID, e.g. user 7 and
					// order 42 give ?CustomerInfoOID=7&OrderID=42.
					intent.putExtra("INTENT_URL", DriveUrls.H5_ORDER_DETAIL + "?CustomerInfoOID=" + LibraryHelper.userManager().getParkUserID()
							+ "&OrderID=" + order.getOrderID());
				}
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取用户 订单
	 */
	private void User_Orders(final boolean isLoadMore){
		// The page argument is computed in place. A reload sets page to 1 and sends 1, while
		// load-more increments first and sends the new value: page 2 becomes 3 and page 3 is
		// requested.
		UserLogic.User_Orders(mContext, LibraryHelper.userManager().getParkUserID(),
				orderFilter.getOrderStatus(),orderFilter.getBeginDate(), orderFilter.getEndDate(),
				isLoadMore?++page:(page=1),orderFilter.getLeaseType(),new HttpRequest.HttpCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSucceed(Object obj) {
						APIM_OrderList orderList = (APIM_OrderList) obj;
						fillAdapter(orderList.getResults(), orderList.getMaxPage(),isLoadMore);
					}

					@Override
					public void onFailed() {
						if (isLoadMore) {
							// A failed load-more undoes the increment, so the next attempt asks
							// for the same page again; a failed reload leaves page at 1.
							page--;
						}
						ToastUtil.showNetErrorMessage(mContext);
					}

					@Override
					public void onFinish() {
						// Stops both indicators because either a refresh or a load-more may have
						// started this request, then closes the dialog shown in init.
						mSmoothListView.stopRefresh();
						mSmoothListView.stopLoadMore();
						dismissPd();
					}
				});
	}

	private void fillAdapter(List<M_Order> orderList, int maxPage,boolean isLoadMore) {
		// A null or empty page replaces the list with the no-data message and turns load-more off.
		if (orderList == null || orderList.size() == 0) {
			rlNoData.setVisibility(View.VISIBLE);
			tvNodata.setText("无满足条件订单信息");
			mSmoothListView.setVisibility(View.GONE);
			mSmoothListView.setLoadMoreEnable(false);
		} else {
			rlNoData.setVisibility(View.GONE);
			mSmoothListView.setVisibility(View.VISIBLE);
			// Load-more stays on only while pages remain: with maxPage 3 it is on after pages 1
			// and 2 and off once page 3 has loaded.
			mSmoothListView.setLoadMoreEnable(page < maxPage);
			userPayAdapter.setData(orderList,isLoadMore);
		}
	}

	@Override
	public void onRefresh() {
		User_Orders(false);
	}

	@Override
	public void onLoadMore() {
		User_Orders(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A reset result closes this screen. Otherwise the returned filter replaces the current
		// one, and the header and list are refreshed from page 1.
		if (resultCode == RESULT_OK && requestCode == REQ_FILTER) {
            orderFilter = (M_OrderFilter) data.getSerializableExtra("orderFilter");
            boolean isReset = data.getBooleanExtra("reset", false);
            initView();
            if(!isReset){
                User_Orders(false);
            }
            else{
                finish();
            }
		}
	}

	@Override
	protected void handleReceiver(Context context, Intent intent) {
		if (intent == null || TextUtils.isEmpty(intent.getAction()))
			return;
		if ("BROADCAST_REFRESH_ORDER_LIST".equals(intent.getAction()) || "BROADCAST_PAY_SUCCESS".equals(intent.getAction())) {
			User_Orders(false);
		}
	}

	@OnClick({com.galremex.drive.R.id.ll_back,
            com.galremex.drive.R.id.ll_right})
	public void onViewClicked(View view) {
		int id = view.getId();
		if (id == com.galremex.drive.R.id.ll_back) {
			finish();
		} else if (id == com.galremex.drive.R.id.ll_right) {
            // Sends the current filter so the filter screen starts from it; the result returns
            // through onActivityResult under REQ_FILTER.
            Intent intent = new Intent(mContext, OrderFilterActivity.class);
            intent.putExtra(INTENT_DATA, orderFilter);
            startActivityForResult(intent, REQ_FILTER);
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind looks views up from the window's decor view, so the layout must be in
		// place by this call, and any missing required id makes binding fail.
		ButterKnife.bind(this);
	}


}
