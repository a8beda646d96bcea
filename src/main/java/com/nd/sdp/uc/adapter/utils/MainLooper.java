package com.nd.sdp.uc.adapter.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread, for work that has to run there.
 */
public final class MainLooper extends Handler {
    private static final MainLooper INSTANCE = new MainLooper();

    private MainLooper() {
        super(Looper.getMainLooper());
    }

    public static MainLooper getInstance() {
        return INSTANCE;
    }
}
