/*
 * Holds the status, message, paging and count fields that every Results wrapper in this package
 * inherits, each behind a plain getter and setter. Implementing Serializable lets any subclass be
 * serialized whole, as long as its own Results type can be too.
 */
package com.galremex.drive.model.apiModel;

import java.io.Serializable;

public class CommonResult implements Serializable {
    /**
     * Fields that are never set keep Java defaults: the int fields read 0 and the String fields
     * read null, so a Status of 0 cannot be told apart from a missing one.
     */
    private int Status;
    private String Message;
    private int MaxPage;
    private int AuditState;
    private String signString;
    private int totalCount;


    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getMaxPage() {
        return MaxPage;
    }

    public void setMaxPage(int maxPage) {
        MaxPage = maxPage;
    }

    public int getAuditState() {
        return AuditState;
    }

    public void setAuditState(int auditState) {
        AuditState = auditState;
    }

    public String getSignString() {
        return signString;
    }

    public void setSignString(String signString) {
        this.signString = signString;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
