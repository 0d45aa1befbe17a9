/*
 * Represents a server message framed as three start flags, a length byte, a command byte, a
 * DeviceFullState record, a Time record and a check byte, in the order read and write use. The
 * constructor runs init, which sets the length and check from a fresh RsqBody and an empty Time;
 * read then overwrites every framed field from input.
 */
package com.mellevio.cadrepark.library.protocol.server;

import com.mellevio.cadrepark.library.protocol.base.RsqBody;
import com.mellevio.cadrepark.library.protocol.base.ServerCommand;
import com.mellevio.cadrepark.library.protocol.object.DeviceFullState;
import com.mellevio.cadrepark.library.protocol.object.Time;
import com.mellevio.cadrepark.library.protocol.utlis.ArithmeticUtils;

public class CMDL_Full_State_Upload extends ServerCommand {

    public DeviceFullState deviceFullState;
    public Time time;

    public CMDL_Full_State_Upload(){
        init();
    }

    /**
     * bodyLength is the body byte count plus 5 narrowed to a byte, so a 130-byte body gives 135,
     * which wraps to -121.
     */
    public void init() {
        rsqBody = new RsqBody(deviceNum);
        if(rsqBody!=null)
            bodyLength = (byte)(rsqBody.getBytes().length+5);
        else
            bodyLength = 5;
        byte[] start=new byte[]{CommandStartFlag1,CommandStartFlag2,CommandStartFlag3,bodyLength};
        time = new Time();
        // check is getXor over the header, the RsqBody bytes and the new Time's bytes, combined
        // with byte2byte; the Time is created first because its bytes feed that input.
        check = ArithmeticUtils.getXor(ArithmeticUtils.byte2byte(ArithmeticUtils.byte2byte(start, rsqBody.getBytes()), time.getBytes()));
    }

    @Override
    protected void read() {
        CommandStartFlag1 = readByte();
        CommandStartFlag2 = readByte();
        CommandStartFlag3 = readByte();
        bodyLength = readByte();
        command = readByte();
        // The nested records are read inline, so input must carry 13 state bytes and then 15 time
        // bytes before check.
        deviceFullState = read(DeviceFullState.class);
        time = read(Time.class);
        check = readByte();
    }

    @Override
    protected void write() {
        writeByte(CommandStartFlag1);
        writeByte(CommandStartFlag2);
        writeByte(CommandStartFlag3);
        writeByte(bodyLength);
        writeByte(command);
        writeObject(deviceFullState);
        writeObject(time);
        writeByte(check);
    }
}
