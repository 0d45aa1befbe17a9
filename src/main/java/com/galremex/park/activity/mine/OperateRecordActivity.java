/*
 * Shows the signed-in user's operation records as a paged, pull-to-refresh list that is fetched 20
 * rows at a time. init binds the views and requests the first page. onRefresh, onLoadMore and a
 * matching broadcast in handleReceiver all call getDataList, whose response listener parses the
 * reply, creates the adapter on the first success, and passes each page to fillAdapter. The
 * request and its callbacks share the page field, so a failed load-more must roll page back for
 * the next request to ask for the same page again. Tapping a row opens OperateRecordDetailActivity
 * with that record as a Serializable extra.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.adapter.mine.OperateRecordAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_OperateRecord;
import com.galremex.park.model.apimodel.APIM_OperateRecordList;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OperateRecordActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.smoothListView)
    SmoothListView mSmoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Holds the binding returned in init.
     */
    Unbinder unbinder;

    private Context mContext;
    private OperateRecordAdapter operateRecordAdapter;

    /**
     * Empty list given to the adapter only when the adapter is first created; later pages reach
     * the adapter through setData rather than through this field.
     */
    private List<M_OperateRecord> operateRecordList = new ArrayList<M_OperateRecord>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_operaterecord);
    }

    @Override
    public void init() {
        // Must run before the lines below, because every view field is null until it is bound.
        unbinder = ButterKnife.bind(this);

        // Kept so the adapter and the Intent built inside the anonymous listeners get the
        // activity, since this inside those classes means the listener.
        mContext = this;
        llBack.setVisibility(View.VISIBLE);
        lhTvTitle.setText("操作记录");
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        // Load-more starts off; fillAdapter turns it on only after a non-empty page when more
        // pages remain.
        mSmoothListView.setLoadMoreEnable(false);
        getDataList(false);
    }

    /**
     * Last page requested. It is reset to 1 on refresh and moved forward before a load-more
     * request is sent, and moved back when that load-more fails.
     */
    int page = 1;

    private void getDataList(final boolean isLoadMore) {

        StringRequest request = new StringRequest(Urls.USER_OPERATE_RECORD_LIST, RequestMethod.GET);
        request.add("userID", ParkHelper.userManager().getUserID());
        // For example, with page 2 shown, a load-more sends page 3, while a refresh always sends
        // page 1.
        page = isLoadMore ? page + 1 : 1;
        request.add("page", page);
        // Page size; maxPage in the reply is counted in pages of this size.
        request.add("rows", 20);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                // Both indicators are stopped whichever kind of request this was, so neither
                // spinner stays stuck.
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
                try {
                    Log.e("===0",">>>");
                    // A parse failure or a null result throws into the catch below, which rolls
                    // page back just as a non-success status does.
                    APIM_OperateRecordList apim_operateRecordList = JsonUtil.jsonToObject(response.get(), APIM_OperateRecordList.class);
                    Log.e("===000",">>>"+apim_operateRecordList.getStatus());
                    if (apim_operateRecordList.getStatus() == 1) {
                        Log.e("===111",apim_operateRecordList.getMaxpage()+">>>"+apim_operateRecordList.getOperateRecordList().size());
                        // The adapter is created only on the first successful reply, so
                        // initListener runs once and the item listener is never attached twice.
                        if (operateRecordAdapter == null) {
                            operateRecordAdapter = new OperateRecordAdapter(mContext, operateRecordList);
                            mSmoothListView.setAdapter(operateRecordAdapter);
                            initListener();
                        }
                        fillAdapter(apim_operateRecordList.getOperateRecordList(),apim_operateRecordList.getMaxpage(),isLoadMore);
                    } else {
                        // Undoes the increment made before the request, so the next load-more asks
                        // for the same page again.
                        if (isLoadMore) page--;
                        ToastUtil.showMessage(apim_operateRecordList.getInfo());
                    }
                } catch (Exception e) {
                    Log.e("===eee",e+">>>"+e.getMessage());
                    if (isLoadMore) page--;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Network failure: roll back the page for a load-more, stop both indicators and
                // show the generic network error.
                if (isLoadMore) page--;
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Dismissing here as well covers every way the request can end, including the
                // parse-failure path.
                dismissPd();
            }
        };

        // Every request from this screen uses the same what value, 0, so the listener never needs
        // to tell requests apart.
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * A null or empty page turns load-more off; on a refresh it also hides the list and shows
     * rlNoData, while after a load-more the pages already shown stay.
     */
    private void fillAdapter(List<M_OperateRecord> data, int maxPage, boolean isLoadMore) {
        if (data == null || data.size() == 0) {
            if (!isLoadMore) {
                rlNoData.setVisibility(View.VISIBLE);
                mSmoothListView.setVisibility(View.GONE);
            }
            mSmoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);
            // For example, page 3 with maxPage 3 gives 3 < 3, which is false, so load-more turns
            // off on the last page.
            mSmoothListView.setLoadMoreEnable(page < maxPage);
            // isLoadMore is passed through so the adapter can tell a first page from a further
            // one.
            operateRecordAdapter.setData(data, isLoadMore);
        }
    }

    private void initListener() {
        mSmoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OperateRecordDetailActivity.class);
                // The adapter item is read at position - 1, so list position 1 maps to adapter
                // index 0; the record must be Serializable for the cast and the extra to work.
                intent.putExtra("M_OperateRecord", (Serializable) operateRecordAdapter.getItem(position - 1));
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.ll_back,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Sends a delete request for one plate number and, on status 1, removes the row at position
     * from the adapter; a failed parse is only logged.
     */
    private void deletePlatenumber(String platenumberID, final int position) {
        showPd();

        Log.e("del===1","===");
        StringRequest stringRequest = new StringRequest(Urls.USER_PLATENUMBER_DEL, RequestMethod.GET);
        stringRequest.add("userID", ParkHelper.userManager().getUserinfo().getUserID());
        stringRequest.add("platenumberID", platenumberID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(">>>0",">>>");
                try {
                    CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    Log.e(">>>000",">>>"+commonResult.getStatus());
                    if (commonResult.getStatus() == 1) {
                        ToastUtil.showMessage("删除成功");
                        // position must still index the same row as when this request was sent.
                        operateRecordAdapter.removeOneRecord(position);
                    } else {
                        ToastUtil.showMessage(commonResult.getInfo());
                    }
                } catch (Exception e) {
                    Log.e(">>>eee",e+">>>"+e.getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, stringRequest, listener);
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
     * Ignores a null intent or an empty action; the matching action reloads the list from page 1.
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        Log.e(getClass().getName(), "[onReceive] action:" + intent.getAction());

        if ("BROADCAST_UPDATE_PLATENUMBER_LIST".equals(intent.getAction())) {
            getDataList(false);
        }
    }
}
