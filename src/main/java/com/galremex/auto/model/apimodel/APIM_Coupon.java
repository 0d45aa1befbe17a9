/*
 * Response model holding one M_Coupon, stored under the name cardInfo, alongside the M_AutoResult
 * fields. The field is null until set.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Coupon;

/**
 * Desc 优惠券详情
 */
public class APIM_Coupon extends M_AutoResult {

    private M_Coupon cardInfo;

    public M_Coupon getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(M_Coupon cardInfo) {
        this.cardInfo = cardInfo;
    }
}
