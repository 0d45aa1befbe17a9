/*
 * Lists the parking spaces the user owns, in a paged pull-to-refresh list. From this screen the
 * user can view a space read-only, delete one after a confirm dialog, add a new one, or open a buy
 * page at the first advert's URL. init loads page one and the adverts together. The adapter and
 * its listeners are created on the first successful list response, and a
 * BROADCAST_UPDATE_MY_LOCK_LIST broadcast reloads page one. The page counter is shared between
 * getDataList and fillAdapter. When a refresh returns no spaces, the advert container takes the
 * list's place.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;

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
import com.galremex.park.activity.mine.MyLockAddEditActivity;
import com.galremex.park.activity.mine.MyLockJustLookActivity;
import com.galremex.park.adapter.mine.PrivateLockAdapter;
import com.galremex.park.app.BaseFragment;
import com.galremex.park.app.BaseImageActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.apimodel.APIM_AdList;
import com.galremex.park.model.apimodel.APIM_CommonLockList;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.DensityUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;
import com.galremex.library.view.HeaderAdViewView;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 产权车位
 */

public class PrivateLockFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener {

    public static final String TAG = "PrivateLockFragment";
    /**
     * Request code used when starting the add-space screen for a result.
     */
    private static final int REQ_ADD_LOCK = 0x110;
    Unbinder unbinder;

    @BindView(R.id.smoothListView)
    SmoothListView mSmoothListView;
    @BindView(R.id.rtv_add)
    RoundTextView rtvAdd;
    @BindView(R.id.ll_ad_container)
    LinearLayout llAdContainer;

    Context mContext;
    Activity mActivity;

    /**
     * The same list object is given to the adapter's constructor, and the item click indexes into
     * it by position.
     */
    List<M_Lock> lockList = new ArrayList<>();
    /**
     * The last page requested; reset to 1 on a refresh, raised by load-more, and lowered again on
     * a failed load-more.
     */
    int page = 1;
    PrivateLockAdapter privateLockAdapter;
    /**
     * The lockList index of the last clicked row, or -1 before any click.
     */
    int selectedPosition = -1;

    private HeaderAdViewView headerAdViewView;
    /**
     * The first advert's URL; it stays null until the adverts load, and the buy button does
     * nothing while it is blank.
     */
    private String url;

    public PrivateLockFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_lock, null);
        // Binding must finish before init in onActivityCreated reads mSmoothListView and
        // llAdContainer.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        initData();
        initView();

        // Runs after initView, so refresh callbacks are registered before the first request
        // starts.
        getNetWorkInfo();
    }

    private void initData() {
        mContext = getActivity();
        mActivity = getActivity();

        // The action is registered through BaseFragment; matching broadcasts reach handleReceiver
        // below.
        registerReceiver(new String[]{"BROADCAST_UPDATE_MY_LOCK_LIST"});
    }

    private void initView() {
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        // Load-more stays off until fillAdapter finds that more pages exist.
        mSmoothListView.setLoadMoreEnable(false);
    }

    /**
     * Called once for each list view, right after its adapter is created. The adapter is null
     * before the first successful load.
     */
    private void initListener() {

        privateLockAdapter.setItemDeleteClickListener(new PrivateLockAdapter.ItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(final M_Lock lock, final int position) {
                CommonDialog.confirmDeleteDialog(mContext, "删除本车位", new CommonDialog.ConfirmDeleteCallback() {
                    @Override
                    public void onConfirmDelete() {
                        deletePrivateLock(lock.getOwnerID(), position);
                    }
                });
            }
        });

        mSmoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is shifted down by one before it indexes lockList: position 3
                // reads lockList.get(2).
                selectedPosition = position - 1;

                M_Lock selectedLock = lockList.get(selectedPosition);
                int reviewState = selectedLock.getReviewState();

                // Review states 0, 1 and 2 open the read-only screen; any other state ignores the
                // click.
                switch (reviewState) {
                    case 0:
                    case 1:
                    case 2:
                        Intent intent = new Intent(mActivity, MyLockJustLookActivity.class);
                        // The whole M_Lock object is passed as an extra under "INTENT_LOCK_INFO".
                        intent.putExtra("INTENT_LOCK_INFO", selectedLock);
                        startActivity(intent);
                        break;
                }
            }
        });

    }

    private void getNetWorkInfo() {
        // Both the list request and the advert request call dismissPd when they finish.
        showPd();
        getDataList(false);

        common_advert_list();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts without an action are ignored.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            Log.d(this.getClass().getName(), "[onReceive] action:" + intent.getAction());

            switch (intent.getAction()) {
                case "BROADCAST_UPDATE_MY_LOCK_LIST":
                    // A broadcast reloads only page one; the adverts are not fetched again.
                    getDataList(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取数据列表
     */
    private void getDataList(boolean isLoadMore) {
        StringRequest stringRequest = new StringRequest(Urls.USER_LOCK_LIST_OWNER, RequestMethod.GET);
        stringRequest.add("userID", ParkHelper.userManager().getUserID());
        // A refresh sends page 1, and a load-more after page 2 sends page 3.
        page = isLoadMore ? ++page : 1;
        stringRequest.add("page", page);
        stringRequest.add("rows", 20);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // The dialog is dismissed before the view check, so it closes even when the view
                // is gone.
                dismissPd();
                if (getView() == null) return;
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
                // Any exception in parsing or filling is caught and dropped, including one from a
                // body that parses to null, and the list stays as it was.
                try {
                    Log.e("mylock===" + 0, "===");
                    APIM_CommonLockList apim = JsonUtil.jsonToObject(response.get(), APIM_CommonLockList.class);
                    Log.e("mylock===" + "000", "===" + apim.getStatus());
                    if (apim.getStatus() == 1) {
                        // The adapter is created on the first status-1 response after the view is
                        // made, so each list view gets it and its listeners once.
                        if (privateLockAdapter == null || mSmoothListView.getAdapter() == null) {
                            privateLockAdapter = new PrivateLockAdapter(mContext, lockList);
                            mSmoothListView.setAdapter(privateLockAdapter);
                            initListener();
                        }

                        fillAdapter(apim.getLockList(), apim.getMaxpage(), isLoadMore);
                    } else {
                        ToastUtil.showMessage(apim.getInfo());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Undoes the increment made before the request, so the next load-more retries the
                // same page.
                if (isLoadMore) page--;
                if (getView() == null) return;
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Runs after both success and failure, so the dialog also closes on the paths that
                // return early.
                dismissPd();
            }
        };
        CallServer.getInstance().request(0,
                stringRequest, simpleResponseListener);
    }

    /**
     * An empty page turns load-more off; on a refresh it also hides the list and shows the advert
     * container, while after a load-more the spaces already shown stay. More pages are allowed
     * while page < maxPage: page 1 of 2 enables it.
     */
    private void fillAdapter(List<M_Lock> list, int maxPage, boolean isLoadMore) {

        if (list == null || list.size() == 0) {
            if (!isLoadMore) {
                llAdContainer.setVisibility(View.VISIBLE);
                mSmoothListView.setVisibility(View.GONE);
            }
            // Load-more is turned off for every empty page, including an empty load-more page.
            mSmoothListView.setLoadMoreEnable(false);
        } else {
            llAdContainer.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);

            mSmoothListView.setLoadMoreEnable(page < maxPage);
            privateLockAdapter.setData(list, isLoadMore);
        }
    }

    /**
     * 删除我的产权车位
     */
    private void deletePrivateLock(String ownId, int position) {
        showPd();
        StringRequest stringRequest = new StringRequest(Urls.USER_LOCK_OWNER_DEL, RequestMethod.GET);
        stringRequest.add("ownerID", ownId);
        stringRequest.add("userID", ParkHelper.userManager().getUserID());
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result == null) {
                    dismissPd();
                    return;
                }
                if (result.getStatus() == 1) {
                    ToastUtil.showMessage("删除成功");
                    // Only the one row is removed from the adapter; the list is not fetched again
                    // from the server.
                    privateLockAdapter.removeOneRecord(position);
                } else {
                    ToastUtil.showMessage(result.getMessage());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // The list indicators are stopped here too, although the delete request did not
                // start them.
                mSmoothListView.stopRefresh();
                mSmoothListView.stopLoadMore();
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }
        };

        CallServer.getInstance().request(0,
                stringRequest, simpleResponseListener);
    }

    // 获取广告位列表
    private void common_advert_list() {
        // A second dialog call, running alongside the list request's; each request dismisses it
        // when done.
        showPd();
        StringRequest stringRequest = new StringRequest(Urls.COMMON_ADVERT_LIST, RequestMethod.POST);
        // Only the first advert page is requested.
        stringRequest.add("pageNum", 1);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AdList apim = JsonUtil.jsonToObject(response.get(), APIM_AdList.class);
                if (apim == null) {
                    dismissPd();
                    return;
                }
                if (apim.getStatus() == 1) {
                    if (apim.getAdvertList() != null && !apim.getAdvertList().isEmpty()) {
                        // The header height is the window height minus dp2px(182).
                        headerAdViewView = new HeaderAdViewView(mActivity,
                                DensityUtil.getWindowHeight(mActivity) - DensityUtil.dp2px(182));
                        headerAdViewView.setShowType(2);
                        headerAdViewView.fillView(apim.getAdvertList(), llAdContainer);
                        if (apim.getAdvertList() != null && !apim.getAdvertList().isEmpty()) {
                            // The buy button later opens this first advert's URL.
                            url = apim.getAdvertList().get(0).getUrl();
                        }
                    }
                } else {
                    ToastUtil.showMessage(apim.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }

        };

        CallServer.getInstance().request(0,
                stringRequest, simpleResponseListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the list callbacks check getView() before using them.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // A refresh reloads page one of the list only, not the adverts.
        getDataList(false);
    }

    @Override
    public void onLoadMore() {
        getDataList(true);
    }

    /**
     * One handler serves both buttons; rtv_buy is clicked through its ID, not through a bound
     * field.
     */
    @OnClick({R.id.rtv_add, R.id.rtv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_add:
                // Started with REQ_ADD_LOCK as the request code.
                startActivityForResult(new Intent(mActivity, MyLockAddEditActivity.class), REQ_ADD_LOCK);
                break;
            case R.id.rtv_buy:
                // Before the adverts load, or when the first advert has no URL, tapping buy does
                // nothing.
                if (!StringUtils.isBlank(url)) {
                    Intent intent = new Intent(mContext, BaseImageActivity.class);
                    intent.putExtra("INTENT_TITLE", "购买车位锁");
                    intent.putExtra("INTENT_URL", url);
                    startActivity(intent);
                }

                break;
        }
    }
}
