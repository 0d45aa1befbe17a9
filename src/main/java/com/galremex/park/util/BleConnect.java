/*
 * Drives parking ground locks over Bluetooth. Scanning goes to one of three vendor paths chosen by
 * the application's parkType, while connecting and lock commands go through the LockService path.
 * Scan hits and scan ends are delivered through MyScanCallback. A command starts with Connect,
 * whose connection completion uses type to pick downlock, uplock, queryParkStatus or beep. Each of
 * these commands closes the connection when it finishes and reports through myCallback, and
 * queryParkStatus also reports through QueryParkCallback. The instance keeps shared state between
 * calls: the open lockService, the YS scanner objects and the pending timeout runnable on
 * handlerMain.
 */
package com.galremex.park.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sylaza.open.elock.BeepRequest;
import cn.sylaza.open.elock.CompleteHandler;
import cn.sylaza.open.elock.ConnectRequest;
import cn.sylaza.open.elock.DeviceDiscovery;
import cn.sylaza.open.elock.ErrorResult;
import cn.sylaza.open.elock.LockService;

import com.clj.fastble.data.ScanResult;
import com.mellevio.cadrepark.library.KDE;
import com.mellevio.cadrepark.library.offlinemode.BleCallback;
import com.galremex.park.app.AppApplication;

import java.util.List;

public class BleConnect {

    private String TAG = BleConnect.class.getSimpleName();

    //连接及下达指令超时
    private int timeout = 0;
    //上下锁
    private LockService lockService;
    /**
     * User-facing failure message shared by the connect, reconnect-close and status-query failure
     * paths. The lock, unlock and beep paths use their own messages instead.
     */
    private static final String BLUE_ERR = "连接地锁失败，请确保在车位附近后重试";

    /**
     * These four fields belong only to the YS scan path. On API 21 and later mBLEScanner runs with
     * mScanCallback; older versions use mLeScanCallback on the adapter. stopScanYS and the timeout
     * runnable read them to stop whichever scan was started, so they must hold the objects of the
     * current scan.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private ScanCallback mScanCallback;
    private BluetoothLeScanner mBLEScanner;
    private BluetoothAdapter.LeScanCallback mLeScanCallback;

    /**
     * Receives the outcome of each lock command. sendSuccess and sendFail skip it when it is null,
     * so outcomes reported before setMyCallback is called go nowhere.
     */
    private MyCallback myCallback;

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    /**
     * onFail carries a message ready to show to the user: either BLUE_ERR or a message specific to
     * the operation.
     */
    public interface MyCallback {
        void onSuccess();

        void onFail(String msg);
    }

    //扫描蓝牙MAC地址回调
    private MyScanCallback ysScanCallback;

    /**
     * On the YS path onScanSuccess fires for every scan result, so the same address can arrive
     * many times during one scan. onScanTimeOut marks the end of a scan and is also used when a
     * scan cannot start or fails.
     */
    public interface MyScanCallback {
        void onScanSuccess(String address, String name, int rssi);

        void onScanTimeOut();
    }

    //查询车位状态回调
    private QueryParkCallback queryParkCallback;

    public void setQueryParkCallback(QueryParkCallback queryParkCallback) {
        this.queryParkCallback = queryParkCallback;
    }

    /**
     * Chosen by the code returned from queryParkStatus: 1 gives hasCar, 0 gives noCar, and any
     * other value gives weiDingyi.
     */
    public interface QueryParkCallback {
        void hasCar();

        void noCar();

        void weiDingyi();
    }

    /**
     * 开始扫描蓝牙
     *
     * @param delayTime          扫描超时
     * @param myScanCallback     扫描蓝牙MAC地址回调
     */
    public void Scan(int delayTime, MyScanCallback myScanCallback) {

        // The switch has no default, so a parkType other than LT, YB or YS starts no scan and
        // calls neither callback method.
        switch (AppApplication.getApp().parkType) {
            case LT: {
                scanLt(delayTime, myScanCallback);
                break;
            }
            case YB: {
                scanYuebo(delayTime, myScanCallback);
                break;
            }
            case YS: {
                scanYS(delayTime, myScanCallback);
                break;
            }
        }
    }

    /**
     * LT地锁扫描蓝牙
     *
     * @param delayTime          扫描超时
     * @param myScanCallback     扫描蓝牙MAC地址回调
     */
    private void scanLt(int delayTime, final MyScanCallback myScanCallback) {
        // If either LT service object is missing, the method returns without scanning and
        // myScanCallback receives nothing.
        if (AppApplication.getBleInstance() == null || AppApplication.getDevService() == null) {
            return;
        }
        // Both fail overloads are reported as onScanTimeOut, so a failed scan looks the same to
        // the caller as one that ended. complete forwards the address, name and signal strength of
        // each discovered device.
        AppApplication.getDevService().scan(delayTime, new CompleteHandler<DeviceDiscovery, Object>() {
            @Override
            public void fail(int i, Object o) {
                myScanCallback.onScanTimeOut();
            }

            @Override
            public void fail(ErrorResult errorResult, Object o) {
                myScanCallback.onScanTimeOut();
            }

            @Override
            public void complete(DeviceDiscovery deviceDiscovery, Object o) {
                myScanCallback.onScanSuccess(deviceDiscovery.getAddress(), deviceDiscovery.getName(), deviceDiscovery.getRssi());
                Log.e("Scan--complete===", deviceDiscovery.getName() + "====" + deviceDiscovery.getAddress());
            }
        });
    }

    /**
     * 越博地锁扫描蓝牙
     *
     * @param delayTime          扫描超时
     * @param myScanCallback     扫描蓝牙MAC地址回调
     */
    private void scanYuebo(int delayTime, MyScanCallback myScanCallback) {
        // The listener is registered before beginScan so that results arriving early still reach
        // myScanCallback. Only complete and finishScan are used; the lock-operation callbacks of
        // BleCallback are left empty for scanning.
        KDE.bluetoothLock().setScanCallback(new BleCallback() {
            @Override
            public void onResponse(String status, String msg) {
            }

            @Override
            public void onProgress(int ret) {
            }

            @Override
            public void complete(ScanResult result) {
                BluetoothDevice device = result.getDevice();
                myScanCallback.onScanSuccess(device.getAddress(), device.getName(), result.getRssi());
            }

            @Override
            public void finishScan() {
                myScanCallback.onScanTimeOut();
            }

            @Override
            public void onUnLockFailure(int ret) {
            }

            @Override
            public void onUnlockSuccess() {
            }

            @Override
            public void onLockFailure(int ret) {
            }

            @Override
            public void onLockSuccess() {
            }

            @Override
            public void onConnectError(String msg) {
            }

            @Override
            public void onServerBug(int code) {
            }

            @Override
            public void onConnectTimeout() {
            }

            @Override
            public void failState() {
            }
        });

        // The timeout is handed to the library itself, and its finishScan callback ends the scan
        // by reporting onScanTimeOut. No handler timer is involved on this path.
        KDE.bluetoothLock().beginScan(delayTime);
    }

    /**
     * YS地锁扫描蓝牙
     *
     * @param delayTime          扫描超时
     * @param myScanCallback     扫描蓝牙MAC地址回调
     */
    private void scanYS(int delayTime, final MyScanCallback myScanCallback) {
        // Stops any previous YS scan and cancels its pending timeout runnable before the fields
        // below are replaced. Without this, an old timeout could end the new scan early, or an old
        // scanner callback would keep running.
        stopScanYS();
        // Stored in a field because the timeout runnable reports onScanTimeOut through it, not
        // through the parameter.
        ysScanCallback = myScanCallback;
        mBluetoothAdapter = ((BluetoothManager) AppApplication.getContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.enable();
            }
        }
        // Covers two cases: a device with no adapter, and an adapter that is still off right after
        // enable(), which completes asynchronously. In both cases the user is asked to turn
        // Bluetooth on and the caller is told the scan timed out.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            ToastUtil.showMessage("请打开蓝牙");
            ysScanCallback.onScanTimeOut();
            return;
        }
        // API 21 and later use BluetoothLeScanner; older versions fall back to the deprecated
        // startLeScan on the adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //android5.0模式扫描
            if (mBLEScanner == null) {
                // The scanner is cached across scans. getBluetoothLeScanner returns null while
                // Bluetooth is off, which the next check turns into a timeout report.
                mBLEScanner = mBluetoothAdapter.getBluetoothLeScanner();
            }
            if (mBLEScanner == null) {
                ysScanCallback.onScanTimeOut();
                return;
            }
            // Low-latency mode gives the fastest discovery. On API 23 and later, each matching
            // advertisement is reported and sticky matching is requested.
            ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
                builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
            }
            // A report delay of 0 delivers results one at a time through onScanResult rather than
            // batching them. onBatchScanResults is therefore not expected to carry data here.
            if (mBluetoothAdapter.isOffloadedScanBatchingSupported()) {
                builder.setReportDelay(0);
            }
            ScanSettings settings = builder.build();
            // A new callback object is made for each scan. stopScan must receive this same
            // instance, so it is kept in mScanCallback for stopScanYS and the runnable.
            mScanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                    super.onScanResult(callbackType, result);
                    if (myScanCallback != null) {
                        myScanCallback.onScanSuccess(result.getDevice().getAddress(), result.getDevice().getName(), result.getRssi());
                    }
                }

                @Override
                public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                    super.onBatchScanResults(results);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                }
            };
            // A null filter list reports every advertising device nearby; picking the right lock
            // is left to the MyScanCallback receiver.
            mBLEScanner.startScan(null, settings, mScanCallback);
        } else {
            mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    if (myScanCallback != null) {
                        myScanCallback.onScanSuccess(device.getAddress(), device.getName(), rssi);
                    }
                }
            };
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }
        // Schedules the scan timeout. After delayTime milliseconds the runnable stops the scan and
        // reports onScanTimeOut. For example, delayTime 10000 ends the scan after about ten
        // seconds unless stopScan runs first.
        handlerMain.postDelayed(runnable, delayTime);
    }

    /**
     * 停止扫描蓝牙
     */
    public void stopScan() {
        // Uses the same parkType dispatch as Scan. Any other type does nothing.
        switch (AppApplication.getApp().parkType) {
            case LT: {
                stopScanLt();
                break;
            }
            case YB: {
                stopScanYuebo();
                break;
            }
            case YS: {
                stopScanYS();
                break;
            }
        }
    }

    private void stopScanLt() {
        if (AppApplication.getBleInstance() != null && AppApplication.getDevService() != null) {
            AppApplication.getDevService().stopScan();
            Log.i(TAG, TAG + "AppApplication.getBleInstance().stopScan()");
        }
    }

    private void stopScanYuebo() {
        KDE.bluetoothLock().stopScan();
    }

    private void stopScanYS() {
        // Cancelling the runnable first means a manual stop is never followed by a late
        // onScanTimeOut.
        handlerMain.removeCallbacks(runnable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The stop call is made only while the adapter is enabled; if Bluetooth is already
            // off, no stop is attempted.
            if (mScanCallback != null && mBLEScanner != null && mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                mBLEScanner.stopScan(mScanCallback);
            }
        } else {
            if (mLeScanCallback != null && mBluetoothAdapter != null && mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }

    /**
     * Used only to post and cancel the YS timeout runnable. The no-argument constructor binds it
     * to the looper of the thread that creates this BleConnect.
     */
    private Handler handlerMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Timeout action for the YS scan. It stops whichever scanner API matches the running Android
     * version, then reports onScanTimeOut to the stored ysScanCallback.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mScanCallback != null && mBLEScanner != null) {
                    mBLEScanner.stopScan(mScanCallback);
                }
            } else {
                if (mBluetoothAdapter != null && mLeScanCallback != null) {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                }
            }
            if (ysScanCallback != null) {
                ysScanCallback.onScanTimeOut();
            }
        }
    };

    /**
     * 连接地锁服务
     *
     * @param bluetooth_mac      蓝牙Mac地址
     * @param type               0 降锁 1 升锁 2 查车位状态 3 蜂鸣
     */
    public void Connect(final String bluetooth_mac, final int type) {
        // The timestamp is in whole seconds: for example 12,345,678 ms becomes 12,345. The
        // bluetooth_mac given here is the address that was reported by a scan.
        try {
            final ConnectRequest connectRequest = ConnectRequest
                    .newBuilder()
                    .setMethod(ConnectRequest.AUTH_LOCALS) // Bluetooth
                    .setAddress(bluetooth_mac) // 蓝牙地址
                    .setKey("YOUR_LOCK_KEY") // 密钥
                    .setTimestamp(System.currentTimeMillis() / 1000) // 当前时间戳,单位（秒）
                    .setSign("MD5")
                    .build();
            Log.i(TAG, "=====" + connectRequest);

            // An earlier connection still open is closed first. Only when the close completes with
            // 0 is Connect called again with the same arguments. If the close fails or returns
            // anything else, no connection is attempted and myCallback gets onFail.
            if (lockService != null && lockService.isOpen()) {
                Log.w(TAG, "last lockService: not closed, close it");
                lockService.close(new CompleteHandler<Integer, Object>() {
                    @Override
                    public void fail(int result, Object attachment) {
                        Log.e(TAG, "关闭地锁服务失败!");
                        sendFail(BLUE_ERR);
                    }

                    @Override
                    public void fail(ErrorResult error, Object attachment) {
                        Log.e(TAG, "关闭地锁服务失败!");
                        sendFail(BLUE_ERR);
                    }

                    @Override
                    public void complete(Integer result, Object attachment) {
                        if (result == 0) {
                            lockService = null;
                            Log.i(TAG, "关闭地锁服务成功!");
                            Connect(bluetooth_mac, type);
                        } else {
                            sendFail(BLUE_ERR);
                        }
                    }
                });
            } else {
                // No open service is held, so the connection is made directly with the shared
                // timeout and the requested type.
                connentService(connectRequest, timeout, type);
            }
        } catch (Exception e) {
            // An exception while building the request or starting the close is only logged, and
            // myCallback is not told.
            Log.i(TAG, "can't build connection request", e);
        }
    }

    /**
     * 关闭连接
     */
    public void closeConnent() {
        // Acts only when a service is open. On complete, lockService is cleared whatever the
        // result code. On fail the reference is kept. Nothing is reported to myCallback, because
        // each command reports its own outcome.
        if (lockService != null && lockService.isOpen()) {
            lockService.close(new CompleteHandler<Integer, Object>() {
                @Override
                public void fail(int result, Object attachment) {
                    Log.e(TAG, "关闭地锁服务失败!");
                }

                @Override
                public void fail(ErrorResult error, Object attachment) {
                    Log.e(TAG, "关闭地锁服务失败!");
                }

                @Override
                public void complete(Integer result, Object attachment) {
                    lockService = null;
                    Log.i(TAG, "关闭地锁服务成功!");
                }
            });
        }
    }

    /**
     * 连接蓝牙
     *
     * @param connectRequest ConnectRequest对象
     * @param timeout        超时时间
     * @param type           0 降锁 1 升锁 2 查车位状态 3 蜂鸣
     */
    private final void connentService(ConnectRequest connectRequest,
                                      int timeout, final int type) {
        try {
            Log.i(TAG, AppApplication.getDevService()+"====" + connectRequest);
            // The connection completes asynchronously through the handler. On complete, the
            // service is stored in the field so that each command's ensureConnected check passes.
            // Then type 0 to 3 picks downlock, uplock, queryParkStatus or beep.
            AppApplication.getDevService().connect(connectRequest, timeout,
                    new CompleteHandler<LockService, ConnectRequest>() {
                        @Override
                        public void fail(int result, ConnectRequest attachment) {
                            Log.e(TAG, "连接地锁服务失败!");
                            sendFail(BLUE_ERR);
                        }

                        @Override
                        public void fail(ErrorResult error, ConnectRequest attachment) {
                            Log.e(TAG, "连接地锁服务失败!");
                            sendFail(BLUE_ERR);
                        }

                        @Override
                        public void complete(LockService lockService, ConnectRequest attachment) {
                            // BleConnect.this is needed because the callback parameter has the
                            // same name as the field.
                            BleConnect.this.lockService = lockService;
                            Log.i(TAG, "连接地锁服务成功!");
                            switch (type) {
                                case 0: {
                                    downlock();
                                    break;
                                }
                                case 1: {
                                    uplock();
                                    break;
                                }
                                case 2: {
                                    queryParkStatus();
                                    break;
                                }
                                case 3: {
                                    beep();
                                    break;
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // A synchronous exception from connect is logged and reported to myCallback as a failure.
            Log.e("doConnect====eeee", "连接地锁服务失败!" + e.toString());
            sendFail(BLUE_ERR);
        }
    }

    /**
     * 升地锁
     */
    public void uplock() {
        Log.e(TAG, "lock()");
        // Without an open service no command is sent and myCallback is not called. This happens
        // when uplock is called directly before Connect has completed.
        if (!ensureConnected()) {
            Log.e(TAG, "蓝牙连接失败!");
            return;
        }
        // lock takes two handlers. The first only logs the codes it receives. The second decides
        // the outcome: it closes the connection and reports to myCallback.
        lockService.lock(
                timeout,
                new CompleteHandler<Integer, Object>() {
                    @Override
                    public void complete(Integer result, Object attachment) {
                        Log.e("up_complete===", "===" + result);
                    }

                    @Override
                    public void fail(int result, Object attachment) {
                        String msg = "";
                        // Maps the known LockService error codes to a message, which is only
                        // logged. An unlisted code returns before logging.
                        switch (result) {
                            case LockService.ER_LOW_VOL: {
                                msg = "电量过低";
                                break;
                            }
                            case LockService.ER_EXE_BLK: {
                                msg = "升锁遇阻";
                                break;
                            }
                            case LockService.ER_MEC_ERR: {
                                msg = "机械故障";
                                break;
                            }
                            case LockService.ER_PAK_USE: {
                                msg = "车位有车";
                                break;
                            }
                            case LockService.ER_HAV_WTR: {
                                msg = "地锁浸水";
                                break;
                            }
                            case LockService.ER_EXE_ING: {
                                msg = "正在升锁";
                                break;
                            }
                            default: {
                                return;
                            }
                        }
                        Log.e("msg===", "===" + msg);
                    }

                    @Override
                    public void fail(ErrorResult error, Object attachment) {
                    }
                }, new CompleteHandler<Integer, Object>() {
                    @Override
                    public void fail(int i, Object o) {
                        Log.e(TAG, "升锁操作失败");
                        closeConnent();
                        sendFail("该车锁故障，请联系客服");
                    }

                    @Override
                    public void fail(ErrorResult errorResult, Object o) {
                        Log.e(TAG, "升锁操作失败");
                        closeConnent();
                        sendFail("该车锁故障，请联系客服");
                    }

                    @Override
                    public void complete(Integer integer, Object o) {
                        // Only 0 counts as success. Any other code closes the connection and
                        // reports the same fault message as the fail overloads.
                        if (integer == 0) {
                            Log.i(TAG, "升锁操作成功");
                            closeConnent();
                            sendSuccess();
                        } else {
                            closeConnent();
                            Log.i(TAG, "升锁complete，返回状态:" + integer);
                            sendFail("该车锁故障，请联系客服");
                        }
                    }
                });
    }

    /**
     * 降地锁
     */
    public void downlock() {
        Log.e(TAG, "downlock()");
        if (!ensureConnected()) {
            Log.e(TAG, "蓝牙已断开连接失败!");
            return;
        }
        // Mirrors uplock. The first handler only logs, and the second closes the connection and
        // reports the result.
        lockService.unlock(
                timeout,
                new CompleteHandler<Integer, Object>() {
                    @Override
                    public void complete(Integer result, Object attachment) {
                        Log.e("complete====", "====" + result);
                    }

                    @Override
                    public void fail(int result, Object attachment) {
                        Log.e("fail====", "====" + result);
                    }

                    @Override
                    public void fail(ErrorResult error, Object attachment) {
                    }
                }, new CompleteHandler<Integer, Object>() {
                    @Override
                    public void fail(int i, Object o) {
                        Log.e(TAG, "降锁失败");
                        closeConnent();
                        sendFail("该车锁故障，麻烦您找其他车位停车。");
                    }

                    @Override
                    public void fail(ErrorResult errorResult, Object o) {
                        Log.e(TAG, "降锁失败");
                        closeConnent();
                        sendFail("该车锁故障，麻烦您找其他车位停车。");
                    }

                    @Override
                    public void complete(Integer integer, Object o) {
                        // As in uplock, only 0 is success. The failure message asks the driver to
                        // use another space, in place of the one shown for raising the lock.
                        if (integer == 0) {
                            Log.i(TAG, "降锁成功");
                            closeConnent();
                            sendSuccess();
                        } else {
                            closeConnent();
                            Log.i(TAG, "降锁complete，返回状态:" + integer);
                            sendFail("该车锁故障，麻烦您找其他车位停车。");
                        }
                    }
                });
    }

    /**
     * 查询车位状态
     */
    public void queryParkStatus() {
        Log.e(TAG, "queryParkStatus()");
        if (!ensureConnected()) {
            Log.e(TAG, "蓝牙已断开连接失败!");
            return;
        }
        // The first handler only logs. The second handler turns the returned status code into a
        // QueryParkCallback call and decides whether the connection stays open.
        lockService.queryParkStatus(timeout, new CompleteHandler<Integer, Object>() {
            @Override
            public void complete(Integer result, Object attachment) {
                Log.e("complete====", "====" + result);
            }

            @Override
            public void fail(int result, Object attachment) {
                Log.e("fail====", "====" + result);
            }

            @Override
            public void fail(ErrorResult error, Object attachment) {
            }
        }, new CompleteHandler<Integer, Object>() {
            @Override
            public void fail(int i, Object o) {
                Log.e(TAG, "查询车位状态失败");
                closeConnent();
                sendFail(BLUE_ERR);
            }

            @Override
            public void fail(ErrorResult errorResult, Object o) {
                Log.e(TAG, "查询车位状态失败");
                closeConnent();
                sendFail(BLUE_ERR);
            }

            @Override
            public void complete(Integer integer, Object o) {
                Log.i(TAG, "查询车位状态成功");
                // Example: 1 reports hasCar and closes the connection. 0 reports noCar and then
                // raises the lock on the same open connection, so the close and the myCallback
                // outcome come from uplock. 2, or any other value, reports weiDingyi and closes.
                switch (integer) {
                    case 1: {
                        if (queryParkCallback != null) {
                            queryParkCallback.hasCar();
                        }
                        closeConnent();
                        break;
                    }
                    case 0: {
                        if (queryParkCallback != null) {
                            queryParkCallback.noCar();
                            uplock();
                        }
                        break;
                    }
                    default: {
                        if (queryParkCallback != null) {
                            queryParkCallback.weiDingyi();
                        }
                        closeConnent();
                        break;
                    }
                }
            }
        });
    }

    /**
     * 调用蜂鸣
     */
    public void beep() {
        Log.e(TAG, "beep()");
        if (!ensureConnected()) {
            Log.e(TAG, "蓝牙已断开连接失败!");
            return;
        }
        // Uses the E_CAUTION effect. Unlike the lock commands, beep takes no timeout argument.
        BeepRequest beepRequest = BeepRequest.newBuilder().setEffect(BeepRequest.E_CAUTION).build();
        lockService.beep(beepRequest, new CompleteHandler<Integer, BeepRequest>() {
            @Override
            public void fail(int i, BeepRequest beepRequest) {
                Log.e(TAG, "调用蜂鸣失败");
                closeConnent();
                sendFail("查找车位失败");
            }

            @Override
            public void fail(ErrorResult errorResult, BeepRequest beepRequest) {
                Log.e(TAG, "调用蜂鸣失败");
                closeConnent();
                sendFail("查找车位失败");
            }

            @Override
            public void complete(Integer integer, BeepRequest beepRequest) {
                // Every completion is reported as success, whatever code it returns.
                Log.i(TAG, "调用蜂鸣成功");
                closeConnent();
                sendSuccess();
            }
        });
    }

    /**
     * Each command checks this, so it can be called directly or through Connect. lockService is
     * set only in connentService's complete handler and is cleared when a close completes.
     */
    private boolean ensureConnected() {
        Log.e("ensureConnected====", lockService + "===" + (lockService != null && lockService.isOpen()));
        return lockService != null && lockService.isOpen();
    }

    /**
     * sendSuccess and sendFail are the only way outcomes reach myCallback.
     */
    private void sendSuccess() {
        if (myCallback != null) {
            myCallback.onSuccess();
        }
    }

    private void sendFail(String msg) {
        if (myCallback != null) {
            myCallback.onFail(msg);
        }
    }
}
