/*
 * Version-check reply: CommonResult's status and info plus an M_AppInfo payload.
 */
package com.galremex.library.model.apimodel;

import com.galremex.library.model.M_AppInfo;

public class APIM_CommonAppVersion extends CommonResult{
    private M_AppInfo appInfo;

    public M_AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(M_AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
