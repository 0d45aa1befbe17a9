/*
 * Models a device status record of thirteen single-byte fields that Serializer fills and emits
 * through readByte and writeByte. read and write walk the fields in the same fixed order, so that
 * sequence is the wire layout and both methods must change together. Getters turn each raw byte
 * into a one-character UTF-8 string rather than a number, and battery level and firmware version
 * join two bytes around a dot. Setters store raw bytes unchanged, and toString renders every
 * field, fuseState included, through the same single-byte decoding.
 */
package com.mellevio.cadrepark.library.protocol.object;

import android.support.annotation.Nullable;

import com.mellevio.cadrepark.library.protocol.Serializer;

import java.io.UnsupportedEncodingException;

public class DeviceFullState extends Serializer {
    private byte isSuccess;
    private byte mode;
    private byte lockState;
    private byte fuseState;
    private byte gatewayState;
    private byte channel;
    private byte FlashState;
    private byte berthState;
    private byte sensitivity;
    /** 电池电压 1 */
    private byte voltage_1;
    /** 电池电压 2 */
    private byte voltage_2;
    /** 固件版本 1 */
    private byte fwver_1;
    /** 固件版本 2 */
    private byte fwver_2;

    /**
     * Consumes exactly thirteen bytes; inserting, removing or reordering a field here shifts every
     * later field and breaks alignment with write().
     */
    @Override
    protected void read() {
        isSuccess = readByte();
        mode = readByte();
        lockState = readByte();
        fuseState = readByte();
        gatewayState = readByte();
        channel = readByte();
        FlashState = readByte();
        berthState = readByte();
        sensitivity = readByte();
        voltage_1 = readByte();
        voltage_2 = readByte();
        fwver_1 = readByte();
        fwver_2 = readByte();
    }

    /**
     * Mirrors read() byte for byte; the two sequences must stay aligned for a written record to
     * parse back into the same fields.
     */
    @Override
    protected void write() {
        writeByte(isSuccess);
        writeByte(mode);
        writeByte(lockState);
        writeByte(fuseState);
        writeByte(gatewayState);
        writeByte(channel);
        writeByte(FlashState);
        writeByte(berthState);
        writeByte(sensitivity);
        writeByte(voltage_1);
        writeByte(voltage_2);
        writeByte(fwver_1);
        writeByte(fwver_2);
    }

    /**
     * Returns the byte decoded as a character, not its numeric value: a stored 0x31 yields "1",
     * while a stored 1 yields the control character U+0001.
     */
    public String getIsSuccess() {
        return getString(isSuccess);
    }

    public void setIsSuccess(byte isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMode() {
        return getString(mode);
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public String getLockState() {
        return getString(lockState);
    }

    public void setLockState(byte lockState) {
        this.lockState = lockState;
    }

    public String getGatewayState() {
        return getString(gatewayState);
    }

    public void setGatewayState(byte gatewayState) {
        this.gatewayState = gatewayState;
    }

    public String getChannel() {
        return getString(channel);
    }

    public void setChannel(byte channel) {
        this.channel = channel;
    }

    public String getFlashState() {
        return getString(FlashState);
    }

    public void setFlashState(byte flashState) {
        FlashState = flashState;
    }

    public String getBerthState() {
        return getString(berthState);
    }

    public void setBerthState(byte berthState) {
        this.berthState = berthState;
    }

    public String getSensitivity() {
        return getString(sensitivity);
    }

    public void setSensitivity(byte sensitivity) {
        this.sensitivity = sensitivity;
    }

    /**
     * Example: voltage_1 = 0x33 and voltage_2 = 0x37 decode to "3" and "7", giving "3.7".
     */
    public String getBatteryLevel() {
        return getString(voltage_1, voltage_2);
    }

    /**
     * Decodes each byte on its own as UTF-8 and joins the results with a dot; a byte above 0x7F is
     * not a complete UTF-8 sequence, so Java's String constructor substitutes U+FFFD for it.
     * Returns null only if the charset lookup throws.
     */
    @Nullable
    private static String getString(byte byte1, byte byte2) {
        try {
            return new String(new byte[]{byte1}, "UTF-8") + "." + new String(new byte[]{byte2}, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Used by every one-field getter and by toString; str stays null when the encoding lookup
     * throws, so callers can receive null.
     */
    private static String getString(byte byte2) {
        String str = null;
        try {
            str = new String(new byte[]{byte2}, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Same dotted form as getBatteryLevel; fwver_1 = 0x32 and fwver_2 = 0x35 give "2.5".
     */
    public String getProgramVersion() {
        return getString(fwver_1, fwver_2);
    }

    @Override
    public String toString() {
        return "DeviceFullState{" +
                "isSuccess=" + getString(isSuccess) +
                ", mode=" + getString(mode) +
                ", lockState=" + getString(lockState) +
                ", fuseState=" + getString(fuseState) +
                ", gatewayState=" + getString(gatewayState) +
                ", channel=" + getString(channel) +
                ", FlashState=" + getString(FlashState) +
                ", berthState=" + getString(berthState) +
                ", sensitivity=" + getString(sensitivity) +
                ", voltage_1=" + getString(voltage_1) +
                ", voltage_2=" + getString(voltage_2) +
                ", fwver_1=" + getString(fwver_1) +
                ", fwver_2=" + getString(fwver_2) +
                '}';
    }
}
