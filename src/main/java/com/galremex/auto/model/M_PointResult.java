/*
 * Base reply for the points and activity calls. It keeps the success flag and error detail that
 * they share, while subclasses such as APIM_ActivityList and APIM_PushList add their own data
 * field.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 积分 / 活动接口的回执: result true on success, else error.message says why.
 */
public class M_PointResult implements Serializable {

    private boolean result;
    /**
     * The error is a separate object, so a caller checks it for null before reading its message.
     */
    private M_Error error;

    /**
     * code and message are both strings, so the code is compared as text, not as a number.
     */
    public static class M_Error implements Serializable {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public M_Error getError() {
        return error;
    }

    public void setError(M_Error error) {
        this.error = error;
    }
}
