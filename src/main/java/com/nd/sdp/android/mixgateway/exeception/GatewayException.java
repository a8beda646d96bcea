/*
 * Checked exception that carries either an InternalException, whose Status and ErrorX it exposes,
 * or any other cause, which is reported as an unknown-error status. The message is copied from the
 * cause, so the cause must be non-null.
 */
package com.nd.sdp.android.mixgateway.exeception;

import com.nd.sdp.android.mixgateway.gateway.ErrorX;

public class GatewayException extends java.lang.Exception {

    /**
     * False unless the two-argument constructor sets it.
     */
    boolean mGatewayError;

    public GatewayException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public GatewayException(Throwable cause, boolean gatewayError) {
        super(cause.getMessage(), cause);
        mGatewayError = gatewayError;
    }

    public boolean isGatewayError() {
        return mGatewayError;
    }

    /**
     * 返回的http状态码
     */
    public Status getStatus() {
        if (getCause() instanceof InternalException) {
            return ((InternalException) getCause()).getStatus();
        }
        return Status.UNKNOWN_ERROR(getCause().getMessage());
    }

    /**
     * 服务端错误返回之后，会带上的错误信息
     */
    public ErrorX getErrorX() {
        if (getCause() instanceof InternalException) {
            return ((InternalException) getCause()).getError();
        }
        return null;
    }
}
