package com.nd.hy.android.ele.platform.data.exception;

/**
 * A failure whose message is meant to be shown to the user.
 */
public class ShowToastException extends RuntimeException {

    public ShowToastException(String message) {
        super(message);
    }

    public ShowToastException(String message, Throwable cause) {
        super(message, cause);
    }
}
