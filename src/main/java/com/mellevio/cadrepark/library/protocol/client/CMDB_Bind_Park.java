/*
 * Bind-parking-space command 'B', fully built at construction. Its Body pairs the letter's byte
 * with the device number, and bodyLength is 5 plus the body size. check covers the start flags,
 * the body's serialized length as one byte and the body bytes. The byte[] constructor also stores
 * the device number in the inherited field.
 */
package com.mellevio.cadrepark.library.protocol.client;

import com.mellevio.cadrepark.library.protocol.base.Body;
import com.mellevio.cadrepark.library.protocol.base.ClientCommand;
import com.mellevio.cadrepark.library.protocol.utlis.ArithmeticUtils;

/**
 *绑定车位指令
 */
public class CMDB_Bind_Park extends ClientCommand {

	private char cmd = 'B';

	public CMDB_Bind_Park() {
		this.init(super.deviceNum);
	}

	public CMDB_Bind_Park(byte[] deviceNum) {
		super.deviceNum = deviceNum;
		this.init(deviceNum);
	}

	private void init(byte[] deviceNum) {
		this.body = new Body(ArithmeticUtils.charToByteAscii(cmd), deviceNum);
		if (body != null) {
			this.bodyLength = (byte) (5 + this.body.getBytes().length);
		} else {
			this.bodyLength = 5;
		}
		byte[] checkString =ArithmeticUtils.byte2byte(new byte[] { CommandStartFlag1,CommandStartFlag2,
				CommandStartFlag3,(byte)this.body.getBytes().length}, this.body.getBytes());

		getBodyLength();
		check = ArithmeticUtils.getXor(checkString);
	}
}
