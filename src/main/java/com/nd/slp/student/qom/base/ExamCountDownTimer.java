/*
 * Counts down a duration given in seconds, ticking once per second. Each tick passes the whole
 * seconds left to an optional listener, and the end is forwarded as well.
 */
package com.nd.slp.student.qom.base;

import android.os.CountDownTimer;

public class ExamCountDownTimer extends CountDownTimer {
    private static int SECOND_UNIT = 1000;

    private ICountDownListener countDownListener;

    public ExamCountDownTimer(long millisInFuture) {
        // The seconds are turned into milliseconds, so 90 becomes 90000 ms with a 1000 ms
        // interval.
        super(millisInFuture * SECOND_UNIT, SECOND_UNIT);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (countDownListener != null) {
            // Integer division drops the fraction, so 89400 ms left is reported as 89.
            countDownListener.onTick(millisUntilFinished / SECOND_UNIT);
        }
    }

    @Override
    public void onFinish() {
        if (countDownListener != null) {
            countDownListener.onFinish();
        }
    }

    public void setCountDownListener(ICountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public interface ICountDownListener{
        void onTick(long tikeCount);

        void onFinish();
    }
}
