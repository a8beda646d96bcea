// Stand-in for the maker's REST SDK failure (com.nd.smartcan.core): the Status of a failed request and the server's error body.
package com.nd.smartcan.core.restful;

public class ResourceException extends Exception {
    private final Status mStatus;
    private ExtraErrorInfo mExtraErrorInfo;

    public ResourceException(Status status) {
        this(status, null);
    }

    public ResourceException(Status status, ExtraErrorInfo extraErrorInfo) {
        mStatus = status;
        mExtraErrorInfo = extraErrorInfo;
    }

    public Status getStatus() {
        return mStatus;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return mExtraErrorInfo;
    }

    public void setExtraErrorInfo(ExtraErrorInfo extraErrorInfo) {
        mExtraErrorInfo = extraErrorInfo;
    }

    /** The cause given, else one that tells the status, as callers read the cause when the error body has no message. */
    @Override
    public synchronized Throwable getCause() {
        Throwable cause = super.getCause();
        return cause != null ? cause : new Exception(String.valueOf(mStatus));
    }

    @Override
    public String getMessage() {
        if (mExtraErrorInfo != null && mExtraErrorInfo.getMessage() != null) {
            return mExtraErrorInfo.getMessage();
        }
        if (mStatus != null) {
            return mStatus.toString();
        }
        Throwable cause = super.getCause();
        return cause == null ? null : cause.toString();
    }
}
