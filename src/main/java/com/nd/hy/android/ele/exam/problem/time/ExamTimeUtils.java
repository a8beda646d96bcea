package com.nd.hy.android.ele.exam.problem.time;

/**
 * The time that exam dates are measured against: the exam service's once synced, else the device's.
 */
public final class ExamTimeUtils {

    private ExamTimeUtils() {
    }

    public static long getServerTime() {
        return ServerTimeService.hasInit() ? ServerTimeService.now() : System.currentTimeMillis();
    }
}
