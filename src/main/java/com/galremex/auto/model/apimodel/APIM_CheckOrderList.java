/*
 * Response model adding a list of M_CheckOrder entries to the M_AutoResult fields. checkOrderList
 * is null until setCheckOrderList stores a list.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_CheckOrder;

import java.util.List;

/**
 * Desc 待验车工单列表
 */
public class APIM_CheckOrderList extends M_AutoResult {

    private List<M_CheckOrder> checkOrderList;

    public List<M_CheckOrder> getCheckOrderList() {
        return checkOrderList;
    }

    public void setCheckOrderList(List<M_CheckOrder> checkOrderList) {
        this.checkOrderList = checkOrderList;
    }
}
