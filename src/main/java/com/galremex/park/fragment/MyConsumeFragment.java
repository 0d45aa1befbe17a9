/*
 * Shows pages of the signed-in user's payment records in a SmoothListView, filtered by a state
 * code derived from the "page_position" argument. getDataList builds every request, triggered by
 * first visibility, pull-to-refresh, load-more, a "BROADCAST_REFRESH_ORDER_LIST" broadcast and
 * results from screens started for result. The adapter is created on the first response with
 * status 1, and only then is the row click listener attached. The page and state fields are
 * shared: each request rewrites them, and fillAdapter and the failure paths read them afterwards.
 */
package com.galremex.park.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.mine.OrderDetailActivity;
import com.galremex.park.adapter.mine.UserPayAdapter;
import com.galremex.park.app.BaseFragment;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Pay;
import com.galremex.park.model.apimodel.APIM_PayInfo;
import com.galremex.park.model.apimodel.APIM_PayList;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class MyConsumeFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener {

    public static final String TAG = MyConsumeFragment.class.getSimpleName();

    /**
     * Request codes checked in onActivityResult; in this class only REQ_DETAIL is used to start a
     * screen, from a row tap.
     */
    public static final int REQ_PAY = 1;
    public static final int REQ_ASSESS = 2;
    public static final int REQ_DETAIL = 3;

    @BindView(R.id.smoothListView)
    SmoothListView mSmoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    private Context mContext;
    private Activity mActivity;
    private UserPayAdapter userPayAdapter;
    private StringRequest request;
    /**
     * Rewritten by each getDataList call and handed to the adapter when it is created, so the
     * adapter gets the state of the first successful request.
     */
    private int state;
    private int pagePosition = 0; //页数位置
    private int page = 1; //页码
    private List<M_Pay> payList = new ArrayList<>();

    /**
     * Set after a result-triggered reload so that the next time the page becomes visible it loads
     * again; a successful response or getNetWorkInfo clears it.
     */
    private boolean firstRefresh = false;

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle; a missing "page_position" key
        // reads as 0, which getDataList maps to state -1.
        pagePosition = getArguments().getInt("page_position");
        System.out.println("pagePosition---" + pagePosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_common, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        initData();
        initView();
    }

    private void initData() {
        this.mContext = this.getActivity();
        this.mActivity = this.getActivity();
        // BaseFragment routes this action to handleReceiver below, which reloads from the first
        // page.
        registerReceiver(new String[]{"BROADCAST_REFRESH_ORDER_LIST"});
    }

    private void initView() {
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        // Load-more starts off and is switched on only by fillAdapter while more pages remain.
        mSmoothListView.setLoadMoreEnable(false);  // 设置上拉加载更多是否可用
    }

    private void initListener() {
        // Runs once, right after the adapter is created in onSucceed; calling it earlier would
        // dereference a null adapter.
        userPayAdapter.setItemRootClickListener(new UserPayAdapter.ItemRootClickListener() {
            @Override
            public void onItemClick(M_Pay payInfo) {
                Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                intent.putExtra("INTENT_PAY_ID", payInfo.getPayID());
                startActivityForResult(intent, REQ_DETAIL);
            }
        });
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if(intent != null
                && !TextUtils.isEmpty(intent.getAction())){
            if("BROADCAST_REFRESH_ORDER_LIST".equals(intent.getAction())){
                getDataList(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A load starts only when the page becomes visible and either payList is empty or
        // firstRefresh marks a pending reload; becoming hidden only rereads the argument.
        pagePosition = getArguments().getInt("page_position");
        if (isVisibleToUser) {
            if (payList.size() < 1 || firstRefresh) {
                getNetWorkInfo();
            }
        }
    }

    private void getNetWorkInfo() {
        Log.i(TAG, "NETWORK.....");
        getDataList(false);
        // Cleared as soon as the request is sent, without waiting for the response.
        firstRefresh = false;
    }

    private void getDataList(final boolean isLoadMore) {
        request = new StringRequest(Urls.USER_PAY_LIST_2, RequestMethod.GET);
        request.add("userID", ParkHelper.userManager().getUserID());
        // Position 0 asks for all states with -1, and any other position n sends n - 1, so
        // position 2 sends state 1.
        state = pagePosition == 0 ? -1 : pagePosition - 1;
        request.add("state", state);
        request.add("type", -1);
        // A refresh resets page to 1, while a load-more advances it before sending, for example
        // from 2 to 3; the failure paths decrement it back.
        request.add("page", (page = isLoadMore ? page + 1 : 1));
        request.add("rows", 20);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                firstRefresh = false;
                // The dialog and both list animations are stopped before the body is parsed, so
                // they end even when parsing yields null and the method returns early.
                dismissPd();
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
                APIM_PayList orderInfo = JsonUtil.jsonToObject(response.get(), APIM_PayList.class);
                if (orderInfo == null){
                    return;
                }
                if (orderInfo.getStatus() == 1) {
                    if (userPayAdapter == null) {
                        userPayAdapter = new UserPayAdapter(mContext, payList, state);
                        mSmoothListView.setAdapter(userPayAdapter);
                        initListener();
                    }
                    fillAdapter(orderInfo.getPayList(), orderInfo.getMaxpage(), isLoadMore);
                } else {
                    // On a non-1 status, a load-more rolls page back, for example from 3 to 2, so
                    // the next load-more asks for the same page again; the server's info text is
                    // shown either way.
                    if (isLoadMore) {
                        page--;
                    }
                    ToastUtil.showMessage(orderInfo.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                if (isLoadMore) page--;
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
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
     * 填充列表
     *
     * @param list
     * @param maxPage
     * @param isLoadMore
     */
    private void fillAdapter(List<M_Pay> list, int maxPage, boolean isLoadMore) {
        // A null or empty result turns load-more off; on a refresh it also shows the no-data view,
        // while after a load-more the records already shown stay.
        if (list == null || list.size() == 0) {
            if (!isLoadMore) {
                rlNoData.setVisibility(View.VISIBLE);
                mSmoothListView.setVisibility(View.GONE);
            }
            mSmoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);
            // Load-more stays on while page is below maxPage: with maxPage 3 it is on after page 2
            // and off after page 3.
            mSmoothListView.setLoadMoreEnable(page < maxPage);
            userPayAdapter.setData(list, isLoadMore);
        }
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
     * Fetches one payment by id and hands the returned record to the adapter to replace the row at
     * position; a non-1 status only shows the server message. The adapter must already exist.
     */
    private void getPayInfo(M_Pay pay, final int position) {
        StringRequest request = new StringRequest(Urls.USER_PAY_INFO_1, RequestMethod.GET);
        request.add("payID", pay.getPayID());

        SimpleResponseListener listener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_PayInfo payInfo = JsonUtil.jsonToObject(response.get(), APIM_PayInfo.class);
                if (payInfo.getStatus() == 1) {
                    M_Pay newPay = payInfo.getPayInfo();
                    userPayAdapter.refreshOneRecord(newPay, position);
                } else {
                    ToastUtil.showMessage(payInfo.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                dismissPd();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload. For positions other than 1, any of the three request
        // codes reloads from page 1 and sets firstRefresh so that the next visibility reloads
        // again. For position 1, a detail result is ignored and the other two codes reload without
        // setting firstRefresh.
        if (resultCode == Activity.RESULT_OK) {
            //支付订单回调
            if (pagePosition != 1) {
                if (requestCode == REQ_ASSESS || requestCode == REQ_PAY || requestCode == REQ_DETAIL) {
                    getDataList(false);
                    firstRefresh = true;
                }
            } else {
                if (pagePosition == 1 && requestCode != REQ_DETAIL) {
                    getDataList(false);
                }
            }
        }
    }
}
