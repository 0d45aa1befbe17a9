/*
 * Navigation-status command 'H'. Its Body pairs the letter's byte with the device number, and
 * bodyLength is 5 plus the body size. check covers the start flags, the body's serialized length
 * as one byte and the body bytes. The byte[] constructor puts the device number only into the
 * Body, leaving the inherited field at its default.
 */
package com.mellevio.cadrepark.library.protocol.client;

import com.mellevio.cadrepark.library.protocol.base.Body;
import com.mellevio.cadrepark.library.protocol.base.ClientCommand;
import com.mellevio.cadrepark.library.protocol.utlis.ArithmeticUtils;

/**
 *导航状态指令
 */
public class CMDH_Navigation_Status extends ClientCommand {

	private char cmd = 'H';

	public CMDH_Navigation_Status() {
		this.init(super.deviceNum);
	}

	public CMDH_Navigation_Status(byte[] deviceNum) {
		this.init(deviceNum);
	}

	private void init(byte[] deviceNum) {
		this.body = new Body(ArithmeticUtils.charToByteAscii(cmd), deviceNum);
		if (body != null) {
			this.bodyLength = (byte) (5 + body.getBytes().length);
		} else {
			this.bodyLength = 5;
		}
		byte[] checkString = ArithmeticUtils.byte2byte(new byte[] { CommandStartFlag1,CommandStartFlag2,
				CommandStartFlag3,(byte) this.body.getBytes().length}, this.body.getBytes());

		check = ArithmeticUtils.getXor(checkString);
	}
}
