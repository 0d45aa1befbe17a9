/*
 * Builds and serializes a client-to-lock frame made of three fixed start flags, a length byte, a
 * Body (command code plus device number) and a trailing check byte. init, getBodyLength and
 * getCheck set bodyLength to 5 plus the serialized body size. init and getCheck compute check with
 * getXor over the flags, bodyLength and body bytes. read and write keep the same field order, each
 * after Command's own step.
 */
package com.mellevio.cadrepark.library.protocol.base;

import com.mellevio.cadrepark.library.protocol.utlis.ArithmeticUtils;

public class ClientCommand extends Command {
	public byte CommandStartFlag1 = (byte) 0xfd;
	public byte CommandStartFlag2 = (byte) 0xfe;
	public byte CommandStartFlag3 = (byte) 0xff;
	public byte bodyLength;
	public Body body;
	public byte check;
	/**
	 * Seven zero bytes by default. init passes a one-byte array holding isfree and this array to
	 * byte2byte, then stores the result back here, so every call to init replaces this field.
	 */
	public byte deviceNum[] = new byte[] { 0, 0, 0, 0, 0, 0,
			0 };
	public byte isfree =0;
	public ClientCommand() {

	}

	public ClientCommand(Body body) {
		this.body = body;
	}
   /**
    * bodyLength is assigned before checkString is built because the check covers it; with a body
    * serializing to 8 bytes, bodyLength becomes 13.
    */
   public void init(char cmd,byte isfree){
	   deviceNum=ArithmeticUtils.byte2byte(new byte[]{isfree}, deviceNum);
	   body = new Body(ArithmeticUtils.charToByteAscii(cmd), deviceNum);
		if (body != null) {
			bodyLength = (byte) (5 + body.getBytes().length);
		} else {
			bodyLength = 5;
		}
		byte[] checkString = ArithmeticUtils.byte2byte(new byte[] { CommandStartFlag1,CommandStartFlag2,
				CommandStartFlag3,bodyLength}, body.getBytes());

		check = ArithmeticUtils.getXor(checkString);
   }
	public byte getCommandStartFlag1() {
		return CommandStartFlag1;
	}

	public void setCommandStartFlag1(byte commandStartFlag1) {
		CommandStartFlag1 = commandStartFlag1;
	}

	public byte getCommandStartFlag2() {
		return CommandStartFlag2;
	}

	public void setCommandStartFlag2(byte commandStartFlag2) {
		CommandStartFlag2 = commandStartFlag2;
	}

	public byte getCommandStartFlag3() {
		return CommandStartFlag3;
	}

	public void setCommandStartFlag3(byte commandStartFlag3) {
		CommandStartFlag3 = commandStartFlag3;
	}

	public short getBodyLength() {
		if (body != null) {
			bodyLength = (byte) (5 + body.getBytes().length);
		} else {
			bodyLength = 5;
		}
		return (short) bodyLength;
	}

	public void setBodyLength(byte bodyLength) {
		this.bodyLength = bodyLength;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	/**
	 * Uses the bodyLength field as it stands, so call getBodyLength first if body has changed; a
	 * null body makes getBytes throw here.
	 */
	public byte getCheck() {
		byte[] checkString = ArithmeticUtils.byte2byte(new byte[] { CommandStartFlag1,CommandStartFlag2,
				CommandStartFlag3,bodyLength}, body.getBytes());

		check = ArithmeticUtils.getXor(checkString);
		return check;
	}

	public void setCheck(byte check) {
		this.check = check;
	}

	@Override
	protected void read() {
		super.read();
		CommandStartFlag1 = readByte();
		CommandStartFlag2 = readByte();
		CommandStartFlag3 = readByte();
		bodyLength = readByte();
		body = read(Body.class);
		check = readByte();

	}

	@Override
	protected void write() {
		super.write();
		writeByte(CommandStartFlag1);
		writeByte(CommandStartFlag2);
		writeByte(CommandStartFlag3);
		writeByte(bodyLength);
		writeObject(body);
		writeByte(check);
	}

	@Override
	public String toString() {
		return "ClientCommand{" +
				"CommandStartFlag1=" + CommandStartFlag1 +
				", CommandStartFlag2=" + CommandStartFlag2 +
				", CommandStartFlag3=" + CommandStartFlag3 +
				", bodyLength=" + bodyLength +
				", body=" + body +
				", check=" + check +
				'}';
	}
}
