package com.nd.hy.android.ele.exam.problem.time;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The exam service's clock. A screen registers how to ask for the service's time; a sync asks for it once and keeps
 * its distance to the time since boot, so that a change of the device's time does not move it.
 */
public final class ServerTimeService {

    private static IGetServerTime sProvider;
    private static volatile boolean sInit;
    private static volatile long sServerOffset;

    private ServerTimeService() {
    }

    public static synchronized void initServerTime(Context context, IGetServerTime provider) {
        sProvider = provider;
    }

    public static synchronized void release() {
        sProvider = null;
    }

    public static boolean hasInit() {
        return sInit;
    }

    /** The service's time now, once synced. */
    static long now() {
        return sServerOffset + SystemClock.elapsedRealtime();
    }

    /**
     * Asks the registered provider for the service's time on a thread of its own and tells the listener on the main
     * thread.
     */
    public static class SyncTask {
        private final OnGetServerTimeListener mListener;

        public SyncTask(OnGetServerTimeListener listener) {
            mListener = listener;
        }

        public void start() {
            final IGetServerTime provider = sProvider;
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    if (provider == null) {
                        throw new IllegalStateException("no server time provider");
                    }
                    long serverTime = provider.getServerTime();
                    if (serverTime > 0) {
                        sServerOffset = serverTime - SystemClock.elapsedRealtime();
                        sInit = true;
                    }
                    main.post(() -> mListener.onGetServerTimeSuccess(serverTime));
                } catch (RuntimeException e) {
                    main.post(() -> mListener.onGetServerTimeFail(e));
                }
            }, "exam-server-time").start();
        }

        public interface OnGetServerTimeListener {
            void onGetServerTimeSuccess(Long serverTime);

            void onGetServerTimeFail(Throwable throwable);
        }
    }
}
