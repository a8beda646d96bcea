// Stand-in for the content-service SDK: the failure a paused transfer task reports.
package com.nd.smartcan.content.base.exception;

public class TaskPauseException extends Exception {
    public TaskPauseException(String taskId) {
        super("task paused: " + taskId);
    }
}
