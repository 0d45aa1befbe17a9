/*
 * Forced-close command 'G'. Its Body data is the ASCII form of the isfree character combined with
 * the inherited seven-zero device number through byte2byte. The no-argument form uses '0'.
 * bodyLength is 5 plus the body size, and check covers the start flags, bodyLength and the body
 * bytes.
 */
package com.mellevio.cadrepark.library.protocol.client;

import com.mellevio.cadrepark.library.protocol.base.Body;
import com.mellevio.cadrepark.library.protocol.base.ClientCommand;
import com.mellevio.cadrepark.library.protocol.utlis.ArithmeticUtils;

/**
 *客户端强制关锁，标志字符写在设备号之前
 */
public class CMDG_Forced_Close_Lock extends ClientCommand {

	private char cmd = 'G';
	private char isfree= '0';
	public CMDG_Forced_Close_Lock() {
		this.init(deviceNum, isfree);
	}

	public CMDG_Forced_Close_Lock(char isfree) {
		this.init(deviceNum, isfree);
	}

	private void init(byte[] deviceNum,char isfree) {
		byte[] free=ArithmeticUtils.byte2byte(ArithmeticUtils.ChartoASCII(isfree), deviceNum);
		this.body = new Body(ArithmeticUtils.charToByteAscii(cmd), free);
		if (body != null) {
			this.bodyLength = (byte) (5 + body.getBytes().length);
		} else {
			this.bodyLength = 5;
		}
		byte[] checkString = ArithmeticUtils.byte2byte(new byte[] {CommandStartFlag1,
				CommandStartFlag2, CommandStartFlag3, bodyLength}, body.getBytes());

		getBodyLength();
		check = ArithmeticUtils.getXor(checkString);
	}
}
