/*
 * Runs one Bluetooth LE session with a parking lock. connect opens a GATT link, and a successful
 * connection starts service discovery after a delay. The discovered services lead to writeData,
 * which subscribes to the lock's notify characteristic, finds its write characteristic and sends a
 * hex command built for the chosen lock type and operation. Notifications pass through
 * parseReturnData to the matching socket utility's createRes, and each outcome method closes the
 * link before calling ConnectCallback. gatt, MAC, lockEnum, operatorEnum, connectCallback and
 * three retry counters carry state between steps, and delayed steps run through handlerDelay.
 */
package com.galremex.park.util.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.library.util.LibraryHelper;
import com.galremex.park.app.AppApplication;
import com.galremex.park.util.StringUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙连接辅助类
 */
public class BleHelper {
    public static final String TAG = "BleHelper";

    /**
     * The LT lock uses one service for both its write and notify characteristics, while the YB
     * lock uses separate services for each.
     */
    private static final String LT_SERVICE_UUID = "7f400001-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String LT_WRITE_CHARACTERISTIC_UUID = "7f400002-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String LT_NOTIFY_CHARACTERISTIC_UUID = "7f400003-b5a3-f393-e0a9-e50e24dcca9e";

    public static final String YB_NOTIFY_SERVICE_UUID = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static final String YB_NOTIFY_CHARACTERISTIC_UUID = "0000ffe4-0000-1000-8000-00805f9b34fb";
    public static final String YB_WRITE_SERVICE_UUID = "0000ffe5-0000-1000-8000-00805f9b34fb";
    public static final String YB_WRITE_CHARACTERISTIC_UUID = "0000ffe9-0000-1000-8000-00805f9b34fb";
    /**
     * DESC_CCC is the standard Client Characteristic Configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it asks the peripheral to push notifications.
     */
    public static final String DESC_CCC = "00002902-0000-1000-8000-00805f9b34fb";

    private static final String CONNECT_BLUE_ERR = "连接地锁失败，请确保在车位附近后重试";

    /**
     * MAC is static, so every instance shares it; connect stores it and the reconnect retry reads
     * it back.
     */
    private static String MAC = "";
    private LockEnum lockEnum;
    private OperatorEnum operatorEnum;
    private ConnectCallback connectCallback;

    private BluetoothGatt gatt;
    private BluetoothAdapter mBtAdapter;
    private BluetoothGattCharacteristic mGattCharacteristicWrite = null;
    private List<BluetoothGattService> servicesList;

    /**
     * Holds the hex fragments of an LT response until they join into a full frame; only
     * parseReturnData fills and clears it.
     */
    private List<String> bleReturnDatas = new ArrayList<>();

    private int reWriteCount = 0; //重新write的单位次数
    /**
     * Each counter returns to 0 on success or when its cap is reached, so the next session starts
     * with a full set of retries.
     */
    private int reconnectCount = 0; //重新连接的次数
    private int reDiscoverServiceCount = 0; //重新重新搜索sevice的次数

    /**
     * The no-argument Handler binds to the looper of the thread that builds BleHelper; only
     * postDelayed runnables are used, so handleMessage adds nothing.
     */
    private Handler handlerDelay = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.e(TAG, "onConnectionStateChange()       status:" + status + "    newState:" + newState);
            // A GATT_SUCCESS status means newState is a real transition: connected leads to
            // discovery, and a clean disconnect only releases the link without notifying the
            // callback.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // 连接成功，已经连接上设备
                    Log.e(TAG, "连接设备gatt success---> gatt.discoverServices()");
                    reconnectCount = 0; //成功链接了，就吧reconnectCount置为0
                    // Discovery starts 1000 ms after the link comes up rather than inside this
                    // callback.
                    handlerDelay.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gatt.discoverServices(); //连接成功，获取可用的服务列表
                        }
                    }, 1000L);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    disconnect();
                }
            } else {
                // A failure status while still connected ends the session at once, with no
                // reconnect attempt.
                if (newState== BluetoothProfile.STATE_CONNECTED){
                    connectfail();
                    //连接上了，然后就操作失败了
                    return;
                }

                // Reconnect cap: each failure below 5 schedules one retry and raises the count
                // after it, so the sixth failure in a row sees 5 and reports connectFail.
                if (reconnectCount>=5){
                    reconnectCount = 0;
                    connectfail();
                    //重新连接了几次都断开了
                    return;
                }

                // The failed link is closed first; the retry runs 600 ms later and reuses the
                // stored MAC, enums and callback through connect.
                disconnect();
                //给毫秒的时间，让上一次的gatt完全释放（一般情况）
                handlerDelay.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connect(MAC,operatorEnum,lockEnum,connectCallback);
                        reconnectCount++;
                        Log.e(TAG, "正在尝试重新连接：");
                    }
                },600L);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Log.e(TAG, "onServicesDiscovered()       status:" + status);
            // A failed discovery ends the session.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                connectfail();
                return;
            }
            servicesList = gatt.getServices();
            // An empty service list is retried after 1000 ms, up to 3 times; the fourth empty
            // result reports connectFail.
            if (ListUtils.isEmpty(servicesList)){
                Log.i(TAG,"servicesList为空");
                if (reDiscoverServiceCount>=3){
                    reDiscoverServiceCount = 0;
                    connectfail();
                    return;
                }
                handlerDelay.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gatt.discoverServices();
                        reDiscoverServiceCount++;
                        Log.e(TAG, "正在尝试重新搜索服务");
                    }
                },1000L);
                return;
            }
            // Discovery worked, so the retry count resets and the subscribe-and-write sequence
            // starts 500 ms later.
            reDiscoverServiceCount = 0;
            handlerDelay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    writeData();
                }
            },500L);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.e(TAG, "onDescriptorWrite()       status:" + status);
        }

        // Each notification's raw bytes go straight to parseReturnData; receiveTime is not read
        // afterwards.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            Log.e(TAG, "onCharacteristicChanged()");
            long receiveTime=System.currentTimeMillis();
            byte[] roData = characteristic.getValue();
            parseReturnData(roData);
        }

        // The write status here is only logged; retries in sendDataToBLE depend on the boolean
        // returned by writeCharacteristic, not on this callback.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.e(TAG, "onCharacteristicWrite()");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, "onCharacteristicWrite()检测到可以去写数据了");
                Log.e(TAG, "onCharacteristicWrite()写出的数据：" + CodeUtil.bytesToString(characteristic.getValue()));
            } else {
                Log.e(TAG, "onCharacteristicWrite()检测到不可以写数据    status：" + status);
            }
        }
    };

    /**
     * Any earlier link is closed, then the parameters are stored for retries, the adapter is
     * switched on if it is off, and a direct (autoConnect false) connection is opened; a null gatt
     * reports connectFail at once.
     */
    public void connect(String address, OperatorEnum operatorEnum, LockEnum lockEnum, ConnectCallback connectFailCallback){
        disconnect();
        Log.e("djy", "connect Thread " + Thread.currentThread().getName());
        this.MAC = address;
        this.operatorEnum = operatorEnum;
        this.lockEnum = lockEnum;
        this.connectCallback = connectFailCallback;
        final BluetoothManager mBluetoothManager = (BluetoothManager) AppApplication.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        mBtAdapter = mBluetoothManager.getAdapter();
        // This only requests that the adapter be enabled; the connect below follows without
        // waiting for it.
        adapterEnabled();
        BluetoothDevice device = mBtAdapter.getRemoteDevice(address);
        Log.e(TAG, "连接设备gatt start");
        // From API 23 the LE transport is forced explicitly; older versions use the default
        // overload.
        if(Build.VERSION.SDK_INT >= 23){
            gatt = device.connectGatt(AppApplication.getContext(), false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        }else{
            gatt = device.connectGatt(AppApplication.getContext(), false, mGattCallback);
        }
        if (gatt==null){
            connectfail();
        }
    }

    private void adapterEnabled() {
        if (mBtAdapter != null) {
            if (!mBtAdapter.isEnabled()) {
                mBtAdapter.enable();
            }
        }
    }

    /**
     * Reads servicesList, which is set only in onServicesDiscovered, so this should be called only
     * after discovery.
     */
    public boolean serviceIsExisted(String uuid){
        for (BluetoothGattService service:servicesList){
            if (service.getUuid().equals(UUID.fromString(uuid))){
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the notify UUIDs by lockEnum, enables notification locally, then writes the CCC
     * descriptor; any missing service, characteristic or descriptor calls connectfail, which sets
     * gatt to null for writeData to see.
     */
    public synchronized void characteristicNotification() {
        Log.e("djy", "characteristicNotification Thread " + Thread.currentThread().getName());
        String NOTIFY_SERVICE_UUID = "";
        String NOTIFY_CHARACTERISTIC_UUID = "";
        switch (lockEnum){
            case LT:
                NOTIFY_SERVICE_UUID = LT_SERVICE_UUID;
                NOTIFY_CHARACTERISTIC_UUID = LT_NOTIFY_CHARACTERISTIC_UUID;
                break;
            case YB:
                NOTIFY_SERVICE_UUID = YB_NOTIFY_SERVICE_UUID;
                NOTIFY_CHARACTERISTIC_UUID = YB_NOTIFY_CHARACTERISTIC_UUID;
                break;
        }
        if (gatt == null) {
            Log.e(TAG, "BluetoothAdapter not initialized");
            connectfail();
            return;
        }

        BluetoothGattService mGattService = gatt.getService(UUID.fromString(NOTIFY_SERVICE_UUID));
        if (null == mGattService) {
            Log.e(TAG, "service is null");
            connectfail();
            return;
        } else {
            BluetoothGattCharacteristic gc = mGattService.getCharacteristic(UUID.fromString(NOTIFY_CHARACTERISTIC_UUID));
            if (gc == null) {
                Log.e(TAG, "characteristic is null");
                connectfail();
                return;
            }
            // setCharacteristicNotification only lets the local stack deliver changes; the
            // descriptor write below is what tells the lock to send them.
            boolean isEnableNotification = gatt.setCharacteristicNotification(gc, true);
            Log.e(TAG, "订阅结果:"+ isEnableNotification + "        characteristic:"+gc.getUuid());

            BluetoothGattDescriptor dp = gc.getDescriptor(UUID.fromString(DESC_CCC));
            if (dp == null) {
                Log.e(TAG, "descriptor is null");
                connectfail();
                return;
            }
            dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // The descriptor write finishes asynchronously in onDescriptorWrite, which only logs
            // it; the command is sent through later delayed steps without waiting for that
            // callback.
            boolean resultWriteDescriptor = gatt.writeDescriptor(dp);
            Log.e(TAG, "写描述者结果:" +resultWriteDescriptor+ "        dp:"+dp.getUuid());
        }
    }

    /**
     * Stores the lock's write characteristic in mGattCharacteristicWrite; a missing service calls
     * connectfail, while a missing characteristic leaves the field null, so setValue in
     * sendDataToBLE throws into its catch and reports connectFail.
     */
    private void initWritetCharacteristic() {
        Log.e("djy", "initWritetCharacteristic Thread " + Thread.currentThread().getName());
        String WRITE_SERVICE_UUID = "";
        String WRITE_CHARACTERISTIC_UUID = "";
        switch (lockEnum) {
            case LT:
                WRITE_SERVICE_UUID = LT_SERVICE_UUID;
                WRITE_CHARACTERISTIC_UUID = LT_WRITE_CHARACTERISTIC_UUID;
                break;
            case YB:
                WRITE_SERVICE_UUID = YB_WRITE_SERVICE_UUID;
                WRITE_CHARACTERISTIC_UUID = YB_WRITE_CHARACTERISTIC_UUID;
                break;
        }
        BluetoothGattService writeService = gatt.getService(UUID.fromString(WRITE_SERVICE_UUID));
        if (writeService == null) {
            Log.e(TAG, "write service is null");
            connectfail();
            return;
        }
        mGattCharacteristicWrite = writeService.getCharacteristic(UUID.fromString(WRITE_CHARACTERISTIC_UUID));
    }

    /**
     * Parses the hex command two characters at a time, for example "A1B2" becomes {0xA1, 0xB2}; an
     * odd last character is dropped, and a non-hex pair throws into the catch, which reports
     * connectFail.
     */
    private void sendDataToBLE(final String str) {
        Log.e("djy", "sendDataToBLE Thread " + Thread.currentThread().getName());
        try {
            byte[] bytes = new byte[str.length() / 2];
            for (int j = 0; j < bytes.length; j++) {
                // Integer.valueOf("A1", 16) gives 161, and byteValue keeps the low 8 bits as -95,
                // the same bit pattern 0xA1.
                bytes[j] = Integer.valueOf(str.substring(j * 2 + 0, j * 2 + 2), 16).byteValue();
            }
            mGattCharacteristicWrite.setValue(bytes);
            //将指令写入到BLE上
            boolean writeresult = gatt.writeCharacteristic(mGattCharacteristicWrite);
            Log.e(TAG, "writeresult:" + writeresult + "     data:" + str);
            // A false return schedules a retry 500 ms later, raising the count first; the first
            // attempt plus 5 retries can fail before the sixth false sees 5 and reports
            // connectFail.
            if (writeresult) {
                reWriteCount = 0;
            }else {
                if (reWriteCount>=5){
                    reWriteCount = 0;
                    connectfail();
                    return;
                }
                handlerDelay.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reWriteCount++;
                        sendDataToBLE(str);
                        Log.e(TAG, "正在尝试重写数据：" + reWriteCount);
                    }
                },500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
            connectfail();
        }
    }

    /**
     * cmd and req keep the last command built; the delayed runnable in lockOperater reads req when
     * it runs.
     */
    String cmd;
    String req = "";

    private LTLockScoketUtil ltLockScoketUtil = new LTLockScoketUtil();
    private YBLockScoketUtil ybLockScoketUtil = new YBLockScoketUtil();
    /**
     * Each lock type picks one of two command codes, DOWN_LOCK or any other operation; LT also
     * needs the MAC in reversed form and the park user ID with its hyphens removed, while YB takes
     * the MAC as stored.
     */
    private synchronized void lockOperater() {
        switch (lockEnum) {
            case LT:
                cmd = operatorEnum==OperatorEnum.DOWN_LOCK?"87":"01";
                req = ltLockScoketUtil.createReq(StringUtils.reverseMAC(MAC),cmd, LibraryHelper.userManager().getParkUserID().replace("-",""));
                break;
            case YB:
                cmd = operatorEnum==OperatorEnum.DOWN_LOCK?"91":"92";
                req = ybLockScoketUtil.createReq(MAC,cmd);
                break;
        }
        Log.i(TAG,"生成的请求命令为"+req);
        // The command goes out 500 ms after it is built, on handlerDelay's thread.
        handlerDelay.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendDataToBLE(req);
            }
        },500L);
    }

    /**
     * Each byte becomes two hex digits in upper case, so {0xEB, 0x9A} gives "EB9A". LT fragments
     * are joined (for example "EB9A01" then "02AAAB" gives "EB9A0102AAAB") and passed on once the
     * joined string ends with "AAAB". A YB frame must arrive whole, starting with "AA" and ending
     * with "FF", and anything else is dropped without a callback.
     */
    public void parseReturnData(byte[] roData){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < roData.length; i++) {
            sb.append(String.format("%02x", roData[i]));
        }
        String roStr = sb.toString().toUpperCase();
        Log.d(TAG, "出来的数据：" + sb.toString());
        if (lockEnum==LockEnum.LT){
            // LT锁的返回数据可能分包，从EB9A开始拼接直到AAAB结尾
            if (roStr.startsWith("EB9A")){
                // The buffer is cleared only when a new frame start arrives, not after a complete
                // frame is passed on.
                bleReturnDatas.clear();
            }
            bleReturnDatas.add(roStr);
            String datas = "";
            Iterator iterator = bleReturnDatas.iterator();
            while (iterator.hasNext()){
                datas += iterator.next();
            }
            if (datas.startsWith("EB9A")&&datas.endsWith("AAAB")){
                ltLockScoketUtil.createRes(datas);
            }
        }
        if (lockEnum==LockEnum.YB){
            if (roStr.startsWith("AA")&&roStr.endsWith("FF")){
                ybLockScoketUtil.createRes(roStr);
            }
        }
    }

    /**
     * Closes and forgets the current link; with gatt null a second call does nothing, which is why
     * the outcome methods and connect can all call it.
     */
    public synchronized void disconnect(){
        if (gatt != null) {
            gatt.disconnect();
            // The device's cached service table is cleared before close so the next connect
            // rediscovers fresh services.
            refreshDeviceCache();
            gatt.close();
            gatt = null;
            Log.e(TAG, "执行到了设备断开的指令");
        }
    }

    /**
     * refresh is not public API and is reached by reflection; a missing method throws
     * NoSuchMethodException into the catch, so the result is false whenever gatt is null or the
     * call fails.
     */
    private boolean refreshDeviceCache() {
        if (gatt != null) {
            try {
                BluetoothGatt thisGatt = gatt;
                Method refresh = thisGatt.getClass().getMethod("refresh");
                if (refresh != null) {
                    boolean refreshed = ((Boolean) refresh.invoke(thisGatt)).booleanValue();
                    Log.i(TAG, "refreshDeviceCache bool=" + refreshed);
                    return refreshed;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "An exception occured while refreshing device");
            }
        }
        return false;
    }

    /**
     * Every setup failure ends here: the link is closed, then connectFail gets the fixed message.
     */
    private void connectfail(){
        disconnect();
        if (connectCallback!=null)
            connectCallback.connectFail(CONNECT_BLUE_ERR);
    }

    /**
     * Each outcome method below closes the link before notifying, so the callback may start a new
     * connect straight away.
     */
    public void downLockFail(String msg){
        disconnect();
        if (connectCallback!=null)
            connectCallback.downLockFail(msg);
    }

    public void downLockSuccess(){
        disconnect();
        if (connectCallback!=null)
            connectCallback.downLockSuccess();
    }

    public void upLockFail(String msg){
        disconnect();
        if (connectCallback!=null)
            connectCallback.upLockFail(msg);
    }

    public void upLockSuccess(){
        disconnect();
        if (connectCallback!=null)
            connectCallback.upLockSuccess();
    }

    public void resNotParse(String msg){
        disconnect();
        if (connectCallback!=null)
            connectCallback.resNotParse(msg);
    }

    public void timeOut(String msg){
        disconnect();
        if (connectCallback!=null)
            connectCallback.timeOut(msg);
    }

    /**
     * Order matters: subscribe, then find the write characteristic, then send the command; each
     * step may call connectfail, which sets gatt to null, and the checks stop the chain there.
     */
    private void writeData(){
        characteristicNotification();
        if (gatt == null) return;
        initWritetCharacteristic();
        if (gatt == null) return;
        lockOperater();
    }

    /**
     * Receives every outcome of a session; in this class each method is called only after the link
     * has been closed.
     */
    public interface ConnectCallback {
        void connectFail(String connectFailMsg);
        void downLockFail(String downLockFailMsg);
        void downLockSuccess();
        void upLockFail(String upLockFailMsg);
        void upLockSuccess();
        void resNotParse(String resNotParseMsg);
        void timeOut(String timeOutMsg);
    }

    /**
     * Decides which UUID set, command format and response framing are used.
     */
    public enum LockEnum{
        LT,YB
    }

    /**
     * DOWN_LOCK picks the first command code for each lock type; any other value picks the second.
     */
    public enum OperatorEnum{
        DOWN_LOCK,UP_LOCK
    }
}
