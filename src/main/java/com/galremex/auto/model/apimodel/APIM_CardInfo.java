/*
 * Response model carrying one M_Card in cardInfo on top of M_AutoResult. getCardInfo returns null
 * until setCardInfo runs.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Card;

/**
 * Desc 卡详情
 */
public class APIM_CardInfo extends M_AutoResult{

    private M_Card cardInfo;

    public M_Card getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(M_Card cardInfo) {
        this.cardInfo = cardInfo;
    }


}
