/*
 * Standalone result holder, not derived from M_AutoResult, with an int status, a message and an
 * untyped payload.
 */
package com.galremex.auto.model.apimodel;

import java.io.Serializable;

public class IMResult implements Serializable {

    private int Status;
    /**
     * Typed as Object, so readers must cast it to whatever payload type they expect.
     */
    private Object Results;
    private String Message;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public Object getResults() {
        return Results;
    }

    public void setResults(Object Results) {
        this.Results = Results;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }


}
