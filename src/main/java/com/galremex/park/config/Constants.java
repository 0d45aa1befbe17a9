package com.galremex.park.config;

import android.os.Environment;

/**
 * Shared constants of the park (application) module.
 */
public class Constants {

    /**
     * Which module the app is showing; kept in AppApplication.getApp().moduleType.
     */
    public enum MODULE_TYPE {
        HOME, PARK, DRIVE, AUTO, SHOP
    }

    /**
     * Lock brand the BLE code drives; kept in AppApplication.getApp().parkType and switched on in
     * BleConnect. LT uses the elock LockService, YB raw GATT, YS the cadrepark KDE library.
     */
    public enum PARK_TYPE {
        LT, YB, YS
    }

    /**
     * Customer service number; not final, like DriveConstants.SERVICE_PHONE, so it can be replaced
     * at runtime.
     */
    public static String SERVICE_PHONE = "4000000000";

    /**
     * XMPP user name of the logged-in user (set when the chat connection logs in).
     */
    public static String XMPP_USERNAME = "";

    /**
     * Serial number this device published in its vCard at XMPP login; another login with a different
     * serial number forces this one offline.
     */
    public static String serialNum = "";

    /**
     * Where chat attachments received over XMPP are written.
     */
    public static final String SAVE_PATH = Environment.getExternalStorageDirectory().getPath() + "/park";
    public static final String SAVE_IMG_PATH = SAVE_PATH + "/images";
    public static final String SAVE_SOUND_PATH = SAVE_PATH + "/sounds";
}
