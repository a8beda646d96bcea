/*
 * Declares the calls of a service that adds, looks up and cancels sync tasks, each identified by a
 * CloudAlbumSyncInfo, and reports its task count and whether it is alive.
 */
package com.nd.module_cloudalbum.sdk.sync;

/**
 * 相册同步服务
 */
public interface ICloudAlbumSyncService {
    boolean addSyncTask(CloudAlbumSyncInfo info);

    boolean cancelSyncTask(CloudAlbumSyncInfo info);

    void cancelAllSyncTasks();

    CloudAlbumSyncInfo getSyncTask(CloudAlbumSyncInfo info);

    boolean hasSyncTask(CloudAlbumSyncInfo info);

    int getTasksCount();

    boolean isServiceAlive();
}
