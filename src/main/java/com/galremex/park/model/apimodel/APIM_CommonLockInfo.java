/*
 * Extends CommonResult with two M_Lock objects, leaseUserInfo and lockInfo. Both share the M_Lock
 * type, and either may be null until set.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Lock;

public class APIM_CommonLockInfo extends CommonResult {
    private M_Lock leaseUserInfo;
    private M_Lock lockInfo;

    public M_Lock getLeaseUserInfo() {
        return leaseUserInfo;
    }

    public void setLeaseUserInfo(M_Lock leaseUserInfo) {
        this.leaseUserInfo = leaseUserInfo;
    }

    public M_Lock getLockInfo() {
        return lockInfo;
    }

    public void setLockInfo(M_Lock lockInfo) {
        this.lockInfo = lockInfo;
    }
}
