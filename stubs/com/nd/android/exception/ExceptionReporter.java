// Stand-in for the maker's exception reporter. No crash-report service is rebuilt: reports go to the log.
package com.nd.android.exception;

import android.util.Log;

public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void reportException(BusinessException exception) {
        Log.w("ExceptionReporter", exception.toString(), exception.getErrorStack());
    }
}
