// Stand-in for the content-service SDK: the failure a stopped transfer task reports.
package com.nd.smartcan.content.base.exception;

public class TaskStopException extends Exception {
    public TaskStopException(String taskId) {
        super("task stopped: " + taskId);
    }
}
