/*
 * Shows the monthly-rental spaces of one parking lot and lets the user open a space, the lot's
 * details or its fee rules. init reads the lot ID from the intent, creates the two presenters and
 * an empty adapter, then net fetches the user's position and asks LockListPresenter for both the
 * lock list and the lot info. The presenter answers through setLockList, setLotInfo and
 * hideProgressDialog. Pull-to-refresh and load-more reuse the stored position string, lot ID and
 * `page` counter. A rent-success broadcast closes the screen.
 */
package com.galremex.park.activity.park;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.park.adapter.park.LockListRentAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.mvp.presenter.LockListPresenter;
import com.galremex.park.mvp.presenter.ShoufeiPresenter;
import com.galremex.park.mvp.view.ILockListView;
import com.galremex.park.mvp.view.IShoufeiView;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class LockListRentActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener, ILockListView, IShoufeiView {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_pertain_type)
    RoundTextView tvPertainType;
    @BindView(R.id.tv_rent)
    RoundTextView tvRent;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private LockListRentAdapter mAdapter;
    private Context mContext;

    public final static String INTENT_LOT_ID= "INTENT_LOT_ID"; //车场ID

    private String lotID;
    /**
     * Position string in "lon,lat" form. Only net sets it, and only when a position was found;
     * onRefresh and onLoadMore reuse it as is.
     */
    private String center;

    private LockListPresenter lockListPresenter;
    private ShoufeiPresenter shoufeiPresenter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_lock_list_rent);
    }

    @Override
    public void init() {
        mContext = this;
        lotID = getIntent().getStringExtra(INTENT_LOT_ID);

        lockListPresenter = new LockListPresenter(this);
        shoufeiPresenter = new ShoufeiPresenter(this);

        // Starts empty; rows arrive through setLockList.
        mAdapter = new LockListRentAdapter(mContext, new ArrayList<M_Lock>());
        // Subscribes to the rent-success action that handleReceiver reacts to.
        registerReceiver(new String[]{"BROCAST_RENT_SUCCESS"});

        initView();
        initListener();
        // Runs last so the views and listeners are ready before any presenter callback touches
        // them.
        net();
    }

    private void initView() {
        lhTvTitle.setText("包月车位");
        smoothListView.setAdapter(mAdapter);
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.shoufei);
    }

    private void initListener() {
        // Load-more stays off until setLockList learns there are more pages.
        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, RentLockActivity.class);
                // List positions are one ahead of adapter indices, so tapping the first lock
                // (position 1) reads item 0.
                intent.putExtra("INTENT_LOCK_ID", ((M_Lock) mAdapter.getItem(position-1)).getLockID());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores intents with no action, since nothing can be matched.
        if (intent == null || android.text.TextUtils.isEmpty(intent.getAction()))
            return;
        Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());
        if ("BROCAST_RENT_SUCCESS".equals(intent.getAction())) {
            // A finished rental ends this list screen.
            finish();

            return;
        }
    }

    /**
     * Current page of the lease list: net and onRefresh reset it to 1, and onLoadMore raises it.
     */
    private int page = 1;

    private void net(){

        // Without a position fix no request is sent and the list keeps its current content.
        if (!getMyPosLatLon()){
            ToastUtil.showMessage("定位失败");
        }else {
            // Longitude comes first, e.g. lon 116.4 and lat 39.9 give "116.4,39.9".
            center = getMyLon() + "," + getMyLat();
            showPd();
            // `page=1` resets the field and passes 1 in one step.
            lockListPresenter.common_lock_list_lease(center, lotID, page=1, false);
            lockListPresenter.common_lot_info(center, lotID);

        }
    }

    @OnClick({R.id.ll_back, R.id.ll_lot, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_lot://车场详情
                Intent intent = new Intent(mContext, LotDetailActivity.class);
                intent.putExtra("INTENT_LOT_ID", lotID);
                startActivity(intent);
                break;
            case R.id.ll_right:
                // The fee page path comes back through showShouFeiMonthH5.
                shoufeiPresenter.common_lot_role_info(lotID);
                break;
        }
    }

    @Override
    public void hideProgressDialog() {
        // Also ends any running pull-refresh or load-more animation, so one callback settles every
        // kind of request.
        dismissPd();
        smoothListView.stopLoadMore();
        smoothListView.stopRefresh();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void setLockList(List<M_Lock> locks, int pages, boolean isScan) {
        // A null or empty list swaps in the no-data panel and returns early, leaving the adapter
        // and load-more state unchanged.
        if (locks == null || locks.size() == 0) { //无数据
            rlNoData.setVisibility(View.VISIBLE);
            smoothListView.setVisibility(View.GONE);

            return;
        }
        rlNoData.setVisibility(View.GONE);
        smoothListView.setVisibility(View.VISIBLE);

        // Load-more is on only while pages remain, e.g. page 1 of 3 enables it and page 3 of 3
        // disables it.
        smoothListView.setLoadMoreEnable((page < pages ? true : false));
        mAdapter.setData(locks, isScan);
    }

    @Override
    public void setLotInfo(M_Lot lot) {
        tvLotName.setText(lot.getName());
        tvPertainType.setText(lot.getPertainType());
        // Zero hides the rent tag, and any other value shows it.
        if(lot.getIsLease()==0){
            tvRent.setVisibility(View.GONE);
        }else {
            tvRent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMyAppointment(M_Appointment appointment) {

    }

    @Override
    public void showShouFeiMonthH5(String path) {
        // Opens the fee rules in a web view titled with the fee-standard label.
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("INTENT_TITLE", "收费标准");
        intent.putExtra("INTENT_URL", path);
        startActivity(intent);
    }

    @Override
    public void showShouFeiH5(String path) {

    }

    @Override
    public void onRefresh() {
        // A refresh always starts over at page 1.
        lockListPresenter.common_lock_list_lease(center, lotID, page=1, false);
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request, so the request asks for the next page.
        page++;
        lockListPresenter.common_lock_list_lease(center, lotID, page, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity's window, so the layout
        // must already be inflated for the required lookups to succeed.
        ButterKnife.bind(this);
    }
}
