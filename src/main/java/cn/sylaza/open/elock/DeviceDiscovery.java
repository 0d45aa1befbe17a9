/*
 * Describes one device found by a scan: address, name, voltage, error, logs and rssi, filled
 * through Builder with no checks. Fields never set keep placeholders: "Unknown" for the name, -2
 * for each number and null for the address.
 */
package cn.sylaza.open.elock;

public class DeviceDiscovery {

	public static final int ER_NO_BLE = 2;
	public static final int ER_NO_BLZ = 1;

	/**
	 * Shared ErrorResult values for the two unsupported cases, using codes ER_NO_BLZ (1) and
	 * ER_NO_BLE (2).
	 */
	public static final ErrorResult E_NO_BLZ = new ErrorResult(
			ER_NO_BLZ, "不支持蓝牙");
	public static final ErrorResult E_NO_BLE = new ErrorResult(
			ER_NO_BLE, "不支持BLE");

	private String address;
	private String name = "Unknown";
	private int voltage = -2;
	private int error = -2;
	private int logs = -2;
	private int rssi = -2;

	public DeviceDiscovery() {

	}

	public String getAddress() {
		return address;
	}

	public String getName() {
		return name;
	}

	public int getVoltage() {
		return voltage;
	}

	public int getError() {
		return error;
	}

	public int getLogs() {
		return logs;
	}

	public int getRssi() {
		return rssi;
	}

	public static Builder newBuilder() {
		return new Builder(new DeviceDiscovery());
	}

	public static class Builder {

		final DeviceDiscovery target;

		public Builder(DeviceDiscovery v) {
			target = v;
		}

		/**
		 * Returns the same object the setters write to; later setter calls still change it.
		 */
		public DeviceDiscovery getTarget() {
			return target;
		}

		public Builder setAddress(String address) {
			target.address = address;
			return this;
		}

		public Builder setName(String name) {
			target.name = name;
			return this;
		}

		public Builder setVoltage(int voltage) {
			target.voltage = voltage;
			return this;
		}

		public Builder setError(int error) {
			target.error = error;
			return this;
		}

		public Builder setLogs(int logs) {
			target.logs = logs;
			return this;
		}

		public Builder setRssi(int rssi) {
			target.rssi = rssi;
			return this;
		}

	}

}
