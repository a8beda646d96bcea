// Stand-in for the maker's account-service error reporter (com.nd.smartcan.accountclient): writes to the log.
package com.nd.smartcan.accountclient.utils;

import android.util.Log;

public final class UcExceptionReporterHelper {
    private UcExceptionReporterHelper() {
    }

    public static void reportException(String traceId, Exception e) {
        Log.w("UcExceptionReporter", "request " + traceId + " failed", e);
    }
}
