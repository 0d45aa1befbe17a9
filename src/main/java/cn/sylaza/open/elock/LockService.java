package cn.sylaza.open.elock;

import android.content.Context;

import cn.sylaza.open.elock.impl.BleLockService;

/**
 * 蓝牙地锁服务
 * <p/>
 * One instance, made by {@link #newInstance(Context)}, scans for locks and opens connections.
 * {@link #connect} hands a second instance, bound to that one lock, to its handler; the lock
 * commands ({@link #lock}, {@link #unlock}, {@link #beep}, ...) run on that connected instance
 * until {@link #close}.
 * <p/>
 * All handlers are called on the main looper. Timeouts are in seconds, 0 or less meaning
 * {@link ConnectRequest#TIMEO}; only {@link #scan} takes milliseconds.
 * <p/>
 * The error codes of lock operations are the bits the lock reports: {@link #ER_LOW_VOL} 1,
 * {@link #ER_EXE_BLK} 2, {@link #ER_MEC_ERR} 4, {@link #ER_PAK_USE} 8, {@link #ER_HAV_WTR} 16,
 * {@link #ER_EXE_ING} 32.
 */
public abstract class LockService {

	public static final int ER_LOW_VOL = 0x01;
	public static final int ER_EXE_BLK = 0x02;
	public static final int ER_MEC_ERR = 0x04;
	public static final int ER_PAK_USE = 0x08;
	public static final int ER_HAV_WTR = 0x10;
	public static final int ER_EXE_ING = 0x20;
	public static final int ER_TIMEO = 0x2000;
	public static final int ER_CLOSED = 0x4000;
	public static final int ER_BUSY = 0x8000;
	public static final int ER_BLZ_OFF = 0x10000;

	/** 电量过低 */
	public static final ErrorResult E_LOW_VOL = new ErrorResult(ER_LOW_VOL, "电量过低");
	/** 遇阻 */
	public static final ErrorResult E_EXE_BLK = new ErrorResult(ER_EXE_BLK, "遇阻");
	/** 机械故障 */
	public static final ErrorResult E_MEC_ERR = new ErrorResult(ER_MEC_ERR, "机械故障");
	/** 车位有车 */
	public static final ErrorResult E_PAK_USE = new ErrorResult(ER_PAK_USE, "车位有车");
	/** 地锁浸水 */
	public static final ErrorResult E_HAV_WTR = new ErrorResult(ER_HAV_WTR, "地锁浸水");
	/** 正在执行 */
	public static final ErrorResult E_EXE_ING = new ErrorResult(ER_EXE_ING, "正在执行");
	/** 超时 (also ends a scan) */
	public static final ErrorResult E_TIMEO = new ErrorResult(ER_TIMEO, "超时");
	/** 连接已关闭 */
	public static final ErrorResult E_CLOSED = new ErrorResult(ER_CLOSED, "连接已关闭");
	/** 上一个同类操作尚未完成 */
	public static final ErrorResult E_BUSY = new ErrorResult(ER_BUSY, "操作未完成");
	/** 蓝牙未开启 */
	public static final ErrorResult E_BLZ_OFF = new ErrorResult(ER_BLZ_OFF, "蓝牙未开启");

	/**
	 * The scanning and connecting service.
	 */
	public static LockService newInstance(Context context) {
		return new BleLockService(context);
	}

	/**
	 * Scans for locks; every advertisement is passed to complete (the same lock many times).
	 * After timeout milliseconds the scan stops and fail is called with {@link #E_TIMEO}; fail
	 * with {@link DeviceDiscovery#E_NO_BLZ}, {@link DeviceDiscovery#E_NO_BLE} or
	 * {@link #E_BLZ_OFF} when scanning can't start.
	 */
	public abstract void scan(int timeout, CompleteHandler<DeviceDiscovery, Object> handler);

	/**
	 * Stops a scan without calling its handler again.
	 */
	public abstract void stopScan();

	/**
	 * Connects, authenticates with the request and reads the lock status; the handler gets the
	 * connected service.
	 */
	public abstract void connect(ConnectRequest request, int timeout,
			CompleteHandler<LockService, ConnectRequest> handler);

	public abstract boolean isOpen();

	/**
	 * Disconnects; pending operations fail with {@link #E_CLOSED}, then the handler gets 0.
	 */
	public abstract void close(CompleteHandler<Integer, Object> handler);

	/**
	 * Status read while connecting, or null.
	 */
	public abstract LockStatus getLockStatus();

	/**
	 * 升锁. The response handler gets the acceptance (0), the complete handler the result (0 =
	 * raised), or fail with the lock's error.
	 */
	public abstract void lock(int timeout, CompleteHandler<Integer, Object> responseHandler,
			CompleteHandler<Integer, Object> completeHandler);

	/**
	 * 降锁, as {@link #lock}.
	 */
	public abstract void unlock(int timeout, CompleteHandler<Integer, Object> responseHandler,
			CompleteHandler<Integer, Object> completeHandler);

	/**
	 * 查询车位: the complete handler gets 1 (car on the space) or 0 (empty).
	 */
	public abstract void queryParkStatus(int timeout, CompleteHandler<Integer, Object> responseHandler,
			CompleteHandler<Integer, Object> completeHandler);

	public abstract void queryLockStatus(int timeout, CompleteHandler<LockStatus, Object> handler);

	public abstract void beep(BeepRequest request, CompleteHandler<Integer, BeepRequest> handler);

	/**
	 * The handler gets count * 4 bytes.
	 */
	public abstract void readRAM(ReadRAMRequest request, CompleteHandler<byte[], ReadRAMRequest> handler);

	/**
	 * The handler gets the count written.
	 */
	public abstract void writeRAM(WriteRAMRequest request, CompleteHandler<Integer, WriteRAMRequest> handler);

	/**
	 * The handler gets {@link ChangeKeyRequest#ER_NONE} or {@link ChangeKeyRequest#ER_ERROR}.
	 */
	public abstract void changeKey(ChangeKeyRequest request, CompleteHandler<Integer, ChangeKeyRequest> handler);

	public abstract void readVoltage(CompleteHandler<Integer, Object> handler);

	/**
	 * Sets the lock clock (seconds); the handler gets 0 when the lock echoes the value.
	 */
	public abstract void syncTime(int tmstmp, CompleteHandler<Integer, Object> handler);

	/**
	 * Pulls the latest logs, at most {@link LockLog#MAX_DEFAULT}.
	 */
	public abstract void pullLogs(int count, CompleteHandler<LockLog[], Object> handler);

	public abstract void initLock(CompleteHandler<Integer, Object> responseHandler,
			CompleteHandler<InitLockStatus, Object> completeHandler);

	public abstract void testFault(CompleteHandler<Integer, Object> handler);

	public abstract void switchUpgrade(CompleteHandler<Integer, Object> handler);
}
