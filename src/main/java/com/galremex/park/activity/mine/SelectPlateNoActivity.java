/*
 * Lists the user's licence plates in a pull-to-refresh list loaded from the server in pages of 20,
 * and lets the user delete a plate or make it the default. When opened with INTENT_SELECT true,
 * tapping a row returns that plate as the result and closes the screen. init binds the views,
 * reads the flag, registers for the update broadcast and loads page 1. getDataList is the only
 * loader; a refresh, a successful delete or set-default, and the update broadcast all call it for
 * page 1, and it creates the adapter and its item listeners on the first successful response. page
 * changes only when a response succeeds.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.adapter.mine.PlateNoAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Plate;
import com.galremex.park.model.apimodel.APIM_PlatenumberList;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.ColorUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * [我的]-车辆管理
 */
public class SelectPlateNoActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener{
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.rtv_add)
    RoundTextView rtvAdd;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Boolean extra read once in init; true switches the title to the selection text and makes a
     * row tap finish the activity.
     */
    public static final String INTENT_SELECT = "INTENT_SELECT";
    @BindView(R.id.smoothListView)
    SmoothListView mSmoothListView;
    private Context mContext;

    private boolean select;

    /**
     * Static, so every instance shares it and it outlives the activity; it is handed to
     * PlateNoAdapter, and the add-button limit check reads its size.
     */
    public static List<M_Plate> platenoList = new ArrayList<>();

    private PlateNoAdapter platenoAdapter;

    /**
     * 1-based page number of the last loaded page, reset to 1 on every successful refresh.
     */
    int page = 1;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_selectplateno);
    }

    @Override
    public void init() {
        // Must run first, because lhTvTitle and mSmoothListView are used in the next lines.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        select = getIntent().getBooleanExtra(INTENT_SELECT, false);
        if(select) {
            lhTvTitle.setText("选择车辆");
        } else {
            lhTvTitle.setText("车辆管理");
        }

        // Another screen sending this action makes handleReceiver reload page 1.
        registerReceiver(new String[]{"BROADCAST_UPDATE_PLATENUMBER_LIST"});

        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        // Load-more stays off until fillAdapter compares page with the server's maxpage.
        mSmoothListView.setLoadMoreEnable(false);

        getDataList(false);
    }

    /**
     * Builds a GET request for one page of 20 plates. isLoadMore asks for page + 1; anything else
     * asks for page 1.
     */
    private void getDataList(boolean isLoadMore){
        StringRequest request = new StringRequest(Urls.USER_PLATENUMBER_LIST, RequestMethod.GET);
        request.add("userID", ParkHelper.userManager().getUserID());
        // Final, so the callback can commit it to page only on success; with page at 2, a failed
        // load-more leaves page at 2, and the next attempt asks for 3 again.
        final int requestPage = isLoadMore ? page + 1 : 1;
        request.add("page", requestPage);
        request.add("rows", 20);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    APIM_PlatenumberList result = JsonUtil.jsonToObject(response.get(), APIM_PlatenumberList.class);
                    if(result.getStatus() == 1) {
                        // Exactly 5 plates in this response greys the add button, and any other
                        // count restores orange; this matches the limit of five in onViewClicked.
                        if(result.getPlatenumberList().size() == 5){
                            rtvAdd.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans05));
                        }else{
                            rtvAdd.getDelegate().setBackgroundColor(Color.parseColor("#FFB158"));
                        }

                        //填充adapter
                        if (platenoAdapter == null) {
                            // Created only once, on the first successful load, so initListener
                            // attaches the item listeners exactly once.
                            platenoAdapter = new PlateNoAdapter(mContext, platenoList);
                            mSmoothListView.setAdapter(platenoAdapter);
                            initListener();
                        }
                        // Committed before fillAdapter so that load-more is judged on the new
                        // page; page 1 of maxpage 3 enables it, and page 3 of 3 disables it.
                        page = requestPage;
                        fillAdapter(result.getPlatenumberList(), result.getMaxpage(), isLoadMore);
                    } else {
                        ToastUtil.showMessage(result.getInfo());
                    }
                } catch (Exception e) {
                    // Any parse failure, or a null plate list hitting the size check above, ends
                    // here with the generic network-error toast and no change to page.
                    ToastUtil.showNetErrorMessage();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, so both the refresh and the load-more
                // indicators stop whichever one started the request.
                super.onFinish(what);
                dismissPd();
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * An empty or null list, whether for page 1 or a later page, hides the list and shows the
     * no-data panel; the adapter and the load-more flag are left as they were.
     */
    private void fillAdapter(List<M_Plate> list, int maxpage, boolean isLoadMore) {
        if (list == null || list.size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            mSmoothListView.setVisibility(View.GONE);
            return;
        }

        rlNoData.setVisibility(View.GONE);
        mSmoothListView.setVisibility(View.VISIBLE);
        mSmoothListView.setLoadMoreEnable(page < maxpage);
        // Passes isLoadMore on to the adapter together with the new rows.
        platenoAdapter.setData(list, isLoadMore);

    }
    private void initListener(){
        platenoAdapter.setItemDeleteClickListener(new PlateNoAdapter.ItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(final M_Plate model, final int position) {
                // The delete request is sent only after the user confirms the dialog.
                CommonDialog.confirmDeleteDialog(mContext, "删除本车辆", new CommonDialog.ConfirmDeleteCallback() {
                    @Override
                    public void onConfirmDelete() {
                        deletePlatenumber(model.getPlatenumberID(), position);
                    }
                });
            }
        });
        platenoAdapter.setItemUpdateClickListener(new PlateNoAdapter.ItemUpdateClickListener() {
            @Override
            public void onItemUpdateClick(M_Plate model, int position) {
                user_platenumber_setDefault(model.getPlatenumberID());
            }
        });
        mSmoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is shifted down by one before indexing the adapter, so
                // position 1 reads adapter item 0.
                M_Plate model = (M_Plate) platenoAdapter.getItem(position - 1);
                Intent intent = new Intent();
                intent.putExtra("plate", model);
                // The result is set in both modes, but the activity finishes only in selection
                // mode; in management mode the tap leaves the screen open.
                setResult(RESULT_OK,intent);
                if(select){
                    finish();
                }
            }
        });
    }

    /**
     * 删除车辆
     */
    private void deletePlatenumber(final String id, final int position){
        // The progress dialog shown here is dismissed in onFinish, whatever the outcome.
        showPd();
        StringRequest request = new StringRequest(Urls.USER_PLATENUMBER_DEL, RequestMethod.GET);
        request.add("userID", ParkHelper.userManager().getUserinfo().getUserID());
        request.add("platenumberID", id);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if(result.getStatus() == 1) {
                        ToastUtil.showMessage("删除成功");
                        //删除adapter
                        platenoAdapter.removeOneRecord(position);
                        getDataList(false);

                        // Any receiver registered for this action gets the deleted plate's ID
                        // under the key platenoID.
                        Intent intent = new Intent("BROADCAST_DEL_CAR_SUCCESS");
                        intent.putExtra("platenoID", id);
                        sendBroadcast(intent);
                    } else {
                        ToastUtil.showMessage(result.getInfo());
                    }
                } catch (Exception e) {
                    ToastUtil.showNetErrorMessage();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 车辆接口设定默认
     */
    private void user_platenumber_setDefault(String id){
        // Same pattern as delete: progress dialog, a GET with user and plate IDs, then a page-1
        // reload on status 1 so the new default shows.
        showPd();
        StringRequest request = new StringRequest(Urls.USER_PLATENUMBER_SETDEFAULT, RequestMethod.GET);
        request.add("userID", ParkHelper.userManager().getUserinfo().getUserID());
        request.add("platenumberID", id);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if(result.getStatus() == 1) {
                        ToastUtil.showMessage("保存成功");
                        getDataList(false);

                    } else {
                        ToastUtil.showMessage(result.getInfo());
                    }
                } catch (Exception e) {
                    ToastUtil.showNetErrorMessage();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    @OnClick({R.id.ll_back, R.id.rtv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rtv_add:
                // Counts the shared static list rather than the last response; at 5 entries it
                // shows a toast instead of opening AddPlateActivity.
                if(platenoList.size() == 5){
                    ToastUtil.showMessage("最多添加五条车辆信息");
                } else {
                    startActivity(new Intent(mContext, AddPlateActivity.class));
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always starts again from page 1.
        getDataList(false);
    }

    @Override
    public void onLoadMore() {
        // Asks for page + 1; it is reached only while fillAdapter has left load-more enabled.
        getDataList(true);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores a null intent or an empty action; only the plate-list update action triggers a
        // reload of page 1.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) return;
        String action = intent.getAction();
        Log.e(getClass().getName(), "[onReceive] action:" + action);
        if ("BROADCAST_UPDATE_PLATENUMBER_LIST".equals(intent.getAction())) {
            getDataList(false);
        }

    }

}
