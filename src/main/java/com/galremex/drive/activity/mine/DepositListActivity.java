/*
 * Shows the user's deposit records in a pull-to-refresh list, with a no-data panel shown in place
 * of the list when the server returns nothing. init sets up the list and adapter and fires the
 * first request, and each pull to refresh repeats the same request. Its success callback switches
 * the list and panel visibility and hands the results to the adapter, while the finish and failure
 * callbacks end the refresh animation. Loading more is turned off and onLoadMore does nothing.
 */
package com.galremex.drive.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.R;
import com.galremex.drive.adapter.mine.DepositAdapter;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Deposit;
import com.galremex.drive.model.apiModel.APIM_DepositList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class DepositListActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {
    @BindView(com.galremex.drive.R.mipmap.checkbox_normal)
    LinearLayout llBack;
    @BindView(R.mipmap.camera)
    SmoothListView smoothListView;
    @BindView(R.mipmap.auto_triangle)
    ImageView ivLeft;
    @BindView(com.galremex.park.R.mipmap.scan)
    TextView tvLeft;
    @BindView(R.mipmap.auto_xiangtequan)
    ImageView ivRight;
    @BindView(com.galremex.park.R.mipmap.weizhi_icon)
    TextView tvRight;
    @BindView(com.galremex.park.R.mipmap.bill)
    TextView lhTvTitle;
    @BindView(com.galremex.park.R.mipmap.state_ring)
    TextView tvNodata;
    @BindView(com.galremex.drive.R.mipmap.drive_whistle_01)
    RelativeLayout rlNoData;
    /**
     * Starts empty so the adapter has a list before the first response; onSucceed later replaces
     * this reference with the server's list.
     */
    List<M_Deposit> depositList = new ArrayList<>();
    DepositAdapter depositAdapter;

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_list_common);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    private void initData() {
        // With load-more off, the list only ever calls onRefresh on this listener.
        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);
        // The adapter is built over the empty list and gets real rows through setData when a
        // request succeeds.
        depositAdapter = new DepositAdapter(mContext, depositList);
        smoothListView.setAdapter(depositAdapter);
        User_Deposit_List();
    }

    private void initView() {
        lhTvTitle.setText("押金记录");
    }

    private void User_Deposit_List(){
        UserLogic.User_Deposit_List(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_DepositList list = (APIM_DepositList) data;
                // ListUtils.isEmpty is true for a null or empty list, so zero records, for
                // example, show rlNoData and hide the list.
                depositList = list.getResults();
                if (ListUtils.isEmpty(depositList)){
                    rlNoData.setVisibility(View.VISIBLE);
                    smoothListView.setVisibility(View.GONE);
                }else {
                    rlNoData.setVisibility(View.GONE);
                    smoothListView.setVisibility(View.VISIBLE);
                    // The adapter is updated only in this branch, so after a refresh that returns
                    // no records it still holds the earlier rows, hidden behind the no-data panel.
                    depositAdapter.setData(depositList);
                }
            }

            @Override
            public void onFailed() {
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }

            @Override
            public void onFinish() {
                // onSucceed leaves the refresh indicator running, so on success this callback is
                // what stops it.
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, after super.onCreate; until this returns the annotated fields are
        // null.
        ButterKnife.bind(this);
    }


    /**
     * Only ll_back is handled; the id check keeps the method correct if more ids are added to the
     * annotation.
     */
    @OnClick(com.galremex.drive.R.id.ll_back)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == com.galremex.drive.R.id.ll_back) {
            finish();

        }
    }

    @Override
    public void onRefresh() {
        // A refresh reruns the same request, and its results replace the adapter's data rather
        // than adding to it.
        User_Deposit_List();
    }

    @Override
    public void onLoadMore() {

    }
}
