// Stand-in for the project's customised Tencent TUIKit (com.tencent.qcloud.uikit), which no registry
// serves and which sits on the native IM SDK: the kit's global state.
package com.tencent.qcloud.uikit;

import com.tencent.qcloud.uikit.config.IMConstants;

public class TUIKit {

    private TUIKit() {
    }

    /** Shuts the kit down after logout, forgetting the IM user. */
    public static void unInit() {
        IMConstants.USER_ID = null;
    }
}
