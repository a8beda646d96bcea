package com.nd.hy.android.ele.platform.data.exception;

/**
 * A failure of the service or of its data.
 */
public class SysException extends ShowToastException {

    public SysException(String message) {
        super(message);
    }
}
