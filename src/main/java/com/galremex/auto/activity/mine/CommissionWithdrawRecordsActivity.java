/*
 * Shows a paged list of commission records filtered by year, month and record type. Every initial
 * load, refresh or filter change calls myCommissionList(false), which resets page to 1. Load-more
 * calls myCommissionList(true), which advances page and steps it back if the request fails or
 * reports an error. fillAdapter then switches between the list and the no-data view and enables
 * load-more only while page < maxpage. The year, month, type and page fields form the shared query
 * state that each request reads.
 */
package com.galremex.auto.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.adapter.mine.WithdrawRecordAdapter;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Commission;
import com.galremex.auto.model.apimodel.APIM_CommissionList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description: 提现记录页
 */
public class CommissionWithdrawRecordsActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {
    /**
     * Request code used to recognise the date picker's result in onActivityResult.
     */
    public static final int REQ_DATE = 0x110;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.smoothListView)
    SmoothListView mSmoothListView;
    @BindView(R.id.tv_date_filter)
    TextView tvDateFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    private WithdrawRecordAdapter withdrawRecordAdapter; // 提现记录列表Adapter
    /**
     * Raw picker strings, kept with their 年/月 suffix for display; year and month hold the parsed
     * numbers actually sent.
     */
    private String strYear = ""; // 筛选的年
    private String strMonth = ""; // 筛选的月
    /**
     * Empty string means no type filter; the picker callback sets it.
     */
    private String type = ""; // 类型：1-预计佣金 2-佣金提现，不传查全部
    private int year; // 年
    private int month; // 月

    /**
     * Picker labels by position. The order does not follow the type codes: position 1 maps to "2"
     * and position 2 maps to "1".
     */
    private ArrayList<String> conditions = new ArrayList<>();   // 条件选择

    /**
     * One-based page index of the last page requested.
     */
    private int page = 1;
    /**
     * The adapter is built on this list object.
     */
    private List<M_Commission> commissionList = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_commission_withdraw_records);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {

        conditions.add("全部");
        conditions.add("佣金提现");
        conditions.add("预计佣金");

        // 获取当前年月
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January gives 0 + 1 = 1, matching the one-based month
        // the request takes.
        month = calendar.get(Calendar.MONTH) + 1;

        // 佣金列表Adapter绑定
        withdrawRecordAdapter = new WithdrawRecordAdapter(mContext, commissionList);
        mSmoothListView.setAdapter(withdrawRecordAdapter);

        // Runs before initView, so the first request starts before the list listeners and
        // load-more setting are applied.
        myCommissionList(false);
    }

    private void initView() {
        lhTvTitle.setText("佣金记录");
        // 日期
        tvDateFilter.setText(DateUtil.dateToStr(new Date(), "yyyy年MM月"));
        // 筛选
        tvFilter.setText("全部");

        // 列表初始化
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        mSmoothListView.setLoadMoreEnable(false); // 第一次加载不需要上拉加载更多，当第一次就不足一页，其实是没有更多数据的
        mSmoothListView.setFooterDividersEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers leave the filter unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_DATE:  // 日期筛选
                    // Results come back as display strings with suffixes, which are stripped below
                    // before parsing.
                    strYear = data.getStringExtra("year");
                    strMonth = data.getStringExtra("month");

                    tvDateFilter.setText(strYear + strMonth);

                    year = Integer.valueOf(strYear.replace("年", ""));
                    // A blank month string becomes 0, and 0 is sent as the month; e.g. "5月" parses
                    // to 5.
                    month = StringUtils.isBlank(strMonth) ? 0 : Integer.valueOf(strMonth.replace("月", ""));
                    myCommissionList(false);
                    break;

            }
        }
    }

    /**
     * isLoadMore picks the page and is also passed to fillAdapter, so a failed or empty load-more
     * never clears rows already shown.
     */
    private void myCommissionList(final boolean isLoadMore) {
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        MembersManageLogic.myCommissionList(mContext, year, month, type, page, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_CommissionList commissionListResult = (APIM_CommissionList) result;
                // A null result returns without updating the list or page.
                if (commissionListResult == null)
                    return;

                if (commissionListResult.getStatus() == 1) {
                    //成功数据处理
                    fillAdapter(commissionListResult.getCommissionList(), commissionListResult.getMaxpage(), isLoadMore);
                } else {
                    // Undoes the increment from a rejected load-more, so the next attempt asks for
                    // the same page again, e.g. page 3 returns to 2.
                    if (isLoadMore) {
                        page--;
                    }
                    ToastUtil.showMessage(mContext, commissionListResult.getInfo());
                }
            }

            @Override
            public void onFailed() {
                if (isLoadMore) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                // Both indicators are stopped whatever started the request, since either kind of
                // load ends here.
                dismissPd();
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
            }
        });
    }

    private void fillAdapter(List<M_Commission> commissionListResult, int maxpage, boolean isLoadmore) {
        // A null or empty page turns off load-more; on a refresh it also shows the no-data view.
        if (commissionListResult == null || commissionListResult.isEmpty()) {
            if (!isLoadmore) {
                rlNoData.setVisibility(View.VISIBLE);
                mSmoothListView.setVisibility(View.GONE);
            }
            mSmoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);
            // Worked example: with maxpage 3, pages 1 and 2 leave load-more on and page 3 turns it
            // off.
            mSmoothListView.setLoadMoreEnable(page < maxpage);
            // The flag tells the adapter whether these rows are a further page or a fresh first
            // page.
            withdrawRecordAdapter.setData(commissionListResult, isLoadmore);
        }
    }


    @OnClick({R.id.ll_back, R.id.ll_date_filter, R.id.ll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:// 返回
                finish();
                break;
            case R.id.ll_date_filter:// 日期筛选
                startActivityForResult(new Intent(mContext, WithdrawDateFilterActivity.class), REQ_DATE);
                break;
            case R.id.ll_filter:// 筛选
                // The picker writes the chosen label into tvFilter, and the callback maps its
                // position to the type code.
                AutoCommonDialog.showPickerView(mContext, conditions, tvFilter, "", new AutoCommonDialog.OnChooseCallback() {
                    @Override
                    public void onChooseCallback(int position) {
                        if (position == 0) {
                            type = "";
                        } else if (position == 1) {
                            type = "2";
                        } else {
                            type = "1";
                        }
                        // A type change restarts from page 1 with the current year and month.
                        myCommissionList(false);
                    }
                });
                break;
        }
    }


    @Override
    public void onRefresh() {
        myCommissionList(false);
    }

    @Override
    public void onLoadMore() {
        myCommissionList(true);
    }


    private void initListener() {

    }
}
