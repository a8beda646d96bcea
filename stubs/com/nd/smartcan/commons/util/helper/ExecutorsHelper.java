// Stand-in for the maker's shared thread pools (com.nd.smartcan.commons).
package com.nd.smartcan.commons.util.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorsHelper {
    private static final ExecutorsHelper INSTANCE = new ExecutorsHelper();
    private final ExecutorService mNetworkExecutor = Executors.newCachedThreadPool(ExecutorsHelper::daemon);
    private final ExecutorService mCommonExecutor = Executors.newCachedThreadPool(ExecutorsHelper::daemon);

    private ExecutorsHelper() {
    }

    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task, "sdk-executor");
        thread.setDaemon(true);
        return thread;
    }

    public static ExecutorsHelper instance() {
        return INSTANCE;
    }

    public ExecutorService getNetworkExecutor() {
        return mNetworkExecutor;
    }

    public ExecutorService getCommonExecutor() {
        return mCommonExecutor;
    }
}
