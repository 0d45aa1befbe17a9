/*
 * Carries a list of M_Withdraw alongside the shared CommonResult fields; the list reference is
 * stored and returned as given.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Withdraw;

import java.util.List;

/**
 * *提现
 */

public class APIM_WithdrawList  extends CommonResult {

    /**
     * Package-private, not private, so classes in this package can read or assign it without the
     * accessors.
     */
    List<M_Withdraw> withdrawList;

    public List<M_Withdraw> getWithdrawList() {
        return withdrawList;
    }

    public void setWithdrawList(List<M_Withdraw> withdrawList) {
        this.withdrawList = withdrawList;
    }

}
