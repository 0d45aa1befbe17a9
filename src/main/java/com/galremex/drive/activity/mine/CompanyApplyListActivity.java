/*
 * Loads the current user's use-car applications page by page through CompanyLogic and shows them
 * in a refreshable list. One method serves the first load, refresh, load-more and a changed
 * filter. All but load-more reset to page 1 and replace the rows, while load-more fetches the next
 * page and appends it. The filter held here goes to the filter screen, is replaced from its
 * result, and the list then reloads from page 1.
 */
package com.galremex.drive.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.drive.R;
import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.adapter.mine.ApplyAuditAdapter;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.CompanyLogic;
import com.galremex.drive.model.M_ApplyAudit;
import com.galremex.drive.model.M_ApplyFilter;
import com.galremex.drive.model.apiModel.APIM_ApplyAuditList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 企事业用车申请记录
 *
 * The current user's use-car applications to the company in INTENT_BIG_ID
 * (BigCustomerUseCarAuditList), 20 a page, with pull-to-refresh and load-more. "筛选" opens
 * CompanyApplyFilterActivity (audit state and time range); a row opens the application's H5
 * detail page.
 */
public class CompanyApplyListActivity extends BaseActivity implements View.OnClickListener,
        SmoothListView.ISmoothListViewListener {
    public static final String INTENT_BIG_ID = "INTENT_BIG_ID";
    private static final int REQ_FILTER = 0x120;

    private SmoothListView smoothListView;
    private RelativeLayout rlNoData;
    private ApplyAuditAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place and the adapter notified, never replaced.
     */
    private List<M_ApplyAudit> auditList = new ArrayList<>();

    private String BigCustomerMOID;
    private M_ApplyFilter filter = new M_ApplyFilter();
    /**
     * Last page already loaded into auditList; it starts at 1 and only grows when a load-more
     * actually brings rows.
     */
    private int page = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_company_apply_list);
    }

    @Override
    public void init() {
        TextView lhTvTitle = (TextView) findViewById(R.id.lh_tv_title);
        lhTvTitle.setText("申请记录");
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("筛选");
        smoothListView = (SmoothListView) findViewById(R.id.listView);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_right).setOnClickListener(this);

        BigCustomerMOID = getIntent().getStringExtra(INTENT_BIG_ID);

        adapter = new ApplyAuditAdapter(mContext, auditList);
        smoothListView.setAdapter(adapter);
        smoothListView.setRefreshEnable(true);
        // Load-more stays off until the first response supplies the page count.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has a header row, so positions are shifted by the header count.
                Object item = parent.getItemAtPosition(position);
                if (!(item instanceof M_ApplyAudit))
                    return;
                M_ApplyAudit audit = (M_ApplyAudit) item;
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra("INTENT_URL", DriveUrls.H5_USE_CAR_APPLY_DETAIL + "?BigCustomerUseCarAuditOID="
                        + audit.getBigCustomerUseCarAuditOID());
                intent.putExtra("INTENT_TITLE", "用车申请详情");
                startActivity(intent);
            }
        });

        // The progress dialog is shown here and not in onStart, so pull-to-refresh and load-more
        // run without it.
        showPd();
        BigCustomerUseCarAuditList(false);
    }

    private void BigCustomerUseCarAuditList(final boolean isLoadMore) {
        // Refresh and filter loads ask for page 1. Load-more asks for page + 1 but does not
        // advance page until rows arrive, so an empty load-more can be retried for the same page.
        CompanyLogic.BigCustomerUseCarAuditList(mContext, BigCustomerMOID, String.valueOf(filter.getAuditState()),
                filter.getBeginTime(), filter.getEndTime(), isLoadMore ? page + 1 : 1, new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSucceed(Object o) {
                        APIM_ApplyAuditList list = (APIM_ApplyAuditList) o;
                        // Status 104 (no records) comes here too, with no list.
                        List<M_ApplyAudit> results = list.getStatus() == 100 ? list.getResults() : null;
                        // With maxPage 3: after the first load page is 1, a load-more fetches 2
                        // and sets page 2, the next fetches 3 and sets page 3, and 3 < 3 then
                        // turns load-more off.
                        if (isLoadMore) {
                            if (!ListUtils.isEmpty(results)) {
                                page++;
                                auditList.addAll(results);
                            }
                        } else {
                            // A refresh that brings no rows, including a status other than 100,
                            // still clears the list, so the empty view replaces stale rows.
                            page = 1;
                            auditList.clear();
                            if (!ListUtils.isEmpty(results))
                                auditList.addAll(results);
                        }
                        adapter.notifyDataSetChanged();
                        smoothListView.setLoadMoreEnable(page < list.getMaxPage());
                        // Checks the whole list and not just this page, so an empty load-more page
                        // leaves the earlier rows on screen.
                        if (auditList.isEmpty()) {
                            rlNoData.setVisibility(View.VISIBLE);
                            smoothListView.setVisibility(View.GONE);
                        } else {
                            rlNoData.setVisibility(View.GONE);
                            smoothListView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onFinish() {
                        // Both stop calls run whichever kind of load started, so this one callback
                        // serves the first load, refresh and load-more alike.
                        dismissPd();
                        smoothListView.stopRefresh();
                        smoothListView.stopLoadMore();
                    }
                });
    }

    @Override
    public void onRefresh() {
        BigCustomerUseCarAuditList(false);
    }

    @Override
    public void onLoadMore() {
        BigCustomerUseCarAuditList(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.ll_right) {
            Intent intent = new Intent(mContext, CompanyApplyFilterActivity.class);
            intent.putExtra(CompanyApplyFilterActivity.INTENT_FILTER, filter);
            startActivityForResult(intent, REQ_FILTER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the current filter and the list as they are.
        if (requestCode == REQ_FILTER && resultCode == Activity.RESULT_OK && data != null) {
            M_ApplyFilter result = (M_ApplyFilter) data.getSerializableExtra("Filter");
            // A result without a filter falls back to a fresh default filter, dropping any earlier
            // choice.
            filter = result == null ? new M_ApplyFilter() : result;
            showPd();
            BigCustomerUseCarAuditList(false);
        }
    }
}
