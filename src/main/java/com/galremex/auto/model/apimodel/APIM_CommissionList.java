/*
 * Response model adding a list of M_Commission entries to M_AutoResult. The getter returns the
 * stored list, so edits made to it change this object.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Commission;

import java.util.List;

/**
 * Desc 佣金列表
 */
public class APIM_CommissionList extends M_AutoResult {

    private List<M_Commission> commissionList;

    public List<M_Commission> getCommissionList() {
        return commissionList;
    }

    public void setCommissionList(List<M_Commission> commissionList) {
        this.commissionList = commissionList;
    }
}
