/*
 * Implements LockService over Android Bluetooth LE: scanning with a LeScanCallback and a posted
 * timeout, connecting through a fresh instance per lock, and sending lock commands over GATT. Each
 * command stores its handler in a field of its own, asks BleLockProtocol to queue a frame, and
 * posts a timeout runnable; the protocol answers by completing or failing the handler held in that
 * field. Timeout runnables fire only if the handler they captured is still in the field, so a
 * finished request is never failed late. GATT callbacks are reposted to the main looper and
 * dropped when they come from a gatt other than the current one. teardown clears the connection
 * state, cancels every posted runnable, closes the gatt and fails all pending handlers.
 */
package cn.sylaza.open.elock.impl;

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
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.sylaza.open.elock.BeepRequest;
import cn.sylaza.open.elock.ChangeKeyRequest;
import cn.sylaza.open.elock.CompleteHandler;
import cn.sylaza.open.elock.ConnectRequest;
import cn.sylaza.open.elock.Consts;
import cn.sylaza.open.elock.DeviceDiscovery;
import cn.sylaza.open.elock.ErrorResult;
import cn.sylaza.open.elock.InitLockStatus;
import cn.sylaza.open.elock.LockLog;
import cn.sylaza.open.elock.LockResult;
import cn.sylaza.open.elock.LockService;
import cn.sylaza.open.elock.LockStatus;
import cn.sylaza.open.elock.OpLockResult;
import cn.sylaza.open.elock.OpUnlockResult;
import cn.sylaza.open.elock.ReadRAMRequest;
import cn.sylaza.open.elock.WriteRAMRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * {@link LockService} over BluetoothGatt.
 * <p/>
 * The lock offers service {@link #SERVICE_UUID} with a write characteristic {@link #WRITE_UUID}
 * and a notify characteristic {@link #NOTIFY_UUID}. Frames of {@link BleLockProtocol} go out in
 * blocks of at most 20 bytes, one GATT write at a time; replies come as notifications and may be
 * split over several of them.
 * <p/>
 * Connecting: connectGatt, discoverServices, enable notifications (CCCD), then the auth frame
 * (CMD_AUTH) and the status query (CMD_QLOCKS); the connection is established when the ACK_QLOCKS
 * reply arrives.
 * <p/>
 * Every GATT callback is moved to the main looper; the protocol and all handler fields are used
 * there only.
 *
 * @hide
 */
public class BleLockService extends LockService {
    /**
     * Log tag shared with BleLockProtocol through package access.
     */
    static final String TAG = "bleLockService";

    /**
     * Lock service and its write and notify characteristics; all three share one base UUID and
     * differ only in the second 16-bit group.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("7f400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE_UUID = UUID.fromString("7f400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY_UUID = UUID.fromString("7f400003-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it makes the lock send notifications.
     */
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Error code of a lock/unlock completion (its first data byte) to the error reported.
     */
    static final Map<Integer, ErrorResult> EMAP_LOCK_OPS;

    static {
        // Keys are the lock's error bits, so 1 maps to E_LOW_VOL, 2 to E_EXE_BLK and so on up to
        // 32 for E_EXE_ING.
        final Map<Integer, ErrorResult> m = new HashMap<>();
        for (ErrorResult e : new ErrorResult[]{E_LOW_VOL, E_EXE_BLK, E_MEC_ERR, E_PAK_USE, E_HAV_WTR, E_EXE_ING}) {
            m.put(e.getResult(), e);
        }
        // Wrapped unmodifiable because the map is static and read by every instance.
        EMAP_LOCK_OPS = Collections.unmodifiableMap(m);
    }

    /** Default scan time in milliseconds when scan gets 0 or less. */
    static final int SCAN_TIMEO = 10000;

    /**
     * Holds the application context when there is one, so a service kept alive across screens does
     * not pin an Activity.
     */
    final Context context;
    /**
     * Every GATT callback, scan result and timeout runs through this handler, which keeps all
     * field access on the main thread.
     */
    final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Current connection; callbacks compare their gatt against it, and teardown sets it to null
     * before closing, so late callbacks are dropped.
     */
    BluetoothGatt gatt;
    /**
     * Created once connectGatt succeeds; it writes frames and parses replies into the handler
     * fields below.
     */
    BleLockProtocol protocol;
    /**
     * Kept for the auth frame and as the attachment passed to the connect handler.
     */
    ConnectRequest request;
    /**
     * Returned as is by getLockStatus.
     */
    LockStatus lockStatus;

    /**
     * Set when the link reports STATE_CONNECTED and cleared by teardown; isWritable needs it.
     */
    private boolean linked;
    /**
     * True only after the connect handler completes; ready refuses every command with E_CLOSED
     * while it is false.
     */
    private boolean open;
    /**
     * False while one GATT write is outstanding; the write callbacks set it back to true before
     * the protocol sends the next block.
     */
    private boolean writable;

    // handlers of pending requests, each completed or failed once by BleLockProtocol
    CompleteHandler<LockService, ConnectRequest> connectHandler;
    /**
     * Each field is null when no request of that kind is pending; a non-null field makes ready
     * answer E_BUSY for the same command.
     */
    CompleteHandler<LockStatus, Object> locksHandler;
    CompleteHandler<OpLockResult, Object> lockResponseHandler;
    CompleteHandler<OpLockResult, Object> lockCompleteHandler;
    CompleteHandler<OpUnlockResult, Object> unlockResponseHandler;
    CompleteHandler<OpUnlockResult, Object> unlockCompleteHandler;
    CompleteHandler<Integer, Object> parksResponseHandler;
    CompleteHandler<Integer, Object> parksCompleteHandler;
    CompleteHandler<Integer, Object> initResponseHandler;
    CompleteHandler<InitLockStatus, Object> initCompleteHandler;
    CompleteHandler<Integer, BeepRequest> beepHandler;
    /**
     * Request fields travel with their handler and are cleared with it, so the same attachment
     * reaches the handler on success, timeout or close.
     */
    BeepRequest beepRequest;
    CompleteHandler<byte[], ReadRAMRequest> rramHandler;
    ReadRAMRequest rramRequest;
    CompleteHandler<Integer, WriteRAMRequest> wramHandler;
    WriteRAMRequest wramRequest;
    CompleteHandler<Integer, ChangeKeyRequest> chkeyHandler;
    ChangeKeyRequest chkeyRequest;
    CompleteHandler<Integer, Object> voltHandler;
    CompleteHandler<Integer, Object> sytmHandler;
    /**
     * Timestamp sent by syncTime; it goes back to -2 when a sync times out or is failed by
     * failAll.
     */
    int sytms = -2;
    CompleteHandler<LockLog[], Object> logsHandler;
    CompleteHandler<Integer, Object> toUpgradeHandler;
    CompleteHandler<Integer, Object> faultestHandler;
    /**
     * True only while a testFault request is pending; cleared with faultestHandler.
     */
    boolean faultest;

    // scanning
    private BluetoothAdapter.LeScanCallback scanCallback;
    /**
     * Pending scan-end runnable, either the normal timeout or the Bluetooth-off failure; stopScan
     * removes it.
     */
    private Runnable scanTimeout;

    /**
     * The instance made here only scans and connects; connect builds another instance to hold the
     * GATT link.
     */
    public BleLockService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // ------------------------------------------------------------------ used by BleLockProtocol

    /**
     * The write characteristic of a connected lock, or null.
     */
    static BluetoothGattCharacteristic getWriteChannel(BluetoothGatt gatt) {
        // Returns null when services are not yet discovered or the lock lacks the service or
        // characteristic.
        final BluetoothGattService s = gatt.getService(SERVICE_UUID);
        return s == null ? null : s.getCharacteristic(WRITE_UUID);
    }

    /**
     * All three are needed: a live link, no write in flight, and a gatt that teardown has not
     * released.
     */
    boolean isWritable() {
        return linked && writable && gatt != null;
    }

    /**
     * A GATT write is under way; cleared by its onCharacteristicWrite/onDescriptorWrite.
     */
    void disableWrite() {
        // Called after a write has been accepted, so the next block waits for its completion
        // callback.
        writable = false;
    }

    /**
     * Logs the outcome of an operation: op is the operation number, value its result (negative:
     * an error code).
     */
    void opLog(int op, int value) {
        // hashCode tells apart the scanning instance and each connected instance in the log.
        Log.i(TAG, String.format(Locale.US, "op %d: %d (locks#%d)", op, value, hashCode()));
    }

    void ehandler(int op, ErrorResult error, CompleteHandler<?, Object> handler) {
        // Errors are logged negated, so a timeout (0x2000) appears as -8192.
        opLog(op, -error.getResult());
        if (handler != null) handler.fail(error, null);
    }

    <A> void ehandler(int op, ErrorResult error, A attachment, CompleteHandler<?, A> handler) {
        // Same as above for handlers whose attachment is the request object.
        opLog(op, -error.getResult());
        if (handler != null) handler.fail(error, attachment);
    }

    // ------------------------------------------------------------------ scanning

    private BluetoothAdapter adapter() {
        // Falls back to getDefaultAdapter when the system service is unavailable; both can yield
        // null on devices without Bluetooth.
        final BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bm != null ? bm.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void scan(int timeout, final CompleteHandler<DeviceDiscovery, Object> handler) {
        final BluetoothAdapter adapter = adapter();
        // No adapter at all fails at once, on the caller's thread, instead of after the scan
        // period.
        if (adapter == null) {
            handler.fail(DeviceDiscovery.E_NO_BLZ, null);
            return;
        }
        // Bluetooth off is reported only after the scan period, so the caller sees the same timing
        // as a scan that ends.
        if (!adapter.isEnabled()) {
            // with Bluetooth off the scan sees nothing: it ends as a scan would, after its period
            stopScan();
            scanTimeout = new Runnable() {
                @Override
                public void run() {
                    // Cleared before calling the handler so a stopScan from inside it has nothing
                    // left to remove.
                    scanTimeout = null;
                    handler.fail(E_BLZ_OFF, null);
                }
            };
            // For example timeout 0 waits SCAN_TIMEO, 10000 ms; timeout 3000 waits 3000 ms.
            uiHandler.postDelayed(scanTimeout, timeout > 0 ? timeout : SCAN_TIMEO);
            return;
        }
        // Only one scan runs at a time; starting a new one stops the previous without calling its
        // handler.
        stopScan();
        final BluetoothAdapter.LeScanCallback cb = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
                // onLeScan runs on a Bluetooth thread; results are handed over to the main looper.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Results already posted before stopScan still arrive; comparing with the
                        // current callback drops them.
                        if (scanCallback != getThis()) return; // stopped
                        final String name = device.getName();
                        final DeviceDiscovery.Builder b = DeviceDiscovery.newBuilder()
                                .setAddress(device.getAddress())
                                .setRssi(rssi);
                        // Devices that advertise no name return null, and the builder is left
                        // without one.
                        if (name != null) b.setName(name);
                        handler.complete(b.getTarget(), null);
                    }
                });
            }

            // Inside the posted Runnable, this is the Runnable, so the callback exposes itself
            // through this helper.
            private BluetoothAdapter.LeScanCallback getThis() {
                return this;
            }
        };
        // Set before startLeScan so results arriving immediately pass the check above.
        scanCallback = cb;
        // startLeScan returning false means scanning could not start, reported as E_NO_BLE.
        if (!adapter.startLeScan(cb)) {
            scanCallback = null;
            handler.fail(DeviceDiscovery.E_NO_BLE, null);
            return;
        }
        scanTimeout = new Runnable() {
            @Override
            public void run() {
                // Skips if this scan was already stopped or replaced by a newer one.
                if (scanCallback != cb) return;
                // Stops the scan before failing, so the handler may start a new scan from inside
                // fail.
                stopScan();
                handler.fail(E_TIMEO, null);
            }
        };
        uiHandler.postDelayed(scanTimeout, timeout > 0 ? timeout : SCAN_TIMEO);
    }

    @Override
    public void stopScan() {
        // Safe to call when nothing is scanning; both fields may already be null.
        if (scanTimeout != null) {
            uiHandler.removeCallbacks(scanTimeout);
            scanTimeout = null;
        }
        // The field is cleared before stopLeScan so the callback identity checks reject any result
        // still queued.
        final BluetoothAdapter.LeScanCallback cb = scanCallback;
        scanCallback = null;
        if (cb != null) {
            final BluetoothAdapter adapter = adapter();
            if (adapter != null) adapter.stopLeScan(cb);
        }
    }

    // ------------------------------------------------------------------ connection

    private static int millis(int timeout) {
        // Converts seconds to milliseconds: 5 gives 5000, and 0 or less gives ConnectRequest.TIMEO
        // * 1000.
        return (timeout > 0 ? timeout : ConnectRequest.TIMEO) * 1000;
    }

    @Override
    public void connect(ConnectRequest request, int timeout,
                        CompleteHandler<LockService, ConnectRequest> handler) {
        // A missing request or address fails at once with E_ARGS; nothing is connected.
        if (request == null || request.getAddress() == null) {
            handler.fail(ConnectRequest.E_ARGS, request);
            return;
        }
        final BluetoothAdapter adapter = adapter();
        if (adapter == null) {
            handler.fail(DeviceDiscovery.E_NO_BLZ, request);
            return;
        }
        if (!adapter.isEnabled()) {
            handler.fail(E_BLZ_OFF, request);
            return;
        }
        final BluetoothDevice device;
        try {
            // getRemoteDevice accepts only upper-case addresses and throws
            // IllegalArgumentException for a malformed one, reported as E_ARGS.
            device = adapter.getRemoteDevice(request.getAddress().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            handler.fail(ConnectRequest.E_ARGS, request);
            return;
        }
        // Each connection gets a new instance; this one stays a scanner and holds no GATT state.
        new BleLockService(context).open(device, request, timeout, handler);
    }

    /**
     * Sets up the connect handler and timeout, then starts the GATT connection; completion comes
     * from the protocol when the status reply arrives.
     */
    private void open(BluetoothDevice device, final ConnectRequest request, int timeout,
                      final CompleteHandler<LockService, ConnectRequest> handler) {
        this.request = request;
        // On timeout the field is cleared before failing, so teardown inside the wrapper's fail
        // finds no connect handler to fail a second time.
        final Runnable connectTimeout = new Runnable() {
            @Override
            public void run() {
                final CompleteHandler<LockService, ConnectRequest> h = connectHandler;
                if (h != null) {
                    connectHandler = null;
                    h.fail(E_TIMEO, request);
                }
            }
        };
        // Wraps the caller's handler: success opens the service, any failure tears it down.
        connectHandler = new CompleteHandler<LockService, ConnectRequest>() {
            @Override
            public void complete(LockService service, ConnectRequest attachment) {
                // Cancels the connect timeout; other pending runnables are left in place.
                uiHandler.removeCallbacks(connectTimeout);
                // From here ready accepts commands on this instance.
                open = true;
                opLog(1, 0);
                handler.complete(service, attachment);
            }

            @Override
            public void fail(int result, ConnectRequest attachment) {
                // An int failure becomes an ErrorResult with an empty message, so both paths tear
                // down the same way.
                fail(new ErrorResult(result, ""), attachment);
            }

            @Override
            public void fail(ErrorResult error, ConnectRequest attachment) {
                // Closes the gatt and fails any other pending handler before the caller is told;
                // every caller nulls connectHandler first, so failAll skips it.
                teardown(E_CLOSED);
                opLog(1, -error.getResult());
                handler.fail(error, attachment);
            }
        };
        // autoConnect false asks for a direct connection instead of waiting for the device to
        // appear.
        gatt = device.connectGatt(context, false, gattCallback);
        // A null gatt fails through the wrapper, which runs teardown and reports E_CLOSED.
        if (gatt == null) {
            final CompleteHandler<LockService, ConnectRequest> h = connectHandler;
            connectHandler = null;
            h.fail(E_CLOSED, request);
            return;
        }
        // The protocol exists before any callback can run, since callbacks are posted to the main
        // looper behind this method.
        protocol = new BleLockProtocol(this);
        // Timeout counts from connectGatt and covers discovery, auth and the status query.
        uiHandler.postDelayed(connectTimeout, millis(timeout));
    }

    /**
     * Callbacks arrive on a Bluetooth thread; each one is reposted to the main looper before
     * touching state.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, final int newState) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Callbacks from a gatt that teardown already released are ignored.
                    if (g != gatt) return;
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        linked = true;
                        // The link starts writable; the first write is the CCCD descriptor in
                        // servicesDiscovered.
                        writable = true;
                        // If discovery cannot be started the connection is treated as lost.
                        if (!g.discoverServices()) linkLost();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // A disconnect fails a pending connect, or tears down an open connection.
                        linkLost();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, int status) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) return;
                    servicesDiscovered();
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) return;
                    // A failed write is only logged; writable is still restored and the next block
                    // is sent.
                    if (status != BluetoothGatt.GATT_SUCCESS) Log.w(TAG, "write status " + status);
                    writable = true;
                    // Lets the protocol send its next queued block now that the previous write
                    // finished.
                    protocol.nextWrite();
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) return;
                    // The CCCD write holds back the auth and status frames; its completion
                    // releases them.
                    writable = true;
                    protocol.nextWrite();
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(final BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // getValue returns the characteristic's shared buffer; the copy keeps this
            // notification's bytes intact until the posted Runnable reads them.
            final byte[] value = characteristic.getValue();
            if (value == null) return;
            final byte[] msg = value.clone();
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) return;
                    received(msg);
                }
            });
        }
    };

    private void servicesDiscovered() {
        // A lock without the service or write characteristic fails the connect with E_PROTO, which
        // tears the connection down.
        final BluetoothGattService s = gatt.getService(SERVICE_UUID);
        if (s == null || s.getCharacteristic(WRITE_UUID) == null) {
            Log.w(TAG, "lock service not found: gatt#" + gatt.hashCode());
            final CompleteHandler<LockService, ConnectRequest> h = connectHandler;
            if (h != null) {
                connectHandler = null;
                h.fail(Consts.E_PROTO, request);
            }
            return;
        }
        // Without a notify characteristic no CCCD is written and the frames are queued straight
        // away.
        final BluetoothGattCharacteristic n = s.getCharacteristic(NOTIFY_UUID);
        if (n != null) {
            if (!gatt.setCharacteristicNotification(n, true)) {
                Log.w(TAG, "setCharacteristicNotification refused");
            }
            final BluetoothGattDescriptor d = n.getDescriptor(CCCD_UUID);
            if (d != null) {
                d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // disableWrite only when the descriptor write was accepted; otherwise writable
                // stays true and the frames go out at once.
                if (gatt.writeDescriptor(d)) disableWrite();
            }
        }
        // queued until the descriptor write is done; the ACK_QLOCKS reply completes connect
        protocol.writeAuthFrame(request).writeQueryStatusFrame();
    }

    /**
     * Feeds one notification to the protocol: whole frames are parsed, a partial one is kept for
     * the next notification, and after a bad frame reading starts again where the error left off.
     */
    private void received(byte[] msg) {
        // pos walks through the notification; several frames, or the tail of one, may share one
        // notification.
        int pos = 0;
        final int end = msg.length;
        while (pos < end && protocol != null) {
            try {
                final int next = protocol.readFrame(msg, pos, end - pos);
                // A negative result means the protocol holds an incomplete frame and waits for the
                // next notification.
                if (next < 0) break;   // partial frame
                pos = next;
                // Parsing dispatches the frame to whichever handler field it answers.
                protocol.parseFrame();
            } catch (ProtocolException e) {
                Log.w(TAG, "bad frame: " + e.getMessage());
                // Stops if the protocol was released while handling the error.
                if (protocol == null) break;
                // Drops any partial frame so the bad bytes do not join the next read.
                protocol.clearInBuffer();
                // Resumes at the position the exception reports; a negative position leaves pos
                // unchanged.
                if (e.getPosition() >= 0) pos = e.getPosition();
            }
        }
    }

    /**
     * Before connect completes, failing the wrapped connect handler runs teardown; afterwards
     * teardown is called directly.
     */
    private void linkLost() {
        final CompleteHandler<LockService, ConnectRequest> h = connectHandler;
        if (h != null) {
            connectHandler = null;
            h.fail(E_CLOSED, request); // tears down
        } else {
            teardown(E_CLOSED);
        }
    }

    /**
     * Closes the GATT connection and fails every pending request with error.
     */
    private void teardown(ErrorResult error) {
        // Cleared first so ready and isWritable refuse new work even from handlers called below.
        linked = false;
        open = false;
        writable = false;
        // Removes every runnable of this instance's handler: all timeouts and any GATT callbacks
        // still queued.
        uiHandler.removeCallbacksAndMessages(null);
        if (protocol != null) protocol.cleanup();
        // gatt is set to null before disconnect, so callbacks from the old connection fail the g
        // != gatt check.
        final BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) {
            g.disconnect();
            g.close();
        }
        // Handlers are failed last, after the state is cleared, so a request issued inside a
        // handler gets E_CLOSED from ready.
        failAll(error);
    }

    /**
     * Each field is read and nulled before its handler is called, so no handler is failed twice,
     * and a new request made inside one is not failed here.
     */
    private void failAll(ErrorResult e) {
        if (connectHandler != null) {
            final CompleteHandler<LockService, ConnectRequest> h = connectHandler;
            connectHandler = null;
            h.fail(e, request);
        }
        // The op numbers match the timeouts: 2 lock, 3 unlock, 4 parks, 5 status, 6 init, 7 time,
        // 8 voltage, 9 and 10 RAM, 11 upgrade, 14 fault test, 15 logs, 20 beep, 22 key.
        if (locksHandler != null) { final CompleteHandler<LockStatus, Object> h = locksHandler; locksHandler = null; ehandler(5, e, h); }
        if (lockResponseHandler != null) { final CompleteHandler<OpLockResult, Object> h = lockResponseHandler; lockResponseHandler = null; ehandler(2, e, h); }
        if (lockCompleteHandler != null) { final CompleteHandler<OpLockResult, Object> h = lockCompleteHandler; lockCompleteHandler = null; ehandler(2, e, h); }
        if (unlockResponseHandler != null) { final CompleteHandler<OpUnlockResult, Object> h = unlockResponseHandler; unlockResponseHandler = null; ehandler(3, e, h); }
        if (unlockCompleteHandler != null) { final CompleteHandler<OpUnlockResult, Object> h = unlockCompleteHandler; unlockCompleteHandler = null; ehandler(3, e, h); }
        if (parksResponseHandler != null) { final CompleteHandler<Integer, Object> h = parksResponseHandler; parksResponseHandler = null; ehandler(4, e, h); }
        if (parksCompleteHandler != null) { final CompleteHandler<Integer, Object> h = parksCompleteHandler; parksCompleteHandler = null; ehandler(4, e, h); }
        if (initResponseHandler != null) { final CompleteHandler<Integer, Object> h = initResponseHandler; initResponseHandler = null; ehandler(6, e, h); }
        if (initCompleteHandler != null) { final CompleteHandler<InitLockStatus, Object> h = initCompleteHandler; initCompleteHandler = null; ehandler(6, e, h); }
        // sytms goes back to -2 together with its handler.
        if (sytmHandler != null) { final CompleteHandler<Integer, Object> h = sytmHandler; sytmHandler = null; sytms = -2; ehandler(7, e, h); }
        if (voltHandler != null) { final CompleteHandler<Integer, Object> h = voltHandler; voltHandler = null; ehandler(8, e, h); }
        if (rramHandler != null) { final CompleteHandler<byte[], ReadRAMRequest> h = rramHandler; final ReadRAMRequest r = rramRequest; rramHandler = null; rramRequest = null; ehandler(9, e, r, h); }
        if (wramHandler != null) { final CompleteHandler<Integer, WriteRAMRequest> h = wramHandler; final WriteRAMRequest r = wramRequest; wramHandler = null; wramRequest = null; ehandler(10, e, r, h); }
        if (toUpgradeHandler != null) { final CompleteHandler<Integer, Object> h = toUpgradeHandler; toUpgradeHandler = null; ehandler(11, e, h); }
        // faultest is cleared together with its handler.
        if (faultestHandler != null) { final CompleteHandler<Integer, Object> h = faultestHandler; faultestHandler = null; faultest = false; ehandler(14, e, h); }
        if (logsHandler != null) { final CompleteHandler<LockLog[], Object> h = logsHandler; logsHandler = null; ehandler(15, e, h); }
        if (beepHandler != null) { final CompleteHandler<Integer, BeepRequest> h = beepHandler; final BeepRequest r = beepRequest; beepHandler = null; beepRequest = null; ehandler(20, e, r, h); }
        if (chkeyHandler != null) { final CompleteHandler<Integer, ChangeKeyRequest> h = chkeyHandler; final ChangeKeyRequest r = chkeyRequest; chkeyHandler = null; chkeyRequest = null; ehandler(22, e, r, h); }
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public void close(CompleteHandler<Integer, Object> handler) {
        stopScan();
        // Tears down only when something is connected; an unconnected instance just stops
        // scanning.
        if (gatt != null || open) {
            teardown(E_CLOSED);
            opLog(0, 0);
        }
        // The handler gets 0 in every case, including when nothing was open.
        if (handler != null) handler.complete(0, null);
    }

    @Override
    public LockStatus getLockStatus() {
        return lockStatus;
    }

    // ------------------------------------------------------------------ operations

    /**
     * Fails the handler with E_CLOSED when not connected, or E_BUSY when the same request is
     * still pending.
     */
    private <A> boolean ready(boolean busy, CompleteHandler<?, A> handler, A attachment) {
        // Closed wins over busy: a closed service answers E_CLOSED even with a request pending.
        final ErrorResult e = !open ? E_CLOSED : busy ? E_BUSY : null;
        if (e == null) return true;
        // A refused request fails on the caller's thread before any frame is written.
        if (handler != null) handler.fail(e, attachment);
        return false;
    }

    private void expire(int timeout, Runnable task) {
        // Timeout 0 (the fixed-time commands pass 0) waits ConnectRequest.TIMEO seconds.
        uiHandler.postDelayed(task, millis(timeout));
    }

    /**
     * Passes the result code (0 = success) of a lock/unlock reply on as Integer.
     */
    private static <R extends LockResult> CompleteHandler<R, Object> resultOf(final CompleteHandler<Integer, Object> h) {
        // Turns a lock or unlock result into its code, so a raised lock with result 0 calls
        // complete(0); a null target makes every call a no-op.
        return new CompleteHandler<R, Object>() {
            @Override
            public void complete(R result, Object attachment) {
                if (h != null) h.complete(result.getResult(), attachment);
            }

            @Override
            public void fail(int result, Object attachment) {
                if (h != null) h.fail(result, attachment);
            }

            @Override
            public void fail(ErrorResult error, Object attachment) {
                if (h != null) h.fail(error, attachment);
            }
        };
    }

    /**
     * A response handler that ignores its call, so a reply to the command itself is never taken
     * for the completion.
     */
    private static <V> CompleteHandler<V, Object> orNone(CompleteHandler<V, Object> h) {
        // A caller's handler is used as is; null becomes a handler that does nothing, so the field
        // is still non-null while the request is pending.
        if (h != null) return h;
        return new CompleteHandler<V, Object>() {
            @Override
            public void complete(V result, Object attachment) {
            }

            @Override
            public void fail(int result, Object attachment) {
            }

            @Override
            public void fail(ErrorResult error, Object attachment) {
            }
        };
    }

    @Override
    public void lock(int timeout, CompleteHandler<Integer, Object> responseHandler,
                     CompleteHandler<Integer, Object> completeHandler) {
        // Busy is judged by the complete handler only; the response handler may already be
        // cleared.
        if (!ready(lockCompleteHandler != null, completeHandler, null)) return;
        // The response handler gets orNone, so the pending field stays set even without a caller
        // handler; the complete handler is wrapped directly and resultOf tolerates null.
        final CompleteHandler<OpLockResult, Object> res = resultOf(orNone(responseHandler));
        final CompleteHandler<OpLockResult, Object> cpl = resultOf(completeHandler);
        lockResponseHandler = res;
        lockCompleteHandler = cpl;
        // The frame is queued before the timer starts; it goes out once any earlier write
        // completes.
        protocol.writeLockFrame();
        expire(timeout, new Runnable() {
            @Override
            public void run() {
                // Identity checks keep a timer from an earlier finished lock from failing a newer
                // one; whichever half is still pending gets E_TIMEO.
                if (lockResponseHandler == res) { lockResponseHandler = null; ehandler(2, E_TIMEO, res); }
                if (lockCompleteHandler == cpl) { lockCompleteHandler = null; ehandler(2, E_TIMEO, cpl); }
            }
        });
    }

    @Override
    public void unlock(int timeout, CompleteHandler<Integer, Object> responseHandler,
                       CompleteHandler<Integer, Object> completeHandler) {
        // Same scheme as lock, with operation number 3.
        if (!ready(unlockCompleteHandler != null, completeHandler, null)) return;
        final CompleteHandler<OpUnlockResult, Object> res = resultOf(orNone(responseHandler));
        final CompleteHandler<OpUnlockResult, Object> cpl = resultOf(completeHandler);
        unlockResponseHandler = res;
        unlockCompleteHandler = cpl;
        protocol.writeUnlockFrame();
        expire(timeout, new Runnable() {
            @Override
            public void run() {
                if (unlockResponseHandler == res) { unlockResponseHandler = null; ehandler(3, E_TIMEO, res); }
                if (unlockCompleteHandler == cpl) { unlockCompleteHandler = null; ehandler(3, E_TIMEO, cpl); }
            }
        });
    }

    @Override
    public void queryParkStatus(int timeout, CompleteHandler<Integer, Object> responseHandler,
                                CompleteHandler<Integer, Object> completeHandler) {
        // Both handlers go through orNone here, so a null complete handler still marks the query
        // as pending.
        if (!ready(parksCompleteHandler != null, completeHandler, null)) return;
        final CompleteHandler<Integer, Object> res = orNone(responseHandler);
        final CompleteHandler<Integer, Object> cpl = orNone(completeHandler);
        parksResponseHandler = res;
        parksCompleteHandler = cpl;
        protocol.writeQueryParksFrame();
        expire(timeout, new Runnable() {
            @Override
            public void run() {
                if (parksResponseHandler == res) { parksResponseHandler = null; ehandler(4, E_TIMEO, res); }
                if (parksCompleteHandler == cpl) { parksCompleteHandler = null; ehandler(4, E_TIMEO, cpl); }
            }
        });
    }

    @Override
    public void queryLockStatus(int timeout, final CompleteHandler<LockStatus, Object> handler) {
        // Also used by connect: the status query written after auth completes through the
        // protocol.
        if (!ready(locksHandler != null, handler, null)) return;
        final CompleteHandler<LockStatus, Object> h = orNone(handler);
        locksHandler = h;
        protocol.writeQueryStatusFrame();
        expire(timeout, new Runnable() {
            @Override
            public void run() {
                if (locksHandler == h) { locksHandler = null; ehandler(5, E_TIMEO, h); }
            }
        });
    }

    @Override
    public void beep(final BeepRequest request, final CompleteHandler<Integer, BeepRequest> handler) {
        // The caller's handler is stored unwrapped, and the request is kept as its attachment.
        if (!ready(beepHandler != null, handler, request)) return;
        beepHandler = handler;
        beepRequest = request;
        protocol.writeBeepFrame(request);
        // Fixed timeout of ConnectRequest.TIMEO seconds; beep takes no timeout argument.
        expire(0, new Runnable() {
            @Override
            public void run() {
                if (beepHandler == handler) { beepHandler = null; beepRequest = null; ehandler(20, E_TIMEO, request, handler); }
            }
        });
    }

    @Override
    public void readRAM(final ReadRAMRequest request, final CompleteHandler<byte[], ReadRAMRequest> handler) {
        // The handler is called with count * 4 bytes on success, per LockService.
        if (!ready(rramHandler != null, handler, request)) return;
        rramHandler = handler;
        rramRequest = request;
        protocol.writeRramFrame(request);
        expire(0, new Runnable() {
            @Override
            public void run() {
                if (rramHandler == handler) { rramHandler = null; rramRequest = null; ehandler(9, E_TIMEO, request, handler); }
            }
        });
    }

    @Override
    public void writeRAM(final WriteRAMRequest request, final CompleteHandler<Integer, WriteRAMRequest> handler) {
        // Same scheme as readRAM, op 10.
        if (!ready(wramHandler != null, handler, request)) return;
        wramHandler = handler;
        wramRequest = request;
        protocol.writeWramFrame(request);
        expire(0, new Runnable() {
            @Override
            public void run() {
                if (wramHandler == handler) { wramHandler = null; wramRequest = null; ehandler(10, E_TIMEO, request, handler); }
            }
        });
    }

    @Override
    public void changeKey(final ChangeKeyRequest request, final CompleteHandler<Integer, ChangeKeyRequest> handler) {
        // Same scheme, op 22; the result is ChangeKeyRequest.ER_NONE or ER_ERROR.
        if (!ready(chkeyHandler != null, handler, request)) return;
        chkeyHandler = handler;
        chkeyRequest = request;
        protocol.writeChkeyFrame(request);
        expire(0, new Runnable() {
            @Override
            public void run() {
                if (chkeyHandler == handler) { chkeyHandler = null; chkeyRequest = null; ehandler(22, E_TIMEO, request, handler); }
            }
        });
    }

    @Override
    public void readVoltage(final CompleteHandler<Integer, Object> handler) {
        if (!ready(voltHandler != null, handler, null)) return;
        final CompleteHandler<Integer, Object> h = orNone(handler);
        voltHandler = h;
        // Voltage comes from a register read at REG_ADDR_VOLT.
        protocol.writeRregFrame(BleLockProtocol.REG_ADDR_VOLT);
        expire(0, new Runnable() {
            @Override
            public void run() {
                if (voltHandler == h) { voltHandler = null; ehandler(8, E_TIMEO, h); }
            }
        });
    }

    @Override
    public void syncTime(int tmstmp, final CompleteHandler<Integer, Object> handler) {
        if (!ready(sytmHandler != null, handler, null)) return;
        final CompleteHandler<Integer, Object> h = orNone(handler);
        sytmHandler = h;
        // The value is kept so the lock's echo of it can be checked, and reset to -2 on timeout.
        sytms = tmstmp;
        // Writes the timestamp to the REG_ADDR_TMS register.
        protocol.writeWregFrame(BleLockProtocol.REG_ADDR_TMS, tmstmp);
        expire(0, new Runnable() {
            @Override
            public void run() {
                if (sytmHandler == h) { sytmHandler = null; sytms = -2; ehandler(7, E_TIMEO, h); }
            }
        });
    }

    @Override
    public void pullLogs(int count, final CompleteHandler<LockLog[], Object> handler) {
        if (!ready(logsHandler != null, handler, null)) return;
        final CompleteHandler<LockLog[], Object> h = orNone(handler);
        logsHandler = h;
        // A count of 0 or less asks for LockLog.MAX_DEFAULT logs.
        protocol.writePlogsFrame(count > 0 ? count : LockLog.MAX_DEFAULT);
        expire(0, new Runnable() {
            @Override
            public void run() {
                if (logsHandler == h) { logsHandler = null; ehandler(15, E_TIMEO, h); }
            }
        });
    }

    @Override
    public void initLock(CompleteHandler<Integer, Object> responseHandler,
                         CompleteHandler<InitLockStatus, Object> completeHandler) {
        // Busy is judged by the complete handler, as for lock.
        if (!ready(initCompleteHandler != null, completeHandler, null)) return;
        final CompleteHandler<Integer, Object> res = orNone(responseHandler);
        final CompleteHandler<InitLockStatus, Object> cpl = orNone(completeHandler);
        initResponseHandler = res;
        initCompleteHandler = cpl;
        protocol.writeInitFrame();
        expire(0, new Runnable() {
            @Override
            public void run() {
                if (initResponseHandler == res) { initResponseHandler = null; ehandler(6, E_TIMEO, res); }
                if (initCompleteHandler == cpl) { initCompleteHandler = null; ehandler(6, E_TIMEO, cpl); }
            }
        });
    }

    @Override
    public void testFault(final CompleteHandler<Integer, Object> handler) {
        if (!ready(faultestHandler != null, handler, null)) return;
        final CompleteHandler<Integer, Object> h = orNone(handler);
        faultestHandler = h;
        // The flag stays true until the request completes, times out or is failed by failAll.
        faultest = true;
        protocol.writeTestFaultFrame();
        expire(0, new Runnable() {
            @Override
            public void run() {
                if (faultestHandler == h) { faultestHandler = null; faultest = false; ehandler(14, E_TIMEO, h); }
            }
        });
    }

    @Override
    public void switchUpgrade(final CompleteHandler<Integer, Object> handler) {
        if (!ready(toUpgradeHandler != null, handler, null)) return;
        final CompleteHandler<Integer, Object> h = orNone(handler);
        toUpgradeHandler = h;
        // Same single-handler scheme as testFault, op 11, with no extra state.
        protocol.writeSwitchUpgradeFrame();
        expire(0, new Runnable() {
            @Override
            public void run() {
                if (toUpgradeHandler == h) { toUpgradeHandler = null; ehandler(11, E_TIMEO, h); }
            }
        });
    }
}
