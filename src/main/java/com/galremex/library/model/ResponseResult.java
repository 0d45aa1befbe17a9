package com.galremex.library.model;

/**
 * The common part of a face-service reply: error_code 0 means success.
 */
public class ResponseResult {
    private long log_id;
    private int error_code;
    private String error_msg;

    public long getLogId() {
        return log_id;
    }

    public int getErrorCode() {
        return error_code;
    }

    public String getErrorMsg() {
        return error_msg;
    }
}
