package com.common.android.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executor that NdTinyHttpAsyncTask.execute2 runs its tasks on.
 */
public final class ExecutorProvider {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private ExecutorProvider() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
