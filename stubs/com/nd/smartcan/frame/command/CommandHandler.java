// Stand-in for the maker's command runner (com.nd.smartcan.frame): runs commands off the main thread and calls back on it.
package com.nd.smartcan.frame.command;

import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;

import java.util.Map;
import java.util.concurrent.Executor;

public final class CommandHandler {
    private CommandHandler() {
    }

    public static <T> void postCommand(final Command<T> command, final CommandCallback<T> callback) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = command.execute();
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFail(e);
                            }
                        }
                    });
                }
            }
        };
        if (!command.needTask()) {
            run.run();
            return;
        }
        Executor executor = command.getExecutor();
        (executor != null ? executor : ExecutorsHelper.instance().getNetworkExecutor()).execute(run);
    }

    /** Starts the cached read with the listener; the read calls back by itself. */
    public static <T> void postCommand(RetrieveDataCommand<T> command, T listener, Map<String, Object> params, boolean omitLocalData) {
        command.retrieveData(listener, params, omitLocalData);
    }

    private static void deliver(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
