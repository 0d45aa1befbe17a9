package com.galremex.park.model.apimodel;

import java.io.Serializable;

/**
 * Answer of the lock vendor's cloud: result 0 means the call succeeded, message explains a
 * failure, status is the space state of a query (0 free, 1 occupied, 2 unknown).
 */
public class LeTingResult implements Serializable {
    private int result;
    private String message;
    private int status;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
