/*
 * Serializable audit result: an integer state and the message that goes with it. Nothing ties the
 * message to the state.
 */
package com.galremex.drive.model;

import java.io.Serializable;

public class M_AuditState implements Serializable {
    
    /**
     * Reads 0 until set, the int default.
     */
    private int AuditState;

    private String AuditMsg;

    //审核状态,0:未认证,1:认证通过,2：认证未通过
    public int getAuditState() {
        return AuditState;
    }

    //审核状态,0:未认证,1:认证通过,2：认证未通过
    public void setAuditState(int auditState) {
        AuditState = auditState;
    }
    
    //审核状态说明
    public String getAuditMsg() {
        return AuditMsg;
    }

    //审核状态说明
    public void setAuditMsg(String auditMsg) {
        AuditMsg = auditMsg;
    }
}
