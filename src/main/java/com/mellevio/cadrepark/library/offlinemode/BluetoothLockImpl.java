/*
 * Drives a Bluetooth LE parking lock and its related server calls through one process-wide
 * instance. A lock or unlock request stores the target device code and the frame to send, then
 * binds BluetoothService, scans, and connects to the advertised device whose name ends with that
 * code. Once services are discovered it subscribes to notifications and writes a status enquiry.
 * The lock's full-state reply is uploaded to the server, and only then is the stored lock or
 * unlock frame written. Confirmations, failures, numeric progress steps and HTTP results go to the
 * registered BleCallback, mostly via the main looper.
 */
package com.mellevio.cadrepark.library.offlinemode;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.clj.fastble.conn.BleCharacterCallback;
import com.clj.fastble.data.ScanResult;
import com.clj.fastble.exception.BleException;
import com.socks.library.KLog;
import com.mellevio.cadrepark.library.KDE;
import com.mellevio.cadrepark.library.net.DateDeserializer;
import com.mellevio.cadrepark.library.net.HttpUrl;
import com.mellevio.cadrepark.library.net.JsonUtil;
import com.mellevio.cadrepark.library.net.OKManager;
import com.mellevio.cadrepark.library.net.UserInfo;
import com.mellevio.cadrepark.library.net.data.ResBase;
import com.mellevio.cadrepark.library.net.data.ResCancelOrder;
import com.mellevio.cadrepark.library.net.data.ResCodeApply;
import com.mellevio.cadrepark.library.net.data.ResParkApply;
import com.mellevio.cadrepark.library.net.data.ResParking;
import com.mellevio.cadrepark.library.protocol.ChannelBuffer;
import com.mellevio.cadrepark.library.protocol.ChannelBuffers;
import com.mellevio.cadrepark.library.protocol.CommandFactory;
import com.mellevio.cadrepark.library.protocol.base.ServerCommand;
import com.mellevio.cadrepark.library.protocol.client.CMDD_Status_Enquiry;
import com.mellevio.cadrepark.library.protocol.client.CMDF_Forced_Unlock;
import com.mellevio.cadrepark.library.protocol.client.CMDG_Forced_Close_Lock;
import com.mellevio.cadrepark.library.protocol.object.DeviceFullState;
import com.mellevio.cadrepark.library.protocol.server.CMDL_Full_State_Upload;
import com.mellevio.cadrepark.library.protocol.server.CMDN_Req_Unlock;
import com.mellevio.cadrepark.library.protocol.server.CMDO_Req_Lock;
import com.mellevio.cadrepark.library.protocol.utlis.NumberStringUtil;

import java.util.List;
import java.util.UUID;

/**
 * All connection state lives in instance fields, so the shared instance carries the device code,
 * pending frame, write characteristic and connection flag between calls. Progress values passed to
 * onProgress are: 0 scan started, 1 QR code resolved, 2 device matched, 3 connecting, 4 services
 * discovered, 5 state received, 6 command confirmed, and -1 for any failure or timeout.
 */
public class BluetoothLockImpl implements BluetoothLock {
    /**
     * Marker that scanned QR text must contain before unlockWithQrcode does anything; the code
     * itself is read from after the first '='.
     */
    public static final String validcode = "?id=";
    /**
     * Both UUIDs use the standard Bluetooth base UUID form. write() and notify() match
     * characteristics against them by UUID alone, whatever service holds them.
     */
    public static final UUID   UUID_WRITE  = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
    public static final UUID   UUID_NOTYFY = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    /**
     * Preformed frames handed unchanged to BluetoothService.write as strings. CMD holds one of the
     * open or close frames until the lock's status reply arrives.
     */
    private static final String CMDF_OPEN        = "FDFEFF0E460000000000000000B4";
    private static final String CMDF_OPEN_NOTIFY = "FDFEFF134E000000000000003131313131900A";
    private static final String CMDG_CLOSE       = "FDFEFF0E47300000000000000085";
    /**
     * volatile so the unsynchronised first null check in registerInstance sees a fully built
     * instance.
     */
    private static volatile BluetoothLockImpl       instance;
    private static final Object                     lock          = new Object();
    /**
     * Found by write() after service discovery. While it is null, lock and unlock requests rescan
     * instead of enquiring.
     */
    private              BluetoothGattCharacteristic writeBluetooth;
    /**
     * Connection timeout armed in onConnecting; kept so stop() can remove the pending runnable.
     */
    private              Handler                    mHandler;
    private              Runnable                   mRunnable;
    /**
     * Set in onServiceConnected and cleared on disconnect or in onDestroy. While it is null, the
     * next lock, unlock or scan request binds first.
     */
    private              BluetoothService           mBluetoothService;
    /**
     * Device code of the target lock; onScanning connects to a device whose advertised name ends
     * with it. It starts empty, so the equals() check in lock and unlock works before the first
     * call.
     */
    private              String                                    device        = "";
    /**
     * When false, onServicesDiscovered skips notification setup, so no status reply is decoded and
     * the stored CMD is never written.
     */
    private              boolean                                   isNotify      = true;
    /**
     * Scan duration passed to BluetoothService.scanDevice; beginScan replaces it unless given 0.
     */
    private              int                                       period        = 5;
    /**
     * True from beginScan until the next lock or unlock call; while set, onScanning neither
     * matches names nor connects.
     */
    private              boolean                                   isBeginScan   = false;
    /**
     * Last full-state values reported by the lock, filled by requestSetLockStatus; fusestatus is
     * reused by requestSetBerthStatus.
     */
    private              String                                    voltage;
    private              String                                    getwaystate;
    private              String                                    channel;
    private              String                                    sensitivity;
    private              String                                    lockstate;
    private              String                                    berthstate;
    private              String                                    mode;
    private              String                                    fusestatus;
    private              String                                    version;
    private              String                                    deviceno;
    private              OKManager                                 mOkManager;
    /**
     * Declared static but read and written only through the instance. It is set true on service
     * discovery and false on connect failure, disconnect or a change of target device.
     */
    private static        boolean                isConnect = false;
    // Keeps partial notification data between calls to decoder
    ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
    /**
     * The single listener for scan, lock and HTTP results; it may be null, and deliveries check it
     * before use.
     */
    private BleCallback mCallback =null;

    /**
     * Main-looper handler that posts BleCallback calls so listeners run on the UI thread, whatever
     * thread raised the event.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates the singleton with double-checked locking on the lock object, then hands it to
     * KDE.Ext.setAnyScan. The hand-over runs on every call, not only the first.
     */
    public static void registerInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new BluetoothLockImpl();
                }
            }
        }
        KDE.Ext.setAnyScan(instance);

    }


    /**
     * Scan-only mode. A period of 0 keeps the previous value (default 5), and context falls back
     * to KDE.getContext(). Setting isBeginScan stops onScanning from connecting to any device.
     */
    @Override
    public void beginScan(int period) {
        if (0 != period) {
            this.period = period;
        }
        if (context == null) {
            context = KDE.getContext();
        }
        isBeginScan = true;
        startScan();
    }

    /**
     * Does nothing until the service is bound.
     */
    @Override
    public void stopScan() {
        if (mBluetoothService != null) {
            mBluetoothService.cancelScan();
        }
    }

    @Override
    public void unlockWithQrcode(String code) {
        // Text without the marker is ignored, with no callback.
        String code1 = "";
        if (code.contains(validcode)) {
            // Splitting with limit -1 keeps empty pieces, and the marker check guarantees at least
            // two. Index 1 is the text between the first and second '=', e.g. "x?id=075512345678"
            // gives "075512345678".
            String[]   results = code.split("=", -1);
            code1 = results[1];

            // A 12-character code starting with 0755 keeps its last eight characters behind a 0000
            // prefix: 075512345678 becomes 000012345678. Other codes pass through unchanged.
            if (code1.length() == 12 && code1.substring(0, 4).equals("0755")) {
                code1 = "0000" + code1.substring(4, 12);
            }

            // The server's answer supplies the device code, which requestBerthCodeApply then
            // unlocks.
            requestBerthCodeApply(code1);
        }
    }


    /**
     * Frame to write once the lock reports its full state. It is set by lockWithDeviceCode or
     * unlockWithDeviceCode and written from the "l" notification branch.
     */
    private String CMD;

    @Override
    public void lockWithDeviceCode(String device) {
        // Leaving scan-only mode lets onScanning connect to the matching device.
        isBeginScan = false;
        CMD = CMDG_CLOSE;
        if (context == null) {
            context = KDE.getContext();
        }

        // A null device keeps the previous target. A different device drops the current
        // connection, so the next scan connects to the new lock.
        if (null != device) {
            if (!this.device.equals(device) && null != mBluetoothService) {
                mBluetoothService.closeConnect();
                isConnect = false;
            }
            this.device = device;
        }

        // Three routes. If unbound, it binds and onServiceConnected scans. If bound but not
        // connected or without a write characteristic, it rescans. If connected with a known
        // characteristic, it enquires status straight away, and the reply triggers writing CMD.
        if (mBluetoothService == null) {
            bindService();
        } else {
            if (!isConnect) {
                mBluetoothService.scanDevice(period);
            } else {
                if (writeBluetooth == null) {
                    mBluetoothService.scanDevice(period);
                } else {
                        getDeviceStatus();
                }
            }
        }
    }

    @Override
    public void unlockWithDeviceCode(String device) {
        isBeginScan = false;
        // Same flow as lockWithDeviceCode; only the frame stored in CMD differs.
        CMD = CMDF_OPEN;

        if (context == null) {
            context = KDE.getContext();
        }

        if (null != device) {
            if (!this.device.equals(device) && null != mBluetoothService) {
                mBluetoothService.closeConnect();
                isConnect = false;
            }
            this.device = device;
        }

        if (mBluetoothService == null) {
            bindService();
        } else {
            if (!isConnect) {
                mBluetoothService.scanDevice(period);
            } else {
                if (writeBluetooth == null) {
                    mBluetoothService.scanDevice(period);
                } else {
                    getDeviceStatus();
                }

            }
        }

    }


    private void unlockCmd(BluetoothGattCharacteristic writeBluetooth) {
        CMDF_Forced_Unlock order = new CMDF_Forced_Unlock();
        sendCmd(writeBluetooth, CMDF_OPEN);
    }

    private void lockCmd(BluetoothGattCharacteristic writeBluetooth) {
        CMDG_Forced_Close_Lock order = new CMDG_Forced_Close_Lock();
        sendCmd(writeBluetooth, CMDG_CLOSE);
    }

    /**
     * Requires a non-null characteristic, since serviceWrite reads its service UUID.
     */
    private void sendCmd(BluetoothGattCharacteristic writeBluetooth, String value) {
        serviceWrite(writeBluetooth, value);
    }


    /**
     * Unbinds only when bound, using the context captured by the public entry points, so context
     * must already be set. Clearing the field makes the next request bind again.
     */
    protected void onDestroy() {
        if (mBluetoothService != null) {
            unbindService();
        }
        mBluetoothService = null;
    }


    /**
     * Set lazily from KDE.getContext() by beginScan, lockWithDeviceCode and unlockWithDeviceCode;
     * used for binding and for Toasts.
     */
    private Context    context;
    private Intent     mBindIntent;
    private Activity      activity;

    private void unbindService() {
        context.unbindService(mServiceConnection);
    }

    /**
     * Binding itself leads to a scan in onServiceConnected, so only an already bound service is
     * asked to scan here.
     */
    private void startScan() {
        if (mBluetoothService == null) {
            bindService();
        } else {
            mBluetoothService.scanDevice(period);
        }
    }

    /**
     * BIND_AUTO_CREATE starts BluetoothService if needed; the binding result arrives
     * asynchronously in mServiceConnection.
     */
    private void bindService() {
        mBindIntent = new Intent(context, BluetoothService.class);
        context.bindService(mBindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Registers the scan callback and starts a scan as soon as binding completes, so a first
     * request always ends in a scan.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBluetoothService = ((BluetoothService.BluetoothBinder) service).getService();
            mBluetoothService.setScanCallback(callback);
            mBluetoothService.scanDevice(period);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mBluetoothService = null;
        }
    };

    /**
     * Turns scan and connection events from BluetoothService into progress steps and the connect,
     * notify, enquire sequence.
     */
    private BluetoothService.Callback callback = new BluetoothService.Callback() {
        @Override
        public void onStartScan() {

            // Progress 0 marks the start of a scan.
            if (mCallback!=null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        KLog.i(0);
                        mCallback.onProgress(0);
                    }
                });
            }

            // Reset at every scan start and set again when a device name matches.
            isScann = false;
        }

        @Override
        public void onScanning(ScanResult result) {
            KLog.i(">>onScanning");
            // Names that are null or at most four characters long are skipped before any matching.
            if (result.getDevice().getName() == null || result.getDevice().getName().length() <= 4) {
                return;
            }

            // Only names containing 050 are considered, and only outside scan-only mode.
            if (result.getDevice().getName().indexOf("050") != -1  && !isBeginScan) {
                String name = result.getDevice().getName();
                KLog.i("onScanning    " + name + " length:" + name.length());
                KLog.i("onScanning    " + device  + " length:" + device .length());
                String name1="";
                try {
                    // Takes as many trailing characters as the device code has: name ABC050001234
                    // against device 001234 yields 001234. A name shorter than the code throws;
                    // name1 then stays empty and nothing matches.
                    name1 = name.substring(name.length() - device .length(), name.length());
                } catch (StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                KLog.i("onScanning    " + name1);
                if (name1.equals(device )) {
                    KLog.i(">>>>>>>>>>  1:连接" + result);
                    if (mCallback != null) {
                        isScann = true;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                KLog.i(2);
                                mCallback.onProgress(2);
                            }
                        });
                    }

                    // connectDevice cancels the scan before connecting.
                    connectDevice(result);

                }
            }
        }

        @Override
        public void onScanComplete() {
            KLog.i(">>>>>>>>>>   onScanComplete");

            if (mCallback != null) {
                mCallback.finishScan();
            }
        }

        @Override
        public void failState() {
            if (mCallback != null) {
                mCallback.failState();
            }
        }

        @Override
        public void onConnecting() {
            KLog.i(">>>>>>>>>>  连接中");
            // The timeout below is armed only when a listener is registered.
            if (mCallback != null) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        KLog.i(3);
                        mCallback.onProgress(3);
                    }
                });

                // new Handler() binds to the looper of the thread running onConnecting, which must
                // have one.
                mHandler = new Handler();
                // Runs after 20000 ms (20 s). If service discovery has not set isConnect by then,
                // it closes the connection and reports onConnectTimeout and progress -1 on the
                // main thread.
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isConnect) {
                            if (mBluetoothService != null) {

                                mBluetoothService.closeConnect();
                            }

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mCallback.onConnectTimeout();
                                    KLog.i(-1);
                                    mCallback.onProgress(-1);
                                }
                            });


                        }
                    }
                };
                mHandler.postDelayed(mRunnable, 20000);
            }
        }

        @Override
        public void onConnectFail() {
            if (mCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        KLog.i(-1);
                        mCallback.onProgress(-1);
                    }
                });

            }
            // A failed connect clears isConnect, so the next request rescans instead of reusing
            // the link. The Toast needs context to be set already.
            isConnect = false;
            Toast.makeText(context, "连接失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onDisConnected() {
            if (mCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        KLog.i(-1);
                        mCallback.onProgress(-1);
                    }
                });

            }
            // Same reset on disconnect: the next lock or unlock goes through a scan again.
            isConnect = false;
            Toast.makeText(context, "连接断开", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onServicesDiscovered() {
            if (mCallback != null) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        KLog.i(4);
                        mCallback.onProgress(4);
                    }
                });

            }
            // Set before notification and write setup so the pending 20 s timeout sees the link as
            // connected.
            isConnect = true;
            BluetoothGatt gatt = mBluetoothService.getGatt();
            // Notifications are registered before the status enquiry is written, so the reply can
            // be received. notify() also blocks for 500 ms before write() runs.
            if (isNotify) {
                BluetoothLockImpl.this.notify(gatt);
            }
            write(gatt);
        }

        // Raw advertisements are wrapped with the current time and passed straight to complete(),
        // in scan-only mode as well.
        @Override
        public void onLeScan(BluetoothDevice device, int i, byte[] bytes) {
            if (mCallback != null) {
                mCallback.complete(new ScanResult(device, i, bytes, System.currentTimeMillis()));
            }
        }

    };

    /**
     * Searches every service for the write UUID and sends a status enquiry for each match; the
     * reply drives the rest of the sequence. With no match, writeBluetooth keeps its previous
     * value and nothing is sent.
     */
    private void write(BluetoothGatt gatt) {
        List<BluetoothGattService> gattServices = gatt.getServices();
        for (BluetoothGattService gattService : gattServices) {
            List<BluetoothGattCharacteristic> list = gattService.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : list) {
                if (UUID_WRITE.equals(characteristic.getUuid())) {
                    writeBluetooth = characteristic;
                    getDeviceStatus();
                }
            }
        }
    }

    /**
     * Silently skipped until both the service and the write characteristic exist. Otherwise the
     * CMDD_Status_Enquiry bytes are converted with BytesUtil.byte2string and written.
     */
    @Override
    public void getDeviceStatus() {
        if (writeBluetooth == null || mBluetoothService == null) {
            return;
        }
        CMDD_Status_Enquiry checkLockStatu = new CMDD_Status_Enquiry();
        serviceWrite(writeBluetooth, BytesUtil.byte2string(checkLockStatu.getBytes()));
    }


    /** A failed write or notification setup ends the operation as failed (progress -1). */
    private void reportFailure(BleException exception) {
        KLog.i(exception.toString());
        if (mCallback != null) {
            // Checked again inside the runnable, because setScanCallback may set the listener to
            // null before the post runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onProgress(-1);
                    }
                }
            });
        }
    }

    /**
     * Addresses the characteristic by its service and characteristic UUID strings. Only failures
     * are acted on, reported as progress -1. Requires a bound service.
     */
    private void serviceWrite(BluetoothGattCharacteristic characteristic, final String value) {
        mBluetoothService.write(characteristic.getService().getUuid().toString(), characteristic.getUuid().toString(), value, new BleCharacterCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
            }

            @Override
            public void onFailure(BleException exception) {
                reportFailure(exception);
            }

            @Override
            public void onInitiatedResult(boolean result) {

            }
        });

    }

    /**
     * Subscribes to every characteristic with the notify UUID. Each notification is decoded into
     * at most one ServerCommand and dispatched on its command letter.
     */
    private void notify(BluetoothGatt gatt) {
        List<BluetoothGattService> gattServices = gatt.getServices();
        for (BluetoothGattService gattService : gattServices) {
            List<BluetoothGattCharacteristic> list = gattService.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : list) {
                if (UUID_NOTYFY.equals(characteristic.getUuid())) {
                    mBluetoothService.notify(characteristic.getService().getUuid().toString(), characteristic.getUuid().toString(), new BleCharacterCallback() {
                        @Override
                        public void onSuccess(BluetoothGattCharacteristic characteristic) {
                            // Without a listener, notifications are ignored entirely, so nothing
                            // is decoded or buffered.
                            if (mCallback == null) {
                                return;
                            }
                            KLog.i("notify  :  >>    " + BytesUtil.byte2string(characteristic.getValue()));

                            ServerCommand command = decoder(characteristic.getValue());
                            if (null != command) {
                                switch (command.getCommand()) {
                                    // Lower-case n reports an unlock failure with code 17; this
                                    // call runs on the notification's thread rather than being
                                    // posted.
                                    case "n":
                                        CMDN_Req_Unlock CMDN_Req_UnlockFalure = (CMDN_Req_Unlock) command;
                                        mCallback.onUnLockFailure(17);
                                        break;
                                    // Upper-case N confirms the unlock: the listener hears success
                                    // and progress 6, and the server is told machine status 1.
                                    case "N":
                                        CMDN_Req_Unlock CMDN_Req_UnlockSuccess = (CMDN_Req_Unlock) command;
                                        if (mCallback != null) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mCallback.onUnlockSuccess();
                                                    KLog.i(6);
                                                    mCallback.onProgress(6);
                                                }
                                            });


                                        }

                                        requestSetBerthStatus(1);
                                        break;
                                    // Lower-case o reports a lock failure with code 17, posted to
                                    // the main thread.
                                    case "o":
                                        CMDO_Req_Lock CMD0_Req_LockFail = (CMDO_Req_Lock) command;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mCallback.onLockFailure(17);
                                            }
                                        });

                                        break;
                                    // Upper-case O confirms the lock: the server gets machine
                                    // status 0 and the listener gets progress 6.
                                    case "O":
                                        CMDO_Req_Lock CMDO_Req_LockSuccess = (CMDO_Req_Lock) command;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mCallback.onLockSuccess();
                                            }
                                        });

                                        requestSetBerthStatus(0);

                                        if (mCallback != null) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    KLog.i(6);
                                                    mCallback.onProgress(6);
                                                }
                                            });


                                        }
                                        break;
                                    // Full-state reply to the status enquiry. It uploads the
                                    // state, then writes the stored CMD frame from the main
                                    // thread, which carries out the lock or unlock requested
                                    // earlier.
                                    case "l":
                                        CMDL_Full_State_Upload checkLockStatu = (CMDL_Full_State_Upload) command;

                                        KLog.i(checkLockStatu.deviceFullState.toString());
                                        KLog.i(checkLockStatu.time.getTimeValue());

                                        requestSetLockStatus(checkLockStatu.deviceFullState);

                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCallback!=null) {
                                                    KLog.i(5);
                                                    mCallback.onProgress(5);
                                                }
                                                // CMD is whichever of lock or unlock was requested
                                                // last; its outcome comes back as N/n or O/o.
                                                sendCmd(writeBluetooth, CMD);
                                            }
                                        });
                                        break;
                                    // L is decoded, but no action follows.
                                    case "L":
                                        CMDL_Full_State_Upload clockCmd = (CMDL_Full_State_Upload) command;
                                        break;
                                }

                            }
                        }

                        @Override
                        public void onFailure(BleException exception) {
                            reportFailure(exception);
                        }

                        @Override
                        public void onInitiatedResult(boolean result) {

                        }
                    });
                }
            }
        }
        // Blocks the calling thread for 500 ms after registering; onServicesDiscovered writes the
        // status enquiry only after this returns.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends the chunk to buffer and extracts at most one frame of the form FD FE FF, length
     * byte, payload, where the length counts every byte including the four header bytes. A partial
     * frame stays in buffer for the next call. Returns null when no complete frame is found.
     */
    private ServerCommand decoder(byte[] data) {
        ServerCommand result = null;
        if (null != data && data.length > 0) {
            buffer.writeBytes(data);
            int totalWriteIndex = buffer.writerIndex();

            // Needs more than BASE__LENTH (3) readable bytes, i.e. at least the three marker bytes
            // plus the length byte.
            while (buffer.readableBytes() > BASE__LENTH) {
                boolean isntNormalCommand = false;
                // All three bytes are read before the flag is checked, so a mismatch discards
                // three bytes at once and the loop tries the next three.
                if (buffer.readByte() != (byte) 0xFD) {
                    isntNormalCommand = true;
                }
                if (buffer.readByte() != (byte) 0xFE) {
                    isntNormalCommand = true;
                }
                if (buffer.readByte() != (byte) 0xFF) {
                    isntNormalCommand = true;
                }
                if (isntNormalCommand) {
                    continue;
                }
                byte commandSize = buffer.readByte();
                // Masked to read the length as unsigned: byte 0x90 gives 144, not -112.
                int commandLength = commandSize & 0xFF;
                // A length below 4 cannot even cover the header; those four bytes are dropped and
                // scanning continues.
                if (commandLength < 4) {
                    continue;
                }
                // The payload is commandLength - 4 bytes: a length byte of 0x14 (20) needs 16
                // more. If fewer have arrived, resetReaderIndex is called, and the unconsumed
                // bytes remain in buffer for the next notification.
                if (buffer.readableBytes() < commandLength - 4) {
                    buffer.resetReaderIndex();
                    break;
                }
                // The header is rebuilt and prepended, so parseClientCMD receives the whole frame,
                // header included.
                byte[] head = new byte[]{(byte) 0xFD, (byte) 0xFE, (byte) 0xFF, commandSize};
                byte[] subData = new byte[commandLength - 4];//FD FE FF length header excluded
                buffer.readBytes(subData);
                subData = NumberStringUtil.byteArrayAdd(head, subData);

                result = CommandFactory.getInstance().parseClientCMD(subData);
                // Drops the consumed bytes so buffer holds only unread data. The loop stops after
                // one frame, leaving any following frame for the next notification.
                buffer.discardReadBytes();
                break;
            }
        }
        return result;
    }

    private boolean isScann = false;
    public static int    BASE__LENTH = 3;

    /**
     * Cancels the scan before connecting; requires a bound service.
     */
    public void connectDevice(ScanResult bleDevice) {
        mBluetoothService.cancelScan();
        mBluetoothService.connectDevice(bleDevice);
    }

    /**
     * Replaces the single listener used by every report; null is accepted.
     */
    @Override
    public void setScanCallback(BleCallback callback) {
        mCallback = callback;
    }

    /**
     * A null argument keeps the current setting; the value takes effect at the next service
     * discovery.
     */
    @Override
    public void setNotify(Boolean notify) {
        if (notify != null) {
            isNotify = notify;
        }
    }

    /**
     * Removes a pending connect timeout before unbinding, so it cannot fire after the service is
     * released.
     */
    @Override
    public void stop() {
        if (mHandler != null && mRunnable != null){
            mHandler.removeCallbacks(mRunnable);
        }
        onDestroy();
    }


    /**
     * Resolves a scanned berth code on the server. A non-empty parkPwd in the answer is used as
     * the device code and unlocked at once, before the listener hears the result.
     */
    private void requestBerthCodeApply(final String berthcode) {
        String url = HttpUrl.BerthCodeApply_Url + "&mobileno=" + UserInfo.sharedUserInfo().mobilenumber + "&code=" + berthcode;
        mOkManager = OKManager.getInstance();
        mOkManager.asyncJsonStringByURL(url, new ResCodeApply(), new OKManager.Func1() {
            @Override
            public void onResponse(Object response) {
                final ResCodeApply result = (ResCodeApply) response;
                KLog.i(result.toString());
                String parkPwd  = result.data.parkPwd;
                String berthCode     = result.data.berthCode;
                String qrcodemsg     = result.data.qrcodemsg;
                String sharetime     = result.data.sharetime;
                int    parkSignType  = result.data.parkSignType;
                String Deposit       = result.data.Deposit;


                if (null != parkPwd && !parkPwd.equals("")) {
                    unlockWithDeviceCode(parkPwd);
                }
                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onResponse(result.status, result.msg);
                            KLog.i(1);
                            mCallback.onProgress(1);
                            // A status other than "1" is reported as an unlock failure whose code
                            // is parsed from msg, so msg must hold an integer there or parseInt
                            // throws NumberFormatException.
                            if (!result.status.equals("1")) {
                                mCallback.onUnLockFailure(Integer.parseInt(result.msg));
                            }
                        }
                    });

                }
            }

            // Connection and server errors for this request are only logged, while the other
            // requests forward them to the listener.
            @Override
            public void onConnectError(String error) {
                KLog.i(error);
            }

            @Override
            public void onServerBug(int statu) {
                KLog.i(statu);
            }
        });
    }


    /**
     * Reports the outcome of a lock command to the server. The current device code goes out as
     * parkPwd, machineStatus is 1 after an unlock and 0 after a lock, and fusestatus comes from
     * the last full-state upload; before any upload, string concatenation puts the text null
     * there.
     */
    private void requestSetBerthStatus(final int parkStatus) {

        String parkPwd       = device;//设备号
        String machineStatus = parkStatus + "";
        String fusestatu     = fusestatus;

        String url = HttpUrl.Setberthstatus_Url + "&mobileno=" + UserInfo.sharedUserInfo().mobilenumber + "&parkStatus=0" + "&parkPwd=" + parkPwd + "&machineStatus=" + machineStatus + "&fusestatus=" + fusestatu + "&tstamp=2017-05-16 17:33:33&applymethod=1";
        mOkManager = OKManager.getInstance();
        mOkManager.asyncJsonStringByURL(url, new ResBase<>(), new OKManager.Func1() {
            @Override
            public void onResponse(final Object response) {
                // Without a listener the response is dropped. With one, a status other than "1" is
                // also reported through onUnLockFailure, with msg parsed as an integer.
                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ResBase result = (ResBase) response;
                            if (result.status.equals("1")) {
                                KLog.i("控锁状态 成功  :" + result.msg);
                            } else {
                                KLog.i("控锁状态 失败  :" + result.msg);
                                mCallback.onUnLockFailure(Integer.parseInt(result.msg));
                            }

                            mCallback.onResponse(result.status, result.msg);
                        }
                    });

                }
            }

            @Override
            public void onConnectError(final String error) {
                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onConnectError(error);
                        }
                    });

                }
            }

            @Override
            public void onServerBug(final int statu) {

                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onServerBug(statu);
                        }
                    });

                }

            }
        });
    }

    /**
     * Copies the decoded state into fields, which requestSetBerthStatus reuses, then uploads them
     * with the current device code and the current time formatted by DateDeserializer.showDateLog.
     */
    private void requestSetLockStatus(DeviceFullState deviceFullState){
        voltage = deviceFullState.getBatteryLevel();
        getwaystate = deviceFullState.getGatewayState();
        channel = deviceFullState.getChannel();
        sensitivity = deviceFullState.getSensitivity();
        lockstate = deviceFullState.getLockState();
        berthstate = deviceFullState.getBerthState();
        mode = deviceFullState.getMode();
        fusestatus = deviceFullState.getFlashState();
        version = deviceFullState.getProgramVersion();
        deviceno = device;

        String url = HttpUrl.SetStatus_Url +
                "&mobileno=" + UserInfo.sharedUserInfo().mobilenumber + "" +
                "&getwaystate=" + getwaystate +
                "&channel=" + channel +
                "&voltage=" + voltage +
                "&sensitivity=" + sensitivity +
                "&lockstate=" + lockstate +
                "&clock=" + DateDeserializer.showDateLog(System.currentTimeMillis()) +
                "&berthstate=" + berthstate +
                "&mode=" + mode +
                "&fusestatus=" + fusestatus +
                "&fwver=" + version +
                "&hwver=0" +
                "&deviceno=" + deviceno +
                "&applymethod=1";

        mOkManager = OKManager.getInstance();
        mOkManager.asyncJsonStringByURL(url, new ResBase<>(), new OKManager.Func1() {
            @Override
            public void onResponse(Object response) {
                final ResBase result = (ResBase) response;
                // The outcome is logged here and then forwarded to the listener whether or not
                // status is "1".
                if (result.status.equals("1")) {
                    KLog.i("控锁状态 成功  :" + result.msg);
                } else {
                    KLog.i("控锁状态 失败  :" + result.msg);
                }
                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onResponse(result.status, result.msg);
                        }
                    });

                }
            }

            @Override
            public void onConnectError(final String error) {
                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onConnectError(error);
                        }
                    });

                }
            }

            @Override
            public void onServerBug(final int statu) {

                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onServerBug(statu);
                        }
                    });

                }

            }
        });
    }

    /**
     * Sends the parking application and forwards the status plus the whole response re-serialised
     * to JSON, so the listener receives every field as text.
     */
    @Override
    public void parkApply(String parkcode) {

        String url = HttpUrl.ParkApply_Url + "&mobileno=" + UserInfo.sharedUserInfo().mobilenumber + "&parkcode=" + parkcode;
        mOkManager = OKManager.getInstance();
        mOkManager.asyncJsonStringByURL(url, new ResParkApply(), new OKManager.Func1() {
            @Override
            public void onResponse(Object response) {
                final ResParkApply result = (ResParkApply) response;
                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onResponse(result.status, JsonUtil.toJson(result, ResParkApply.class));
                        }
                    });
                }
            }

            @Override
            public void onConnectError(final String error) {
                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onConnectError(error);
                        }
                    });

                }
            }

            @Override
            public void onServerBug(final int statu) {

                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onServerBug(statu);
                        }
                    });

                }

            }
        });
    }



    /**
     * Queries parking around centerpoint within radius, both appended to the URL unchanged. The
     * parsed ResParking reaches the listener as JSON, and errors arrive through onConnectError or
     * onServerBug, all posted to the main thread.
     */
    @Override
    public void getGISParkingInf(String centerpoint,String radius){

        String url = HttpUrl.GetGISParkInfo_Url+"&centerpoint="+centerpoint+"&radius="+radius;

        mOkManager = OKManager.getInstance();
        mOkManager.asyncJsonStringByURL(url, new ResParking(), new OKManager.Func1() {
            @Override
            public void onResponse(Object response) {
                final ResParking result = (ResParking) response;
                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onResponse(result.status, JsonUtil.toJson(result, ResParking.class));
                        }
                    });
                }
            }

            @Override
            public void onConnectError(final String error) {
                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onConnectError(error);
                        }
                    });

                }
            }

            @Override
            public void onServerBug(final int statu) {

                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onServerBug(statu);
                        }
                    });

                }

            }
        });

    }


    /**
     * Cancels an order for the given lock password. The result comes back as JSON through
     * onResponse, and errors through onConnectError or onServerBug, all posted to the main thread.
     */
    @Override
    public void cancelOrder(String ordercode,String parkPwd){

        String url = HttpUrl.CancelOrder_Url+"&mobileno="+UserInfo.sharedUserInfo().mobilenumber+"&ordercode="+ordercode+"&parkPwd="+parkPwd;

        mOkManager = OKManager.getInstance();
        mOkManager.asyncJsonStringByURL(url, new ResCancelOrder(), new OKManager.Func1() {
            @Override
            public void onResponse(Object response) {
                final ResCancelOrder result = (ResCancelOrder) response;
                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onResponse(result.status, JsonUtil.toJson(result, ResCancelOrder.class));
                        }
                    });
                }
            }

            @Override
            public void onConnectError(final String error) {
                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onConnectError(error);
                        }
                    });

                }
            }

            @Override
            public void onServerBug(final int statu) {

                if (mCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onServerBug(statu);
                        }
                    });

                }

            }
        });

    }


}
