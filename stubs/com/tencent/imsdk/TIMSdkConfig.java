// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves and which needs native
// libraries: the settings TIMManager.init takes.
package com.tencent.imsdk;

public class TIMSdkConfig {

    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }
}
