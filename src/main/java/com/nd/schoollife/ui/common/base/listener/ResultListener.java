package com.nd.schoollife.ui.common.base.listener;

import com.nd.schoollife.ui.common.task.CallStyle;

/** Takes a task's result (a bean, or a SquareErrorBean on failure) on the main thread. */
public interface ResultListener {
    void processOnPostExecute(int requestCode, CallStyle callStyle, Object result);
}
