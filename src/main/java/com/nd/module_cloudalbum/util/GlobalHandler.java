/*
 * Forwards tasks to the framework's UI handler so they run on that handler's thread.
 */
package com.nd.module_cloudalbum.util;

import android.os.Handler;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * 通用的全局Handler，用于执行与UI相关的任务。使用AppFactory提供的UiHandler。
 */
public final class GlobalHandler {

    /**
     * 向UI线程提交任务
     *
     * @param task 任务
     */
    public static void post(Runnable task) {
        // A null task, or a handler that cannot be obtained, is ignored silently. An
        // IllegalThreadStateException from the lookup or the post is logged instead of thrown.
        if (task == null) {
            return;
        }

        try {
            Handler handler = AppFactory.instance().getUiHandler();
            if (handler != null) {
                handler.post(task);
            }
        } catch (IllegalThreadStateException e) {
            Log.e("GlobalHandler", "IllegalThreadStateException: ", e);
        }
    }

}
