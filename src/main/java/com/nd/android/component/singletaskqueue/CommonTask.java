/*
 * Wraps an IExecute so a plain callback can run as a queued task; execute runs it and then returns
 * this task.
 */
package com.nd.android.component.singletaskqueue;

/**
 * 任务
 */
public class CommonTask extends BaseQueueTask {
    private IExecute execute;
    public CommonTask(String id,IExecute execute) {
        super(id);
        this.execute = execute;
    }

    @Override
    public CommonTask execute() throws Exception {
        execute.execute();
        return this;
    }
}
