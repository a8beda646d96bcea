/*
 * Thread pool that drops a submitted Runnable when a task of the same class name is already
 * present in the inherited tasks collection; otherwise it submits as usual.
 */
package com.common.android.utils.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class DedupThreadPoolExecutor extends TaskThreadPoolExecutor {

    public DedupThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    public void execute(Runnable command) {
        // A null command is silently ignored rather than rejected.
        if(command == null){
            return;
        }else {
            // Duplicates are matched by class name only, so two instances of one class count as
            // the same task whatever their state.
            String cmd = command.getClass().getName();

            for (NdAbstractTask task : tasks) {
                if(cmd.equals(task.getClass().getName())){
                    return;
                }
            }

            super.execute(command);
        }
    }
}
