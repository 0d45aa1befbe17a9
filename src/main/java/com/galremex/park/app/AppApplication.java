package com.galremex.park.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.sylaza.open.elock.LockService;

import com.galremex.library.util.GlideImageLoader;
import com.galremex.park.config.Constants;
import com.galremex.park.util.BleConnect;
import com.galremex.park.util.ble.BleHelper;
import com.lzy.imagepicker.ImagePicker;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;

/**
 * The application: holds the app-wide state (current module, lock type, BLE helpers) and sets up
 * the SDKs the screens use.
 */
public class AppApplication extends Application {

    /**
     * WeChat app id, the one the pay presenters pass to WXAPIFactory.createWXAPI.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Tencent IM SDK app id.
     */
    public static final int IM_SDK_APP_ID = 0;

    private static AppApplication app;
    private static Context context;
    private static ImagePicker imagePicker;
    private static BleConnect bleConnect;
    private static LockService devService;

    /**
     * Started activities; 0 means the app is in the background.
     */
    private static int startedActivities = 0;

    /**
     * Module the user is in; read by the screens shared between modules.
     */
    public Constants.MODULE_TYPE moduleType = Constants.MODULE_TYPE.HOME;

    /**
     * Brand of the parking lock being driven over BLE.
     */
    public Constants.PARK_TYPE parkType = Constants.PARK_TYPE.LT;

    /**
     * 0 when no withdraw account binding is pending.
     */
    public int withdrawBind = 0;

    /**
     * 1 while the message list is not showing (set at XMPP log-in and when MsgFragment hides; 0 when
     * it shows); XMPP messages only bump the unread counter when it is non-zero.
     */
    public int cFragment = 0;

    private BleHelper bleHelper;
    private IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        context = getApplicationContext();

        registerActivityLifecycleCallbacks(new ForegroundTracker());

        NoHttp.initialize(this);

        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());

        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);

        TIMManager.getInstance().init(this, new TIMSdkConfig(IM_SDK_APP_ID));

        initBlueTooth();
    }

    public static AppApplication getApp() {
        return app;
    }

    public static AppApplication instance() {
        return app;
    }

    public static Context getContext() {
        return context;
    }

    public static ImagePicker getImagePicker() {
        return imagePicker;
    }

    /**
     * null until initBlueTooth() has run.
     */
    public static BleConnect getBleInstance() {
        return bleConnect;
    }

    public static LockService getDevService() {
        return devService;
    }

    public static boolean isBackground() {
        return startedActivities == 0;
    }

    /**
     * Sets up the BLE lock stack: the scanner/connector used by the lock screens.
     */
    public void initBlueTooth() {
        if (bleConnect == null) {
            bleConnect = new BleConnect();
        }
        if (devService == null) {
            devService = LockService.newInstance(this);
        }
    }

    public BleHelper getBleHelper() {
        if (bleHelper == null) {
            bleHelper = new BleHelper();
        }
        return bleHelper;
    }

    private static class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) {
                startedActivities--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
