/*
 * Holds one M_Service as serviceInfo; per the sample, it carries a service ID, a phone number and
 * a fadeOutTime value.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Service;

public class APIM_Service extends M_AutoResult {

    /*
    "serviceInfo":{
      "serviceID":"00B48924A74E446485B7EFEBC66E9176",
      "serviceTel":"",
      "fadeOutTime":"1000"
    }
     */

    private M_Service serviceInfo;

    public M_Service getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(M_Service serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
