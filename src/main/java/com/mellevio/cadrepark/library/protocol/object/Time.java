/*
 * Holds a fifteen-byte time field that Serializer reads and writes in order t1 through t15.
 * getTimeValue decodes the first fourteen bytes as one UTF-8 string, leaving t15 out, and
 * getBytesValue hands only the first seven to BytesUtil.byte2string. Accessors cover t1 to t7; t8
 * to t15 have default access, so only code in this package can reach them.
 */
package com.mellevio.cadrepark.library.protocol.object;

import com.mellevio.cadrepark.library.offlinemode.BytesUtil;
import com.mellevio.cadrepark.library.protocol.Serializer;

import java.io.UnsupportedEncodingException;

public class Time extends Serializer {
    byte t1;
    byte t2;
    byte t3;
    byte t4;
    byte t5;
    byte t6;
    byte t7;
    byte t8;
    byte t9;
    byte t10;
    byte t11;
    byte t12;
    byte t13;
    byte t14;
    byte t15;

    public byte getT1() {
        return t1;
    }

    public void setT1(byte t1) {
        this.t1 = t1;
    }

    public byte getT2() {
        return t2;
    }

    public void setT2(byte t2) {
        this.t2 = t2;
    }

    public byte getT3() {
        return t3;
    }

    public void setT3(byte t3) {
        this.t3 = t3;
    }

    public byte getT4() {
        return t4;
    }

    public void setT4(byte t4) {
        this.t4 = t4;
    }

    public byte getT5() {
        return t5;
    }

    public void setT5(byte t5) {
        this.t5 = t5;
    }

    public byte getT6() {
        return t6;
    }

    public void setT6(byte t6) {
        this.t6 = t6;
    }

    public byte getT7() {
        return t7;
    }

    public void setT7(byte t7) {
        this.t7 = t7;
    }

    public String getBytesValue(){
        return BytesUtil.byte2string(new byte[]{t1,t2,t3,t4,t5,t6,t7});
    }

    /**
     * Returns null only when the charset lookup throws; fourteen ASCII digit bytes give a
     * fourteen-character string, while any byte above 0x7F decodes to U+FFFD.
     */
    public String getTimeValue(){
        String timeValue = null;
        try {
            timeValue = new String(new byte[] { t1, t2, t3, t4, t5, t6,t7,t8,t9,t10,t11,t12,t13,t14}, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return timeValue;
    }
    /**
     * Consumes fifteen bytes, one more than getTimeValue decodes; changing the count shifts
     * whatever the enclosing message reads next, such as the check byte in CMDL_Full_State_Upload.
     */
    @Override
    protected void read() {
        t1 = readByte();
        t2 = readByte();
        t3 = readByte();
        t4 = readByte();
        t5 = readByte();
        t6 = readByte();
        t7 = readByte();
        t8 = readByte();
        t9 = readByte();
        t10 = readByte();

        t11 = readByte();
        t12 = readByte();
        t13 = readByte();
        t14 = readByte();
        t15 = readByte();

    }

    /**
     * Writes the same fifteen bytes in read order.
     */
    @Override
    protected void write() {
        writeByte(t1);
        writeByte(t2);
        writeByte(t3);
        writeByte(t4);
        writeByte(t5);
        writeByte(t6);
        writeByte(t7);
        writeByte(t8);
        writeByte(t9);
        writeByte(t10);

        writeByte(t11);
        writeByte(t12);
        writeByte(t13);
        writeByte(t14);
        writeByte(t15);
    }
}
