package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Rescue;

/**
 * Rescue detail together with the car it concerns. Both blocks are null until set, and the sample
 * keeps times as yyyy-MM-dd HH:mm:ss text.
 */
public class APIM_Rescue extends M_AutoResult {

    /*
    "rescueInfo":{
      "rescueOID":"0BEE4384A60548AB82E6EA6CA279A532",
      "carOID":"D986AE0BB7EB4BA78AEA7813E700AEEB",
      "applyDate":"2016-07-01 09:06:30",
      "rescueStart":"",
      "rescueStartLog":"",
      "rescueStartLat":"",
      "rescueEnd":"",
      "rescueEndLog":"",
      "rescueEndLat":"",
      "reservationTime":"2017-07-19 09:30:30",
      "contacts":"",
      "tel":"",
      "duty":"经理",
      "remark":"我汽车抛锚啦，快来救我",
      "status":"1",
      "hightlength":"3.2米",
      "rescueOrderStatus":"0/1"
    },
    "carInfo":{
      "carOID":"55B6D327D82A4FF7A6E2D7E0411E9EE0",
      "userOID":"44B833713C8E4AA99CFFAAC849011ECB",
      "plateNo":"",
      "plateType ":"1",
      "plateTypeName":"绿色",
      "identNumber":"",
      "engineNumber":"",
      "carType":"0",
      "carModel":"奥迪",
      "carImageVersion":"coupe_c"
    }
     */

    private M_Car carInfo;
    private M_Rescue rescueInfo;

    public M_Car getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(M_Car carInfo) {
        this.carInfo = carInfo;
    }

    public M_Rescue getRescueInfo() {
        return rescueInfo;
    }

    public void setRescueInfo(M_Rescue rescueInfo) {
        this.rescueInfo = rescueInfo;
    }
}
