package com.nd.hy.android.problem.extras.task;

/**
 * Work of a screen that stops when the screen goes.
 */
public interface CancelableTask {
    void cancel();
}
