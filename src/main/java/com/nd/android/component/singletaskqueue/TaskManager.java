/*
 * Runs tasks one at a time. addTask starts a task at once when none is running and otherwise
 * queues it; the shared callback clears runningTask and pulls the next queued task when the
 * current one succeeds or fails. The listener hears onComplete only for successful tasks, and
 * onAllComplete whenever a task ends with the queue empty.
 */
package com.nd.android.component.singletaskqueue;

import android.util.Log;

import com.nd.smartcan.frame.command.CommandCallback;

/**
 * 单一任务队列
 * - 在首次执行任务时，使用RequestCommand#post(callback)方式来执行
 * - 在前一个任务执行完成后，自动执行下一任务
 * - 队列中不允许相同ID任务，后续添加任务将覆盖相同的任务
 *
 * @param <T>
 */
public final class TaskManager<T extends BaseQueueTask> {
    private TaskQueue<T> taskQuene = new TaskQueue<>();
    private T runningTask;
    private OnTaskListener taskListener;
    private CommandCallback callback = new CommandCallback<T>() {
        @Override
        public void onSuccess(T result) {
            Log.d(this + "", "onSuccess taskId=" + result.getTaskId());
            // runningTask must be cleared before nextTask, because nextTask starts nothing while a
            // task is still recorded as running.
            runningTask = null;
            if (taskListener != null) {
                taskListener.onComplete(result.getTaskId());
            }
            nextTask();
        }

        @Override
        public void onFail(Exception e) {
            Log.e(this + "", "onFail ", e);
            runningTask = null;
            nextTask();
        }
    };

    private void startTask(T task) {
        Log.d(TaskManager.this + "", "startTask taskId=" + task.getTaskId());
        runningTask = task;
        task.post(callback);
    }

    private void nextTask() {
        if (runningTask == null) {
            T task = taskQuene.next();
            if (task != null) {
                startTask(task);
            } else {
                if (taskListener != null) {
                    taskListener.onAllComplete();
                }
            }
        }
    }

    /**
     * 添加任务
     *
     * @param task
     */
    public void addTask(T task) {
        if (task == null) {
            return;
        }
        if (runningTask == null) {
            startTask(task);
        } else {
            // A task whose id matches the running task is queued, not merged, so both run; for
            // example, add A, then B, then B again, and when A finishes only the second B starts.
            taskQuene.put(task);
        }
    }

    /**
     * 是否存在任务
     *
     * @return
     */
    public boolean hasTask(){
        if(runningTask != null){
            return true;
        }
        if(taskQuene.size() > 0){
            return true;
        }
        return false;
    }

    /**
     * 注册任务完成回调
     *
     * @param taskListener
     */
    public void registerTaskListener(OnTaskListener taskListener) {
        this.taskListener = taskListener;
    }

    /**
     * 任务完成回调
     */
    public interface OnTaskListener {
        void onComplete(String id);

        void onAllComplete();
    }
}
