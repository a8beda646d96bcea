/*
 * Makes an executor's threads, naming each from the given name and a running count, and giving
 * each the given priority.
 */
package com.nd.android.im.remindview.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads (name-1, name-2, ...) and gives them the priority.
 */
public class RemindDefaultThreadFactory implements ThreadFactory {
    private final AtomicInteger mCount = new AtomicInteger();
    private final String mName;
    private final int mPriority;

    public RemindDefaultThreadFactory(String name, int priority) {
        mName = name;
        mPriority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The atomic counter keeps numbers unique even when several threads call newThread at
        // once.
        Thread thread = new Thread(runnable, mName + "-" + mCount.incrementAndGet());
        // setPriority throws IllegalArgumentException for a priority outside Thread.MIN_PRIORITY
        // to MAX_PRIORITY.
        thread.setPriority(mPriority);
        return thread;
    }
}
