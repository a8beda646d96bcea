/*
 * Runs execute over and over on a Handler, waiting delayMillis after each run reports completion
 * before it starts the next, so runs never overlap and a slow run pushes back the following one.
 * Subclasses must call the supplied callback's onComplete, or polling ends after that run.
 */
package com.nd.android.store.util;

import android.os.Handler;
import android.os.Message;

public abstract class PollingTimer {
    public interface PollCallback {
        /**
         * Callback when poll work finished.
         */
        void onComplete();
    }

    private long delayMillis;
    private boolean stopped = false;
    private int messageWhat = 1;

    /**
     * Created without a Looper argument, so it binds to the thread that builds the timer, which
     * must have a Looper; execute runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A completion that arrives after stop still posts a message, and this check drops it.
            if (stopped) {
                return;
            }
            execute(new PollCallback() {
                @Override
                public void onComplete() {
                    handler.sendMessageDelayed(handler.obtainMessage(messageWhat), delayMillis);
                }
            });
        }
    };

    public PollingTimer(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void start() {
        stopped = false;
        // The first run starts at once; calling start again while running posts a second message
        // and so starts a second chain.
        handler.sendMessage(handler.obtainMessage(messageWhat));
    }

    public final void stop() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    public abstract void execute(PollCallback callback);
}
