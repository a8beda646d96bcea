// Stand-in for the maker's third-party sign-in SDK (com.nd.uc.thirdLogin), a sign-in service: a sign-in asked with wrong parameters, with its error code.
package com.nd.uc.thirdLogin.common;

public class ErrorParamException extends Exception {
    private final int errCode;

    public ErrorParamException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
