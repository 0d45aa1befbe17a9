/*
 * Shows a paged list of point records in a lazily loaded fragment. The "page_position" argument
 * picks the server query: 0 uses integral_records and any other value uses
 * rights_integral_records. Views are bound in onCreateView, then onActivityCreated runs init and
 * lazyLoad triggers the first fetch. Refresh and load-more both go through getDataList, which
 * shares the page counter with the two request methods. Each success is passed to fillAdapter,
 * which chooses between the empty state and the list and sets load-more.
 */
package com.galremex.auto.fragment;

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
import com.galremex.auto.adapter.mine.MyIntegralRecordAdapter;
import com.galremex.auto.dao.PointActivityLogic;
import com.galremex.auto.model.M_IntegralRecord;
import com.galremex.auto.model.apimodel.APIM_IntegralRecordList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.LazyFragment;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralFragment extends LazyFragment implements SmoothListView.ISmoothListViewListener {
    @BindView(R.id.tv_nodata)
    TextView tvNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.smoothListView)
    SmoothListView mSmoothListView;
    Unbinder unbinder;


    private MyIntegralRecordAdapter adapter;
    /**
     * Holds only the records of the most recent response, because each success replaces it;
     * lazyLoad uses its emptiness to decide whether to fetch.
     */
    List<M_IntegralRecord> integralList = new ArrayList<>();
    /**
     * One-based page number of the last request, shared by both request methods.
     */
    int page = 1;
    int pagePosition = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle; a missing "page_position" key
        // reads as 0.
        pagePosition = getArguments().getInt("page_position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        view = inflater.inflate(R.layout.auto_fragment_common, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init uses the bound mSmoothListView, so it must run after onCreateView has bound the
        // views.
        init();
    }

    @Override
    protected void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // The adapter's third argument is true only for page position 1.
        adapter = new MyIntegralRecordAdapter(mContext, new ArrayList<M_IntegralRecord>(),pagePosition == 1);
        mSmoothListView.setAdapter(adapter);

    }

    private void initView() {
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        // Load-more stays off until fillAdapter sees a full page of results.
        mSmoothListView.setLoadMoreEnable(false);
        mSmoothListView.setFooterDividersEnabled(false);
    }

    private void initListener() {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected void lazyLoad() {
        pagePosition = getArguments().getInt("page_position");
        // Skips the fetch when records are already held, so revisiting the page does not reload;
        // an empty last response allows another fetch.
        if (ListUtils.isEmpty(integralList)) {
            getDataList(pagePosition,false);
        }
    }

    private void integralRecord(final boolean isRefresh) {
        // Here isRefresh true means load-more, so page 1 becomes 2; false restarts at page 1.
        page = isRefresh ? page + 1 : 1;
        PointActivityLogic.integral_records(mContext, page, 20, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_IntegralRecordList apim = (APIM_IntegralRecordList) data;
                integralList = apim.getData().getRecords();
                // unbind in onDestroyView nulls the views, so a response that arrives after that
                // is dropped.
                if (mSmoothListView == null) return;
                fillAdapter(integralList,isRefresh);
            }

            @Override
            public void onFinish() {
                if (mSmoothListView != null) {
                    mSmoothListView.stopRefresh();
                    mSmoothListView.stopLoadMore();
                }
                dismissPd();
            }

            @Override
            public void onFailed() {
                // Undoes the advance from a failed load-more so the next attempt asks for the same
                // page, for example 2 falls back to 1.
                if (isRefresh) page--;
            }
        });
    }

    private void rightsIntegralRecord(final boolean isRefresh) {
        page = isRefresh ? page + 1 : 1;
        PointActivityLogic.rights_integral_records(mContext, page, 20, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_IntegralRecordList apim = (APIM_IntegralRecordList) data;
                integralList = apim.getData().getRecords();
                if (mSmoothListView == null) return;
                fillAdapter(integralList,isRefresh);
            }

            @Override
            public void onFinish() {
                if (mSmoothListView != null) {
                    mSmoothListView.stopRefresh();
                    mSmoothListView.stopLoadMore();
                }
                dismissPd();
            }

            @Override
            public void onFailed() {
                if (isRefresh) page--;
            }
        });
    }

    private void getDataList(int pagePosition,final boolean isRefresh) {
        if (pagePosition == 0) {
            integralRecord(isRefresh);
        } else {
            rightsIntegralRecord(isRefresh);
        }
    }

    private void fillAdapter(List<M_IntegralRecord> typeList,boolean isRefresh) {
        // The empty state is shown only for page 1; an empty later page takes the else branch and
        // only turns load-more off.
        if (ListUtils.isEmpty(typeList) && page == 1) {
            rlNoData.setVisibility(View.VISIBLE);
            mSmoothListView.setLoadMoreEnable(false);
            adapter.setData(new ArrayList<M_IntegralRecord>(), false);
        } else {
            rlNoData.setVisibility(View.GONE);
            // Only a full page of 20, the requested size, keeps load-more on; 7 or 0 records turn
            // it off.
            boolean lodeMoreEnable = !ListUtils.isEmpty(typeList) && typeList.size() == 20;
            mSmoothListView.setLoadMoreEnable(lodeMoreEnable);
            adapter.setData(typeList, isRefresh);
        }
    }


    @Override
    public void onRefresh() {
        // Refresh passes false, so the request restarts from page 1.
        getDataList(pagePosition,false);
    }

    @Override
    public void onLoadMore() {
        getDataList(pagePosition,true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which the request callbacks check for null.
        unbinder.unbind();
    }
}
