/*
 * Holds card-package data on top of M_AutoResult: three M_PackageCard values, for a single card, a
 * gift package and a card package, plus a list of M_Card entries. The same M_PackageCard type
 * serves all three, so the field holding a value is the only thing that tells them apart.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_PackageCard;

import java.util.List;

public class APIM_PackageCard extends M_AutoResult {
    /*
        "packageCardInfo":{"cardID":"","cardName":"","businessID":"","price":"","serialNumber":"","validityPeriod":"","description":""},
"giftPackage":{
"cardID":1,
"cardName":"钻石套餐",
"price":2000,
"giftBale":[
{"type":"0","name":"金额赠送","value":"200"},
{"type":"1","name":"卡券赠送","value":"3"}
],
"day":10,
"description":"要在地球KKKKKKK"
},
    "cardPackageInfo":{
       "cardPackageID":"",
     "cardPackageName":"",
     "totalPrice":"",
     "cardNumber":"",
     "cardPackageType":""
   },

    "cardListPackage":[
        {"cardID":"",
         "businessOID":"",
         "cardMoney":"",
         "service":""
         }
    ]


     */

    //单次卡信息
    private M_PackageCard packageCardInfo;
    //套餐详情
    private M_PackageCard giftPackage;
    //套餐信息
    private M_PackageCard cardPackageInfo;

    /**
     * Cards that make up the package, one M_Card per card, as in the sample's cardListPackage
     * entries.
     */
    private List<M_Card> cardListPackage;

    public M_PackageCard getPackageCardInfo() {
        return packageCardInfo;
    }

    public void setPackageCardInfo(M_PackageCard packageCardInfo) {
        this.packageCardInfo = packageCardInfo;
    }

    /**
     * Returns the gift package, whose sample also carries a giftBale list of gifts, each with a
     * type, a name and a value.
     */
    public M_PackageCard getGiftPackage() {
        return giftPackage;
    }

    public void setGiftPackage(M_PackageCard giftPackage) {
        this.giftPackage = giftPackage;
    }

    public M_PackageCard getCardPackageInfo() {
        return cardPackageInfo;
    }

    public void setCardPackageInfo(M_PackageCard cardPackageInfo) {
        this.cardPackageInfo = cardPackageInfo;
    }

    public List<M_Card> getCardListPackage() {
        return cardListPackage;
    }

    public void setCardListPackage(List<M_Card> cardListPackage) {
        this.cardListPackage = cardListPackage;
    }
}
