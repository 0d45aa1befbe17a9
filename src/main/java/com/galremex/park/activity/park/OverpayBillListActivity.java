/*
 * Lists the unpaid records for one plate number, page by page, and opens a record's detail screen
 * when a row is tapped. init reads the plate, sets an empty adapter, wires pull-to-refresh and
 * starts the first page load behind a progress dialog. Each load goes through NbNodeLogic, and
 * fillAdapter then fills the rows and decides whether more pages may be loaded. A
 * BROADCAST_PAY_SUCCESS broadcast closes the screen.
 */
package com.galremex.park.activity.park;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;
import com.galremex.park.adapter.park.OverpayBillAdapter;
import com.galremex.park.dao.NbNodeLogic;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.APIM_RecordList;

import java.util.ArrayList;
import java.util.List;

public class OverpayBillListActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {
    public static final String INTENT_PLATENO = "INTENT_PLATENO";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.smoothListView)
    SmoothListView mSmoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    private OverpayBillAdapter adapter;
    /**
     * Page last requested, counted from 1; it is 0 only before the first load.
     */
    private int page = 0;

    private String plateNo;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_overpay_bill);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        initData();

        initView();

        initListener();

        showPd();
        nbnode_record_unpay_list(false);
    }

    private void initData() {
        plateNo = getIntent().getStringExtra(INTENT_PLATENO);

        // The adapter starts empty so the list is attached before any data arrives; fillAdapter
        // fills it later.
        adapter = new OverpayBillAdapter(mContext, new ArrayList<M_Record>());
        mSmoothListView.setAdapter(adapter);

        // Registers for the pay-success action; handleReceiver closes the screen when it arrives.
        registerReceiver(new String[]{
                "BROADCAST_PAY_SUCCESS",
        });
    }

    private void initView() {
        lhTvTitle.setText("补缴单据列表");
        tvPlateNumber.setText("车牌号：" + plateNo);
    }

    private void initListener() {
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        // Load-more starts off, and fillAdapter switches it on only when the server reports more
        // pages.
        mSmoothListView.setLoadMoreEnable(false);

        // 设置item的点击事件
        mSmoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, CountTimeNbNodeActivity.class);
                // The adapter index is one below the clicked list position.
                intent.putExtra("INTENT_NODE_RECORD_ID", ((M_Record)adapter.getItem(position-1)).getNodeRecordID());
                intent.putExtra("INTENT_PLATENO", plateNo);
                startActivity(intent);
            }
        });
    }

    private void nbnode_record_unpay_list(final boolean isLoadMore) {
        // A refresh always restarts at page 1; a load-more advances the counter before the
        // request, e.g. from 2 to 3.
        page = isLoadMore ? ++page : 1;
        NbNodeLogic.nbnode_record_unpay_list(plateNo, page, new HttpRequest.HttpCallback<APIM_RecordList>() {
            @Override
            public void onSucceed(APIM_RecordList beans) {
                fillAdapter(beans.getNodeRecordList(), beans.getMaxpage(), isLoadMore);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {
                // Rolls the counter back on a failed load-more, so from 3 it returns to 2 and the
                // next attempt asks for page 3 again; a failed refresh keeps page 1.
                if (isLoadMore) page--;
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // Dismisses the dialog and stops both the refresh and load-more indicators,
                // whichever of them was running.
                dismissPd();
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
            }
        });
    }

    private void fillAdapter(List<M_Record> infoList, int maxpage, boolean isLoadMore) {

        // An empty page turns load-more off; on a refresh it also hides the list and shows the
        // no-data panel, while after a load-more the bills already shown stay.
        if (ListUtils.isEmpty(infoList)) {
            if (!isLoadMore) {
                rlNoData.setVisibility(View.VISIBLE);
                mSmoothListView.setVisibility(View.GONE);
            }
            mSmoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);
            // Load-more stays on only while pages remain: at page 1 of maxpage 3 it is on, and at
            // page 3 of 3 it turns off.
            mSmoothListView.setLoadMoreEnable(page < maxpage);

            // Passes isLoadMore so the adapter can tell a fresh first page from a further page.
            adapter.setData(infoList, isLoadMore);
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        nbnode_record_unpay_list(false);
    }

    @Override
    public void onLoadMore() {
        nbnode_record_unpay_list(true);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores intents without an action; only BROADCAST_PAY_SUCCESS is handled.
        if (intent != null && !StringUtils.isBlank(intent.getAction())) {
            switch (intent.getAction()) {
                case "BROADCAST_PAY_SUCCESS":
                    finish();
                    break;
            }
        }
    }
}
