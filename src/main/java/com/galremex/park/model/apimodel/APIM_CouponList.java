/*
 * Extends CommonResult with one M_Coupon list, kept in the field cardList, which the getter
 * returns and the setter replaces.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Coupon;
import java.util.List;

public class APIM_CouponList extends CommonResult {
    private List<M_Coupon> cardList;

    public List<M_Coupon> getCardList() {
        return cardList;
    }

    public void setCardList(List<M_Coupon> cardList) {
        this.cardList = cardList;
    }
}
