/*
 * Unchecked carrier of a Status plus an optional server ErrorX. The constructors are
 * package-private, so only this package creates it.
 */
package com.nd.sdp.android.mixgateway.exeception;

import com.nd.sdp.android.mixgateway.gateway.ErrorX;

public class InternalException extends RuntimeException {

    Status mStatus;
    ErrorX mErrorX;

    InternalException(Status status) {
        mStatus = status;
    }

    InternalException(Status status, ErrorX errorX) {
        mStatus = status;
        mErrorX = errorX;
    }

    public Status getStatus() {
        return mStatus;
    }

    public ErrorX getError() {
        return mErrorX;
    }

    @Override
    public String getMessage() {
        // The ErrorX message wins; otherwise the Status description is used, which is null for
        // SERVER_ERROR.
        if (mErrorX != null) {
            return mErrorX.getMessage();
        }
        return mStatus.getDescription();
    }
}
