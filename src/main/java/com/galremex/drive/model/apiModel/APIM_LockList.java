/*
 * Holds an untyped lockList under the CommonResult of the library package, not the CommonResult
 * declared beside it here.
 */
package com.galremex.drive.model.apiModel;

import java.util.List;

public class APIM_LockList extends com.galremex.library.model.apimodel.CommonResult {
    private List lockList;

    public List getLockList() {
        return lockList;
    }

    public void setLockList(List lockList) {
        this.lockList = lockList;
    }
}
