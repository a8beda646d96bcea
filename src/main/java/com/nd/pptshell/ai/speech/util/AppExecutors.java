/*
 * A single instance offers an executor that runs each task on the main thread by posting it to a
 * Handler on the main looper.
 */
package com.nd.pptshell.ai.speech.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executors that the loaders hand their callbacks to.
 */
public final class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();
    private final Executor mainThread = new MainThreadExecutor();

    private AppExecutors() {
    }

    public static AppExecutors getExecutors() {
        return INSTANCE;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posting always queues the task, even from the main thread. It then runs after the
            // current work, never inline.
            handler.post(command);
        }
    }
}
