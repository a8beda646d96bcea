// Stand-in for the content-service SDK: a request to the content service that failed.
package com.nd.smartcan.content.base.exception;

public class CsNetworkException extends Exception {
    public CsNetworkException() {
        super("content service request failed");
    }

    public CsNetworkException(String message) {
        super(message);
    }
}
