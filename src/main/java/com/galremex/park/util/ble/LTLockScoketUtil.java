/*
 * Builds and parses hex-string frames for one kind of Bluetooth parking lock and turns each parsed
 * reply into a BleHelper callback. createReq wraps a MAC, an action code and optional data between
 * BEGIN and END, adding a length code and a sign from ByteAndStr16.countSignLT. createRes cuts a
 * reply at fixed offsets into an LTResBean and picks the callback from its action code. No state
 * is kept between calls.
 */
package com.galremex.park.util.ble;

import android.util.Log;

import com.galremex.park.app.AppApplication;

public class LTLockScoketUtil {

    public static final String CMD_SS = "01"; //控制上锁
    public static final String CMD_JS = "02";  //控制解锁
    public static final String CMD_JS_NEW = "87";//新版本解锁
    private static final String CMD_PZ = "05"; //阵列信息查询配置
    private static final String ACT_CMD_SS = "11"; //上锁
    private static final String ACT_CMD_JS = "12"; //解锁
    private static final String ACT_CMD_SS_CG = "61"; //上锁成功
    private static final String ACT_CMD_SS_SB = "62"; //上锁失败
    private static final String ACT_CMD_JS_CG = "63"; //解锁成功
    private static final String ACT_CMD_JS_CG_NEW = "97"; //新版解锁成功
    private static final String ACT_CMD_JS_SB = "64"; //解锁失败
    public static final String BEGIN = "EB9A";
    public static final String END = "AAAB";
    /**
     * Subtracted from the value ByteAndStr16 derives from the reply's length field to get the data
     * byte count, so a derived value of 7 means an empty data section.
     */
    private static final int bytenum = 7;

    public String createReq(String mac, String actCmd, String dataStr) {
        StringBuffer sb = new StringBuffer();
        String macA = mac.replaceAll(":", "");
        String Len = "";
        // Empty and null data are treated alike here and when appending below.
        if ("".equals(dataStr) || dataStr == null) {
            Len = "07";
        } else {
            Len = "17";
        }
        // For the 05 command the code is 08 only when the data is 00; any other data, even none,
        // gives 09.
        if ("05".equals(actCmd)) {
            //如果是配置阵列检索
            if ("00".equals(dataStr)) {
                Len = "08";
            } else {
                Len = "09";
            }
        }
        // The sign covers the length code, the bare MAC, the command and the data, but not BEGIN
        // or END; null data is counted as empty.
        String sign = ByteAndStr16.countSignLT(Len + macA + actCmd + (dataStr == null ? "" : dataStr));

        sb.append(BEGIN).append(Len).append(macA).append(actCmd);
        if (dataStr != null && !"".equals(dataStr)) {
            sb.append(dataStr);
        }
        sb.append(sign).append(END);
        return sb.toString();
    }

    public LTResBean createRes(String s) {
        // Drops everything through the first END unless END ends the string, so the tail of an
        // earlier frame in front of this one is skipped; a null s throws here, outside the try.
        if (s.indexOf(END) >= 0 && s.indexOf(END) != s.length() - 4) {
            s = s.substring(s.indexOf(END) + 4, s.length());
        }
        Log.i("BleHelper", "LT响应信息" + s);
        LTResBean res = new LTResBean();
        try {
            // Offsets are fixed: 4 characters of start marker, 2 of length, 12 of MAC and 2 of
            // action code. Begin, sign and end are kept as received, and only actCmd and dataStr
            // steer the dispatch below.
            String begin = s.substring(0, 4);
            String len = s.substring(4, 6);
            // Each data byte is two hex characters, hence the doubling below. Example: a derived
            // length of 8 gives one data byte at characters 20–21, the sign at 22–23 and the end
            // marker at 24–27.
            int dataLen = ByteAndStr16.byteAdd(ByteAndStr16.hexString2Bytes(len)) - bytenum;
            String MAC = s.substring(6, 18);
            String actCmd = s.substring(18, 20);
            String dataStr = s.substring(20, 20 + dataLen * 2);
            String sign = s.substring(20 + dataLen * 2, 22 + dataLen * 2);
            String end = s.substring(22 + dataLen * 2, 26 + dataLen * 2);
            res = new LTResBean(begin, MAC, len, actCmd, dataStr, sign, end);

            if (ACT_CMD_SS_CG.equals(actCmd)) {
                Log.i("BleHelper", "升锁成功");
                //上锁成功
                AppApplication.getApp().getBleHelper().upLockSuccess();
            } else if (ACT_CMD_JS_CG.equals(actCmd)) {
                Log.i("BleHelper", "降锁成功");
                //解锁成功
                AppApplication.getApp().getBleHelper().downLockSuccess();
            } else if (ACT_CMD_JS_CG_NEW.equals(actCmd)) {
                Log.i("BleHelper", "降锁成功");
                //解锁成功新版本
                AppApplication.getApp().getBleHelper().downLockSuccess();
            } else if (ACT_CMD_JS_SB.equals(actCmd)) {
                // The whole data section is compared, so only a one-byte 01, 02 or 04 gets a
                // reason; any other value still reports failure with an empty message.
                String sbm = res.getDataStr();
                String errMsg = "";
                if ("01".equals(sbm)) {
                    //电量过低
                    errMsg = "未执行，地锁未降下来，电量过低";
                } else if ("02".equals(sbm)) {
                    //地锁遇阻
                    errMsg = "未执行，地锁未降下来，遇阻";
                } else if ("04".equals(sbm)) {
                    //机械故障
                    errMsg = "未执行，地锁未降下来，机械故障";
                }
                AppApplication.getApp().getBleHelper().downLockFail(errMsg); //解锁失败
                Log.i("BleHelper", errMsg);
            } else if (ACT_CMD_SS_SB.equals(actCmd)) {
                String sbm = res.getDataStr();
                String errMsg = "";
                if ("01".equals(sbm)) {
                    //电量过低
                    errMsg = "未执行，地锁未升起来，电量过低";
                } else if ("02".equals(sbm)) {
                    //地锁遇阻
                    errMsg = "未执行，地锁未升起来，遇阻";
                } else if ("04".equals(sbm)) {
                    //机械故障
                    errMsg = "未执行，地锁未升起来，机械故障";
                } else if ("08".equals(sbm)) {
                    //有车
                    errMsg = "未执行，地锁未升起来，有车";
                }
                AppApplication.getApp().getBleHelper().upLockFail(errMsg); //上锁失败
                Log.i("BleHelper", errMsg);
            } else if (ACT_CMD_SS.equals(actCmd) || ACT_CMD_JS.equals(actCmd)) {
                //不做处理
            } else {
                // Catches every other code, including 01 and 02, the values of CMD_SS and CMD_JS;
                // only 11 and 12 pass without a callback.
                Log.i("BleHelper", "收到应答异常");
                AppApplication.getApp().getBleHelper().resNotParse("收到应答异常");
            }
        } catch (Exception e) {
            // Reached when the reply is shorter than the offsets need or the length value is below
            // bytenum; the caller then gets the empty bean made above.
            e.printStackTrace();
            Log.i("BleHelper", "收到应答异常");
            AppApplication.getApp().getBleHelper().resNotParse("收到应答异常");
        }
        return res;
    }
}
