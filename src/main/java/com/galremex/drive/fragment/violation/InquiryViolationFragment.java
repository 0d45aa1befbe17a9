/*
 * Shows a paged list of violation records filtered by a state value taken from the "position"
 * argument: position 0 gives "1" and any other position gives "3". Three triggers call
 * getViolationList: the fragment first becoming visible with nothing loaded, a pull-to-refresh,
 * and a load-more. getViolationList sets the page number and calls CarLogic.Endorsement. Each
 * response page goes to fillAdapter, which switches between the list and the no-data view and
 * turns load-more on or off. The views are bound in onCreateView, the adapter is attached in
 * onActivityCreated, and the bindings are released in onDestroyView.
 */
package com.galremex.drive.fragment.violation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galremex.drive.adapter.mine.InquiryViolationAdapter;
import com.galremex.drive.dao.CarLogic;
import com.galremex.drive.model.M_Violation;
import com.galremex.drive.model.apiModel.APIM_ViolationList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class InquiryViolationFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener{

    /**
     * ButterKnife fills this in onCreateView and unbind sets it back to null in onDestroyView, so
     * the request callbacks check it before touching any view.
     */
    @BindView(R.id.smoothListView)
    SmoothListView mSmoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    Unbinder unbinder;

    private InquiryViolationAdapter adapter;

    /**
     * Handed to the adapter when the adapter is built. Each successful response then replaces this
     * field with only the rows of that page, so the emptiness check in setUserVisibleHint looks at
     * the last page received.
     */
    private List<M_Violation> violationList = new ArrayList<>();

    /**
     * This is the 1-based page of the most recent request. Refresh resets it to 1 and load-more
     * adds one before the request is sent, and takes it back if that request fails.
     */
    private int page = 1;

    /**
     * Recomputed from the arguments on every visibility change and sent as the state filter of
     * each request.
     */
    private String DealState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.galremex.drive.R.layout.drive_fragment_inquiry_violation, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init(){
        initData();
        initView();
        initListener();
    }

    private void initData() {
        adapter = new InquiryViolationAdapter(mContext, violationList);
        mSmoothListView.setAdapter(adapter);
    }

    private void initView() {
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        mSmoothListView.setLoadMoreEnable(true);
    }

    private void initListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs the arguments bundle to be set. getInt returns 0 when the key is missing, which
        // selects "1".
        if(getArguments().getInt("position") == 0){
            DealState = "1";
        }else{
            DealState = "3";
        }
        // Loads only when the fragment is shown and the last page received was empty, or nothing
        // has been received yet, so returning to a filled list sends no request.
        if (isVisibleToUser && violationList.isEmpty()) {
            getViolationList(false);
        }
    }

    private void getViolationList(final boolean isLoadMore) {
        // For example, a load-more after page 2 asks for page 3, while any refresh asks for page
        // 1.
        page = isLoadMore ? page + 1 : 1;
        CarLogic.Endorsement(mContext, DealState, 20, page, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_ViolationList list = (APIM_ViolationList)o;
                // A null result set becomes an empty list, so fillAdapter takes its empty branch
                // instead of failing.
                violationList = list.getResults() != null ? list.getResults() : new ArrayList<M_Violation>();
                // The view may already be unbound when the response arrives; the rows are then not
                // shown.
                if (mSmoothListView != null) {
                    fillAdapter(violationList, list.getMaxPage(), isLoadMore);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
                if (isLoadMore) {
                    // Steps back so the next load-more asks for the same page again: a failed
                    // request for page 3 leaves page at 2.
                    page--;
                }
            }

            @Override
            public void onFinish() {
                dismissPd();
                // Both indicators are stopped because this one callback serves refresh and
                // load-more alike.
                if (mSmoothListView != null) {
                    mSmoothListView.stopRefresh();
                    mSmoothListView.stopLoadMore();
                }
            }
        });
    }

    /**
     * A null or empty page from a refresh hides the list and shows the no-data view. An empty
     * load-more page keeps the loaded rows and disables load-more.
     */
    private void fillAdapter(List<M_Violation> list, int maxPage, boolean isLoadMore) {
        if(list == null || list.isEmpty()){//空数据展示
            if (isLoadMore) {
                mSmoothListView.setLoadMoreEnable(false);
                return;
            }
            rlNoData.setVisibility(View.VISIBLE);
            mSmoothListView.setVisibility(View.GONE);
        }else{
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);
            // Load-more stays on while pages remain: with maxPage 3, page 2 keeps it on and page 3
            // turns it off.
            mSmoothListView.setLoadMoreEnable(page < maxPage);
            adapter.setData(list, isLoadMore);
        }
    }

    @Override
    public void onRefresh() {
        getViolationList(false);
    }

    @Override
    public void onLoadMore() {
        getViolationList(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; after this the null checks in the callbacks skip all view
        // work.
        unbinder.unbind();
    }
}
