// Stands in for the maker's exception-reporting SDK (com.nd.android.exception): its collecting server can't be had, so a
// report goes to the device log, with its level, code, extras and stack.
package com.nd.android.exception;

import android.util.Log;

public final class ExceptionReporter {
    private static final String TAG = "ExceptionReporter";

    private ExceptionReporter() {
    }

    public static boolean reportException(BusinessException exception) {
        int priority = exception.getLevel() == ExcLevel.WARN ? Log.WARN : Log.ERROR;
        Log.println(priority, TAG, exception.getLevel() + " " + exception.getTag() + " " + exception.getCode() + ": "
                + exception.getMessage() + (exception.getTraceId() == null ? "" : " trace " + exception.getTraceId())
                + " " + exception.getExtras() + "\n" + Log.getStackTraceString(exception.getErrorStack()));
        return true;
    }
}
