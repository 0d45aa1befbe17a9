/*
 * Shows a lot's details: a header view with lot info and ads, a pull-to-refresh list of the lot's
 * shared locks, and a favorite toggle in the title bar. init builds the adapter and header,
 * registers for two broadcasts, wires the list, then calls net. net fires the lot-info request
 * only when a location is available, then the first lock-list page, the favorite check through
 * FavoritePresenter, and the ad list. Each request goes through CallServer with its own listener,
 * parses the JSON into an APIM_ model and treats status 1 as success. The page counter, mLot and
 * isFavorite are shared state: callbacks write them, and list paging, the favorite click and back
 * navigation read them.
 */
package com.galremex.park.activity.park;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.mine.MyLockShareDetailActivity;
import com.galremex.park.adapter.park.LockListShareAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.apimodel.APIM_AdList;
import com.galremex.park.model.apimodel.APIM_CommonLockList;
import com.galremex.park.model.apimodel.APIM_CommonLotInfo;
import com.galremex.park.model.apimodel.APIM_ShareInfo;
import com.galremex.park.mvp.presenter.FavoritePresenter;
import com.galremex.park.mvp.view.IFavoriteView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.HeaderXiaoQvView;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区详情
 */
public class XiaoQvDetailActivity extends BaseActivity implements IFavoriteView, SmoothListView.ISmoothListViewListener {

    /**
     * Intent extra key whose value init reads into lotID.
     */
    public final static String INTENT_LOT_ID = "INTENT_LOT_ID";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    private LockListShareAdapter mAdapter;
    private Activity mActivity;
    private Context mContext;

    private String lotID;
    private HeaderXiaoQvView headXiaoQvView;
    private M_Lot mLot;
    /**
     * Last page requested. A refresh resets it to 1 and a load-more advances it; a load-more that
     * fails steps it back.
     */
    private int page = 1;//页码
    /**
     * Lot favorite state from the presenter callbacks: 1 counts as favorited, any other value as
     * not. It starts at 0.
     */
    private int isFavorite;
    private FavoritePresenter favoritePresenter;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_xiao_qv_detail);
    }

    @Override
    public void init() {
        this.mContext = this;
        this.mActivity = this;
        favoritePresenter = new FavoritePresenter(this);

        // Lot id sent by every request on this screen, and the fallback id for the favorite toggle
        // when mLot is not loaded.
        lotID = getIntent().getStringExtra(INTENT_LOT_ID);

        mAdapter = new LockListShareAdapter(mContext, new ArrayList<M_Lock>());
        headXiaoQvView = new HeaderXiaoQvView(mActivity);
        // The header is attached to the list before initView sets the adapter; setLotInfo and
        // common_advert_list fill it in later.
        headXiaoQvView.fillView("", smoothListView);

        // The actions listed here are the ones handleReceiver reacts to.
        registerReceiver(new String[]{"BROCAST_APPOINTMENT_SHARING_SUCCESS",
                "BROADCAST_UPDATE_MY_LOCK_LIST"});

        initView();
        initListener();

        // Runs after initView and initListener so the adapter and its click listener exist before
        // any response arrives.
        net();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            //把广播打印出来
            Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());

            //预约成功
            if ("BROCAST_APPOINTMENT_SHARING_SUCCESS".equals(intent.getAction())) {
                // Closes this screen through finish, which bypasses onBackPressed, so no favorite
                // result is set.
                finish();

                //锁列表更新
            } else if ("BROADCAST_UPDATE_MY_LOCK_LIST".equals(intent.getAction())) {
                //定位坐标
                if (!getMyPosLatLon()) {
                    ToastUtil.showMessage("定位失败");
                } else {
                    // Center is sent as "lon,lat", longitude first; for example, 116.4 and 39.9
                    // give "116.4,39.9".
                    common_lot_info(getMyLon() + "," + getMyLat(), lotID);
                }

                // The lock list is reloaded from page 1 whether or not the location lookup
                // succeeded.
                common_shareLot_lock_list(false);
            }
        }
    }

    private void initView() {
        lhTvTitle.setText("小区详情");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        smoothListView.setAdapter(mAdapter);
    }

    private void initListener() {
        smoothListView.setRefreshEnable(true);
        // Load-more starts off; fillAdapter turns it on only while pages remain.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);

        mAdapter.setOnLockClickListener(new LockListShareAdapter.OnLockClickListener() {
            @Override
            public void onLockClick(M_Lock lock) {
                user_share_info(lock);
            }
        });
    }

    private void net() {

        // Lot info needs the current position, so a location failure only shows a toast and leaves
        // mLot null; the other three requests still run.
        if (!getMyPosLatLon()) {
            ToastUtil.showMessage("定位失败");
        } else {
            common_lot_info(getMyLon() + "," + getMyLat(), lotID);
        }

        common_shareLot_lock_list(false);

        //小区是否收藏
        favoritePresenter.user_favorite_lot_check(lotID);

        //公共接口-获取广告列表
        common_advert_list();
    }

    /**
     * 公共接口-获取广告列表
     */
    private void common_advert_list() {
        showPd();

        StringRequest request = new StringRequest(Urls.COMMON_ADVERT_LIST, RequestMethod.POST);
        request.add("pageNum", 2);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_AdList result = JsonUtil.jsonToObject(response.get(), APIM_AdList.class);

                // Only status 1 counts as success; any other status shows the server's info text.
                // Ads reach the header only when the list is non-empty, so an empty reply leaves
                // the header as it was.
                if (result.getStatus() == 1) {
                    if (result.getAdvertList() != null && !result.getAdvertList().isEmpty()) {
                        headXiaoQvView.setAd(result.getAdvertList());
                    }

                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
                // The progress dialog opened above is closed on both the success and failure
                // paths.
                dismissPd();
            }


            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };

        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 公共接口-小区详情
     */
    private void common_lot_info(String center, String lotId) {
        showPd();

        StringRequest request = new StringRequest(Urls.COMMON_LOT_INFO, RequestMethod.POST);
        request.add("center", center);
        request.add("lotID", lotId);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_CommonLotInfo result = JsonUtil.jsonToObject(response.get(), APIM_CommonLotInfo.class);
                if (result.getStatus() == 1) {
                    // Stores the lot in mLot, which the favorite click then prefers over lotID.
                    setLotInfo(result.getLotInfo());
                } else {
                    ToastUtil.showMessage(result.getInfo());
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

        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 赋值，小区基本信息
     *
     * @param item 小区
     */
    private void setLotInfo(M_Lot item) {
        mLot = item;
        headXiaoQvView.setData(item);
    }

    /**
     * 获取小区锁列表
     */
    private void common_shareLot_lock_list(final boolean isLoadMore) {

        StringRequest request = new StringRequest(Urls.COMMON_SHARELOT_LOCK_LIST, RequestMethod.GET);
        request.add("lotID", lotID);

        // A refresh resets to page 1. A load-more increments before sending, so page 2 becomes 3,
        // and the failure paths below step it back to 2 so the next load-more asks for page 3
        // again.
        page = isLoadMore ? (page + 1) : 1;//页码
        request.add("page", page);
        // Requests 20 locks per page.
        request.add("rows", 20);//每页条数

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                // Both list indicators are stopped, whichever action started the request.
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();

                APIM_CommonLockList result = JsonUtil.jsonToObject(response.get(), APIM_CommonLockList.class);

                if (result.getStatus() == 1) {
                    fillAdapter(result.getLockList(), result.getMaxpage(), isLoadMore);
                } else {
                    // Undoes the increment made before sending; only a load-more needs this,
                    // because a refresh already sits at page 1.
                    if (isLoadMore) page--;
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
                if (isLoadMore) page--;
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                // Runs after success or failure, so dismissPd is called here as well as in
                // onSucceed.
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 赋值
     *
     * @param list         锁列表
     * @param maxpage      最大页码
     * @param isLoadMore   是否加载更多
     */
    private void fillAdapter(List<M_Lock> list, int maxpage, boolean isLoadMore) {
        // A null or empty list disables load-more; it clears the adapter only on a refresh.
        if (list != null && !list.isEmpty()) {
            // Load-more stays enabled while the current page is below maxpage. For example, page 2
            // of 3 enables it, and page 3 of 3 disables it.
            smoothListView.setLoadMoreEnable((page <maxpage) ? true : false);

            // Passes isLoadMore so the adapter can tell a next page from a fresh first page.
            mAdapter.setData(list, isLoadMore);
        } else {
            smoothListView.setLoadMoreEnable(false);

            if (!isLoadMore) {
                mAdapter.setData(new ArrayList<M_Lock>(), false);
            }
        }
    }

    /**
     * 查询共享详情
     */
    private void user_share_info(final M_Lock item) {

        showPd();

        StringRequest request = new StringRequest(Urls.USER_SHARE_INFO, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lockID", item.getLockID());

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                APIM_ShareInfo result = JsonUtil.jsonToObject(response.get(), APIM_ShareInfo.class);

                // Status 1 opens MyLockShareDetailActivity with the lock id, its MAC and the
                // current user's phone. Any other status opens LockDetailSharingActivity with only
                // the lock id. The progress dialog is already dismissed at this point either way.
                if (result.getStatus() == 1) {
                    Intent intent = new Intent(mContext, MyLockShareDetailActivity.class);
                    intent.putExtra("INTENT_LOCK_ID", item.getLockID());
                    intent.putExtra("INTENT_MAC", item.getMAC());
                    intent.putExtra("INTENT_PHONE", ParkHelper.userManager().getUserinfo().getTelephone());
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(mContext, LockDetailSharingActivity.class);
                    intent.putExtra("INTENT_LOCK_ID", item.getLockID());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }


    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_right:
                // 小区信息可能尚未加载（如定位失败），此时使用传入的小区ID
                String favoriteLotID = mLot != null ? mLot.getLotID() : lotID;
                // Exactly 1 deletes the favorite, and any other value adds it. isFavorite and the
                // icon change only when the presenter reports success.
                if (isFavorite == 1) {
                    favoritePresenter.user_favorite_lot_del(favoriteLotID);
                } else {
                    favoritePresenter.user_favorite_lot_add(favoriteLotID);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A result is set only when the lot ends up not favorited.
        // Otherwise the result stays as set before, canceled by default.
        if (isFavorite == 0) {
            // Because isFavorite starts at 0, backing out before the favorite check returns also
            // sets this result.
            Intent intent = new Intent();
            intent.putExtra("isFavorite", 0);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the lock list, not the lot info, ads or favorite state.
        common_shareLot_lock_list(false);
    }

    @Override
    public void onLoadMore() {
        common_shareLot_lock_list(true);
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    /**
     * Lock-level favorite callbacks do nothing on this screen; only the lot callbacks update
     * state.
     */
    @Override
    public void checkFavoriteLockRes(int i) {

    }

    @Override
    public void checkFavoriteLotRes(int isFavorite) {
        // Stores the presenter's answer so the title-bar click knows whether to add or delete.
        this.isFavorite = isFavorite;
        if (isFavorite == 1) {
            ivRight.setImageResource(R.mipmap.collect_select);
        } else {
            ivRight.setImageResource(R.mipmap.collect_un_grey);
        }
    }

    @Override
    public void addFavoriteLockSuccess() {

    }

    @Override
    public void addFavoriteLotSuccess() {
        // Sets the state locally after a successful add instead of checking again with the server.
        this.isFavorite = 1;
        ivRight.setImageResource(R.mipmap.collect_select);
    }

    @Override
    public void cancleFavoriteLockSuccess() {

    }

    @Override
    public void cancleFavoriteLotSuccess() {
        // Sets 0 so the toggle adds next time and onBackPressed returns the unfavorited result.
        this.isFavorite = 0;
        ivRight.setImageResource(R.mipmap.collect_un_grey);
    }
}
