/*
 * Runs the LE scan and the single GATT link for the lock, and reports through the Callback given
 * to setScanCallback. Radio and GATT callbacks arrive on other threads; they are posted to the
 * main looper and dropped there if their scan or connection has since been replaced. Writes and
 * notification enables wait in ops, with busy marking one in flight. opDone, reached from that
 * op's GATT callback or from opTimeout, starts the next. write and notify can only find their
 * characteristics after onServicesDiscovered has reported success.
 */
package com.mellevio.cadrepark.library.offlinemode;

import android.app.Service;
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
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.conn.BleCharacterCallback;
import com.clj.fastble.data.ScanResult;
import com.clj.fastble.exception.BleException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

/**
 * Bound service holding the Bluetooth work of {@link BluetoothLockImpl}: one LE scan and one GATT
 * connection at a time. GATT operations (characteristic and descriptor writes) are queued and run
 * one after the other, each waiting for its callback. All {@link Callback} and
 * BleCharacterCallback calls are made on the main thread.
 */
public class BluetoothService extends Service {
    private static final String TAG = "BluetoothService";
    /**
     * Client Characteristic Configuration descriptor: writing ENABLE_NOTIFICATION_VALUE to it
     * makes the remote device actually send notifications, which setCharacteristicNotification
     * only enables on the phone's side.
     */
    static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** A GATT operation without its callback after this many ms lets the next one run. */
    static final int OP_TIMEOUT = 1000;

    public class BluetoothBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    public interface Callback {
        void onStartScan();

        /** A device seen by the scan (after onLeScan for the same advertisement). */
        void onScanning(ScanResult result);

        /** The scan period ended (not called when the scan is cancelled). */
        void onScanComplete();

        /** Bluetooth is unavailable or off, or the scan could not start. */
        void failState();

        void onConnecting();

        void onConnectFail();

        void onDisConnected();

        void onServicesDiscovered();

        void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);
    }

    /**
     * When run returns false, the op counts as finished at once and the queue moves on without
     * waiting.
     */
    private interface GattOp {
        /** @return true when started and waiting for its GATT callback */
        boolean run();
    }

    private final IBinder binder = new BluetoothBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both maps are keyed by characteristic UUID, so a second notify or write on the same
     * characteristic replaces the earlier callback.
     */
    private final Map<UUID, BleCharacterCallback> notifyCallbacks = new HashMap<>();
    private final Map<UUID, BleCharacterCallback> writeCallbacks = new HashMap<>();
    private final LinkedList<GattOp> ops = new LinkedList<>();
    /**
     * busy is true from a started op until opDone; while it is true, enqueue only appends.
     */
    private boolean busy;
    /**
     * UUID of the write in flight. onCharacteristicWrite ignores replies for any other
     * characteristic, and opDone clears it.
     */
    private UUID pendingWrite;

    private Callback callback;
    private BluetoothGatt gatt;
    private boolean connected;
    /**
     * Non-null only while a scan runs. Posted scan results compare against it, so results that
     * arrive after cancelScan are dropped.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback;
    private Runnable scanTimeout;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        cancelScan();
        closeConnect();
        super.onDestroy();
    }

    public void setScanCallback(Callback callback) {
        this.callback = callback;
    }

    private BluetoothAdapter adapter() {
        final BluetoothManager bm = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Falls back to the default adapter when the system service is missing.
        return bm != null ? bm.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Scans for period seconds.
     */
    public void scanDevice(int period) {
        final BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled()) {
            if (callback != null) callback.failState();
            return;
        }
        // Any earlier scan and its timeout are stopped first, so only one LE scan runs at a time.
        cancelScan();
        final BluetoothAdapter.LeScanCallback cb = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is checked on the main thread because the scan may have been
                        // cancelled between the radio callback and this post.
                        if (leScanCallback == null || callback == null) return;
                        callback.onLeScan(device, rssi, scanRecord);
                        // onLeScan may itself cancel the scan; in that case onScanning is skipped.
                        if (leScanCallback == null) return;
                        callback.onScanning(new ScanResult(device, rssi, scanRecord, System.currentTimeMillis()));
                    }
                });
            }
        };
        if (!adapter.startLeScan(cb)) {
            if (callback != null) callback.failState();
            return;
        }
        // It is set only after startLeScan succeeds, so a failed start leaves nothing for
        // cancelScan to stop.
        leScanCallback = cb;
        if (callback != null) callback.onStartScan();
        scanTimeout = new Runnable() {
            @Override
            public void run() {
                // Does nothing if another scan has taken this one's place.
                if (leScanCallback != cb) return;
                cancelScan();
                if (callback != null) callback.onScanComplete();
            }
        };
        // A period of 5 stops the scan 5000 ms later; a period of 0 ends it on the next main-loop
        // pass.
        handler.postDelayed(scanTimeout, period * 1000L);
    }

    public void cancelScan() {
        if (scanTimeout != null) {
            handler.removeCallbacks(scanTimeout);
            scanTimeout = null;
        }
        // It is cleared before stopLeScan, so results still queued for the old scan fail the check
        // in the posted runnable.
        final BluetoothAdapter.LeScanCallback cb = leScanCallback;
        leScanCallback = null;
        if (cb != null) {
            final BluetoothAdapter adapter = adapter();
            if (adapter != null) adapter.stopLeScan(cb);
        }
    }

    public void connectDevice(ScanResult result) {
        // Only one connection is kept: the previous gatt and its queued ops are dropped first.
        closeConnect();
        if (callback != null) callback.onConnecting();
        // With autoConnect false there is one direct attempt, and its outcome arrives in
        // onConnectionStateChange.
        gatt = result.getDevice().connectGatt(this, false, gattCallback);
        // A null gatt reports failure here, since no state callback will follow.
        if (gatt == null && callback != null) callback.onConnectFail();
    }

    public void closeConnect() {
        // The queue and any pending timeout are cleared so no op runs against the closed link.
        handler.removeCallbacks(opTimeout);
        ops.clear();
        busy = false;
        notifyCallbacks.clear();
        writeCallbacks.clear();
        connected = false;
        final BluetoothGatt g = gatt;
        // gatt is nulled before disconnect, so state callbacks caused by it fail the g != gatt
        // check and are not reported a second time.
        gatt = null;
        if (g != null) {
            g.disconnect();
            g.close();
        }
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    private BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
        // Without a connection, or before services are discovered, this gives null, and write or
        // notify then report onInitiatedResult(false).
        if (gatt == null) return null;
        final BluetoothGattService s = gatt.getService(UUID.fromString(serviceUuid));
        return s == null ? null : s.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    /**
     * Writes the hex value to the characteristic; onInitiatedResult tells whether the write
     * started, onSuccess follows when the lock has taken it.
     */
    public void write(final String serviceUuid, final String characteristicUuid, final String hexValue,
                      final BleCharacterCallback cb) {
        enqueue(new GattOp() {
            @Override
            public boolean run() {
                final BluetoothGattCharacteristic c = characteristic(serviceUuid, characteristicUuid);
                boolean ok = false;
                if (c != null) {
                    // hexValue must be hex text, or string2byte throws from inside the queued run.
                    c.setValue(BytesUtil.string2byte(hexValue));
                    ok = gatt.writeCharacteristic(c);
                    if (ok && cb != null) writeCallbacks.put(c.getUuid(), cb);
                    // It is set only when the write started, which lets onCharacteristicWrite
                    // match its reply.
                    if (ok) pendingWrite = c.getUuid();
                }
                if (cb != null) cb.onInitiatedResult(ok);
                return ok;
            }
        });
    }

    /**
     * Enables notifications of the characteristic; each notification goes to cb.onSuccess with
     * the characteristic holding the received value.
     */
    public void notify(final String serviceUuid, final String characteristicUuid, final BleCharacterCallback cb) {
        enqueue(new GattOp() {
            @Override
            public boolean run() {
                final BluetoothGattCharacteristic c = characteristic(serviceUuid, characteristicUuid);
                if (c == null) {
                    if (cb != null) cb.onInitiatedResult(false);
                    return false;
                }
                // The callback is registered before the descriptor write, so notifications that
                // come soon after enabling are delivered.
                notifyCallbacks.put(c.getUuid(), cb);
                final boolean ok = gatt.setCharacteristicNotification(c, true);
                if (cb != null) cb.onInitiatedResult(ok);
                final BluetoothGattDescriptor d = c.getDescriptor(CCCD_UUID);
                // Without a CCCD the op ends at once, though notifications stay enabled locally
                // and the callback stays registered.
                if (d == null) return false;
                d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // The op then waits for onDescriptorWrite, which does not check the status.
                return gatt.writeDescriptor(d);
            }
        });
    }

    private void enqueue(GattOp op) {
        ops.add(op);
        // The queue is started only when idle; otherwise opDone will reach this op in turn.
        if (!busy) nextOp();
    }

    private void nextOp() {
        GattOp op;
        while ((op = ops.poll()) != null) {
            // Once gatt is null, ops are dropped without running. Ops that fail to start fall
            // through to the next, so a single call may run several.
            if (gatt != null && op.run()) {
                busy = true;
                // Each started op arms opTimeout; with OP_TIMEOUT at 1000, an op whose callback
                // never comes frees the queue after about a second.
                handler.postDelayed(opTimeout, OP_TIMEOUT);
                return;
            }
        }
        busy = false;
    }

    private final Runnable opTimeout = new Runnable() {
        @Override
        public void run() {
            Log.w(TAG, "gatt operation timed out");
            // A late reply for a timed-out write is then ignored, because opDone has cleared
            // pendingWrite.
            opDone();
        }
    };

    private void opDone() {
        // The timeout is removed first so it cannot end the next op early.
        handler.removeCallbacks(opTimeout);
        busy = false;
        pendingWrite = null;
        nextOp();
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, final int newState) {
            // Binder-thread callbacks are moved to the main thread, where all of this service's
            // state is read and written.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) return;
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        connected = true;
                        // The client hears nothing on link-up; services are discovered first.
                        if (!g.discoverServices()) {
                            closeConnect();
                            if (callback != null) callback.onConnectFail();
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // connected tells a drop after link-up (onDisConnected) from an attempt
                        // that never came up (onConnectFail). closeConnect resets it, so it is
                        // read first.
                        final boolean was = connected;
                        closeConnect();
                        if (callback != null) {
                            if (was) callback.onDisConnected();
                            else callback.onConnectFail();
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) return;
                    // Only from this point can write and notify find their characteristics.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        if (callback != null) callback.onServicesDiscovered();
                    } else {
                        closeConnect();
                        if (callback != null) callback.onConnectFail();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic characteristic, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the reply for the pending write ends an op.
                    if (g != gatt || !characteristic.getUuid().equals(pendingWrite)) return;
                    final BleCharacterCallback cb = writeCallbacks.remove(characteristic.getUuid());
                    if (status != BluetoothGatt.GATT_SUCCESS) Log.w(TAG, "write failed: " + status);
                    if (cb != null) {
                        if (status == BluetoothGatt.GATT_SUCCESS) cb.onSuccess(characteristic);
                        else cb.onFailure(new BleException(status, "gatt write status " + status));
                    }
                    // opDone runs even on a failed status, so the queue keeps going.
                    opDone();
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) return;
                    opDone();
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(final BluetoothGatt g, final BluetoothGattCharacteristic characteristic) {
            // The value is copied on the binder thread because the characteristic object is shared
            // and may be overwritten by a later notification before the post runs.
            final byte[] v = characteristic.getValue();
            final byte[] value = v == null ? new byte[0] : v.clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) return;
                    // Notifications with no registered callback, including those that arrive after
                    // closeConnect cleared the map, are dropped.
                    final BleCharacterCallback cb = notifyCallbacks.get(characteristic.getUuid());
                    if (cb == null) return;
                    // the value as received, even when later notifications have come in since
                    characteristic.setValue(value);
                    cb.onSuccess(characteristic);
                }
            });
        }
    };
}
