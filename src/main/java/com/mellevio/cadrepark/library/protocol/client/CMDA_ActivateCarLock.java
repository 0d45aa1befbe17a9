/*
 * Activation command 'A' that carries a device number. Both constructors go through a private init
 * that stores the device number, builds the Body and sets bodyLength to 5 plus the body size. init
 * then computes check over the start flags, the body's serialized length and the body bytes.
 * Because cmd is initialized before the constructor body runs, init sees 'A'.
 */
package com.mellevio.cadrepark.library.protocol.client;

import com.mellevio.cadrepark.library.protocol.base.Body;
import com.mellevio.cadrepark.library.protocol.base.ClientCommand;
import com.mellevio.cadrepark.library.protocol.utlis.ArithmeticUtils;

/**开锁激活
 *激活地锁，将地锁设备号写入地锁。
 */
public class CMDA_ActivateCarLock extends ClientCommand {
	 private char cmd = 'A';
	public CMDA_ActivateCarLock() {
		this.init(super.deviceNum);
	}

	public CMDA_ActivateCarLock(byte[] deviceNum) {
		this.init(deviceNum);
	}
	private void init(byte[] deviceNum){
		this.deviceNum=deviceNum;
		this.body = new Body(ArithmeticUtils.charToByteAscii(cmd), deviceNum);
		if (body != null) {
            bodyLength = (byte) (5 + body.getBytes().length);
        } else {
            bodyLength = 5;
        }
        byte[] checkString = ArithmeticUtils.byte2byte(new byte[]{CommandStartFlag1, CommandStartFlag2,
                CommandStartFlag3, (byte) body.getBytes().length}, body.getBytes());

        check = ArithmeticUtils.getXor(checkString);
	}
}
