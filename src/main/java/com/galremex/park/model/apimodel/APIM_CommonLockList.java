/*
 * Extends CommonResult with a list of M_Lock entries, null until set and returned as stored.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Lock;
import java.util.List;

public class APIM_CommonLockList extends CommonResult {
    private List<M_Lock> lockList;

    public List<M_Lock> getLockList() {
        return lockList;
    }

    public void setLockList(List<M_Lock> lockList) {
        this.lockList = lockList;
    }
}
