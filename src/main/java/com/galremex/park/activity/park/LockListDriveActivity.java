/*
 * Lists the parking locks of one lot, marks the locks whose Bluetooth MAC turns up in a scan, and
 * lowers a chosen lock. init first gets a location fix, and its "lon,lat" centre then drives the
 * lot-info and lock-list requests. The presenter callbacks for those requests fill the adapter and
 * start two background loops. One loop runs a Bluetooth scan and posts ticks to mHandler, while
 * the other posts a list refresh every minute; both feed the UI-thread handler, and stopScan ends
 * both. Tapping a row checks the order's parking record, asks for confirmation, lowers the lock
 * through LockPresenter and then records the parking entry.
 */
package com.galremex.park.activity.park;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.galremex.drive.dao.ParkLogic;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.park.R;
import com.galremex.park.activity.blue.BlueLocationActivity;
import com.galremex.park.adapter.park.LockListDriveAdapter;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.mvp.presenter.LockListPresenter;
import com.galremex.park.mvp.presenter.LockPresenter;
import com.galremex.park.mvp.view.ILockListView;
import com.galremex.park.mvp.view.ILockView;
import com.galremex.library.util.AMapUtil;
import com.galremex.park.util.BleConnect;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:车位列表页
 */

public class LockListDriveActivity extends BaseActivity implements ILockView, ILockListView, SmoothListView.ISmoothListViewListener{
    /**
     * Intent extra keys set by the caller: the lot id selects which locks are listed, and the
     * order id is sent with both the record check and the record creation.
     */
    public final static String INTENT_LOT_ID = "INTENT_LOT_ID";
    public final static String INTENT_ORDER_ID = "INTENT_ORDER_ID";
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;

    private LockListPresenter lockListPresenter;
    private LockPresenter lockPresenter;
    private LockListDriveAdapter mAdapter;
    private String lotID,orderID;
    private M_Lot lotInfo;
    private String center;   //当前定位中心点

    /**
     * Message codes for mHandler: a scan tick and a periodic list refresh.
     */
    private static final int WAIT_SCAN = 1;
    private boolean isWaitScan;
    private Thread mThread;

    private static final int WAIT_REFRESHL_LIST = 8;
    private boolean isWaitRefreshList = false;
    private Thread mThreadRefreshList = null;
    /**
     * Set by the scan thread on its first pass so that scan() runs once per thread; waitScan
     * resets it for the next thread.
     */
    private boolean startScan = false;
    /**
     * True after each list load or refresh, giving 700 ms waits and immediate row marking; once
     * the handler processes a WAIT_SCAN tick it turns false, and later ticks wait 4000 ms.
     */
    private boolean fastScan = true;

    /**
     * The lock from the last tapped row; the record check, the confirm dialog, the downlock call
     * and the record creation all read it.
     */
    private M_Lock selectedLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_lock_list);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();

        openBlue(mContext);
        net();
    }

    private void initData() {
        mContext = this;

        lotID = getIntent().getStringExtra(INTENT_LOT_ID);
        orderID = getIntent().getStringExtra(INTENT_ORDER_ID);

        lockPresenter = new LockPresenter(this, mContext);
        lockListPresenter = new LockListPresenter(this);
        mAdapter = new LockListDriveAdapter(this, new ArrayList<M_Lock>());

    }

    private void initView() {
        lhTvTitle.setText("车位列表");

        smoothListView.setAdapter(mAdapter);

        llRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        tvRight.setText("停车说明");
    }

    private void initListener() {
        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);

        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is one below the list position, matching one row the list
                // places ahead of the adapter's items.
                selectedLock = (M_Lock) mAdapter.getItem(position - 1);
                common_lock_check_hxj_record();

            }
        });

        mAdapter.setOnBtnClickListener(new LockListDriveAdapter.OnBtnClickListener() {
            @Override
            public void onRingClick(String mac, int ringRingType) {
                lockPresenter.beep_net(mac, ringRingType);
            }

            @Override
            public void onDaohangClick(M_Lock l) {
                // Navigation needs the lot's location URL, so taps are ignored until setLotInfo
                // has run.
                if (lotInfo == null) return;
                // Scanning stops before leaving this screen, and onResume restarts it on return if
                // rows exist.
                stopScan();

                Intent intent = new Intent(mContext, BlueLocationActivity.class);
                intent.putExtra("INTENT_LOCK_NAME", l.getName());
                intent.putExtra("INTENT_URL", lotInfo.getLocationUrl());
                intent.putExtra("INTENT_LOCK_INFO", l);
                startActivity(intent);
            }
        });
    }

    /**
     * 检测停车记录
     */
    private void common_lock_check_hxj_record() {
        ParkLogic.common_lock_check_hxj_record(mContext, orderID, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                try {
                    JSONObject jo = new JSONObject((String) o);
                    JSONObject jo2 = jo.getJSONObject("result");
                    // State 1 only shows a toast that a parking record already exists; any other
                    // value leads to the confirm dialog.
                    int state = Integer.valueOf(jo2.getString("state"));
                    if(state==1){
                        ToastUtil.showMessage("您已经有停车记录");
                    }else {
                        DriveCommonDialog.showYesOrNoDialog(mContext, "确认降锁", selectedLock.getCode() + " 号锁即将为您降锁！", null, null, new DriveCommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                // Success arrives through downLockSuccess, which continues with
                                // the record creation.
                                lockPresenter.downlock_net(selectedLock.getMAC(), selectedLock.getOperateType());
                            }
                        }, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    private void common_lock_recode_hxj_add_2(String mac){
        ParkLogic.common_lock_recode_hxj_add_2(mContext, mac, orderID, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                try {
                    JSONObject jo = new JSONObject((String) o);
                    JSONObject jo2 = jo.getJSONObject("result");
                    String state = jo2.getString("state");
                    // Only state "00" counts as success; any other value leaves the screen open
                    // with a failure toast.
                    switch (state) {
                        case "00":
                            ToastUtil.showMessage(selectedLock.getCode()+" 号锁降锁成功！");
                            // The broadcast is sent before finish so listeners learn of the
                            // lowered lock while this screen closes.
                            sendBroadcast(new Intent("BROADCAST_DOWNLOCK_SUCCESS"));
                            finish();
                            break;
                        default:
                            ToastUtil.showMessage("生成停车单失败！");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 网络请求
     */
    private void net() {
        AMapUtil.getInstence().init(mContext, true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String value, AMapLocation amapLocation, boolean isActiveFinish) {
                // A false isActiveFinish is treated as a failed fix, and no request is sent.
                if (isActiveFinish) {
                    getMyPosLatLon();
                    // center is longitude first, e.g. "116.4,39.9" for a fix at 39.9 N 116.4 E;
                    // every later list request reuses it.
                    center = getMyLon() + "," + getMyLat();
                    // Running loops stop so that the new list starts with a fresh scan thread in
                    // its fast phase.
                    stopScan();
                    showPd();

                    lockListPresenter.common_lot_info(center, lotID);

                    //车位列表
                    fastScan = true;
                    page = 1;
                    lockListPresenter.common_lock_list(center, lotID, page,false);
                } else {
                    ToastUtil.showMessage("定位失败");
                }
            }
        });
    }

    //循环触发蓝牙扫描,并定时通知界面更新附近车位标记
    private void waitScan() {
        // Reset so the new thread starts its own scan on its first pass.
        startScan = false;
        isWaitScan = true;
        mThread = new Thread() {
            @Override
            public void run() {
                while (isWaitScan) {
                    try {
                        // The first pass waits 700 ms, starts one long scan, then waits 700 ms
                        // more before the first tick. Later passes only wait and tick, so MACs
                        // found in between collect in MACs.
                        if (startScan == false) {
                            startScan = true;

                            sleep(700);
                            scan();
                        }

                        if(fastScan){
                            sleep(700);
                        } else {
                            sleep(4000);
                        }

                        // The tick is handled on the UI thread by mHandler, where the adapter is
                        // updated.
                        mHandler.sendEmptyMessage(WAIT_SCAN);
                    } catch (InterruptedException e) {
                        // An interrupt from stopScan lands here, and the loop then ends because
                        // isWaitScan is already false.
                        e.printStackTrace();
                    }
                }
            }
        };
        mThread.start();
    }

    /**
     * MACs seen since the last tick, without duplicates; the scan callback adds to it, and the
     * handler copies and then clears it.
     */
    private List<String> MACs = new ArrayList<>();

    /**
     * 蓝牙扫描
     */
    private void scan() {
        // The scan is given 3600000 ms, one hour, so one call keeps running across many ticks.
        AppApplication.getBleInstance().Scan(3600000, new BleConnect.MyScanCallback() {
            @Override
            public void onScanSuccess(String address, String name, int rssi) {
                Log.i("djy", "扫描到蓝牙设备MAC--->" + address);
                if(!MACs.contains(address)) MACs.add(address);

                // During the fast phase a row is marked as soon as its MAC appears; after that,
                // only the tick passes the collected MACs to the adapter.
                if(fastScan) mAdapter.showNearBy(address);
            }

            @Override
            public void onScanTimeOut() {
                Log.i("djy", "扫描超时");
            }
        });
    }

    private void waitRefreshList() {
        isWaitRefreshList = true;

        mThreadRefreshList = new Thread() {
            @Override
            public void run() {
                while (isWaitRefreshList) {
                    try {

                        // One refresh per minute; handling it stops this thread, and a new one
                        // starts after the list reloads.
                        sleep(60 * 1000);
                        mHandler.sendEmptyMessage(WAIT_REFRESHL_LIST);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mThreadRefreshList.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts the loops only when the list already holds rows.
        startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void startScan() {
        // Threads are created only when absent, so repeated calls from onResume,
        // hideProgressDialog and setLockList don't stack loops.
        if (mAdapter != null && mAdapter.getCount() > 0) {        //>0就开
            if (mThread == null) waitScan();

            if (mThreadRefreshList == null) waitRefreshList();
        }
    }

    private void stopScan() {
        AppApplication.getBleInstance().stopScan();
        // Clearing MACs keeps results of the old scan out of the next tick.
        MACs.clear();

        // The flags go false before the interrupts, so each loop exits instead of sleeping again.
        isWaitScan = false;
        isWaitRefreshList = false;

        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        if (mThreadRefreshList != null) {
            mThreadRefreshList.interrupt();
            mThreadRefreshList = null;
        }

    }

    /**
     * Created on the main thread, so messages from both loops are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case WAIT_SCAN:
                    // The adapter gets a copy, so clearing MACs below cannot change what it
                    // received.
                    List<String> macs = new ArrayList<>();
                    macs.addAll(MACs);
                    mAdapter.clearNearBy(macs);

                    fastScan = false;

                    MACs.clear();
                    break;
                case WAIT_REFRESHL_LIST:     //重新获取一次车位列表
                    // The refresh stops both loops first; they resume through hideProgressDialog
                    // or setLockList after the response.
                    stopScan();
                    fastScan = true;
                    onRefresh();
                    break;
            }
        }
    };

    @Override
    public void hideProgressDialog() {
        dismissPd();
        smoothListView.stopRefresh();
        smoothListView.stopLoadMore();
        // Runs when a request finishes, and restarts scanning if rows are present.
        startScan();
    }

    @Override
    public void setLockList(List<M_Lock> lockList, int total, boolean isLoadMore) {
        // An empty or null response keeps the current rows and resumes scanning only if rows exist.
        if(lockList==null||lockList.size()==0) { startScan(); return; }
        // Each non-empty response replaces the rows; total and isLoadMore are not read here.
        mAdapter.setOriginDatas(lockList);

        if (mThread == null) waitScan();
        if (mThreadRefreshList == null) waitRefreshList();
    }

    @Override
    public void setLotInfo(M_Lot l) {
        lotInfo = l;
        mAdapter.setIsLocation(l.getIsLocation());
        tvLotName.setText(l.getName());
    }

    @Override
    public void showProgressDialog() {
        showUncanclePd();
    }

    @Override
    public void downLockSuccess() {
        // Second step after the lock is lowered: create the parking record for the same lock's
        // MAC.
        common_lock_recode_hxj_add_2(selectedLock.getMAC());
    }

    @Override
    public void queryLockSuccess() {

    }

    @Override
    public void showMyAppointment(M_Appointment appoint) {

    }

    /**
     * Page number of the last list request; a refresh resets it to 1, and load more increments it
     * before sending.
     */
    private int page = 1;
    @Override
    public void onRefresh() {
        stopScan();

        fastScan = true;
        page = 1;
        lockListPresenter.common_lock_list(center, lotID, page,false);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment, so a load after page 1 asks for page 2.
        lockListPresenter.common_lock_list(center, lotID, ++page,true);
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        // Back closes the screen, and the right-hand header item opens UnuseLockStateActivity.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                startActivity(new Intent(mContext, UnuseLockStateActivity.class));
                break;
        }
    }

    @Override
    public void showShouFeiH5(String url) {

    }
}
