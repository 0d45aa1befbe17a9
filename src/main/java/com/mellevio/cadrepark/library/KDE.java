package com.mellevio.cadrepark.library;

import android.content.Context;

import com.mellevio.cadrepark.library.offlinemode.BluetoothLock;
import com.mellevio.cadrepark.library.offlinemode.BluetoothLockImpl;

/**
 * Entry point of the parking lock library. Call {@link #init(Context)} once (from the
 * Application) before using {@link #bluetoothLock()}.
 */
public final class KDE {

	private static Context context;
	private static BluetoothLock bluetoothLock;

	private KDE() {
	}

	public static void init(Context ctx) {
		final Context app = ctx.getApplicationContext();
		context = app != null ? app : ctx;
		BluetoothLockImpl.registerInstance();
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * The Bluetooth lock, registered on first use.
	 */
	public static BluetoothLock bluetoothLock() {
		if (bluetoothLock == null) {
			BluetoothLockImpl.registerInstance();
		}
		return bluetoothLock;
	}

	/**
	 * Registration of implementations.
	 */
	public static final class Ext {

		private Ext() {
		}

		public static void setAnyScan(BluetoothLock lock) {
			bluetoothLock = lock;
		}
	}
}
