/*
 * Response model holding one M_Company in companyInfo alongside the M_AutoResult fields.
 * companyInfo is null until it is set.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Company;

/**
 * Desc 商家
 */
public class APIM_Company extends M_AutoResult {

    private M_Company companyInfo;

    public M_Company getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(M_Company companyInfo) {
        this.companyInfo = companyInfo;
    }
}
