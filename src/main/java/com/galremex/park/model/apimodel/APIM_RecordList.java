/*
 * Carries two independent lists of M_Record alongside the shared CommonResult fields; either list
 * reads as null until its setter is called.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Record;

import java.util.List;

/**
 * *记录列表结果
 */

public class APIM_RecordList extends CommonResult {

    private List<M_Record> recordList;
    /**
     * Kept apart from recordList; the setter stores the given list reference itself, so later
     * changes to that list show through the getter.
     */
    private List<M_Record> nodeRecordList;

    public List<M_Record> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<M_Record> recordList) {
        this.recordList = recordList;
    }

    public List<M_Record> getNodeRecordList() {
        return nodeRecordList;
    }

    public void setNodeRecordList(List<M_Record> nodeRecordList) {
        this.nodeRecordList = nodeRecordList;
    }
}
