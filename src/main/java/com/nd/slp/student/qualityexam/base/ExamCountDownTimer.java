/*
 * Counts down a duration given in whole seconds, ticking every second. It forwards the remaining
 * seconds and the finish event to an optional listener; with no listener set, both are dropped.
 */
package com.nd.slp.student.qualityexam.base;

import android.os.CountDownTimer;

public class ExamCountDownTimer extends CountDownTimer {
    private static int SECOND_UNIT = 1000;

    private ICountDownListener countDownListener;

    public ExamCountDownTimer(long millisInFuture) {
        // Seconds become milliseconds, for example 90 gives 90,000 ms with a 1,000 ms interval.
        super(millisInFuture * SECOND_UNIT, SECOND_UNIT);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (countDownListener != null) {
            // Division truncates, so 59,990 ms left reports 59.
            countDownListener.onTick(millisUntilFinished / SECOND_UNIT);
        }
    }

    @Override
    public void onFinish() {
        if (countDownListener != null) {
            countDownListener.onFinish();
        }
    }

    public void setCountDownListener(ICountDownListener listener) {
        this.countDownListener = listener;
    }

    public interface ICountDownListener {
        void onTick(long second);
        void onFinish();
    }


}
