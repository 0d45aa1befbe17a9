/*
 * Response model holding one M_Custom in customInfo on top of M_AutoResult. getCustomInfo returns
 * null until setCustomInfo runs.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Custom;

/**
 *Desc 客户信息
 */
public class APIM_Custom extends M_AutoResult {

    private M_Custom customInfo;

    public M_Custom getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(M_Custom customInfo) {
        this.customInfo = customInfo;
    }

}
