package com.nd.schoollife.common.bean;

/** A failed request's result: its code (a status, or "network_not_connection" offline) and the message to show. */
public class SquareErrorBean {
    private String errorCode;
    private String msg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
