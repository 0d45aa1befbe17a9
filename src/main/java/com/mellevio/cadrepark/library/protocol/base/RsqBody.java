/*
 * Response payload holding a device-number array and a berth-number array, serialized in that
 * order. The defaults are seven and six zero bytes; read replaces both with whatever readBytes
 * returns.
 */
package com.mellevio.cadrepark.library.protocol.base;

import com.mellevio.cadrepark.library.protocol.Serializer;

public class RsqBody extends Serializer {
	private byte[] deviceNum = new byte[7];
	private byte[] berthNumber = new byte[6];

	public RsqBody() {
	}

	public RsqBody(byte[] deviceNum) {
		this.deviceNum = deviceNum;
	}

	public byte[] getDeviceNum() {
		return deviceNum;
	}

	public void setDeviceNum(byte[] deviceNum) {
		this.deviceNum = deviceNum;
	}

	public byte[] getBerthNumber() {
		return berthNumber;
	}

	public void setBerthNumber(byte[] berthNumber) {
		this.berthNumber = berthNumber;
	}

	@Override
	protected void read() {
		deviceNum=readBytes();
		berthNumber=readBytes();
	}

	@Override
	protected void write() {
		writeBytes(deviceNum);
		writeBytes(berthNumber);
	}

}
