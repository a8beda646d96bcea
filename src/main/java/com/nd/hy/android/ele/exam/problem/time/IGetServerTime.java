package com.nd.hy.android.ele.exam.problem.time;

/**
 * Asks the exam service for its time (milliseconds since the epoch); called off the main thread.
 */
public interface IGetServerTime {
    long getServerTime();
}
