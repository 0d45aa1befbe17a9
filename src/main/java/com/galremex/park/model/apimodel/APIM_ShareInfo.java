/*
 * Carries one M_Share alongside the shared CommonResult fields; getShareInfo returns null until
 * setShareInfo is called.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Share;

/**
 * 分享记录结果
 */

public class APIM_ShareInfo  extends CommonResult {
    private M_Share shareInfo;

    public M_Share getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(M_Share shareInfo) {
        this.shareInfo = shareInfo;
    }
}
