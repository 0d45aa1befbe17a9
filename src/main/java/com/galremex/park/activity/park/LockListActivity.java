/*
 * Lists the parking locks of one lot and marks the ones whose Bluetooth MAC is currently heard
 * nearby, along with a bar for the user's active appointment. Presenters fetch the lot, the lock
 * pages and the appointment, then call back into the view methods here. Once a list arrives, three
 * background threads post ticks to mHandler on the UI side: a scan tick that rebuilds the near-by
 * marks from the MACs collected since the last tick, a half-second tick that redraws the adapter
 * when it asked for it, and a one-minute tick that reloads page one. stopScan ends the Bluetooth
 * scan and all three threads and nulls them, and setLockList or onResume recreate any that are
 * null. Broadcasts close the screen after a successful appointment, park or rent, and reload it
 * after an appointment is cancelled.
 */
package com.galremex.park.activity.park;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.blue.BlueLocationActivity;
import com.galremex.park.adapter.park.LockListAdapter;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.model.apimodel.APIM_CommonLotInfo;
import com.galremex.park.mvp.presenter.LockListPresenter;
import com.galremex.park.mvp.presenter.LockPresenter;
import com.galremex.park.mvp.presenter.ShoufeiPresenter;
import com.galremex.park.mvp.view.ILockListView;
import com.galremex.park.mvp.view.ILockView;
import com.galremex.park.mvp.view.IShoufeiView;
import com.galremex.park.util.BleConnect;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the pull-to-refresh listener of the list and as the view for three presenters, whose
 * callbacks fill the header, list and appointment bar.
 */
public class LockListActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener, ILockListView, IShoufeiView, ILockView {
    public static final String TAG = "djy";

    /**
     * Intent extra key for the lot id; initData reads it into lotID, which every lot and lock
     * request then uses.
     */
    public static final String INTENT_LOT_ID = "INTENT_LOT_ID";


    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_pertain_type)
    RoundTextView tvPertainType;
    @BindView(R.id.tv_rent)
    RoundTextView tvRent;
    @BindView(R.id.tv_nearby)
    TextView tvNearBy;
    @BindView(R.id.tv_appointment_bianhao)
    TextView tvAppointmentBianhao;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.ll_appointment)
    LinearLayout llAppointment;
    @BindView(R.id.rl_find)
    RelativeLayout rlFind;
    @BindView(R.id.rl_daohang)
    RelativeLayout rlDaohang;

    private Context mContext;
    private String lotID;
    /**
     * Position as "lon,lat", built in net; stays null if location failed, and later requests still
     * send it.
     */
    private String center;
    private LockListPresenter lockListPresenter;
    private ShoufeiPresenter shoufeiPresenter;
    private LockListAdapter mAdapter;
    private M_Lot lotInfo;
    /**
     * Null until showMyAppointment runs; the scan callback and the WAIT_SCAN tick both check for
     * null before using it.
     */
    private M_Appointment appointmentInfo;
    private LockPresenter lockPresenter;
    /**
     * Lot of the appointment, which may differ from lotID; filled by common_lot_info and read by
     * the WAIT_SCAN tick and common_lock_info.
     */
    private M_Lot apponitLotInfo;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_lock_list);
    }

    @Override
    public void init() {
        // initData must run first, because it sets mContext, the presenters and the adapter that
        // the later steps use; net runs last, after the adapter is attached to the list.
        initData();
        initView();
        initListener();
        openBlue(mContext);
        net();
    }

    private void initData() {
        mContext = this;
        lotID = getIntent().getStringExtra(INTENT_LOT_ID);
        lockListPresenter = new LockListPresenter(this);
        shoufeiPresenter = new ShoufeiPresenter(this);



        lockPresenter = new LockPresenter(this,mContext);



        mAdapter = new LockListAdapter(mContext, new ArrayList<M_Lock>());

        String[] actions = new String[]{
                "BROCAST_APPOINTMENT_SUCCESS",
                "BROCAST_PARK_SUCCESS",
                "BROADCAST_CANCLE_APPOINTMENT_SUCCESS",
                "BROCAST_RENT_SUCCESS"};
        // All four actions arrive in handleReceiver.
        registerReceiver(actions);
    }

    private void initView() {
        lhTvTitle.setText("车位列表");
        smoothListView.setAdapter(mAdapter);
    }

    private void initListener() {
        smoothListView.setRefreshEnable(true);
        // Load-more stays off until setLockList finds more pages than the current one.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, LockDetailActivity.class);
                // The clicked position is reduced by one before indexing the adapter, so list row
                // 1 maps to adapter item 0.
                intent.putExtra("INTENT_LOCK_ID", mAdapter.getItem(position-1).getLockID());
                intent.putExtra("INTENT_NEAR_BY", mAdapter.getItem(position-1).isNearBy());
                // isUse of 1 is passed as INTENT_IS_UNUSE true; any other value is passed as
                // false.
                intent.putExtra("INTENT_IS_UNUSE", mAdapter.getItem(position-1).getIsUse() == 1 ? true : false);
                startActivity(intent);
            }
        });
        mAdapter.setOnRefreshListener(new LockListAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新列表
                needRefresh = true;
            }
        });
        mAdapter.setOnBtnClickListener(new LockListAdapter.OnBtnClickListener() {
            @Override
            public void onRingClick(String lockMac, int operateType) {
                lockPresenter.beep_net(lockMac,operateType);
            }

            @Override
            public void onDaohangClick(M_Lock lockInfo) {
                // Scanning and the timer threads stop while the location screen is open; onResume
                // starts them again.
                stopScan();
                Intent intent = new Intent(mContext, BlueLocationActivity.class);
                intent.putExtra("INTENT_LOCK_NAME", lockInfo.getName());
                intent.putExtra("INTENT_URL", lotInfo.getLocationUrl());
                intent.putExtra("INTENT_LOCK_INFO", lockInfo);
                startActivity(intent);
            }

            @Override
            public void onUnuseClick() {
                Intent intent = new Intent(mContext, UnuseLockStateActivity.class);
                startActivity(intent);
            }
        });
    }

    private void net() {
        // When location fails, only the toast shows and the lot and lock requests are skipped, but
        // the appointment request below still runs.
        if (!getMyPosLatLon()) {
            ToastUtil.showMessage("定位失败");
        } else {
            center = getMyLon() + "," + getMyLat();
            // Stops the old threads so that setLockList, finding them null, starts new ones for
            // the reloaded list.
            stopScan();
            showPd();
            lockListPresenter.common_lot_info(center, lotID);
            // Puts the scan thread in fast mode, so the first near-by tick comes sooner after a
            // reload.
            fastScan = true;
            // page is reset to 1 inline, and isAppend false makes the adapter replace its data
            // instead of appending.
            lockListPresenter.common_lock_list(center, lotID, page = 1, false);
        }
        lockListPresenter.user_appointment_info_use();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());

            if("BROCAST_APPOINTMENT_SUCCESS".equals(intent.getAction()) ||
                    "BROCAST_PARK_SUCCESS".equals(intent.getAction()) ||
                    "BROCAST_RENT_SUCCESS".equals(intent.getAction())){
                // Appointment, park and rent success all close this screen.
                finish();
            }
            else if ("BROADCAST_CANCLE_APPOINTMENT_SUCCESS".equals(intent.getAction())){
                // The bar is hidden first; net asks for the appointment again, and
                // showMyAppointment shows the bar again only if one still exists.
                llAppointment.setVisibility(View.GONE);
                net();
            }
        }
    }

    @OnClick({R.id.iv_shoufei, R.id.rl_find, R.id.ll_appointment, R.id.rl_daohang,  R.id.iv_ask, R.id.ll_back, R.id.ll_lot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_lot:
                //跳车场详情
                Intent intent1 = new Intent(mContext, LotDetailActivity.class);
                intent1.putExtra("INTENT_LOT_ID", lotID);
                startActivity(intent1);
                break;
            case R.id.iv_shoufei:
                //跳转收费标准
                shoufeiPresenter.common_lot_role_info(lotID);
                break;
            case R.id.ll_appointment:
                // A negative remaining time opens the countdown screen. Otherwise the near-by tag
                // decides: if it is visible, which the WAIT_SCAN tick sets, lock detail opens in
                // appointment mode, and if not, the appointment screen opens.
                if (appointmentInfo.getRemainderMin() < 0) {
                    Intent intent = new Intent(mContext, CountTimeActivity.class);
                    intent.putExtra("INTENT_APPOINTMENT_ID", appointmentInfo.getAppointmentID());
                    startActivity(intent);
                } else {
                    if (tvNearBy.getVisibility() == View.VISIBLE) {
                        Intent intent = new Intent(mContext, LockDetailActivity.class);
                        intent.putExtra("INTENT_LOCK_ID", appointmentInfo.getLockID());
                        intent.putExtra("INTENT_NEAR_BY", true);
                        intent.putExtra("INTENT_IS_FROM_APPOINTMENT", true);
                        intent.putExtra("INTENT_APPOINTMENT_ID", appointmentInfo.getAppointmentID());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, MyAppointmentActivity.class);
                        intent.putExtra("INTENT_DATA", appointmentInfo);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_ask:
                Intent intent2 = new Intent(mContext, UnuseLockStateActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_find:
                // The WAIT_SCAN tick shows rl_find only when the appointment lock is near and its
                // lot has isLocation 0.
                lockPresenter.beep_net(appointmentInfo.getMAC(),appointmentInfo.getOperateType());
                break;
            case R.id.rl_daohang:
                // Fetches the lock first; common_lock_info opens the location screen on success.
                common_lock_info(center, appointmentInfo.getLockID());
                break;

        }
    }


    //下拉刷新
    @Override
    public void onRefresh() {
        // Also reached every minute from the WAIT_REFRESHL_LIST tick. Stopping here interrupts and
        // nulls all three threads, and setLockList creates new ones when the page arrives.
        stopScan();
        fastScan = true;
        lockListPresenter.common_lock_list(center, lotID, page = 1, false);
    }

    //上拉加载
    private int page = 1;

    @Override
    public void onLoadMore() {
        lockListPresenter.common_lock_list(center, lotID, ++page, true);
    }


    @Override
    public void hideProgressDialog() {
        // Ends both list indicators whichever request finished, since the view cannot tell a
        // refresh from a load-more here.
        dismissPd();
        smoothListView.stopRefresh();
        smoothListView.stopLoadMore();
    }

    @Override
    public void showProgressDialog() {
        showUncanclePd();
    }

    @Override
    public void setLockList(List<M_Lock> list, int totalPage, boolean isAppend) {
        // Any null or empty result, appended or not, swaps in the no-data view and leaves the
        // adapter and threads as they were.
        if (list == null || list.size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            smoothListView.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);

            // With totalPage 3, load-more stays on at page 2 and turns off at page 3.
            smoothListView.setLoadMoreEnable(page < totalPage ? true : false);

            this.mAdapter.setData(list, isAppend);

            // Each thread starts only if its field is null, so repeated pages do not add extra
            // threads.
            if (mThread == null)
                waitScan();

            if (mThreadRefresh == null)
                waitRefresh();

            if (mThreadRefreshList == null)
                waitRefreshList();
        }
    }

    @Override
    public void setLotInfo(M_Lot lotInfo) {
        this.lotInfo = lotInfo;
        // The adapter gets isLocation; isLease 0 hides the rent tag, and any other value shows it.
        mAdapter.setIsLocation(lotInfo.getIsLocation());
        tvLotName.setText(lotInfo.getName());
        tvPertainType.setText(lotInfo.getPertainType());
        if (lotInfo.getIsLease() == 0) {
            tvRent.setVisibility(View.GONE);
        } else {
            tvRent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMyAppointment(M_Appointment info) {
        appointmentInfo = info;
        llAppointment.setVisibility(View.VISIBLE);
        tvAppointmentBianhao.setText(info.getLockCode());
        // Fetches the appointment's own lot, whose isLocation later chooses between the find and
        // navigate buttons.
        common_lot_info(center, info.getLotID());
    }

    @Override
    public void downLockSuccess() {

    }

    @Override
    public void queryLockSuccess() {

    }

    @Override
    public void showShouFeiH5(String url) {
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("INTENT_TITLE", "收费标准");
        intent.putExtra("INTENT_URL", url);
        startActivity(intent);
    }

    @Override
    public void showShouFeiMonthH5(String url) {

    }

    /**
     * what codes for mHandler, one per timer thread.
     */
    private static final int WAIT_SCAN = 1;
    private static final int WAIT_REFRESH = 3;
    private static final int WAIT_REFRESHL_LIST = 8;

    /**
     * Loop condition of the scan thread; stopScan clears it before interrupting, so the caught
     * InterruptedException falls through and the loop exits.
     */
    private boolean isWaitScan;

    private Thread mThread;

    /**
     * MACs seen since the last WAIT_SCAN tick; the tick copies the list and then clears it.
     */
    private List<String> MACs = new ArrayList<>();

    /**
     * True right after a reload: the scan callback marks locks near at once, and the first tick
     * comes after 700 ms. The tick sets it false, so later ticks come after 4000 ms.
     */
    private boolean fastScan = true;
    /**
     * Makes the thread call scan once per thread start and not on every loop.
     */
    private boolean startScan = false;

    private void waitScan() {
        startScan = false;
        isWaitScan = true;
        mThread = new Thread() {
            @Override
            public void run() {
                while (isWaitScan) {
                    try {
                        if (startScan == false) {
                            startScan = true;
                            // The first loop waits 700 ms and then starts the scan, so with
                            // fastScan the first tick arrives about 1400 ms after the thread
                            // starts.
                            sleep(500 + 200); //延迟 开始扫描
                            scan();
                        }

                        if (fastScan) {
                            sleep(500 + 200);
                        } else {
                            sleep(3500 + 500); //慢速定时器扫蓝牙反馈MAC
                        }
                        // Only posts a message; all list and view work happens in mHandler.
                        mHandler.sendEmptyMessage(WAIT_SCAN);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mThread.start();
    }

    private void scan() {
        // The scan is asked to run for 1000*60*60 ms, one hour; stopScan ends it sooner.
        AppApplication.getBleInstance().Scan(1000 * 60 * 60, new BleConnect.MyScanCallback() {
            @Override
            public void onScanSuccess(String mac, String bleName, int rssi) {
                Log.i("djy", "扫描到蓝牙设备MAC--->" + mac);
                MACs.add(mac);
                if (fastScan) {
                    mAdapter.showNearBy(mac);
                }

                if (appointmentInfo != null) {
                    String newMac = mac;
                    // For locks with operateType 2 the heard MAC is reversed with
                    // StringUtils.reverseMAC before comparing, and the WAIT_SCAN tick applies the
                    // same rule.
                    if (appointmentInfo.getOperateType() == 2)
                        newMac = StringUtils.reverseMAC(mac);

                    if (newMac.equals(appointmentInfo.getMAC())) {
                        // Sets the mark at once; the next WAIT_SCAN tick recomputes it from the
                        // collected MACs, which may set it back to false.
                        appointmentInfo.setNearBy(true);
                    }
                }


            }

            @Override
            public void onScanTimeOut() {
                Log.i("djy", "扫描超时");
            }
        });
    }


    private Thread mThreadRefresh;
    private boolean needRefresh;
    private boolean isWaitRefresh;

    /**
     * Posts WAIT_REFRESH every 500 ms until stopScan clears isWaitRefresh.
     */
    private void waitRefresh() {
        isWaitRefresh = true;
        mThreadRefresh = new Thread() {
            @Override
            public void run() {
                while (isWaitRefresh) {
                    try {
                        sleep(500);
                        mHandler.sendEmptyMessage(WAIT_REFRESH);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mThreadRefresh.start();
    }

    private boolean isWaitRefreshList = false;
    private Thread mThreadRefreshList = null;

    /**
     * Posts WAIT_REFRESHL_LIST every 1000*60 ms, which reloads page one.
     */
    private void waitRefreshList() {
        isWaitRefreshList = true;
        mThreadRefreshList = new Thread() {
            @Override
            public void run() {
                while (isWaitRefreshList) {
                    try {
                        sleep(1000 * 60);
                        mHandler.sendEmptyMessage(WAIT_REFRESHL_LIST);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mThreadRefreshList.start();
    }

    /**
     * Created with the no-argument constructor as a field, so it uses the looper of the thread
     * that builds the activity, and the posted ticks touch views from there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WAIT_SCAN:
                    // Copies the list before clearing it, so the comparisons below use a snapshot
                    // of this interval's MACs.
                    List<String> macList = new ArrayList<String>();
                    macList.addAll(MACs);
                    // The adapter gets this interval's MACs and its own data, from which it clears
                    // the near-by marks.
                    mAdapter.clearNearBy(macList, mAdapter.getData());

                    // After the first tick the scan thread switches to the slow interval.
                    fastScan = false;
                    MACs.clear();

                    if (appointmentInfo != null) {
                        String mac = appointmentInfo.getMAC();
                        if (appointmentInfo.getOperateType() == 2)
                            mac = StringUtils.reverseMAC(appointmentInfo.getMAC());
                        Log.e("djy-预约Mac-", mac);
                        boolean isNear = false;
                        for (String s : macList) {
                            Log.e("djy-扫到的Mac-", s);
                            if (s.equals(mac)) {
                                isNear = true;
                                break;
                            }
                        }
                        appointmentInfo.setNearBy(isNear);
                    }

                    // If the lock is not near, the tag, find and navigate are all hidden. If it is
                    // near, the tag shows, plus find when the appointment lot has isLocation 0,
                    // and navigate otherwise, including while apponitLotInfo is still null.
                    if (appointmentInfo == null || !appointmentInfo.isNearBy()) {
                        rlFind.setVisibility(View.GONE);
                        tvNearBy.setVisibility(View.GONE);
                        rlDaohang.setVisibility(View.GONE);

                    } else {
                        tvNearBy.setVisibility(View.VISIBLE);
                        rlFind.setVisibility(View.GONE);
                        rlDaohang.setVisibility(View.GONE);
                        if(apponitLotInfo!=null &&
                                apponitLotInfo.getIsLocation() == 0){
                            rlFind.setVisibility(View.VISIBLE);
                        }else {
                            rlDaohang.setVisibility(View.VISIBLE);
                        }
                    }


                    break;
                case WAIT_REFRESH:
                    // Redraws only when the adapter raised needRefresh since the last tick.
                    if (needRefresh) {
                        needRefresh = false;
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case WAIT_REFRESHL_LIST:
                    Log.e(TAG, "刷新列表");
                    // onRefresh stops this very thread, and the reload starts a fresh one.
                    onRefresh();
                    break;

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("djy", "onResume()");
        // Restarts the threads stopped in onPause, but only when the adapter already holds locks.
        // With no data, setLockList starts them instead.
        startScan();
    }

    private void startScan() {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            if (mThread == null)
                waitScan();
            if (mThreadRefresh == null)
                waitRefresh();
            if (mThreadRefreshList == null)
                waitRefreshList();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("djy", "onPause()");
        // Every pause ends the scan and all timer threads.
        stopScan();
    }

    /**
     * Flags are cleared before the interrupts so that each loop, woken early, sees false and ends.
     * Fields are nulled so that startScan and setLockList recreate the threads.
     */
    private void stopScan() {
        AppApplication.getBleInstance().stopScan();
        MACs.clear();
        isWaitScan = false;
        isWaitRefresh = false;
        isWaitRefreshList = false;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }

        if (mThreadRefresh != null) {
            mThreadRefresh.interrupt();
            mThreadRefresh = null;
        }

        if (mThreadRefreshList != null) {
            mThreadRefreshList.interrupt();
            mThreadRefreshList = null;
        }
    }


    /**
     * Posts the lot request directly. On status 1 it stores the result in apponitLotInfo, and on
     * any other status it shows the server's info text.
     */
    private void common_lot_info(String center, String lotID) {
        StringRequest request = new StringRequest(Urls.COMMON_LOT_INFO, RequestMethod.POST);
        request.add("center", center);
        request.add("lotID", lotID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CommonLotInfo model = JsonUtil.jsonToObject(response.get(), APIM_CommonLotInfo.class);
                if (model.getStatus() == 1) {
                    // On status 1 this stores the appointment lot's info, which the WAIT_SCAN
                    // handler reads to pick the bar's action.
                    apponitLotInfo = model.getLotInfo();


                } else {
                    ToastUtil.showMessage(model.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        // what is 0 for both direct requests, and each request carries its own listener.
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    private void common_lock_info(String center, String lockID) {
        // The dialog is dismissed on every path below: success, server status, a parse exception
        // and network failure.
        showPd();
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_INFO, RequestMethod.POST);
        request.add("center", center);
        request.add("lockID", lockID);
        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    APIM_CommonLockInfo model = JsonUtil.jsonToObject(response.get(), APIM_CommonLockInfo.class);
                    if (model.getStatus() == 1) {
                        stopScan();
                        Intent intent = new Intent(mContext, BlueLocationActivity.class);
                        intent.putExtra("INTENT_LOCK_NAME", model.getLockInfo().getName());
                        // Uses the appointment lot's location URL when it is loaded, and otherwise
                        // falls back to the page's lotInfo.
                        intent.putExtra("INTENT_URL", (apponitLotInfo != null ? apponitLotInfo : lotInfo).getLocationUrl());
                        intent.putExtra("INTENT_LOCK_INFO", model.getLockInfo());
                        startActivity(intent);




                    } else {
                        ToastUtil.showMessage(model.getInfo());
                    }
                    dismissPd();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissPd();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

}
