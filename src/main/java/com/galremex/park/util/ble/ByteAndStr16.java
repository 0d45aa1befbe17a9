/*
 * Hex and checksum helpers for lock commands: they convert between byte arrays and hex text and
 * compute two signatures, a CRC-8 over the bytes through CRCUtil for LT and an XOR of every hex
 * byte pair for YB.
 */
package com.galremex.park.util.ble;

import cn.sylaza.open.elock.util.CRCUtil;

public class ByteAndStr16 {
    private static final byte[] hex = "0123456789ABCDEF".getBytes();

    /**
     * 二进制转字符串
     * */
    public static String Bytes2HexString(byte[] b) {
        // Each byte takes three characters, the last being a separator that becomes a space, so
        // {0x0A, 0xFF} gives "0A FF " with a trailing space.
        byte[] buff = new byte[b.length * 3];
        for (int i = 0; i < b.length; i++) {
            buff[i * 3] = hex[(b[i] >> 4) & 0x0f];
            buff[i * 3 + 1] = hex[b[i] & 0x0f];
            buff[i * 3 + 2] = '-';
        }
        return new String(buff).replace("-", " ");
    }

    /**
     * 求各个字节之和
     * */
    public static byte byteAdd(byte[] bts){
        // The byte sum wraps modulo 256; for example 0x80 + 0x80 gives 0.
        byte temp=0;
        for (int i=0;i< bts.length;i++){
            temp+=bts[i];
        }
        return temp;
    }

    public static String countSignLT(String data){
        byte[] bytes = hexString2Bytes(data);
        byte re =CRCUtil.crc8(bytes);
        // trim removes the trailing space, leaving two hex digits.
        return Bytes2HexString(new byte[]{re}).trim();
    }

    /**
     * 十六进制字符串转换成字节数组
     *
     * @param src 十六进制字符串，可含空格
     * @return
     */
    public static byte[] hexString2Bytes(String src) {
        src = src.replace(" ", "");
        int size = src.length();
        byte[] ret = new byte[size / 2];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (byte) (parse(src.charAt(i * 2)) << 4 | parse(src.charAt(i * 2 + 1)));
        }
        return ret;
    }


    /**
     * For "010203" the result is 01^02 = "03", then "03"^03 = "00"; fewer than four characters
     * throw on strdata[1], and an odd last character is ignored.
     */
    public static String countSignYB(String str){
        String[] strdata = new String[str.length() / 2];
        for (int i = 0; i < str.length() / 2; i++) {
            strdata[i] = str.substring(i * 2, (i + 1) * 2);
        }
        String sign=xorHex(strdata[0],strdata[1]);
        for (int cnt=2;cnt<strdata.length;cnt++){
            sign=xorHex(sign,strdata[cnt]);
        }
        return sign;
    }

    /**
     * 两个十六进制数按位异或
     * @param a 16进制字符串
     * @param b 16进制字符串
     * @return
     */
    public static String xorHex(String a, String b) {
        // The length of a sets the result length, so b must be at least as long.
        char[] chars = new char[a.length()];
        for(int i = 0; i < chars.length; i++) {
            chars[i] = toHex(fromHex(a.charAt(i)) ^ fromHex(b.charAt(i)));
        }
        return new String(chars);
    }

    /**16进制数字字符转int：0~15*/
    private static int fromHex(char c) {
        if(c >= '0' && c <= '9') {
            return c - '0';
        }
        if(c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        if(c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        throw new IllegalArgumentException();
    }

    /**
     * int转16进制数字字符
     * 0~9 ==> '0'~'9'
     * 10~15 ==> 'A'~'F'
     */
    private static char toHex(int b) {
        if(b < 0 || b > 15) {
            throw new IllegalArgumentException();
        }
        return "0123456789ABCDEF".charAt(b);
    }


    /**
     * No validation is done: 'a' gives 10 and 'F' gives 15, and any other character is masked into
     * 0–15 instead of being rejected.
     */
    private static int parse(char c) {
        if (c >= 'a')
            return (c - 'a' + 10) & 0x0f;
        if (c >= 'A')
            return (c - 'A' + 10) & 0x0f;
        return (c - '0') & 0x0f;
    }
}
