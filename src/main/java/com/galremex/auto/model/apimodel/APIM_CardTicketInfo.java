/*
 * Response model pairing three int counts with a list of M_PackageCard, on top of the M_AutoResult
 * fields.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_PackageCard;

import java.util.List;

public class APIM_CardTicketInfo extends M_AutoResult {

    /**
     * The counts are primitives, so they read 0 until set, while cardPackageList reads null.
     * Nothing here ties any count to the size of the list.
     */
    private int packageNum;
    private int cardNum;
    private int activityCardNum;
    private List<M_PackageCard> cardPackageList;

    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public int getActivityCardNum() {
        return activityCardNum;
    }

    public void setActivityCardNum(int activityCardNum) {
        this.activityCardNum = activityCardNum;
    }

    public List<M_PackageCard> getCardPackageList() {
        return cardPackageList;
    }

    public void setCardPackageList(List<M_PackageCard> cardPackageList) {
        this.cardPackageList = cardPackageList;
    }
}
