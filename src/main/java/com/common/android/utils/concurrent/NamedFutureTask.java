package com.common.android.utils.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A future that carries its task's name, which its thread takes while it runs, and calls onDone
 * once it has completed, been cancelled or failed.
 */
public class NamedFutureTask<V> extends FutureTask<V> {
    private String taskName;

    public NamedFutureTask(Callable<V> callable) {
        super(callable);
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        String name = thread.getName();
        if (taskName != null) {
            thread.setName(taskName);
        }
        try {
            super.run();
        } finally {
            thread.setName(name);
        }
    }

    @Override
    protected final void done() {
        onDone();
    }

    protected void onDone() {
    }
}
