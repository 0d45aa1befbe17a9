// Stand-in for the project's customised Tencent TUIKit (com.tencent.qcloud.uikit.config), which no
// registry serves: kit-wide values.
package com.tencent.qcloud.uikit.config;

public class IMConstants {

    /** The IM user id of the logged-in user, set by the app after IM login. */
    public static String USER_ID;

    private IMConstants() {
    }
}
