/*
 * Holds four text values on top of M_AutoResult: a result, the ID and name of a right, and a
 * referrer's phone number, per the sample.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;

public class APIM_PickUpCodeInfo extends M_AutoResult {

    /*
     {
        "result":0,
        "rightsID":"E6975FE1C4D84A10AA160ADD46DBD3E8", //权益ID
		"rightsName":"兑换便利贴*10", //权益名称
        "tel":"", //推荐人手机
    }
     */

    private String result;
    /**
     * These fields stay null until their setters run, since nothing here gives them defaults.
     */
    private String rightsID;
    private String rightsName;
    private String tel;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRightsID() {
        return rightsID;
    }

    public void setRightsID(String rightsID) {
        this.rightsID = rightsID;
    }

    public String getRightsName() {
        return rightsName;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
