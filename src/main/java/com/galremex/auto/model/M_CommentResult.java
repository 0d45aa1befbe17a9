/*
 * Carries a success flag and an error message for one result.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_CommentResult<T> implements Serializable {
    /**
     * Fields are capitalised, but the accessors expose bean properties state and errorMsg.
     */
    private boolean State;
    private String ErrorMsg;

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }
}
