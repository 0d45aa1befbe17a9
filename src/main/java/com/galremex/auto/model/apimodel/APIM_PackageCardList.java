package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_PackageCard;

import java.util.List;

/**
 * Three separate lists, all of M_PackageCard: recharge-card packages, special-offer packages, and
 * plain card packages with no promotion. Each stays null until its setter runs.
 */
public class APIM_PackageCardList extends M_AutoResult {
    /*
           "packageCardList":[
{
"cardID":1,
"cardName":"特好",
"price":2000,
"giftBale":[{
"type":"0",
"name":"金额赠送",
"value":"200"
},{
"type":"1",
"value":"卡券赠送",
"values":"3"
}],
"day":10,
"description":"要在地球KKKKKKK"
}

]

    "giftPackages":[
          {
             "cardID":"",
             "cardName":"",
            "price":"",
            "giftBale":[{"monetary":"","value":"卡券赠送","values":"卡券数量"}]
           }
    ]

   "cardPackageList":[
        {
            "cardPackageID":"1",

          "cardPackageName": "快快快",
          "cardPackageType": "0",
          "totalPrice": "2000.0",
          "description": "大明白",
          "cardPackageCardList": [
            {
              "cardMoney": "1000.0",
              "costNumber": "9",
              "cardID": "1",
             "cardValues": "1",
             "minAmount": "0",
            "maxAmount": "0",
             "cardName": "汽车抱枕",
             "isSelect": "是"
           },
          {
            "cardMoney": "1000.0",
           "costNumber": "9",
          "cardID": "1",
           "cardValues": "1",
           "minAmount": "10",
          "maxAmount": "50",
         "cardName": "汽车坐垫",
          "isSelect": "是"
     }//在Java中处理的，判断大明白是不是 costNumber的值就行
      ]
    }
    ]

    */
    private List<M_PackageCard> packageCardList;//次充卡套餐
    private List<M_PackageCard> giftPackages;//特惠卡套餐
    private List<M_PackageCard> cardPackageList;//原次卡套餐，无活动

    /**
     * Returns the stored list itself, so changes the caller makes to it show up here too.
     */
    public List<M_PackageCard> getPackageCardList() {
        return packageCardList;
    }

    public void setPackageCardList(List<M_PackageCard> packageCardList) {
        this.packageCardList = packageCardList;
    }

    public List<M_PackageCard> getGiftPackages() {
        return giftPackages;
    }

    public void setGiftPackages(List<M_PackageCard> giftPackages) {
        this.giftPackages = giftPackages;
    }

    public List<M_PackageCard> getCardPackageList() {
        return cardPackageList;
    }

    public void setCardPackageList(List<M_PackageCard> cardPackageList) {
        this.cardPackageList = cardPackageList;
    }
}
