/*
 * Carries one M_Recharge alongside the shared CommonResult fields; getRechargeInfo returns null
 * until setRechargeInfo is called.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Recharge;

/**
 * *充值信息结果
 */

public class APIM_RechargeInfo extends CommonResult {

    private M_Recharge rechargeInfo;

    public M_Recharge getRechargeInfo() {
        return rechargeInfo;
    }

    public void setRechargeInfo(M_Recharge rechargeInfo) {
        this.rechargeInfo = rechargeInfo;
    }
}
