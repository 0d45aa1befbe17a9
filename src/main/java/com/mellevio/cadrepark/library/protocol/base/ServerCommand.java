/*
 * Frame type with start flags, a command byte, a length byte, an RsqBody carrying device and berth
 * numbers, and a check byte. init converts a command letter and wraps deviceNum in a new RsqBody,
 * then derives bodyLength and check as ClientCommand does. getCommand turns the stored command
 * byte back into text through BytesUtil.
 */
package com.mellevio.cadrepark.library.protocol.base;

import com.mellevio.cadrepark.library.offlinemode.BytesUtil;
import com.mellevio.cadrepark.library.protocol.utlis.ArithmeticUtils;

public class ServerCommand extends Command {
    public byte CommandStartFlag1 = (byte) 0xfd;
    public byte CommandStartFlag2 = (byte) 0xfe;
    public byte CommandStartFlag3 = (byte) 0xff;
    public byte bodyLength;
    public byte command;
    public RsqBody rsqBody;
    public byte check;
    public byte deviceNum[] = new byte[]{0, 0, 0, 0, 0, 0, 0};
    public byte isfree = 0;

    /**
     * bodyLength is 5 plus the serialized RsqBody size. The check covers the three flags,
     * bodyLength and the body bytes but not the command byte.
     */
    public void init(char cmd) {
        command = ArithmeticUtils.charToByteAscii(cmd);
        rsqBody = new RsqBody(deviceNum);
        if (rsqBody != null) {
            bodyLength = (byte) (5 + rsqBody.getBytes().length);
        } else {
            bodyLength = 5;
        }
        byte[] checkString = ArithmeticUtils.byte2byte(new byte[]{CommandStartFlag1, CommandStartFlag2,
                CommandStartFlag3, bodyLength}, rsqBody.getBytes());

        check = ArithmeticUtils.getXor(checkString);
    }

    @Override
    protected void read() {
        super.read();
        CommandStartFlag1 = readByte();
        CommandStartFlag2 = readByte();
        CommandStartFlag3 = readByte();
        CommandStartFlag3 = readByte();
        command = readByte();
        bodyLength = readByte();
        rsqBody = read(RsqBody.class);
        check = readByte();
    }

    @Override
    protected void write() {
        super.write();
        writeByte(CommandStartFlag1);
        writeByte(CommandStartFlag2);
        writeByte(CommandStartFlag3);
        writeByte(command);
        writeByte(bodyLength);
        writeObject(rsqBody);
        writeByte(check);
    }

    public String getCommand() {
        return BytesUtil.byte2ASCII(command);
    }
}
