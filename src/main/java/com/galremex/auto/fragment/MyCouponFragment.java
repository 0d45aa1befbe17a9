/*
 * Shows a pull-to-refresh list of cards fetched from one of three server queries, chosen by the
 * fragment's arguments. The arguments are read into fields in onCreate and again whenever the
 * visible hint changes, and becoming visible with an empty list starts the first fetch.
 * getDataList picks the merchant, rights or user query and sends the current page number. A
 * successful result goes to fillAdapter, which toggles the no-data view and load-more and hands
 * the rows to the adapter. A refresh resets paging to 1 and a load-more advances it, and a failed
 * load-more undoes the advance.
 */
package com.galremex.auto.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.R;
import com.galremex.auto.adapter.mine.MyCouponAdapter;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.dao.MyCardLogic;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.apimodel.APIM_CardList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets onRefresh and onLoadMore from its SmoothListView because initView registers this fragment
 * as the list's listener.
 */
public class MyCouponFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener {

    MyCouponAdapter myCouponAdapter;
    List<M_Card> cardList = new ArrayList<>();

    @BindView(R.id.smoothListView)
    SmoothListView mSmoothListView;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Last page number requested. A refresh resets it to 1, a load-more increments it before the
     * request, and fillAdapter compares it with the server's maxPage.
     */
    int page = 1;

    /**
     * Read from the arguments. It is sent to the server plus one, so index 0 is sent as 1, and it
     * is passed to the adapter unchanged.
     */
    int pagePosition = 0;
    String carID;
    String plateNumber;

    /**
     * Together with fromRights, chooses the query in getDataList; the merchant query wins when
     * both are true.
     */
    boolean fromMerchant;

    String businessID;

    boolean fromRights;
    String rightsID;
    String rightsName;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the bound
     * view fields.
     */
    Unbinder unbinder;

    /**
     * Needs an arguments bundle. Missing keys leave the defaults of 0, false or null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagePosition = getArguments().getInt("page_position");
        fromMerchant = getArguments().getBoolean("fromMerchant");
        carID = getArguments().getString("carID");
        plateNumber = getArguments().getString("plateNumber");
        businessID = getArguments().getString("businessID");
        fromRights = getArguments().getBoolean("fromRights");
        rightsID = getArguments().getString("rightsID");
        rightsName = getArguments().getString("rightsName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auto_fragment_common, null);
        // Binding has to follow inflation, because the binder looks up the list and no-data views
        // in this inflated layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Setup runs here, after onCreateView has bound the list that init configures.
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // The adapter is built around cardList, and setUserVisibleHint checks that same list to
        // decide whether a first fetch is needed.
        myCouponAdapter = new MyCouponAdapter(mContext, cardList, businessID, pagePosition);
        myCouponAdapter.setJustLook(true);
        mSmoothListView.setAdapter(myCouponAdapter);
    }

    private void initView() {
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        // Load-more starts off and is turned on only by fillAdapter, when a fetched page number is
        // below the server's maxPage.
        mSmoothListView.setLoadMoreEnable(false);
        mSmoothListView.setFooterDividersEnabled(false);
    }

    /**
     * Re-reads the arguments on every call so the query fields hold them whether or not onCreate
     * has run. A fetch starts only when the fragment becomes visible with cardList empty, so
     * returning to a filled list does not reload it.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        pagePosition = getArguments().getInt("page_position");
        fromMerchant = getArguments().getBoolean("fromMerchant");
        carID = getArguments().getString("carID");
        plateNumber = getArguments().getString("plateNumber");
        businessID = getArguments().getString("businessID");
        fromRights = getArguments().getBoolean("fromRights");
        rightsID = getArguments().getString("rightsID");
        rightsName = getArguments().getString("rightsName");
        if (isVisibleToUser) {
            if (ListUtils.isEmpty(cardList)) {
                getDataList(false);
            }
        }
    }

    /**
     * Precedence is fromMerchant first, then fromRights, and otherwise the user query.
     */
    private void getDataList(final boolean isLoadMore) {
        if (fromMerchant) {
            business_card_list(isLoadMore);
        } else if (fromRights) {
            rights_card_list(isLoadMore);
        } else {
            user_card_list(isLoadMore);
        }
    }

    private void user_card_list(final boolean isLoadMore) {
        // The expression isLoadMore ? ++page : (page = 1) updates page and sends the new value at
        // once: with page at 2, a load-more sends 3 and a refresh sends 1.
        MyCardLogic.user_card_list(mContext, LibraryHelper.userManager().getAutoUserID(), carID, plateNumber,
                pagePosition + 1, isLoadMore ? ++page : (page = 1), new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object retObj) {
                        APIM_CardList apim_cardList = (APIM_CardList) retObj;
                        // A null result is skipped, leaving the list and the no-data view as they
                        // were.
                        if (apim_cardList != null) {
                            fillAdapter(apim_cardList.getCardList(), apim_cardList.getMaxpage(), isLoadMore);
                        }
                    }

                    @Override
                    public void onFailed() {
                        // Undoes the increment so the next load-more asks for the same page. For
                        // example, a request for page 3 fails, page returns to 2, and the next
                        // attempt sends 3 again.
                        if (isLoadMore) page--;
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                        // The response can arrive after onDestroyView has unbound the views, so
                        // this check skips the list calls in that case.
                        if (mSmoothListView == null) return;
                        mSmoothListView.stopRefresh();
                        mSmoothListView.stopLoadMore();
                    }
                });
    }

    private void rights_card_list(final boolean isLoadMore) {
        // Uses the same paging and callback handling as user_card_list, but sends the rights ID
        // and the literal "2" in place of the car and plate.
        MembersManageLogic.rights_card_list(mContext, LibraryHelper.userManager().getAutoUserID(), rightsID,
                "2", pagePosition + 1, isLoadMore ? ++page : (page = 1), new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object retObj) {
                        APIM_CardList apim_cardList = (APIM_CardList) retObj;
                        if (apim_cardList != null) {
                            fillAdapter(apim_cardList.getCardList(), apim_cardList.getMaxpage(), isLoadMore);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (isLoadMore) page--;
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                        if (mSmoothListView == null) return;
                        mSmoothListView.stopRefresh();
                        mSmoothListView.stopLoadMore();
                    }
                });
    }

    private void business_card_list(final boolean isLoadMore) {
        // Uses the same paging and callbacks; this query sends the car, plate and business IDs and
        // no user ID.
        MembersManageLogic.business_card_list(mContext, carID, plateNumber, businessID,
                pagePosition + 1, isLoadMore ? ++page : (page = 1), new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object retObj) {
                        APIM_CardList apim_cardList = (APIM_CardList) retObj;
                        if (apim_cardList != null) {
                            fillAdapter(apim_cardList.getCardList(), apim_cardList.getMaxpage(), isLoadMore);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (isLoadMore) page--;
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                        if (mSmoothListView == null) return;
                        mSmoothListView.stopRefresh();
                        mSmoothListView.stopLoadMore();
                    }
                });
    }

    private void initListener() {
    }

    /**
     * Shared by all three queries, and called only for a non-null result.
     */
    private void fillAdapter(List<M_Card> orderList, int maxPage, boolean isLoadMore) {
        if (mSmoothListView == null) return;
        // A null or empty first page shows the no-data view, hides the list and disables load-more.
        // An empty load-more page keeps the rows already shown.
        if ((orderList == null || orderList.size() == 0) && !isLoadMore) {
            rlNoData.setVisibility(View.VISIBLE);
            mSmoothListView.setVisibility(View.GONE);
            mSmoothListView.setLoadMoreEnable(false);
            return;
        }
        rlNoData.setVisibility(View.GONE);
        mSmoothListView.setVisibility(View.VISIBLE);
        // For example, page 2 with maxPage 3 keeps load-more on, while page 3 turns it off.
        mSmoothListView.setLoadMoreEnable(page < maxPage);
        // isLoadMore is passed on so the adapter can tell a first page from a further one.
        myCouponAdapter.setData(orderList, isLoadMore);
    }

    @Override
    public void onRefresh() {
        getDataList(false);
    }

    @Override
    public void onLoadMore() {
        getDataList(true);
    }

    /**
     * After unbinding, the bound views are null, and any pending callback relies on the null
     * checks in onFinish and fillAdapter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
