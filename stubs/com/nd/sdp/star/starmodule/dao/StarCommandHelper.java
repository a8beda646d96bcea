// Stand-in for the maker's star module (com.nd.sdp.star.starmodule.dao): runs a request off the main thread and
// hands its result or failure to the callback on the main thread.
package com.nd.sdp.star.starmodule.dao;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StarCommandHelper {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private StarCommandHelper() {
    }

    public static <T> void doCommand(final StarRequest<T> request, final StarCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = request.execute();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onSuccess(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onFail(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /** An HTTP request: the same as doCommand. */
    public static <T> void doHttpCommand(StarRequest<T> request, StarCallBack<T> callBack) {
        doCommand(request, callBack);
    }
}
