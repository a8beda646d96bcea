// Stand-in for the maker's app-context holder (com.nd.smartcan.frame): the running Application.
package com.nd.smartcan.frame.util;

import android.app.ActivityThread;
import android.content.Context;

public final class AppContextUtils {
    private AppContextUtils() {
    }

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
