/*
 * Extends CommonResult with one list of M_OperateRecord entries, operateRecordList; the getter
 * returns the list the setter last stored, or null before that.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_OperateRecord;
import java.util.List;

public class APIM_OperateRecordList extends CommonResult {
    private List<M_OperateRecord> operateRecordList;

    public List<M_OperateRecord> getOperateRecordList() {
        return operateRecordList;
    }

    public void setOperateRecordList(List<M_OperateRecord> operateRecordList) {
        this.operateRecordList = operateRecordList;
    }
}
