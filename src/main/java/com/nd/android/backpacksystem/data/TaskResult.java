/*
 * Immutable result of a background load: one of three statuses plus an optional message. The
 * one-argument constructor leaves the message null.
 */
package com.nd.android.backpacksystem.data;

/**
 * 后台加载任务的结果: 状态 (有数据、无数据、出错) 和出错时给用户看的消息
 */
public class TaskResult {
    public enum Status {
        OK, EMPTY, ERROR
    }

    private final Status status;
    private final String message;

    public TaskResult(Status status) {
        this(status, null);
    }

    public TaskResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
