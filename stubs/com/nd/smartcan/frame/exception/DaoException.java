// Stand-in for the maker's data-access failure (com.nd.smartcan.frame): a code and message, or a wrapped REST failure with its Status and error body.
package com.nd.smartcan.frame.exception;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

public class DaoException extends Exception {
    private final Status mStatus;
    private final ExtraErrorInfo mExtraErrorInfo;

    public DaoException(String message) {
        this(0, message);
    }

    /** The status of such an exception has the code. */
    public DaoException(int code, String message) {
        super(message);
        mStatus = new Status(code, message);
        mExtraErrorInfo = null;
    }

    public DaoException(ResourceException cause) {
        super(cause.getMessage(), cause);
        mStatus = cause.getStatus();
        mExtraErrorInfo = cause.getExtraErrorInfo();
    }

    public int getCode() {
        return mStatus == null ? 0 : mStatus.getCode();
    }

    public Status getStatus() {
        return mStatus;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return mExtraErrorInfo;
    }
}
