/*
 * Status-enquiry command that sends the letter 'L' with the device number. bodyLength is 5 plus
 * the serialized Body size. check covers the start flags, bodyLength and the body bytes, the same
 * inputs ClientCommand.init uses. The byte[] constructor also stores the device number in the
 * inherited field.
 */
package com.mellevio.cadrepark.library.protocol.client;

import com.mellevio.cadrepark.library.protocol.base.Body;
import com.mellevio.cadrepark.library.protocol.base.ClientCommand;
import com.mellevio.cadrepark.library.protocol.utlis.ArithmeticUtils;

/**
 *获取地锁状态
 */
public class CMDD_Status_Enquiry extends ClientCommand {

	private char cmd = 'L';

	public CMDD_Status_Enquiry() {
		this.init(super.deviceNum);
	}

	public CMDD_Status_Enquiry(byte[] deviceNum) {
		super.deviceNum = deviceNum;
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
				CommandStartFlag3,this.bodyLength}, body.getBytes());

		getBodyLength();
		check = ArithmeticUtils.getXor(checkString);
	}
}
