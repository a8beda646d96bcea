/*
 * Runs background tasks on one shared cached thread pool, which creates threads on demand and
 * reuses idle ones.
 */
package com.nd.module_cloudalbum.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通用全局线程池
 */
public final class GlobalExecutor {

    public static ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    static {
        Executors.newFixedThreadPool(1);
    }

    public static final void execute(Runnable task) {
        cachedExecutor.execute(task);
    }

}
