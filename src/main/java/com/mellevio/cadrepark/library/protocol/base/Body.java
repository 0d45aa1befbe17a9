/*
 * Serialized payload of a client frame. It holds a command byte followed by a device-number byte
 * array, and read and write handle them in that same order.
 */
package com.mellevio.cadrepark.library.protocol.base;

import com.mellevio.cadrepark.library.protocol.Serializer;

public class Body extends Serializer {
	public Body() {
	}

	public Body(byte command, byte[] deviceNum) {
		this.command = command;
		this.deviceNum = deviceNum;
	}

	private byte command;
	private byte[] deviceNum;

	@Override
	protected void read() {
		command=readByte();
		deviceNum=readBytes();
	}

	@Override
	protected void write() {
		writeByte(command);
		writeBytes(deviceNum);
	}

}
