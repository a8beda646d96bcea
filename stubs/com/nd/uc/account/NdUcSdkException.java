// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: the failure of one of its calls, with the service's error code.
package com.nd.uc.account;

public class NdUcSdkException extends Exception {
    private final String errorCode;

    public NdUcSdkException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /** A failure named by its error code alone. */
    public NdUcSdkException(String errorCode) {
        this(errorCode, errorCode);
    }

    public NdUcSdkException(Throwable cause) {
        super(cause);
        this.errorCode = null;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
