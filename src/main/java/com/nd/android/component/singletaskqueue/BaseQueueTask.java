/*
 * Base for queued tasks: a RequestCommand carrying the id that TaskQueue uses to replace tasks
 * with the same id.
 */
package com.nd.android.component.singletaskqueue;

import com.nd.smartcan.frame.command.RequestCommand;

/**
 * 同步任务
 */
public abstract class BaseQueueTask extends RequestCommand<BaseQueueTask> {
    private String taskId;

    public BaseQueueTask(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId(){
        return taskId;
    }

    protected void release(){

    }

}
