package com.nd.uc.account.internal.util;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUcSdkException;

public final class ExceptionUtil {

    private ExceptionUtil() {
    }

    /** The SDK's failure for a failed call: the server's error code and message, when it answered one. */
    public static NdUcSdkException resourceException2NdUcSdkException(Exception e) {
        ExtraErrorInfo info = e instanceof ResourceException ? ((ResourceException) e).getExtraErrorInfo() : null;
        if (info == null) {
            return new NdUcSdkException(e);
        }
        NdUcSdkException failure = new NdUcSdkException(info.getCode(), info.getMessage());
        failure.initCause(e);
        return failure;
    }
}
