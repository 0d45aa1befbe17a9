/*
 * Carries three int fields and four separate M_Record slots alongside the shared CommonResult
 * fields. Each slot is set and read on its own, so any mix of them may be filled; unset slots read
 * as null and unset ints as 0.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Record;

/**
 * *记录结果
 */

public class APIM_RecordInfo extends CommonResult {

    /**
     * isExist, type and isOperator are plain ints with no range checks; whatever the setters
     * receive is returned unchanged.
     */
    private int isExist;
    private int type;
    private int isOperator;
    private M_Record recordInfo;
    /**
     * The four M_Record fields are independent references; setting one never touches the others,
     * and the getters return the stored object itself, so later changes to it show through this
     * result.
     */
    private M_Record recordShareInfo;
    private M_Record gateRecordInfo;
    private M_Record nodeRecordInfo;
    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    public M_Record getRecordInfo() {
        return recordInfo;
    }

    public void setRecordInfo(M_Record recordInfo) {
        this.recordInfo = recordInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public M_Record getRecordShareInfo() {
        return recordShareInfo;
    }

    public void setRecordShareInfo(M_Record recordShareInfo) {
        this.recordShareInfo = recordShareInfo;
    }

    public M_Record getGateRecordInfo() {
        return gateRecordInfo;
    }

    public void setGateRecordInfo(M_Record gateRecordInfo) {
        this.gateRecordInfo = gateRecordInfo;
    }

    public M_Record getNodeRecordInfo() {
        return nodeRecordInfo;
    }

    public void setNodeRecordInfo(M_Record nodeRecordInfo) {
        this.nodeRecordInfo = nodeRecordInfo;
    }

    public int getIsOperator() {
        return isOperator;
    }

    public void setIsOperator(int isOperator) {
        this.isOperator = isOperator;
    }
}
