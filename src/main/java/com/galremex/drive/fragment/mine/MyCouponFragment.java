/*
 * Shows one page of coupon cards in a pull-to-refresh list with a no-data placeholder; the
 * page_position argument decides whether the cards are the usable ones or the invalid ones.
 * Loading starts through pull-to-refresh, or when the fragment becomes visible to the user and its
 * list is empty. Both paths go through CardVouchers, whose success callback picks the adapter for
 * this tab, creating it on first use, and passes the results to fillAdapter. The page counter is
 * shared by the request and fillAdapter, which compares it with the maximum page to decide whether
 * load-more stays enabled.
 */
package com.galremex.drive.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.adapter.rentCar.CouponAdapter;
import com.galremex.drive.adapter.rentCar.CouponInvalidAdapter;
import com.galremex.drive.dao.CardVoucherLogic;
import com.galremex.drive.model.M_CardVoucher;
import com.galremex.drive.model.apiModel.APIM_CardVouchers;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class MyCouponFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener {

    Unbinder unbinder;
    @BindView(R2.id.smoothListView)
    SmoothListView mSmoothListView;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;

    CouponAdapter couponAdapter;
    CouponInvalidAdapter couponInvalidAdapter;
    private List<M_CardVoucher> cardList = new ArrayList<>();
    private List<M_CardVoucher> cardInvalidList = new ArrayList<>();



    private Context mContext;
    private Activity mActivity;
    /**
     * When true, the next time the fragment becomes visible it reloads even if its list already
     * has items. getNetWorkInfo sets it back to false after sending the request.
     */
    boolean firstRefresh = false;
    /**
     * A value of 0 selects the usable-coupon list and adapter; any other value selects the invalid
     * list.
     */
    int pagePosition = 0;

    /**
     * Last requested page, starting at 1. Refresh resets it and load-more advances it.
     */
    int page = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取出保存的值
        pagePosition = getArguments().getInt("page_position");
    }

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
    }

    private void initView() {
        // Refresh starts enabled and load-more disabled. fillAdapter turns load-more on when a
        // response reports more pages.
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        mSmoothListView.setLoadMoreEnable(false);
    }

    @Override
    public void onRefresh() {
        CardVouchers(false);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The branch uses the pagePosition read in onCreate, so each instance checks and loads
        // only the list for its own tab.
        if (isVisibleToUser) {
            if (pagePosition == 0) {
                //全部有效
                if (cardList.size() < 1 || firstRefresh) {
                    getNetWorkInfo();
                }
            } else {
                //全部无效
                if (cardInvalidList.size() < 1 || firstRefresh) {
                    getNetWorkInfo();
                }
            }
        }
    }

    private void getNetWorkInfo() {
        CardVouchers(false);
        firstRefresh = false;
    }

    /**
     * 获取租住卡券列表
     *
     * @param isLoadMore
     */
    private void CardVouchers(final boolean isLoadMore) {


        // A refresh resets the counter, so later load-more steps count from the first page again.
        // For example, after pages 1 and 2, a refresh requests page 1 and the next load-more asks
        // for page 2.
        int currentPage = 1;
        if (isLoadMore) {
            page = page + 1;
            currentPage = page;
        } else {
            page = 1;
            currentPage = 1;
        }


        // The type argument is the tab index plus one, so tab 0 sends "1" and tab 1 sends "2".
        // Each request asks for 20 items.
        CardVoucherLogic.CardVouchers(mContext, String.valueOf(pagePosition + 1), "0", currentPage, 20, new HttpRequest.HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                // The update is skipped when the list view field is null, so a response that
                // arrives without bound views leaves them alone.
                if (mSmoothListView == null) return;
                APIM_CardVouchers apim = (APIM_CardVouchers) obj;

                if (pagePosition == 0) {//全部可用
                    // The adapter is created only on the first successful response and wraps this
                    // fragment's own list. Later responses reuse it through setData.
                    if (couponAdapter == null) {
                        couponAdapter = new CouponAdapter(mContext, cardList, false);
                        mSmoothListView.setAdapter(couponAdapter);
                    }

                } else {
                    //全部无效
                    if (couponInvalidAdapter == null) {
                        couponInvalidAdapter = new CouponInvalidAdapter(mContext, cardInvalidList);
                        mSmoothListView.setAdapter(couponInvalidAdapter);
                    }

                }

                //填充列表
                fillAdapter(apim.getResults(), apim.getMaxPage(), isLoadMore);

            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so both the refresh and the load-more
                // indicators stop whichever one started the request.
                if (mSmoothListView == null) return;
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
            }


        });
    }

    /**
     * 填充Adapter
     *
     * @param carList
     */
    private void fillAdapter(final List<M_CardVoucher> carList, int maxPage, boolean isLoadMore) {

        // A null or empty result shows the placeholder and hides the list without calling setData,
        // so the adapter keeps its earlier items.
        if (null == carList || carList.size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            mSmoothListView.setVisibility(View.GONE);

            mSmoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);

            // page was set before the request was sent. With page 1 and maxPage 3, load-more is
            // enabled; with page 3 of 3, it is disabled.
            if (page < maxPage) {
                mSmoothListView.setLoadMoreEnable(true);
            } else {
                mSmoothListView.setLoadMoreEnable(false);
            }
            if (pagePosition == 0) {
                couponAdapter.setData(carList, isLoadMore);
            } else {
                couponInvalidAdapter.setData(carList, isLoadMore);
            }
        }

    }



}
