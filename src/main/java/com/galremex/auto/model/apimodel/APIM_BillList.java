/*
 * Response model adding a list of M_Bill entries to M_AutoResult. setBillList keeps the caller's
 * list reference rather than a copy.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Bill;

import java.util.List;

/**
 * Desc 结佣列表
 */
public class APIM_BillList extends M_AutoResult {

    private List<M_Bill> billList;

    public List<M_Bill> getBillList() {
        return billList;
    }

    public void setBillList(List<M_Bill> billList) {
        this.billList = billList;
    }
}
