// Stand-in for the maker's SDK class com.nd.smartcan.frame.command.RequestCommand: a piece of work that post() runs on a
// background thread, handing its result or failure to the callback on the main thread.
package com.nd.smartcan.frame.command;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RequestCommand<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public abstract T execute() throws Exception;

    public void post(final CommandCallback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                final T result = execute();
                handler.post(() -> callback.onSuccess(result));
            } catch (final Exception e) {
                handler.post(() -> callback.onFail(e));
            }
        });
    }
}
