/*
 * Turns the lock screen's raise, lower and beep requests into operations on a parking-space lock,
 * choosing a path by an integer hardware type. Type 0 sends signed HTTP calls to a remote lock
 * service, type 2 calls the app's own lock endpoints in Urls, type 1 drives the BleConnect
 * singleton, and types 5 and 6 drive BleHelper. Each path ends the same way: it dismisses a
 * loading dialog, shows a toast or dialog, and on success calls ILockView.queryLockSuccess or
 * downLockSuccess. The BleHelper path shares autoUpLock, runnable and downLockRunnable across
 * lock_YS, connectLock and removeCallbacks, and each new lock_YS call overwrites them.
 */
package com.galremex.park.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.park.CountTimeActivity;
import com.galremex.park.app.AppApplication;
import com.galremex.park.config.Constants;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.APIM_BlueResult;
import com.galremex.park.model.apimodel.APIM_RecordInfo;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.model.apimodel.LeTingResult;
import com.galremex.park.mvp.view.ILockView;
import com.galremex.park.util.BleConnect;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.TestSign;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.util.ble.BleHelper;
import com.galremex.park.view.CommonDialog;
import com.galremex.park.view.LoadingDialog;

import java.security.SecureRandom;
import java.util.Date;

/**
 * Presenter for the lock screen; it owns one LoadingDialog that every raise and lower path reuses,
 * plus a main-thread Handler that turns BleHelper callbacks into UI updates.
 */
public class LockPresenter implements ILockPresenter {
    private ILockView view;
    private Context mContext;
    private Activity mActivity;
    private LoadingDialog loadingDialog;
    /**
     * Set to true by lock_YS only for an up-lock that already has an order. While it is true,
     * connectLock suppresses every up-lock and generic result message, because the view was told
     * about success up front.
     */
    boolean autoUpLock = false;
    /**
     * The 30-second timeout task posted by lock_YS; removeCallbacks cancels it as soon as any
     * BleHelper callback arrives.
     */
    private Runnable runnable;
    /**
     * The 15-second reconnect task, posted only for down-lock; it stays null until lock_YS first
     * runs, which is why removeCallbacks checks it.
     */
    private Runnable downLockRunnable = null;

    /**
     * Toasted for the matching state codes 110, 120, 130 and 200 in type-2 lock responses.
     */
    private static final String ERR_110_WH = "";

    private static final String ERR_120_WH = "120:未接收到响应(超时)，执行失败";
    private static final String ERR_130_WH = "";
    private static final String ERR_200_WH = "";

    /**
     * The context must be an Activity, because the cast throws ClassCastException otherwise.
     * mActivity is the owner for the handler's result dialogs, and mContext is used for starting
     * intents and other dialogs.
     */
    public LockPresenter(ILockView view , Context context) {
        this.view = view;
        this.mContext = context;
        this.mActivity = (Activity) context;
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Sets the raise-style text and background every time, so the single dialog can switch from
     * the lower style to this one. It shows the dialog only when it is hidden, so repeated calls
     * during a chained operation do not stack. It is non-cancelable, so the user cannot close it
     * while a lock command is pending.
     */
    private void showUpPd() {
        loadingDialog.setMessageText("");
        loadingDialog.setLoadingBg(R.drawable.loading_bg_up_lock);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * Same as showUpPd but with the lower-lock background; this is shared by the type 0, 1, 2, 5
     * and 6 lower paths.
     */
    private void showDownPd() {
        loadingDialog.setMessageText("");
        loadingDialog.setLoadingBg(R.drawable.loading_bg_down_lock);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * Safe to call when nothing is showing. Any exception from dismiss is printed and swallowed,
     * so a callback that arrives after the screen has gone does not crash the app.
     */
    private void dismissPd() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uplock_net(String MAC , int hardwareType ,String recordId) {
        // Type 0 queries the remote service and then raises; type 1 queries and raises over
        // BleConnect; type 2 with an order notifies the server first, otherwise it raises
        // directly. Types 5 and 6 make the same call in both branches, because lock_YS itself
        // reads recordId to decide on auto-raise. Any other type does nothing.
        switch (hardwareType) {
            case 0:
                queryLockNet_LT(MAC);   // 查询并升起地锁
                break;
            case 1:
                querylock_blue(MAC);
                break;
            case 2:
                if (!StringUtils.isBlank(recordId)) {
                    common_lock_up_notice(MAC , recordId , hardwareType);
                } else {
                    upLockNet_WH(MAC);
                }
                break;
            case 5:
                if (StringUtils.isBlank(recordId)) {
                    lock_YS(MAC, BleHelper.LockEnum.LT , BleHelper.OperatorEnum.UP_LOCK , recordId);
                } else {
                    lock_YS(MAC, BleHelper.LockEnum.LT , BleHelper.OperatorEnum.UP_LOCK , recordId);
                }
                break;
            case 6:
                if (StringUtils.isBlank(recordId)) {
                    lock_YS(MAC, BleHelper.LockEnum.YB , BleHelper.OperatorEnum.UP_LOCK , recordId);
                } else {
                    lock_YS(MAC, BleHelper.LockEnum.YB , BleHelper.OperatorEnum.UP_LOCK , recordId);
                }
                break;
        }

    }

    @Override
    public void downlock_net(String MAC , int hardwareType) {
        // recordId is passed as null for types 5 and 6, so lock_YS leaves autoUpLock false and
        // every down-lock result reaches the user. Unlisted types are ignored.
        switch (hardwareType) {
            case 0:
                downLockNet_LT(MAC);
                break;
            case 1:
                downlock_blue(MAC);
                break;
            case 2:
                downLockNet_WH(MAC);
                break;
            case 5:
                lock_YS(MAC, BleHelper.LockEnum.LT, BleHelper.OperatorEnum.DOWN_LOCK , null);
                break;
            case 6:
                lock_YS(MAC, BleHelper.LockEnum.YB, BleHelper.OperatorEnum.DOWN_LOCK , null);
                break;
        }
    }

    @Override
    public void beep_net(String MAC , int hardwareType) {
        // Only types 0 and 2 support beeping; any other hardware type returns without a request or
        // dialog.
        switch (hardwareType) {
            case 0:
                beepNet_LT(MAC);
                break;
            case 2:
                beepNet_WH(MAC);
                break;
        }
    }

    // -------------------------------乐停开始-----------------------------------------

    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * Builds a fresh 9-character nonce for every signed request by drawing each character from a
     * 36-symbol alphabet with SecureRandom. That gives 36^9, about 1.0e14, possible values,
     * roughly 46.5 bits.
     */
    private static String newNonce() {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder nonce = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            nonce.append(chars.charAt(NONCE_RANDOM.nextInt(chars.length())));
        }
        return nonce.toString();
    }

    /**
     * Asks the remote service for the space status before raising. Status 0 notifies the view and
     * chains into upLockNet_LT. Status 1 shows a dialog. Status 2, any other status and a non-zero
     * result show the service-phone dialog. Every branch that does not raise also asks the service
     * to drop its lock connection.
     */
    private void queryLockNet_LT(String MAC) {
        showUpPd();
        // The timestamp is in whole seconds, so 1234567890123 ms becomes 1234567890. The same
        // value goes into both the sign string and the timestamp parameter, which must match.
        long timestamp = new Date().getTime()/1000;
        String nonce = newNonce();
        // The signed text lists mac, nonce and timestamp in the same order and with the same
        // values that are added to the request below.
        String sign = "" + MAC + "&nonce=" + nonce + "&timestamp=" + timestamp;
        StringRequest request = new StringRequest("http://open.sylaza.cn/open/elock/queryParkStatus.htm" , RequestMethod.POST);
        request.add("appid", "");
        request.add("mac", MAC);
        request.add("nonce", nonce);
        request.add("timestamp", timestamp);
        try {
            // If signing throws, the error is only logged and the request still goes out without a
            // sign parameter.
            request.add("sign", TestSign.showSign("" , sign));
        } catch (Exception e) {
            Log.e("up_lock====eeee" , ""+ e + "---" +e.getMessage());
        }
        SimpleResponseListener<String> stringResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
               Log.i("","=======================");
               Log.i("","");
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Dismissed here because upLockNet_LT shows the same dialog again right away for
                // the raise step.
                dismissPd();
                LeTingResult leTingResult = JsonUtil.jsonToObject(response.get(), LeTingResult.class);
                Log.i("","queryParkStatus结果-->"+response.get());
                if (leTingResult.getResult() == 0) {
                    Log.i("","网络查询成功");
                    switch (leTingResult.getStatus()) {
                        case 0 :
                            view.queryLockSuccess();
                            // The raise is sent only after the status check, so a space reported
                            // as status 1 or 2 is never raised by this path.
                            upLockNet_LT(MAC);
                            break;
                        case 1:
                            CommonDialog.showYesDialog(mContext , "" , null , null);
                            closeBlueConnect_LT(MAC);
                            break;
                        case 2:
                        default:
                            // 显示对话框。
                            showServicePhoneDialog("");
                            closeBlueConnect_LT(MAC);
                            break;
                    }
                } else {
                    Log.i("","");
                    showServicePhoneDialog("");
                    closeBlueConnect_LT(MAC);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A network failure only toasts and dismisses; no disconnect request is sent on
                // this branch.
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };

        CallServer.getInstance().request(0, request, stringResponseListener);
    }

    /**
     * 升起地锁
     *
     * @param MAC
     */
    private void upLockNet_LT(String MAC) {
        // Same signed-request scheme as the status query. On either a service result or a network
        // failure it closes the lock connection, and onFinish dismisses the loading dialog.
        showUpPd();
        long timestamp = new Date().getTime()/1000;
        String nonce = newNonce();
        String sign = "" + MAC + "&nonce=" + nonce + "&timestamp=" + timestamp;
        StringRequest request = new StringRequest("http://open.sylaza.cn/open/elock/lock.htm" , RequestMethod.POST);
        request.add("appid", "");
        request.add("mac", MAC);
        request.add("nonce", nonce);
        request.add("timestamp", timestamp);
        try {
            request.add("sign", TestSign.showSign("" , sign));
        } catch (Exception e) {
            Log.e("up_lock====eeee" , ""+ e + "---" +e.getMessage());
        }
        SimpleResponseListener<String> stringResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                LeTingResult leTingResult = JsonUtil.jsonToObject(response.get(), LeTingResult.class);
                if (leTingResult.getResult() == 0) {
                    Log.i("","网络升锁成功");
                    ToastUtil.showMessage("车锁已升起。");
                } else {
                    Log.e("",""+leTingResult.getMessage());
                    showServicePhoneDialog("");
                }
                // Runs for both result codes, so the lock connection is released whether the raise
                // worked or not.
                closeBlueConnect_LT(MAC);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                closeBlueConnect_LT(MAC);
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };

        CallServer.getInstance().request(0, request, stringResponseListener);
    }

    /**
     * 降下地锁
     *
     * @param MAC
     */
    private void downLockNet_LT(final String MAC) {
        // Lowers the lock through the remote service. Only result 0 tells the view
        // downLockSuccess, and onFinish always sends the disconnect, whether the request succeeded
        // or failed.
        showDownPd();
        long timestamp = new Date().getTime()/1000;
        String nonce = newNonce();
        String sign = "" + MAC + "&nonce=" + nonce + "&timestamp=" + timestamp;
        StringRequest request = new StringRequest("http://open.sylaza.cn/open/elock/unlock.htm" , RequestMethod.POST);
        request.add("appid", "");
        request.add("mac", MAC);
        request.add("nonce", nonce);
        request.add("timestamp", timestamp);
        try {
            request.add("sign", TestSign.showSign("" , sign));
        } catch (Exception e) {
            Log.e("downlock_net---" , ""+ e + "---" +e.getMessage());
        }
        SimpleResponseListener<String> stringResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                LeTingResult leTingResult = JsonUtil.jsonToObject(response.get(), LeTingResult.class);
                if (leTingResult.getResult() == 0) {
                    Log.i("","网络降锁成功");
                    ToastUtil.showMessage("车锁已降下，可以停车。");
                    view.downLockSuccess();
                } else {
                    Log.e("", "" + leTingResult.getMessage());
                    showServicePhoneDialog("");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                closeBlueConnect_LT(MAC);
            }
        };

        CallServer.getInstance().request(0, request, stringResponseListener);
    }

    /**
     * 鸣笛
     *
     * @param MAC
     */
    private void beepNet_LT(String MAC) {
        // Uses the view's own progress dialog rather than the shared loading dialog; onFinish
        // hides it on every outcome.
        view.showProgressDialog();
        long timestamp = new Date().getTime()/1000;
        String nonce = newNonce();
        String sign = "" + MAC + "&nonce=" + nonce + "&timestamp=" + timestamp;
        StringRequest request = new StringRequest("http://open.sylaza.cn/open/elock/beep.htm" , RequestMethod.POST);
        request.add("appid", "");
        // effect is sent exactly as given; it is not part of the signed text.
        request.add("effect", 5);
        request.add("mac", MAC);
        request.add("nonce", nonce);
        request.add("timestamp", timestamp);
        try {
            request.add("sign", TestSign.showSign("" , sign));
        } catch (Exception e) {
            Log.e("up_lock====eeee" , ""+ e + "---" +e.getMessage());
        }
        SimpleResponseListener<String> stringResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                LeTingResult leTingResult = JsonUtil.jsonToObject(response.get(), LeTingResult.class);
                if (leTingResult.getResult() == 0) {
                    Log.i("","");
                } else {
                    Log.i("",""+leTingResult.getResult());
                    ToastUtil.showMessage(leTingResult.getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                view.hideProgressDialog();
                closeBlueConnect_LT(MAC);
            }
        };

        CallServer.getInstance().request(0, request, stringResponseListener);
    }

    /**
     * 关闭车位锁蓝牙连接
     *
     * @param MAC
     */
    private void closeBlueConnect_LT(String MAC) {
        // A fire-and-forget disconnect with no loading dialog of its own. Its result is only
        // logged, and it hides the view's progress dialog on either outcome so a dialog left by a
        // caller does not linger.
        long timestamp = new Date().getTime()/1000;
        String nonce = newNonce();
        String sign = "" + MAC + "&nonce=" + nonce + "&timestamp=" + timestamp;
        StringRequest request = new StringRequest("http://open.sylaza.cn/open/elock/discon.htm" , RequestMethod.POST);
        request.add("appid", "");
        request.add("mac", MAC);
        request.add("nonce", nonce);
        request.add("timestamp", timestamp);
        try {
            request.add("sign", TestSign.showSign("" , sign));
        } catch (Exception e) {
            Log.e("up_lock====eeee" , ""+ e + "---" +e.getMessage());
        }
        SimpleResponseListener<String> stringResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                LeTingResult leTingResult = JsonUtil.jsonToObject(response.get(), LeTingResult.class);
                if (leTingResult.getResult() == 0) {
                    Log.i("","网络断开地锁连接成功");
                } else {
                    Log.e("","网络断开地锁连接失败--"+leTingResult.getMessage());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                view.hideProgressDialog();
            }
        };

        CallServer.getInstance().request(0, request, stringResponseListener);
    }

    // -----------------------------------乐停结束---------------------------------------

    // ---------------------------------无汇开始---------------------------------------
    /**
     * 升起地锁(手机端放车进停车场)
     *
     * @param MAC
     */
    private void upLockNet_WH(String MAC) {
        // Posts the MAC to COMMON_LOCK_UP. With status 1 the reply carries a string state code: 00
        // raises and notifies the view, 01, 02, 04 and 08 each toast a reason, and 110 to 200
        // toast the constants above. Any other state code is silently ignored. Any status other
        // than 1 logs the info and offers the service phone.
        showUpPd();
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_UP , RequestMethod.POST);
        request.add("MAC", MAC);
        SimpleResponseListener<String> stringResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                APIM_BlueResult blueResult = JsonUtil.jsonToObject(response.get(), APIM_BlueResult.class);
                // Only status 1 is read as the lock having answered; its getResult() then holds
                // the state string tested below.
                switch (blueResult.getStatus()) {
                    case 1:
                        String state = blueResult.getResult().getState();
                        switch (state) {
                            case "00":
                                ToastUtil.showMessage("车锁已升起。");
                                view.queryLockSuccess();
                                break;
                            case "01":
                                ToastUtil.showMessage("01:未执行，地锁未升起来，电量过低");
                                break;
                            case "02":
                                ToastUtil.showMessage("02:未执行，地锁未升起来，遇阻");
                                break;
                            case "04":
                                ToastUtil.showMessage("04:未执行，地锁未升起来，机械故障,");
                                break;
                            case "08":
                                ToastUtil.showMessage("请确认车辆已完全驶离车位，否则会造成车辆损坏!");
                                break;
                            case "110":
                                ToastUtil.showMessage(ERR_110_WH);
                                break;
                            case "120":
                                ToastUtil.showMessage(ERR_120_WH);
                                break;
                            case "130":
                                ToastUtil.showMessage(ERR_130_WH);
                                break;
                            case "200":
                                ToastUtil.showMessage(ERR_200_WH);
                                break;
                        }
                        break;
                    default:
                        Log.e("",""+blueResult.getInfo());
                        showServicePhoneDialog("");
                        break;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };

        CallServer.getInstance().request(0, request, stringResponseListener);
    }

    /**
     * 拉起车位
     *
     * @param MAC
     */
    private void common_lock_tzjf(String MAC) {
        // The second step of a raise for type 2 with an order, run only after
        // common_lock_up_notice succeeds. State 00 notifies the view; 110, 120 and 200 log and
        // toast. A status other than 1 toasts the server's info. The view's progress dialog is
        // hidden in onSucceed and onFailed because onFinish adds nothing.
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_TZJF , RequestMethod.POST);
        request.add("MAC", MAC);
        SimpleResponseListener<String> stringResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                view.hideProgressDialog();
                APIM_BlueResult blueResult = JsonUtil.jsonToObject(response.get(), APIM_BlueResult.class);
                switch (blueResult.getStatus()) {
                    case 1:
                        String state = blueResult.getResult().getState();
                        switch (state) {
                            case "00":
                                view.queryLockSuccess();
                                Log.e("","00:成功 common_lock_tzjf");
                                break;
                            case "110":
                                Log.e("","110:车锁不存在 common_lock_tzjf");
                                ToastUtil.showMessage(ERR_110_WH);
                                break;
                            case "120":
                                Log.e("","120:未接收到响应(超时)，执行失败 common_lock_tzjf");
                                ToastUtil.showMessage(ERR_120_WH);
                                break;
                            case "200":
                                Log.e("","");
                                ToastUtil.showMessage(ERR_200_WH);
                                break;
                        }
                        break;
                    default:
                        ToastUtil.showMessage(blueResult.getInfo());
                        break;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                view.hideProgressDialog();
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
            }
        };

        CallServer.getInstance().request(0, request, stringResponseListener);
    }

    /**
     * 开始升锁（用户有订单）
     *
     * @param MAC
     * @param recordId
     */
    private void common_lock_up_notice(final String MAC , final String recordId , final int operateType) {
        // Tells the server that raising is starting for recordID. Only status 1 with operateType 2
        // continues to common_lock_tzjf with the MAC; uplock_net always passes 2 here. Other
        // statuses toast the server's info, and onFinish hides the progress dialog on every
        // outcome.
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_UP_NOTICE , RequestMethod.POST);
        request.add("recordID", recordId);
        SimpleResponseListener<String> stringResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (commonResult.getStatus() == 1) {
                    if (operateType == 2) {
                        common_lock_tzjf(MAC); // 拉起车位
                    }
                } else {
                    ToastUtil.showMessage(commonResult.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                view.hideProgressDialog();
            }
        };

        CallServer.getInstance().request(0, request, stringResponseListener);
    }

    /**
     * 降下地锁
     *
     * @param MAC
     */
    private void downLockNet_WH(String MAC) {
        // Posts the MAC to COMMON_LOCK_DOWN and reads the reply like upLockNet_WH. State 00 calls
        // downLockSuccess, 01, 02 and 04 toast lowering-specific reasons, and 110 to 200 use the
        // shared constants. Other state codes show nothing, and a status other than 1 toasts the
        // info.
        showDownPd();
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_DOWN, RequestMethod.POST);
        request.add("MAC", MAC);
        SimpleResponseListener<String> stringResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                APIM_BlueResult blueResult = JsonUtil.jsonToObject(response.get(), APIM_BlueResult.class);
                switch (blueResult.getStatus()) {
                    case 1:
                        String state = blueResult.getResult().getState();
                        switch (state) {
                            case "00":
                                Log.i("","网络降锁成功");
                                ToastUtil.showMessage("车锁已降下，可以停车。");
                                view.downLockSuccess();
                                break;
                            case "01":
                                ToastUtil.showMessage("01:未执行，地锁未降下来，电量过低");
                                break;
                            case "02":
                                ToastUtil.showMessage("02:未执行，地锁未降下来，遇阻");
                                break;
                            case "04":
                                ToastUtil.showMessage("04:未执行，地锁未降下来，机械故障,");
                                break;
                            case "110":
                                ToastUtil.showMessage(ERR_110_WH);
                                break;
                            case "120":
                                ToastUtil.showMessage(ERR_120_WH);
                                break;
                            case "130":
                                ToastUtil.showMessage(ERR_130_WH);
                                break;
                            case "200":
                                ToastUtil.showMessage(ERR_200_WH);
                                break;
                        }
                        break;
                    default:
                        ToastUtil.showMessage(blueResult.getInfo());
                        break;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };

        CallServer.getInstance().request(0, request, stringResponseListener);
    }

    /**
     * 手机鸣笛寻车
     *
     * @param MAC
     */
    private void beepNet_WH(String MAC) {
        // Asks COMMON_LOCK_FM to beep the lock so the space can be found. Only state 120 uses a
        // shared constant, and onFinish hides the view's progress dialog whatever the outcome.
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_FM , RequestMethod.POST);
        request.add("MAC", MAC);
        SimpleResponseListener<String> stringResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_BlueResult blueResult = JsonUtil.jsonToObject(response.get(), APIM_BlueResult.class);
                switch (blueResult.getStatus()) {
                    case 1:
                        String state = blueResult.getResult().getState();
                        switch (state) {
                            case "00":
                                ToastUtil.showMessage("");
                                break;
                            case "110":
                                ToastUtil.showMessage("");
                                break;
                            case "120":
                                ToastUtil.showMessage(ERR_120_WH);
                                break;
                            case "130":
                                ToastUtil.showMessage("");
                                break;
                            case "200":
                                ToastUtil.showMessage("");
                                break;
                        }
                        break;
                    default:
                        ToastUtil.showMessage(blueResult.getInfo());
                        break;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                view.hideProgressDialog();
            }
        };

        CallServer.getInstance().request(0, request, stringResponseListener);
    }


    // ---------------------------------无汇结束---------------------------------------


    // --------------------------------------汇率蓝牙-------------------------------------------
    /**
     * 降下地锁
     *
     * @param MAC
     */
    private void downlock_blue(String MAC) {
        // Registers the result callback before calling Connect, so it is in place when the
        // connection reports back. Mode 0 is the one this class uses for lowering, while
        // querylock_blue uses 2. Success dismisses the dialog and notifies the view, and failure
        // shows the error text in a dialog.
        showDownPd();

        AppApplication.getBleInstance().setMyCallback(new BleConnect.MyCallback() {
            @Override
            public void onSuccess() {
                dismissPd();
                ToastUtil.showMessage("车锁已降下，可以停车。");
                view.downLockSuccess();
            }

            @Override
            public void onFail(String errorMessage) {
                CommonDialog.showYesDialog(mContext , errorMessage , null , null);
                dismissPd();
            }
        });

        AppApplication.getBleInstance().Connect(MAC , 0);

    }

    /**
     * 升锁并查询停车信息
     *
     * @param MAC
     */
    private void querylock_blue(String MAC) {
        // Registers two callbacks on the BleConnect singleton before connecting in mode 2.
        // QueryParkCallback reports whether the space is occupied, and MyCallback reports the
        // raise result. Each path except noCar dismisses the loading dialog itself.
        showUpPd();

        AppApplication.getBleInstance().setMyCallback(new BleConnect.MyCallback() {
            @Override
            public void onSuccess() {
                // 升锁成功。
                ToastUtil.showMessage("车锁已升起。");
                dismissPd();
            }

            @Override
            public void onFail(String errorMessage) {
                // 升锁失败。
                CommonDialog.showYesDialog(mContext , errorMessage , null , null);
                dismissPd();
            }
        });
        AppApplication.getBleInstance().setQueryParkCallback(new BleConnect.QueryParkCallback() {
            @Override
            public void hasCar() {
                // 该车位有车，先不升锁。
                CommonDialog.showYesDialog(mContext , "" , null , null);
                dismissPd();
            }

            @Override
            public void weiDingyi() {
                // 未定义
                showServicePhoneDialog("");
                dismissPd();
            }

            // The dialog is left open here, because the later MyCallback onSuccess or onFail
            // dismisses it once the raise finishes.
            @Override
            public void noCar() {
                // 没车，正常升锁。
                view.queryLockSuccess();
            }
        });

        AppApplication.getBleInstance().Connect(MAC , 2);
    }

    // ------------------------------------------蓝牙地锁（BleHelper）------------------------------------



    /**
     * 用户位于车位处，升锁或降锁操作
     *
     * @param recordId 用户已有订单时不为空。
     */
    private void lock_YS(String MAC, BleHelper.LockEnum lockEnum, BleHelper.OperatorEnum operatorTypeEnum, final String recordId) {
        // Reset first because the field outlives each call; otherwise a previous auto-raise would
        // keep silencing this operation's messages.
        autoUpLock = false;
        if (operatorTypeEnum == BleHelper.OperatorEnum.UP_LOCK && !StringUtils.isBlank(recordId)) {// 用户已有订单。
            autoUpLock = true;
        }
        if (operatorTypeEnum == BleHelper.OperatorEnum.DOWN_LOCK) {
            showDownPd();
        } else if (operatorTypeEnum == BleHelper.OperatorEnum.UP_LOCK) {
            // When raising with an existing order, the view is told of success at once and no
            // loading dialog is shown. connectLock then hides any later up-lock outcome from the
            // user.
            if (autoUpLock) {

                view.queryLockSuccess();
            } else {
                showUpPd();
            }
        }

        // 超时定时器
        runnable = new Runnable() {
            @Override
            public void run() {
                AppApplication.getApp().getBleHelper().timeOut("地锁未收到应答，请重试");
            }
        };
        handler_main.postDelayed(runnable, 30000);

        // 降锁时延时重新连接
        downLockRunnable = new Runnable() {
            @Override
            public void run() {
                connectLock(MAC, lockEnum, operatorTypeEnum);
            }
        };
        if (operatorTypeEnum == BleHelper.OperatorEnum.DOWN_LOCK) {
            handler_main.postDelayed(downLockRunnable, 15 * 1000);
        }

        // The first connection attempt starts right away; the two delayed tasks above only act if
        // it stays silent.
        connectLock(MAC, lockEnum, operatorTypeEnum);
    }

    /**
     * Converts BleHelper callbacks into handler_main messages so the UI work runs on the looper of
     * the thread that created the presenter. The codes are: 1 for connect failure, an unparsable
     * reply or timeout; 2 for up failure; 3 for up success; 4 for down failure; 5 for down
     * success. Every callback first cancels the pending timeout and reconnect tasks.
     */
    private void connectLock(String MAC, BleHelper.LockEnum lockEnum, final BleHelper.OperatorEnum operatorTypeEnum) {
        AppApplication.getApp().getBleHelper().connect(MAC, operatorTypeEnum, lockEnum, new BleHelper.ConnectCallback() {
            @Override
            public void connectFail(String errorMessage) {
                removeCallbacks();
                if (!autoUpLock) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = errorMessage;
                    handler_main.sendMessage(message);
                }
            }

            @Override
            public void upLockFail(String errorMessage) {
                removeCallbacks();
                if (!autoUpLock) {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = errorMessage;
                    handler_main.sendMessage(message);
                }
            }

            @Override
            public void upLockSuccess() {
                removeCallbacks();
                if (!autoUpLock) {
                    handler_main.sendEmptyMessage(3);
                }
            }

            // Down-lock results are posted without checking autoUpLock; lock_YS only sets that
            // flag for up-lock anyway.
            @Override
            public void downLockFail(String errorMessage) {
                removeCallbacks();

                Message message = Message.obtain();
                message.what = 4;
                message.obj = errorMessage;
                handler_main.sendMessage(message);
            }

            @Override
            public void downLockSuccess() {
                removeCallbacks();
                handler_main.sendEmptyMessage(5);
            }

            @Override
            public void resNotParse(String errorMessage) {
                removeCallbacks();
                if (!autoUpLock) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = errorMessage;
                    handler_main.sendMessage(message);
                }
            }

            // A down-lock timeout does not fail at once. queryOrder first asks the server whether
            // the parking was recorded even though the lock never answered. An up-lock timeout
            // shows the error straight away.
            @Override
            public void timeOut(String errorMessage) {
                removeCallbacks();
                if (!autoUpLock) {
                    if (operatorTypeEnum == BleHelper.OperatorEnum.DOWN_LOCK) {
                        queryOrder(errorMessage);
                    } else {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errorMessage;
                        handler_main.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * 连接失败后查询订单
     * @param err
     */
    private void queryOrder(final String err) {
        // Checks the user's current lock record after a down-lock timeout. Status 1 with isExist
        // 1, type 0 and isOperator 0 is treated as parked: it opens CountTimeActivity for that
        // record, sets SP_CAN_OPEN_PARK_DETAIL to false and broadcasts BROCAST_PARK_SUCCESS. Every
        // other reply, and any network failure, shows the original timeout message through handler
        // code 1.
        StringRequest request = new StringRequest(Urls.USER_LOCK_INFO_USE , RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_RecordInfo objectResult = JsonUtil.jsonToObject(response.get(), APIM_RecordInfo.class);
                if(objectResult.getStatus() == 1){
                    // 请求成功
                    if(objectResult.getIsExist() == 1 && objectResult.getType() == 0 && objectResult.getIsOperator() == 0){
                        // 跳转到计时收费
                        dismissPd();
                        // mContext is the Activity from the constructor, so the activity starts
                        // without a new-task flag.
                        Intent intent = new Intent(mContext,CountTimeActivity.class);
                        intent.putExtra("INTENT_RECORD_ID",objectResult.getRecordInfo().getRecordID());
                        mContext.startActivity(intent);

                        // 用户停车成功。
                        SPUtils.put(mContext,"SP_CAN_OPEN_PARK_DETAIL",false);
                        // 广播停车成功。
                        Intent intentBC = new Intent("BROCAST_PARK_SUCCESS");
                        mContext.sendBroadcast(intentBC);


                    }else {
                        // 弹出提示
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = err;
                        handler_main.sendMessage(message);
                    }

                }else {
                    // 请求失败
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = err;
                    handler_main.sendMessage(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

                Message message = Message.obtain();
                message.what = 1;
                message.obj = err;
                handler_main.sendMessage(message);
            }
        };
        CallServer.getInstance().request(0, request, listener);

    }

    /**
     * The what codes come from connectLock and queryOrder. Codes 1, 2 and 4 all dismiss the
     * loading dialog and show msg.obj, which must be the error String, in a dialog owned by
     * mActivity. Codes 3 and 5 report success to the view.
     */
    private Handler handler_main = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 连接失败、超时或应答无法解析
                case 2: // 升锁失败
                case 4: // 降锁失败
                    dismissPd();
                    CommonDialog.showYesDialog(mActivity , (String) msg.obj , null , null);
                    break;
                // Reached only when autoUpLock was false, so the raise success toast and view
                // callback are not repeated for an order that was already reported.
                case 3:
                    dismissPd();
                    ToastUtil.showMessage("车锁已升起。");
                    view.queryLockSuccess();
                    break;
                case 5:
                    dismissPd();
                    ToastUtil.showMessage("车锁已降下，可以停车。");
                    view.downLockSuccess();
                    break;
            }
        }
    };

    /**
     * Cancels both lock_YS timers. runnable has always been assigned by the time a connectLock
     * callback runs, because lock_YS sets it before connecting.
     */
    private void removeCallbacks() {
        handler_main.removeCallbacks(runnable);
        if (downLockRunnable != null) {
            handler_main.removeCallbacks(downLockRunnable);
        }

    }

    /**
     * The Yes button opens the dialer with the service number filled in rather than placing the
     * call, and FLAG_ACTIVITY_NEW_TASK is set on the intent. The No action and the dialog's other
     * arguments are left null.
     */
    private void showServicePhoneDialog(String message) {
        CommonDialog.showYesOrNoDialog(mContext, message, null, null, new CommonDialog.OnYesCallback() {
            @Override
            public void onYesClick() {
                // 调用拨号功能 拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constants.SERVICE_PHONE));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }, null);
    }

}
