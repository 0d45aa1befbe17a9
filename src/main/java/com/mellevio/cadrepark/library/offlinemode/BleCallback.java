package com.mellevio.cadrepark.library.offlinemode;

import com.clj.fastble.data.ScanResult;

/**
 * Events of {@link BluetoothLock}, on the main thread.
 */
public interface BleCallback {

	/**
	 * A cloud reply: status ("1" = ok) and message or JSON.
	 */
	void onResponse(String status, String msg);

	/**
	 * Progress of a lock operation: 0 scanning, 1 code applied, 2 lock found, 3 connecting, 4
	 * connected, 5 status read, 6 done, -1 failed.
	 */
	void onProgress(int ret);

	/**
	 * A device seen by the scan.
	 */
	void complete(ScanResult result);

	/**
	 * The scan period ended.
	 */
	void finishScan();

	void onUnLockFailure(int ret);

	void onUnlockSuccess();

	void onLockFailure(int ret);

	void onLockSuccess();

	void onConnectError(String msg);

	void onServerBug(int code);

	void onConnectTimeout();

	/**
	 * Bluetooth is unavailable or off.
	 */
	void failState();
}
