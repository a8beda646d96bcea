/*
 * Declares what a sync task exposes: its ids, owner, user and environment, and its progress as a
 * float, plus the calls that start it, run it and interrupt it.
 */
package com.nd.module_cloudalbum.sdk.sync.task;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;

/**
 * 同步任务
 */
public interface AbstractSyncWorker {
    String getSyncId();

    String getId();

    String getParentId();

    AlbumOwner getOwner();

    String getUid();

    String getEnvironment();

    float getProgress();

    void preSyncStart();

    void start();

    void startSync();

    void interrupt(boolean sendNotify);

    boolean isInterrupted();
}
