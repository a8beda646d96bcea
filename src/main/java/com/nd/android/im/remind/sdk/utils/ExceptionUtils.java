package com.nd.android.im.remind.sdk.utils;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a warning-level business exception for the alarm component, with the given throwable as
 * its stack and both keys in an extras map; key2 is also passed to the constructor as a decimal
 * string.
 */
public class ExceptionUtils {
    public static void uploadError(String key, int key2, String message, Throwable exception) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("key", key);
        extras.put("key2", key2);

        BusinessException businessException = new BusinessException("alarm-component", key2 + "", message);
        businessException.setLevel(ExcLevel.WARN);
        businessException.setErrorStack(exception);
        businessException.setExtras(extras);
        ExceptionReporter.reportException(businessException);
    }
}
