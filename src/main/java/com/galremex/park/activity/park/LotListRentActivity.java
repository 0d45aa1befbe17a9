/*
 * Shows a paged list of parking lots that can be rented monthly, centred on the user's last
 * position or on a place picked in a search. init fills an empty adapter, wires the list and
 * adapter callbacks, and then net loads the first page. common_lot_list_1 serves refresh,
 * load-more and search alike. It cancels any request still in flight and advances the page counter
 * only on success. Adapter callbacks open detail, rent, navigation or car-finding screens chosen
 * by fields of the lot. Fee lookups go through the presenter, whose two view callbacks share
 * rolePath. Any of the four registered success broadcasts closes the screen.
 */
package com.galremex.park.activity.park;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.adapter.park.LotListAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.model.apimodel.APIM_CommonLotList;
import com.galremex.park.mvp.presenter.ShoufeiPresenter;
import com.galremex.park.mvp.view.IShoufeiView;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可包月停车场
 */
public class LotListRentActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener, IShoufeiView {
    /**
     * Extra key for the place name that the search screen returns.
     */
    public static final String INTENT_PLACE = "INTENT_PLACE";
    /**
     * Request code for the search screen; onActivityResult acts only on this code.
     */
    public static final int REQ_SEARCH_LOCATION = 0x110;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.search_et_input)
    TextView searchEtInput;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private Context mContext;
    private LotListAdapter mAdapter;
    /**
     * Search centre as "longitude,latitude", longitude first. For example, longitude 120.1 and
     * latitude 30.2 give "120.1,30.2".
     */
    private String center;
    private ShoufeiPresenter shoufeiPresenter;

    /**
     * One-based page index. A refresh resets it to 1, and load-more raises it once the requested
     * page has arrived.
     */
    private int page = 1;
    /**
     * Lot last tapped for fee details; showShouFeiMonthH5 reads it, so onMoneyDetail must run
     * before that callback.
     */
    private M_Lot m_lot;
    /**
     * Request currently in flight, kept so a newer one can cancel it and an older page cannot
     * overwrite newer results.
     */
    private StringRequest commonLotListrequest;
    /**
     * Set only from a search result and 0 until one arrives; the map button returns these values
     * to the caller.
     */
    private double latitude;
    private double longitude;
    /**
     * Fee path stored by showShouFeiH5 and read later by showShouFeiMonthH5.
     */
    private String rolePath;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_parking_lot_rent);
    }

    @Override
    public void init() {
        // initData must run before initListener, which uses mAdapter. net runs last so the list is
        // ready for the first page.
        initData();
        initView();
        initListener();
        net();
    }

    private void initData() {
        mContext = this;
        shoufeiPresenter = new ShoufeiPresenter(this);

        // Starts with no rows; setLotList supplies them once the server replies.
        mAdapter = new LotListAdapter(mContext, new ArrayList<M_Lot>());
        mAdapter.setIsRent(true);
        smoothListView.setAdapter(mAdapter);

        // handleReceiver closes this screen on any of these four actions.
        registerReceiver(new String[]{"BROCAST_APPOINTMENT_SUCCESS", "BROCAST_RENT_SUCCESS",
                "BROCAST_APPOINTMENT_SHARING_SUCCESS", "BROCAST_PARK_SUCCESS"});
    }

    private void initView() {
        lhTvTitle.setText("可包月停车场");
    }

    private void initListener() {
        smoothListView.setRefreshEnable(true);
        // Load-more stays off until setLotList sees more pages than the one shown.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);

        mAdapter.setOnLotListListener(new LotListAdapter.OnLotListListener() {
            @Override
            public void onMoneyDetail(M_Lot m_lot) {
                LotListRentActivity.this.m_lot = m_lot;
                // Remembers the lot so the presenter's fee callbacks know which lot they belong
                // to.
                shoufeiPresenter.common_lot_role_info(m_lot.getLotID());
            }

            @Override
            public void onLotDetail(M_Lot m_lot) {
                // Type 0 opens the lot detail and type 1 the other detail screen; any other type
                // does nothing.
                if (m_lot.getType() == 0) {
                    Intent intent = new Intent(mContext, LotDetailActivity.class);
                    intent.putExtra("INTENT_LOT_ID", m_lot.getLotID());
                    startActivity(intent);
                } else if (m_lot.getType() == 1) {
                    Intent intent = new Intent(mContext, XiaoQvDetailActivity.class);
                    intent.putExtra("INTENT_LOT_ID", m_lot.getLotID());
                    startActivity(intent);
                }
            }

            @Override
            public void onLotAppointment(M_Lot m_lot) {
                // countType picks the rent screen in the same way: 0 or 1, with other values
                // ignored.
                if (m_lot.getCountType() == 0) {
                    Intent intent = new Intent(mContext, LockListRentActivity.class);
                    intent.putExtra("INTENT_LOT_ID", m_lot.getLotID());
                    startActivity(intent);
                } else if (m_lot.getCountType() == 1) {
                    Intent intent = new Intent(mContext, RentGateActivity.class);
                    intent.putExtra("INTENT_LOT_ID", m_lot.getLotID());
                    startActivity(intent);
                }
            }

            @Override
            public void onDaohang(M_Lot m_Lot) {
                Intent intent = new Intent(mContext, NavigationActivity.class);
                intent.putExtra("INTENT_END_LON", Double.valueOf(m_Lot.getLongitude()));
                intent.putExtra("INTENT_END_LAT", Double.valueOf(m_Lot.getLatitude()));
                startActivity(intent);
            }

            @Override
            public void onFindCar(M_Lot m_lot) {
                Intent intent = new Intent(mContext, FindCarActivity.class);
                intent.putExtra("INTENT_LOTID", m_lot.getLotID());
                intent.putExtra("INTENT_LOTNAME", m_lot.getName());
                intent.putExtra("INTENT_LOCATION_URL", m_lot.getLocationUrl());
                startActivity(intent);
            }
        });
    }

    private void net() {
        // With a known position the first page loads around it. Otherwise only a message appears
        // and no list request is made.
        if (getMyPosLatLon()) {
            center = getMyLon() + "," + getMyLat();
            common_lot_list_1(false);
        } else {
            ToastUtil.showMessage("定位失败");
        }

        // This location callback only fills the search box with the road name; it does not reload
        // the list.
        AMapUtil.getInstence().init(this, true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String func, AMapLocation aMapLocation, boolean has) {
                if (has) {
                    searchEtInput.setText(aMapLocation.getRoad());
                } else {
                    ToastUtil.showMessage("定位失败");
                }
            }
        });

        compareGPSopen();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores intents with no action.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());

        // A successful appointment, rent, sharing or park action elsewhere closes this list.
        if ("BROCAST_APPOINTMENT_SUCCESS".equals(intent.getAction())
                || "BROCAST_RENT_SUCCESS".equals(intent.getAction())
                || "BROCAST_APPOINTMENT_SHARING_SUCCESS".equals(intent.getAction())
                || "BROCAST_PARK_SUCCESS".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        common_lot_list_1(false);
    }

    @Override
    public void onLoadMore() {
        common_lot_list_1(true);
    }

    @OnClick({R.id.ll_back, R.id.ll_right, R.id.search_et_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.search_et_input:
                Intent intent = new Intent(mContext, SearchLocationActivity.class);
                intent.putExtra("INTENT_SEARCH", searchEtInput.getText().toString());
                startActivityForResult(intent, REQ_SEARCH_LOCATION);
                break;
            // Returns the searched coordinates to the caller. The button is shown only after a
            // search, so these are never the initial zeros when it is tapped.
            case R.id.ll_right:
                Intent intent1 = new Intent();
                intent1.putExtra("INTENT_LATITUDE", latitude);
                intent1.putExtra("INTENT_LONGITUDE", longitude);
                setResult(RESULT_OK, intent1);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled search leaves the centre, title and list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQ_SEARCH_LOCATION:
                // Missing coordinates default to 0.
                latitude = data.getDoubleExtra("INTENT_LATITUDE", 0);
                longitude = data.getDoubleExtra("INTENT_LONGITUDE", 0);

                center = longitude + "," + latitude;

                searchEtInput.setText(data.getStringExtra(INTENT_PLACE));

                // Reloads from page 1 around the new centre, then switches the title and shows the
                // map button.
                common_lot_list_1(false);

                lhTvTitle.setText("目的地附近停车场");
                llRight.setVisibility(View.VISIBLE);
                tvRight.setText("地图");
                break;
        }
    }

    /**
     * 包月停车场集合（搜索）
     *
     */
    private void common_lot_list_1(final boolean isLoadMore) {
        // Only the newest request's response updates the list and the page counter.
        if (commonLotListrequest != null) {
            commonLotListrequest.cancel();
        }

        String url = Urls.COMMON_LOT_LIST_LEASE;
        commonLotListrequest = new StringRequest(url, RequestMethod.POST);

        commonLotListrequest.add("center", center);
        commonLotListrequest.add("type", -1);

        // Load-more asks for page + 1 and anything else for page 1. Because page changes only on
        // success, a failed load-more retries the same page. For example, with page at 3 a
        // load-more asks for 4; if it fails, page stays 3 and the next try asks for 4 again.
        final int requestPage;
        if (isLoadMore) {
            requestPage = page + 1;
        } else {
            requestPage = 1;
        }
        commonLotListrequest.add("page", requestPage);
        commonLotListrequest.add("rows", 20);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_CommonLotList commonLotList = JsonUtil.jsonToObject(response.get(), APIM_CommonLotList.class);

                // Status 1 commits the page and shows the rows; any other status shows the
                // server's message and leaves page alone.
                if (commonLotList.getStatus() == 1) {
                    page = requestPage;
                    setLotList(commonLotList.getLotList(), commonLotList.getMaxpage(), isLoadMore);
                } else {
                    ToastUtil.showMessage(commonLotList.getInfo());
                }

                dismissPd();

                // Both indicators are stopped, because this one method serves both refresh and
                // load-more.
                smoothListView.stopLoadMore();
                smoothListView.stopRefresh();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

                ToastUtil.showNetErrorMessage();

                dismissPd();

                smoothListView.stopLoadMore();
                smoothListView.stopRefresh();
            }
        };
        CallServer.getInstance().request(0, commonLotListrequest, listener);
    }

    /**
     * 停车场列表
     * @param lotList
     * @param maxpage
     * @param isLoadMore
     */
    private void setLotList(List<M_Lot> lotList, int maxpage, boolean isLoadMore) {
        // A null or empty refresh shows the no-data view and hides the list; an empty load-more
        // page keeps the rows already shown.
        if (lotList == null || lotList.size() == 0) {
            if (!isLoadMore) {
                rlNoData.setVisibility(View.VISIBLE);
                smoothListView.setVisibility(View.GONE);
            }
        } else {
            // Marking each row with isLease 1 makes showShouFeiMonthH5 pass both fee URLs for lots
            // picked from this list.
            for (M_Lot mLot : lotList) {
                mLot.setIsLease(1);
            }

            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);

            // Load-more stays on while pages remain. For example, page 2 of maxpage 3 keeps it on,
            // and page 3 of 3 turns it off.
            smoothListView.setLoadMoreEnable(page < maxpage);
            mAdapter.setData(lotList, isLoadMore);
        }
    }

    /**
     * 获取停车场随机锁
     * @param center
     * @param lotID
     */
    private void common_lock_random(String center, String lotID) {
        // Posts the centre and the lot ID, and shows a progress dialog that the response handlers
        // dismiss.
        showPd();

        StringRequest request = new StringRequest(Urls.COMMON_LOCK_RANDOM, RequestMethod.POST);

        request.add("center", center);
        request.add("lotID", lotID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                try {
                    APIM_CommonLockInfo commonLockInfo = JsonUtil.jsonToObject(response.get(), APIM_CommonLockInfo.class);
                    if (commonLockInfo.getStatus() == 1) {
                        // On status 1 the returned lock ID opens the lock detail screen.
                        setRandomLock(commonLockInfo.getLockInfo().getLockID());
                    } else {
                        ToastUtil.showMessage(commonLockInfo.getInfo());
                    }
                    dismissPd();
                } catch (Exception e) {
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

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void showShouFeiH5(String path) {
        // Only stores the path. The fee page opens later, in showShouFeiMonthH5.
        this.rolePath = path;
    }

    @Override
    public void showShouFeiMonthH5(String path) {
        // When isLease is 0 only rolePath is shown; otherwise the monthly path is the main URL and
        // rolePath is passed as the second URL.
        if (m_lot.getIsLease() == 0) {
            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "收费标准");
            intent.putExtra("INTENT_URL", rolePath);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "收费标准");
            intent.putExtra("INTENT_URL", path);
            intent.putExtra("INTENT_URL2", rolePath);
            startActivity(intent);
        }
    }

    /**
     * 打开锁详情
     * @param lockID
     */
    private void setRandomLock(String lockID) {
        // Opens the lock detail screen for the given lock ID.
        Intent intent = new Intent(mContext, LockDetailActivity.class);
        intent.putExtra("INTENT_LOCK_ID", lockID);
        startActivity(intent);
    }
}
