/*
 * Holds a list of M_Package entries. Per the sample, each package carries an ID, name, total
 * price, description and a nested list of its cards with face value, count bought and a selectable
 * flag.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Package;

import java.util.List;

public class APIM_Packages extends M_AutoResult {

    /*
    "packageList":[{
      "cardPackageID":"套餐ID",
      "cardPackageName":"套餐名",
      "totalPrice":"套餐售价",
      "description":"描述",
      "cardPackageCardList":[{
        "cardID":"次卡ID",
        "cardValues":"赠送次卡次数",
        "cardName":"次卡名",
        "cardMoney":"卡面值",
        "costNumber":"购买次卡数量",
        "minAmount":"洗车券最低门槛",
        "maxAmount":"洗车券减免金额",
        "isSelect":"0/1,可否选择"
      }]
    }]
     */
    private List<M_Package> packageList;

    public List<M_Package> getPackageList() {
        return packageList;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setPackageList(List<M_Package> packageList) {
        this.packageList = packageList;
    }
}
