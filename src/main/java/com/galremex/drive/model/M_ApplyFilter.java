/*
 * Serializable listing filter: an audit state that starts at -2, and begin and end times that
 * start as empty strings, so a fresh filter holds no null.
 */
package com.galremex.drive.model;

import java.io.Serializable;

public class M_ApplyFilter implements Serializable {
    //审核状态 -2全部,1未审核,2审核通过,3:审核不通过
    private int AuditState = -2;
    
    public int getAuditState() {
        return AuditState;
    }
    /**
     * Any int is stored; there is no check against the listed states.
     */
    public void setAuditState(int auditState) {
        AuditState = auditState;
    }
    
    //时间段
    private String BeginTime = "";
    private String EndTime = "";

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
