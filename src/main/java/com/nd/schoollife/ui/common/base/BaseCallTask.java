package com.nd.schoollife.ui.common.base;

import android.content.Context;
import android.os.AsyncTask;

import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.task.CallStyle;

/**
 * A request of the forum screens: doInBackground answers for the task type (also its request code) and the result
 * goes to the listener with that type and the call style.
 */
public abstract class BaseCallTask extends AsyncTask<String, Object, Object> {
    protected Context context;
    protected Context appContext;
    protected int taskType;
    protected int requestCode;
    protected CallStyle callStyle;
    private ResultListener listener;

    public BaseCallTask(Context context, int taskType, CallStyle callStyle, ResultListener listener) {
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.taskType = taskType;
        this.requestCode = taskType;
        this.callStyle = callStyle;
        this.listener = listener;
    }

    /** Runs the task on the thread pool, beside other tasks. */
    public void execute2(String... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.processOnPostExecute(taskType, callStyle, result);
        }
    }
}
