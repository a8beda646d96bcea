/*
 * Shows the time left in a TextView and runs one CountDownTimer at a time. setViewData cancels any
 * running timer and measures the remaining time against OrderDisplayUtils.getServerTime(). It then
 * either shows zero at once or starts a timer that ticks every second. Detaching also cancels the
 * timer.
 */
package com.nd.android.store.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.android.store.util.OrderDisplayUtils;

import java.util.Locale;

/**
 * Counts down to an end time (the server's clock) as days, hours, minutes and seconds; when it reaches the end its
 * listener refreshes the page.
 */
public class CountDownView extends TextView {
    private CountDownTimer mTimer;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewData(long endTime, final CoundownEndListener listener) {
        cancelCountDownTimer();
        long left = endTime - OrderDisplayUtils.getServerTime();
        // An end time already past shows 0 00:00:00 and never calls the listener.
        if (left <= 0) {
            show(0);
            return;
        }
        show(left);
        mTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) {
                    // The listener is called only when the timer runs out, not when it is
                    // cancelled.
                    listener.refreshPage();
                }
            }
        }.start();
    }

    private void show(long millis) {
        long seconds = millis / 1000;
        // Example: 90061000 ms is 90061 s. That is 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute
        // and 1 second, so it shows as 1 01:01:01.
        setText(String.format(Locale.US, "%d %02d:%02d:%02d", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60,
                seconds % 60));
    }

    public void cancelCountDownTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountDownTimer();
        super.onDetachedFromWindow();
    }

    public interface CoundownEndListener {
        void refreshPage();
    }
}
