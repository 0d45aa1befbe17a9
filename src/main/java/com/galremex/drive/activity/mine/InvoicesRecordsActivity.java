/*
 * Shows the user's invoice list in pages, and Invoicess is the single fetch path for the first
 * load, pull-to-refresh, load-more and the return from the apply screen. A refresh requests page 1
 * and replaces the held rows. A load-more requests page + 1 and advances page only when rows
 * arrive. After each successful reply, load-more stays enabled only while page is below the
 * server's max page. onFinish hides the progress dialog and stops the list indicators.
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
import com.galremex.drive.adapter.mine.InvoicesRecordsAdapter;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.InvoicesLogic;
import com.galremex.drive.model.M_Invoices;
import com.galremex.drive.model.apiModel.APIM_Invoicess;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票记录
 *
 * The user's invoice requests (InvoicesLogic.Invoicess), 20 a page, with pull-to-refresh and
 * load-more. "申请发票" opens InvoiceApplyActivity and the list reloads when it reports a new
 * invoice; a row opens the invoice's H5 detail page.
 */
public class InvoicesRecordsActivity extends BaseActivity implements View.OnClickListener,
        SmoothListView.ISmoothListViewListener {
    /**
     * Request code for the apply screen; only a RESULT_OK reply carrying this code triggers a
     * reload.
     */
    private static final int REQ_APPLY = 0x130;

    private SmoothListView smoothListView;
    private RelativeLayout rlNoData;
    private InvoicesRecordsAdapter adapter;
    /**
     * The same list object is handed to the adapter and then changed in place, followed by
     * notifyDataSetChanged, rather than being replaced.
     */
    private List<M_Invoices> invoicesList = new ArrayList<>();
    /**
     * Last page held; it starts at 1 because the first fetch is a refresh.
     */
    private int page = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_invoices_records);
    }

    @Override
    public void init() {
        TextView lhTvTitle = (TextView) findViewById(R.id.lh_tv_title);
        lhTvTitle.setText("发票");
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("申请发票");
        smoothListView = (SmoothListView) findViewById(R.id.listView);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_right).setOnClickListener(this);

        adapter = new InvoicesRecordsAdapter(mContext, invoicesList);
        smoothListView.setAdapter(adapter);
        smoothListView.setRefreshEnable(true);
        // Load-more stays off until the first reply says whether more than one page exists.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition accounts for the list's header rows.
                Object item = parent.getItemAtPosition(position);
                // instanceof also rejects null, so a row with no invoice behind it does nothing.
                if (!(item instanceof M_Invoices))
                    return;
                M_Invoices invoices = (M_Invoices) item;
                Intent intent = new Intent(mContext, H5Activity.class);
                // The detail page is addressed by the invoice id passed as the InvoicesMOID query
                // parameter.
                intent.putExtra("INTENT_URL", DriveUrls.H5_INVOICES_DETAIL + "?InvoicesMOID=" + invoices.getInvoicesMOID());
                intent.putExtra("INTENT_TITLE", "发票详情");
                startActivity(intent);
            }
        });

        // The progress dialog is shown here rather than in onStart, so pull-to-refresh and
        // load-more run without it while onFinish still dismisses it.
        showPd();
        Invoicess(false);
    }

    private void Invoicess(final boolean isLoadMore) {
        // For example, with page 3 held a load-more asks for page 4, while a refresh always asks
        // for page 1.
        InvoicesLogic.Invoicess(mContext, isLoadMore ? page + 1 : 1, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object o) {
                APIM_Invoicess list = (APIM_Invoicess) o;
                List<M_Invoices> results = list.getResults();
                // page advances only when rows arrive, so after an empty load-more reply the next
                // load-more asks for the same page again.
                if (isLoadMore) {
                    if (!ListUtils.isEmpty(results)) {
                        page++;
                        invoicesList.addAll(results);
                    }
                } else {
                    // A refresh resets to page 1 and drops every held row, even when the reply is
                    // empty.
                    page = 1;
                    invoicesList.clear();
                    if (!ListUtils.isEmpty(results))
                        invoicesList.addAll(results);
                }
                adapter.notifyDataSetChanged();
                // For example, with maxPage 3 the check after page 3 is 3 < 3, which is false, so
                // load-more is switched off.
                smoothListView.setLoadMoreEnable(page < list.getMaxPage());
                // The empty check looks at the held list, so after a load-more it reflects all
                // pages rather than this reply alone.
                if (invoicesList.isEmpty()) {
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
                // Both indicators are stopped because this callback does not know which gesture
                // started the fetch.
                dismissPd();
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        Invoicess(false);
    }

    @Override
    public void onLoadMore() {
        Invoicess(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.ll_right) {
            startActivityForResult(new Intent(mContext, InvoiceApplyActivity.class), REQ_APPLY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 so the new invoice shows up; if the apply screen is cancelled,
        // nothing changes.
        if (requestCode == REQ_APPLY && resultCode == Activity.RESULT_OK) {
            showPd();
            Invoicess(false);
        }
    }
}
