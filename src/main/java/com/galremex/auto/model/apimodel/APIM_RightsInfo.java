/*
 * Holds one M_Rights as rightsInfo; per the sample, it carries the right's ID, name, type,
 * merchant, required points, start and end times, stock, exchanged count, image path and remark.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Rights;

public class APIM_RightsInfo extends M_AutoResult {

    /*
       "rightsInfo": {
      "rightsID":"1C71BF4640044A47AE18E0DC0BFD5AEB",
      "rightsName":"好",
      "rightsTypeID":"权益类型ID",
      "rightsTypeName":"卡券兑换",
      "businessID":"适用商家",
      "businessName":"适用商家",
      "rightsNumber":"所需积分/优惠券",
      "startTime":"开始时间",
      "endTime":"结束时间",
      "quantity":"库存量",
      "beExchangeCount":"已兑换量",
      "imgUrl":"图片路径",
      "remark":"备注"
    }
     */

    private M_Rights rightsInfo;

    public M_Rights getRightsInfo() {
        return rightsInfo;
    }

    public void setRightsInfo(M_Rights rightsInfo) {
        this.rightsInfo = rightsInfo;
    }
}
