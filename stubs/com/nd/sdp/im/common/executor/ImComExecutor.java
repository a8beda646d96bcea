// Stand-in for the maker's IM common library: the shared thread pools of the IM modules, as RxJava schedulers.
package com.nd.sdp.im.common.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class ImComExecutor {
    private static final ImComExecutor INSTANCE = new ImComExecutor();

    private final ExecutorService mIoExecutor = Executors.newCachedThreadPool();
    private final ExecutorService mNetExecutor = Executors.newFixedThreadPool(4);
    private final Scheduler mIoScheduler = Schedulers.from(mIoExecutor);
    private final Scheduler mNetScheduler = Schedulers.from(mNetExecutor);

    public static ImComExecutor getInstance() {
        return INSTANCE;
    }

    public Scheduler getIoScheduler() {
        return mIoScheduler;
    }

    public Scheduler getNetScheduler() {
        return mNetScheduler;
    }

    public ExecutorService getNetThreadExector() {
        return mNetExecutor;
    }
}
