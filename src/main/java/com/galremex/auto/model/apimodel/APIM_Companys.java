/*
 * Response model holding a list of M_Company entries beside the M_AutoResult fields. It is the
 * list form of the single companyInfo in APIM_Company.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Company;

import java.util.List;

public class APIM_Companys extends M_AutoResult {
    private List<M_Company> companyList;
    public List<M_Company> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<M_Company> companyList) {
        this.companyList = companyList;
    }

}
