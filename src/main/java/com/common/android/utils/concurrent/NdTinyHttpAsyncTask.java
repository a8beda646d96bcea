/*
 * Runs doInBackground on an Executor and delivers progress and results to the main thread, in the
 * manner of AsyncTask. executeOnExecutor moves the task from PENDING to RUNNING, calls
 * onPreExecute on the caller's thread, stores params in the worker and submits the future. The
 * worker marks itself invoked and posts its result through the shared main-looper handler, which
 * calls finish to run onPostExecute or onCancelled and set FINISHED. The future's completion hook
 * posts only when the worker never posted, so a normal run is not posted twice. The pool and
 * serial executor are static and shared by every instance.
 */
package com.common.android.utils.concurrent;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.schoollife.common.toast.AppLogger;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 注意：线程池维持时间是1S
 */
public abstract class NdTinyHttpAsyncTask<Params, Progress, Result> {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    /**
     * With 4 processors, the pool keeps 5 core threads and may grow to 9.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final ThreadFactory THREAD_FACTORY;
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE;
    public static final Executor THREAD_POOL_EXECUTOR;

    public static final Executor SERIAL_EXECUTOR;

    /**
     * The handler runs on the main looper, so every result and progress callback runs on the main
     * thread, whichever thread loads this class.
     */
    private static final TaskHandler handler = new TaskHandler();

    public static final Executor DEFAULT_EXECUTOR = ExecutorProvider.getExecutor();
    /**
     * defaultExecutor is volatile so a refresh made by execute2 on one thread is seen by others.
     */
    private static volatile Executor defaultExecutor;

    /**
     * Written on the caller's thread in executeOnExecutor and on the main thread in finish.
     */
    private volatile Status status;

    /**
     * Read by isCancelled, publishProgress and finish to choose between cancel and normal
     * delivery.
     */
    private final AtomicBoolean cancelled;
    /**
     * Lets the completion hook tell whether the worker has already started and will post its own
     * result.
     */
    private final AtomicBoolean taskInvoked;

    private final TaskCallable<Params, Result> worker;

    private final NamedFutureTask<Result> future;

    static {

        THREAD_FACTORY = new ThreadFactory() {
            private final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread( Runnable r ) {
                return new Thread(r, "NdTinyHttpAsyncTask #" + this.threadNumber.getAndIncrement());
            }
        };

        // ThreadPoolExecutor adds threads beyond the core count only once these 128 slots are
        // full. When both the queue and all 9 threads are busy, execute throws
        // RejectedExecutionException under the default policy.
        POOL_WORK_QUEUE = new LinkedBlockingQueue(128);

        // Threads above the core count exit after 1 second idle.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1L, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);

        // On API 11 and later, tasks run one at a time through SerialExecutor on the shared pool's
        // threads; earlier levels get a dedicated single-thread executor.
        SERIAL_EXECUTOR = Build.VERSION.SDK_INT >= 11 ?
                new NdTinyHttpAsyncTask.SerialExecutor() : Executors.newSingleThreadExecutor(THREAD_FACTORY);

        defaultExecutor = DEFAULT_EXECUTOR;
    }

    public NdTinyHttpAsyncTask() {
        status = Status.PENDING;
        cancelled = new AtomicBoolean();
        taskInvoked = new AtomicBoolean();
        worker = new TaskCallable<Params, Result>() {
            public Result call() throws Exception {
                // Set before doInBackground runs, so a cancellation arriving mid-run does not make
                // the hook post a second result.
                taskInvoked.set(true);
                return postResult(doInBackground(params));
            }
        };
        future =new NamedFutureTask<Result>(worker){
            @Override
            protected void onDone() {
                try {
                    // get() shows how the run ended. A normal result is already posted, a failure
                    // posts null, and a cancellation posts null only if the worker never started.
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    AppLogger.error("NdTinyHttpAsyncTask", e.getMessage());
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    // A throwing doInBackground still finishes the task, with a null result going
                    // to onPostExecute unless the task is flagged cancelled.
                    postResult((Result) null);
                } catch (CancellationException e) {
                    postResultIfNotInvoked((Result) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        future.setTaskName(this.getClass().getName());
    }

    private void postResultIfNotInvoked(Result result) {
        if (!taskInvoked.get()) {
            postResult(result);
        }

    }

    private Result postResult(Result result) {
        // What 1 marks a result; it is wrapped as a one-element array and read back as data[0].
        handler.obtainMessage(1, new NdTinyHttpAsyncTask.TaskResult2(this, result)).sendToTarget();
        return result;
    }

    public final NdTinyHttpAsyncTask.Status getStatus() {
        return status;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final NdTinyHttpAsyncTask<Params, Progress, Result> execute2(Params... params) {
        // Picks up a changed provider executor before each run.
        if (defaultExecutor != ExecutorProvider.getExecutor()) {
            defaultExecutor = ExecutorProvider.getExecutor();
        }

        return executeOnExecutor(defaultExecutor, params);
    }

    public final NdTinyHttpAsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        // Only PENDING passes; RUNNING and FINISHED throw, so a task instance runs at most once.
        if (status != NdTinyHttpAsyncTask.Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }

        status = Status.RUNNING;
        // onPreExecute runs synchronously before submission, so preparation finishes before
        // background work starts.
        onPreExecute();
        // params must be stored before exec.execute so the worker sees them.
        worker.params = params;

        exec.execute(future);

        return this;
    }

    protected final void publishProgress(Progress... values) {
        if (!isCancelled()) {
            // What 2 marks progress; updates are dropped once the task is flagged cancelled.
            NdTinyHttpAsyncTask.handler.obtainMessage(2, new NdTinyHttpAsyncTask.TaskResult2(this, values)).sendToTarget();
        }
    }

    /**
     * Runs on the main thread via the handler; status becomes FINISHED only after the callback
     * returns.
     */
    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }

        status = NdTinyHttpAsyncTask.Status.FINISHED;
    }

    public static enum Status {
        PENDING,
        RUNNING,
        FINISHED;

        private Status() {
        }
    }

    private static class TaskResult2<Data> {
        final NdTinyHttpAsyncTask task;
        final Data[] data;

        TaskResult2(NdTinyHttpAsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    private static class TaskHandler extends Handler {
        private TaskHandler() {
            super(Looper.getMainLooper());
        }

        /**
         * Messages without a TaskResult2, or with another what code, are ignored.
         */
        public void handleMessage(Message msg) {
            if (msg.obj instanceof NdTinyHttpAsyncTask.TaskResult2) {
                TaskResult2 result = (TaskResult2) msg.obj;
                switch (msg.what) {
                    case 1: // postResult 调用
                        result.task.finish(result.data[0]);
                        break;
                    case 2: // publishProgress 调用
                        result.task.onProgressUpdate(result.data);
                        break;
                }
            }

        }
    }

    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> tasks;
        Runnable active;

        private SerialExecutor() {
            tasks = new ArrayDeque();
        }

        /**
         * Each command is wrapped so that the next queued one is scheduled in finally, even when
         * the command throws.
         */
        public synchronized void execute(final Runnable command) {

            tasks.offer(new Runnable() {
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }

                }
            });
            // A null active means nothing is running, so the first submission starts the chain.
            if (active == null) {
                scheduleNext();
            }

        }

        protected synchronized void scheduleNext() {
            // When the queue is empty, poll leaves active null, so the next execute restarts the
            // chain.
            if ((active = tasks.poll()) != null) {
                NdTinyHttpAsyncTask.THREAD_POOL_EXECUTOR.execute(active);
            }

        }
    }

    private abstract static class TaskCallable<Params, Result> implements Callable<Result> {
        Params[] params;

        private TaskCallable(){

        }
    }
}
