/*
 * Shows a web page for locating a lock and keeps feeding it the MAC of the strongest Bluetooth
 * device seen nearby. init reads the lock name, page URL, find-car flag and lock details from the
 * intent, loads the page with them as query parameters and, unless a stored preference says
 * otherwise, asks the server whether the user is near the lock. Whenever the page finishes loading
 * or the activity resumes, a scan starts that keeps the highest-RSSI device and restarts on each
 * timeout. A one-second timer also posts to the main-thread handler, which pushes that MAC to the
 * page's "refresh" handler and resets the maximum. onPause stops the timer and the scan, and
 * onDestroy clears cookies and detaches the web view clients.
 */
package com.galremex.park.activity.blue;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.util.BleConnect;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.util.Timer;
import java.util.TimerTask;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class BlueLocationActivity extends BaseActivity {

    public static final String INTENT_LOCK_NAME = "INTENT_LOCK_NAME";
    public static final String INTENT_URL = "INTENT_URL";
    public static final String INTENT_IS_FIND_CAR = "INTENT_IS_FIND_CAR";
    public static final String INTENT_LOCK_INFO = "INTENT_LOCK_INFO";

    @BindView(R.id.webView)
    DWebView webView;

    private Context mContext;
    private String lockName;
    private String url;
    private int isFindCar; //0-不是寻车  1-寻车

    /**
     * Starting far below typical RSSI readings (negative dBm values, roughly -30 to -100) means
     * the first device reported after a reset becomes the maximum. For example, readings of -70
     * then -55 leave -55, and a later -80 is ignored.
     */
    private int rssiMax = -1000;
    /**
     * Stays empty during any window in which no device was reported, and that empty value is what
     * refresh then sends to the page.
     */
    private String macMax = "";

    private Timer mTimer = null;
    /**
     * Created on the main thread, so timer ticks from the Timer's background thread run refresh on
     * the UI thread, where the web view is called.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Refresh runs before the reset so the page receives this window's best device; the
            // reset makes each one-second window report only devices seen since the previous tick.
            refresh();
            rssiMax = -1000;
            macMax = "";
            super.handleMessage(msg);
        }
    };

    private M_Lock lockInfo;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_blue_location);
    }

    @Override
    public void init() {
        mContext = this;
        lockName = getIntent().getStringExtra(INTENT_LOCK_NAME);
        url = getIntent().getStringExtra(INTENT_URL);
        isFindCar = getIntent().getIntExtra(INTENT_IS_FIND_CAR, 0);
        // Needed later by common_count_distance for the lock's coordinates.
        lockInfo = (M_Lock)getIntent().getSerializableExtra(INTENT_LOCK_INFO);

        initWebView();

        // 不在停车场附近时提示
        Boolean notInLotTipShow = (Boolean) SPUtils.get(mContext,"SP_NOT_IN_LOT_TIP_SHOW",true);
        if(notInLotTipShow){
            common_count_distance();
        }
    }

    private void initWebView(){
        //注册JS桥接对象
        webView.setJavascriptInterface(new JsApi());
        // Clearing and disabling the cache makes each load fetch the page fresh from the server.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // For example, lockName "A12" and isFindCar 1 give url + "?num=A12&isFindCar=1&end=A12".
        // The values are appended as they are.
        webView.loadUrl(url + "?num=" + lockName + "&isFindCar=" + isFindCar + "&end=" + lockName);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                scan();
                // onPageFinished can fire on every load or reload. Cancelling the previous timer
                // keeps a single timer posting each second.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new Timer();
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                }, 0, 1000);
            }
        });

    }

    private void refresh(){
        // The page receives macMax as its only argument; the returned value is only logged.
        webView.callHandler("refresh", new Object[]{macMax}, new OnReturnValue() {
            @Override
            public void onValue(String retValue) {
                Log.d("jsbridge", "call succeed,return value is " + retValue);
            }
        });
    }

    private void scan(){
        AppApplication.getBleInstance().Scan(6000, new BleConnect.MyScanCallback() {
            @Override
            public void onScanSuccess(String mac, String name, int rssi) {
                Log.i("djy", "扫描到蓝牙设备name--->" + name);
                Log.i("djy", "扫描到蓝牙设备rssi--->" + rssi);
                // Keeps only the strongest signal, meaning the RSSI closest to zero, together with
                // its MAC.
                if(rssi > rssiMax){
                    rssiMax =   rssi;
                    macMax = mac;
                }
            }

            @Override
            public void onScanTimeOut() {
                // After stopping, it pushes the current best without resetting it and immediately
                // starts a new scan, so scanning runs in back-to-back cycles.
                AppApplication.getBleInstance().stopScan();
                Log.i("djy", "扫描超时");
                refresh();
                scan();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        scan();
        // Repeats the restart done in onPageFinished: the old timer is cancelled first so resuming
        // never leaves two timers running.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();

        mTimer.cancel();
        // Nulled so the checks in onResume, onPageFinished and onDestroy see that no timer is
        // running.
        mTimer = null;

        // Stops Bluetooth scanning while the screen is not in the foreground; onResume starts it
        // again.
        AppApplication.getBleInstance().stopScan();

    }

    @Override
    protected void onDestroy() {

        Log.d("djy", "onDestroy");
        // A page that finished loading after onPause started a timer that no onResume replaced.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // createInstance must come before getInstance on CookieSyncManager. The cookie store is
        // shared by every WebView in the app, so all their cookies are removed here.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // Detaching the clients stops callbacks such as onPageFinished from starting a timer after
        // destruction.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        super.onDestroy();
    }


    /**
     * 计算与停车场的距离，不在附近时提示
     */
    private void common_count_distance() {

        // When no position can be obtained, it shows a toast and sends no request.
        if(!getMyPosLatLon()){
            ToastUtil.showMessage("定位失败");
            return;
        }

        showPd();

        // Sends the lock's and the user's coordinates; the reply carries status, distance and an
        // isNear flag.
        Request<String> request = new StringRequest(Urls.COMMON_COUNT_DISTANCE, RequestMethod.POST);
        request.add("lockLongitude", lockInfo.getLongitude());
        request.add("lockLatitude", lockInfo.getLatitude());
        request.add("userLongitude", getMyLon());
        request.add("userLatitude", getMyLat());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Status 1 is success: the not-in-lot dialog appears unless isNear equals 1. Any
                // other status shows the server's info text. The progress dialog is dismissed on
                // every outcome.
                if(commonResult.getStatus()==1){
                    Log.i("djy", "与停车场距离--》" + commonResult.getDistance());
                    if(commonResult.getIsNear() != 1){
                        CommonDialog.showNotInLotDialog(mContext);
                    }

                }else{
                    ToastUtil.showMessage(commonResult.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };

        CallServer.getInstance().request(0, request, listener);

    }


    class JsApi {
    }
}
