package com.nd.hy.android.hightech.rx;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The scheduler that the exam screens' requests run on.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    public static Scheduler getScheduler() {
        return Schedulers.io();
    }
}
