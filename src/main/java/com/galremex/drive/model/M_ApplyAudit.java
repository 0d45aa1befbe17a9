/*
 * Serializable record of one use-car application and its audit. It holds the application time, the
 * audit state, the audit opinion, the audit record id and the stated reason.
 */
package com.galremex.drive.model;

import java.io.Serializable;

public class M_ApplyAudit implements Serializable {

    private String ApplyTimeStr;
    private String AuditStateStr;
    private String AuditOpinion;
    private String BigCustomerUseCarAuditOID;
    private String UseReason;

    public String getBigCustomerUseCarAuditOID() {
        return BigCustomerUseCarAuditOID;
    }

    public void setBigCustomerUseCarAuditOID(String bigCustomerUseCarAuditOID) {
        BigCustomerUseCarAuditOID = bigCustomerUseCarAuditOID;
    }

    public String getApplyTimeStr() {
        return ApplyTimeStr;
    }

    public void setApplyTimeStr(String applyTimeStr) {
        ApplyTimeStr = applyTimeStr;
    }

    public int getAuditStateStr() {
        // Parses the stored string on every call, so "2" yields 2. A null or non-numeric value
        // throws NumberFormatException rather than returning a default.
        return Integer.valueOf(AuditStateStr);
    }

    public void setAuditStateStr(String auditStateStr) {
        AuditStateStr = auditStateStr;
    }

    public String getAuditOpinion() {
        return AuditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        AuditOpinion = auditOpinion;
    }

    public String getUseReason() {
        return UseReason;
    }

    public void setUseReason(String useReason) {
        UseReason = useReason;
    }
}
