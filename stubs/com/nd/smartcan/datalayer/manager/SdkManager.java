// Stand-in for the maker's SDK registry (com.nd.smartcan.datalayer): the running Application.
package com.nd.smartcan.datalayer.manager;

import android.app.ActivityThread;
import android.app.Application;

public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private SdkManager() {
    }

    public static SdkManager sharedManager() {
        return INSTANCE;
    }

    public Application getApp() {
        return ActivityThread.currentApplication();
    }
}
