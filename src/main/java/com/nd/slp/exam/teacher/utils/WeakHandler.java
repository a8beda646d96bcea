package com.nd.slp.exam.teacher.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread whose delayed tasks the owner removes when it goes away.
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
