package com.galremex.library.parser;

/**
 * An error from the face service or from the request to it.
 */
public class FaceError extends Exception {

    /** The request could not be sent or its reply not read. */
    public static final int NETWORK_REQUEST_ERROR = 10000;

    private final int errorCode;
    private final String errorMessage;

    public FaceError(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
