package com.mellevio.cadrepark.library.offlinemode;

/**
 * The offline (Bluetooth) lock: scanning, raising and lowering by device code, and the cloud
 * calls around it. Results go to the {@link BleCallback} set with {@link #setScanCallback}.
 */
public interface BluetoothLock {

	/**
	 * Scans for period seconds (0 keeps the last period, 5 at first); every device is passed to
	 * {@link BleCallback#complete}, the end to {@link BleCallback#finishScan}.
	 */
	void beginScan(int period);

	void stopScan();

	void unlockWithQrcode(String code);

	void lockWithDeviceCode(String device);

	void unlockWithDeviceCode(String device);

	void getDeviceStatus();

	void setScanCallback(BleCallback callback);

	void setNotify(Boolean notify);

	void stop();

	void parkApply(String parkcode);

	void getGISParkingInf(String centerpoint, String radius);

	void cancelOrder(String ordercode, String parkPwd);
}
