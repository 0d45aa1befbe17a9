/*
 * Carries one M_Withdraw alongside the shared CommonResult fields; getWithdrawInfo returns null
 * until setWithdrawInfo is called.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Withdraw;

/**
 * *提现结果
 */

public class APIM_Withdraw extends CommonResult {

    private M_Withdraw withdrawInfo;

    public M_Withdraw getWithdrawInfo() {
        return withdrawInfo;
    }

    public void setWithdrawInfo(M_Withdraw withdrawInfo) {
        this.withdrawInfo = withdrawInfo;
    }
}
