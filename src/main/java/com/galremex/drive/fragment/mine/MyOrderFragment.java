/*
 * Shows one tab of the user's orders as a pull-to-refresh, paged list. The tab position from the
 * arguments picks a state filter. Each request to UserLogic.User_Orders sends that state with the
 * user's park ID and a page number. The first successful response creates the adapter and wires
 * its item clicks. Every response then goes through fillAdapter, which switches between the list
 * and the no-data view and sets load-more. Pull-to-refresh, the two registered broadcasts and
 * becoming visible with an empty payList all reload page 1, while load-more asks for the next
 * page.
 */
package com.galremex.drive.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.activity.rentCar.RentUseingCarActivity;
import com.galremex.drive.activity.rentCar.RentUseingNoCarActivity;
import com.galremex.drive.activity.rentCar.ReserveNoCarDetailActivity;
import com.galremex.drive.activity.rentCar.UseingCarActivity;
import com.galremex.drive.adapter.mine.UserPayAdapter;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.apiModel.APIM_OrderList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener{

    @BindView(R2.id.smoothListView)
    SmoothListView mSmoothListView;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;
    private UserPayAdapter userPayAdapter;
    private Context mContext;
    private Activity mActivity;

    Unbinder unbinder;
    /**
     * Tab index read from the "page_position" argument; getPageState turns it into state.
     */
    int pagePosition = 0;
    /**
     * Last page requested, counted from 1; User_Orders advances it for load-more and resets it to
     * 1 otherwise.
     */
    int page=1;
    private List<M_Order> payList = new ArrayList<>();
    /**
     * Order state filter sent with every request; a position outside 0 to 4 leaves it at its
     * previous value, which is 0 at first.
     */
    private int state;

    /**
     * Order last tapped and its position, both set just before the detail screen opens.
     */
    M_Order selectMPay;
    int selectPosition;
    /**
     * When set, forces a fetch on the next visible call even if orders are present; getNetWorkInfo
     * clears it after each fetch.
     */
    boolean firstRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the tab argument early so the first request already carries the right state.
        getPageState();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drive_fragment_common, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }


    private void init() {
        initData();
        initView();
    }

    private void initData() {
        mContext = getActivity();
        mActivity = getActivity();
        // Both broadcasts go to handleReceiver, and each one reloads page 1.
        registerReceiver(new String[]{"BROADCAST_REFRESH_ORDER_LIST", "BROADCAST_PAY_SUCCESS"});
    }
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (null == intent || TextUtils.isEmpty(intent.getAction())) return;
        if ("BROADCAST_REFRESH_ORDER_LIST".equals(intent.getAction())) {
            onRefresh();
        }
        if ("BROADCAST_PAY_SUCCESS".equals(intent.getAction())) {
            onRefresh();
        }
    }

    private void initView() {
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        // Load-more stays off until fillAdapter sees a response with a further page.
        mSmoothListView.setLoadMoreEnable(false);
    }

    private void initListener(){
        // Attached once, right after the adapter is created; the order's status, lease type and
        // pic flag choose the screen to open.
        userPayAdapter.setItemRootClickListener(new UserPayAdapter.ItemRootClickListener() {
            @Override
            public void onItemClick(M_Order mPay,int position) {
                selectMPay = mPay;
                selectPosition = position;
                Intent intent;
                // Statuses 2 and 5 open an in-use screen: lease type 1 goes to UseingCarActivity,
                // other lease types choose by getHaveCarManPic, and the screen for the 0 case also
                // receives the use type.
                if(mPay.getOrderStatus() == 2 || mPay.getOrderStatus() == 5){
                    if (mPay.getLeaseType() == 1) {
                        intent = new Intent(mActivity, UseingCarActivity.class);
                        intent.putExtra("INTENT_CAR_ID", mPay.getCarID());
                        intent.putExtra("INTENT_ORDER_ID", mPay.getOrderID());
                    } else {
                        if (mPay.getHaveCarManPic() == 1) {
                            intent = new Intent(mContext, RentUseingCarActivity.class);
                            intent.putExtra("INTENT_ORDER_ID", mPay.getOrderID());
                            intent.putExtra("INTENT_CAR_ID", mPay.getCarID());
                        } else {
                            intent = new Intent(mContext, RentUseingNoCarActivity.class);
                            intent.putExtra("INTENT_ORDER_ID", mPay.getOrderID());
                            intent.putExtra("INTENT_CAR_ID", mPay.getCarID());
                            intent.putExtra("INTENT_USE_TYPE", mPay.getUseType());
                        }
                    }
                }else if(mPay.getOrderStatus() == 1){
                    // Status 1 opens the reservation detail screen, which gets only the order ID.
                    intent = new Intent(mActivity, ReserveNoCarDetailActivity.class);
                    intent.putExtra("INTENT_ORDER_ID", mPay.getOrderID());
                }else {
                    // Any other status opens a web page with a fixed title; its URL appends the
                    // park user ID as CustomerInfoOID and the order ID as OrderID to
                    // H5_ORDER_DETAIL.
                    intent = new Intent(mActivity, H5Activity.class);
                    intent.putExtra("INTENT_TITLE", "订单详情");
                    intent.putExtra("INTENT_URL",  DriveUrls.H5_ORDER_DETAIL+"?CustomerInfoOID="+ LibraryHelper.userManager().getParkUserID()+"&OrderID="+selectMPay.getOrderID());
                }
                startActivity(intent);
            }
        });
    }

    private void getPageState(){
        pagePosition = getArguments().getInt("page_position");
        // Maps the tab position to the order state filter sent to the server
        switch (pagePosition){
            case 0:
                state = 0;
                break;
            case 1:
                state = 6;
                break;
            case 2:
                state = 3;
                break;
            case 3:
                state = 7;
                break;
            case 4:
                state = 4;
                break;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getPageState();
        // Fetches when the tab turns visible and payList is empty or firstRefresh is set; state is
        // re-read from the arguments first.
        if (isVisibleToUser && (payList.size() < 1 || firstRefresh)) {
            getNetWorkInfo();
        }
    }

    private void getNetWorkInfo() {
        User_Orders(false);
        firstRefresh = false;
    }

    private void User_Orders(final boolean isLoadMore){
        // The page is worked out inline: load-more pre-increments it, so 2 becomes 3 and 3 is
        // sent; any other call resets it and sends 1.
        UserLogic.User_Orders(mContext, LibraryHelper.userManager().getParkUserID(), state,"","", isLoadMore ? ++page : (page = 1), 0, new HttpRequest.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object obj) {
                // If the list view is no longer bound, the response is dropped.
                if (mSmoothListView == null) return;
                APIM_OrderList res = (APIM_OrderList)obj;
                // The adapter is created lazily, sharing payList and state, and the click listener
                // can only be attached once it exists.
                if(userPayAdapter == null){
                    userPayAdapter = new UserPayAdapter(mContext,payList,state);
                    mSmoothListView.setAdapter(userPayAdapter);
                    initListener();
                }
                fillAdapter(res.getResults(),res.getMaxPage(),isLoadMore);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
                // Undoes the pre-increment so the next load-more asks for the same page again, for
                // example 3 back to 2.
                if (isLoadMore) page--;
            }

            @Override
            public void onFinish() {
                // Stops both the refresh and the load-more indicators, whichever one was running.
                if (mSmoothListView == null) return;
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
            }
        });
    }

    private void fillAdapter(List<M_Order> results, int maxPage,boolean isLoadMore){
        // An empty result turns load-more off. On a refresh it also swaps the list for the no-data
        // view; an empty further page keeps the orders already shown.
        if(results == null || results.size() == 0){
            if (!isLoadMore) {
                rlNoData.setVisibility(View.VISIBLE);
                mSmoothListView.setVisibility(View.GONE);
            }
            mSmoothListView.setLoadMoreEnable(false);
        }else {
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);
            // Load-more stays on only while pages remain: page 2 of maxPage 3 turns it on, and
            // page 3 of 3 turns it off.
            mSmoothListView.setLoadMoreEnable(page < maxPage);
            userPayAdapter.setData(results,isLoadMore);
        }
    }



    @Override
    public void onRefresh() {
        // Pull-to-refresh and both broadcasts land here and reload page 1.
        User_Orders(false);
    }

    @Override
    public void onLoadMore() {
        User_Orders(true);
    }
}
