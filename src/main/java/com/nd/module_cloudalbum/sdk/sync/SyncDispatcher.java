/*
 * Declares the callbacks through which a sync worker reports each named stage of its run, each
 * with a Bundle of results, along with the Context they are delivered in.
 */
package com.nd.module_cloudalbum.sdk.sync;

import android.content.Context;
import android.os.Bundle;

import com.nd.module_cloudalbum.sdk.sync.task.AbstractSyncWorker;

/**
 * 同步任务的进度分发
 */
public interface SyncDispatcher {
    Context getContext();

    void notifyPreSyncing(AbstractSyncWorker worker, Bundle resultBundle);

    void notifyPreSyncComplete(AbstractSyncWorker worker, Bundle resultBundle);

    void notifyWhenSyncStart(AbstractSyncWorker worker, Bundle resultBundle);

    void notifyWhenSyncing(AbstractSyncWorker worker, Bundle resultBundle);

    void notifyWhenSyncCompleted(AbstractSyncWorker worker, Bundle resultBundle);

    /**
     * Cancellation is the only stage that also takes a Throwable.
     */
    void notifyWhenSyncCancel(AbstractSyncWorker worker, Throwable throwable, Bundle resultBundle);
}
