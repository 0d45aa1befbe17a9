// Stand-in for FastBle 1.x (com.clj.fastble.data), which no registry serves: one device seen in a scan.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

import java.util.Arrays;

public class ScanResult {

    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestampNanos;

    public ScanResult(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** The signal strength in dBm. */
    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return "ScanResult{device=" + device + ", rssi=" + rssi + ", scanRecord=" + Arrays.toString(scanRecord)
                + ", timestampNanos=" + timestampNanos + "}";
    }
}
