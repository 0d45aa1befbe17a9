// Stand-in for FastBle 1.x (com.clj.fastble.conn), which no registry serves: the outcome of a write to or
// a notification from a GATT characteristic.
package com.clj.fastble.conn;

import android.bluetooth.BluetoothGattCharacteristic;

import com.clj.fastble.exception.BleException;

public abstract class BleCharacterCallback {

    /** The write went through, or a notification arrived (its value is in characteristic). */
    public abstract void onSuccess(BluetoothGattCharacteristic characteristic);

    public abstract void onFailure(BleException exception);

    /** Whether the operation could be started at all. */
    public abstract void onInitiatedResult(boolean result);
}
