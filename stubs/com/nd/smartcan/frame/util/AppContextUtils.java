// Stand-in for the maker's app-context holder (com.nd.smartcan.frame): the running Application, kept once found, so
// that a callback that arrives while no Application is current still has one.
package com.nd.smartcan.frame.util;

import android.app.ActivityThread;
import android.content.Context;

public final class AppContextUtils {
    private static Context sContext;

    private AppContextUtils() {
    }

    public static Context getContext() {
        Context application = ActivityThread.currentApplication();
        if (application != null) {
            sContext = application;
        }
        return sContext;
    }
}
