/*
 * Builds request frames for a second kind of Bluetooth parking lock, decodes its fixed-size
 * replies into a YBResBean and reports the outcome to the app's BleHelper. createReq frames a MAC
 * and a command with a sign from ByteAndStr16.countSignYB. createRes reads the operation code to
 * tell a lowering reply from a raising one, then maps the lock state to success, not executed or
 * blocked. For not executed, it picks a reason from the car and battery bytes. No state is kept.
 */
package com.galremex.park.util.ble;

import android.util.Log;

import com.galremex.park.app.AppApplication;

public class YBLockScoketUtil {

    public static final String CMD_SS = "92";
    public static final String CMD_JS = "91";
    public static final String ADD485 = "05";
    private static final String OP_JS = "11";
    private static final String OP_SS = "12";
    private static final String LOCK_STATE_UP = "00";
    private static final String LOCK_STATE_DOWN = "01";
    private static final String LOCK_STATE_BLOCK = "02";
    private static final String CAR_STATE_NOCAR = "00";
    private static final String CAR_STATE_HASCAR = "01";
    private static final String CAR_STATE_ERR = "02";
    private static final String BAT_WARN_LOW = "01";
    private static final String BAT_WARN_NORMAL = "00";

    public static final String BEGIN = "AA";
    public static final String LEN = "0D";
    public static final String END = "FF";
    public static final String MSG = "00";


    public String createReq(String mac, String cmd) {
        StringBuffer sb = new StringBuffer();
        String macA = mac.replaceAll(":", "");
        // 校验不含MSG字节
        String req = BEGIN + ADD485 + LEN + macA + cmd;
        String sign = ByteAndStr16.countSignYB(req);
        // MSG goes between the MAC and the command. Example: mac 11:22:33:44:55:66 with CMD_JS
        // gives AA 05 0D 112233445566 00 91, then the sign and FF, 26 hex characters or 13 bytes
        // in all.
        sb.append(BEGIN).append(ADD485).append(LEN).append(macA).append(MSG).append(cmd).append(sign).append(END);
        return sb.toString();
    }

    public YBResBean createRes(String s) {
        // The layout is a fixed 32 hex characters (16 bytes); nothing is compared with BEGIN, END
        // or the sign, and characters past 32 are ignored.
        Log.i("BleHelper", "YB响应信息" + s);
        YBResBean res = new YBResBean();
        try {
            // Fields are set one by one, so when s is too short the returned bean keeps the fields
            // read before the failure and null for the rest; a null s is caught the same way.
            res.setBegin(s.substring(0, 2));
            res.setAdd485(s.substring(2, 4));
            res.setLen(s.substring(4, 6));
            res.setUnknown(s.substring(6, 8));
            res.setMAC(s.substring(8, 20));
            res.setOp(s.substring(20, 22));
            res.setLockState(s.substring(22, 24));
            res.setCarState(s.substring(24, 26));
            res.setBatWarn(s.substring(26, 28));
            res.setSign(s.substring(28, 30));
            res.setEnd(s.substring(30, 32));

            // Op 11 is the lowering reply: lock state 01 (down) is success, 00 (still up) means
            // not executed, 02 means blocked, and anything else cannot be parsed.
            if (OP_JS.equals(res.getOp())) {
                //降锁回调
                int lockState = 0; //0成功；1未执行；2地锁遇阻；-1状态异常
                String errMsg = "";
                String lockStateRes = res.getLockState();
                switch (lockStateRes) {
                    case LOCK_STATE_UP:
                        lockState = 1;
                        break;
                    case LOCK_STATE_DOWN:
                        lockState = 0;
                        break;
                    case LOCK_STATE_BLOCK:
                        lockState = 2;
                        break;
                    default:
                        lockState = -1;
                }
                switch (lockState) {
                    case 0:
                        //降锁成功
                        Log.i("BleHelper", "降锁成功");
                        AppApplication.getApp().getBleHelper().downLockSuccess();
                        break;
                    case 1:
                        //降锁失败
                        if (CAR_STATE_HASCAR.equals(res.getCarState())) {
                            errMsg = "未执行，地锁未降下来，有车";
                        } else if (CAR_STATE_ERR.equals(res.getCarState())) {
                            errMsg = "未执行，地锁未降下来，地磁异常";
                        } else if (BAT_WARN_LOW.equals(res.getBatWarn())) {
                            errMsg = "未执行，地锁未降下来，电量过低";
                        }
                        AppApplication.getApp().getBleHelper().downLockFail(errMsg);
                        break;
                    case 2:
                        //地锁遇阻
                        errMsg = "未执行，地锁未降下来，地锁遇阻";
                        AppApplication.getApp().getBleHelper().downLockFail(errMsg);
                        break;
                    default:
                        Log.i("BleHelper", "收到应答异常");
                        AppApplication.getApp().getBleHelper().resNotParse("收到应答异常");

                }

            } else if (OP_SS.equals(res.getOp())) {
                //升锁回调
                int lockState = 0; //0成功；1未执行；2地锁遇阻；-1状态异常
                // Op 12 mirrors the lowering branch with the states swapped: 00 (up) is success
                // and 01 (down) means not executed. Example: state 01, car 00 and battery 01 yield
                // upLockFail with the low-battery message.
                String errMsg = "";
                String lockStateRes = res.getLockState();
                switch (lockStateRes) {
                    case LOCK_STATE_UP:
                        lockState = 0;
                        break;
                    case LOCK_STATE_DOWN:
                        lockState = 1;
                        break;
                    case LOCK_STATE_BLOCK:
                        lockState = 2;
                        break;
                    default:
                        lockState = -1;
                }
                switch (lockState) {
                    case 0:
                        //升锁成功
                        Log.i("BleHelper", "升锁成功");
                        AppApplication.getApp().getBleHelper().upLockSuccess();
                        break;
                    case 1:
                        if (CAR_STATE_HASCAR.equals(res.getCarState())) {
                            errMsg = "未执行，地锁未升起来，有车";
                        } else if (CAR_STATE_ERR.equals(res.getCarState())) {
                            errMsg = "未执行，地锁未升起来，地磁异常";
                        } else if (BAT_WARN_LOW.equals(res.getBatWarn())) {
                            errMsg = "未执行，地锁未升起来，电量过低";
                        }
                        AppApplication.getApp().getBleHelper().upLockFail(errMsg);
                        break;
                    case 2:
                        //地锁遇阻
                        errMsg = "未执行，地锁未升起来，地锁遇阻";
                        AppApplication.getApp().getBleHelper().upLockFail(errMsg);
                        break;
                    default:
                        Log.i("BleHelper", "收到应答异常");
                        // Unlike the lowering branch, an unknown lock state here goes to
                        // upLockFail rather than resNotParse.
                        AppApplication.getApp().getBleHelper().upLockFail("收到应答异常");
                }
            } else {
                // Any operation code other than 11 or 12 is reported as an unparsable reply.
                Log.i("BleHelper", "收到应答异常");
                AppApplication.getApp().getBleHelper().resNotParse("收到应答异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("BleHelper", "收到应答异常");
            AppApplication.getApp().getBleHelper().resNotParse("收到应答异常");
        }
        return res;
    }
}
