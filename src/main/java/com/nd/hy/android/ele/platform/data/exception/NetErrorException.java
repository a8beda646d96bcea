/*
 * Toast-displayable exception for network failures. getCode always reports 400, because mStatus is
 * set only by its initializer from ERROR_CODE.
 */
package com.nd.hy.android.ele.platform.data.exception;

public class NetErrorException extends ShowToastException {
    private Integer mStatus = ERROR_CODE;
    public static final int ERROR_CODE = 400;

    public NetErrorException(String message, Throwable e) {
        super(message, e);
    }


    public Integer getCode() {
        return mStatus;
    }
}
