/*
 * Coordinates cloud album sync tasks through one shared instance. Tasks sit in a concurrent map
 * keyed by id, a counter tracks started tasks, and a queue holds waiting ids. Workers report back
 * through the SyncDispatcher callbacks, which write a numeric state into the matching task and, in
 * most cases, send a local broadcast with the worker id, parent id and progress. Completion and
 * cancel callbacks decrement the counter and pop the next waiting id. init must run before tasks
 * are added, because the map, queue and broadcast context are only set there.
 */
package com.nd.module_cloudalbum.sdk.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.module_cloudalbum.sdk.sync.exception.AbstractSyncException;
import com.nd.module_cloudalbum.sdk.sync.exception.AlbumSyncFailureException;
import com.nd.module_cloudalbum.sdk.sync.exception.AlbumSyncRemovedException;
import com.nd.module_cloudalbum.sdk.sync.exception.UserCancelSyncException;
import com.nd.module_cloudalbum.sdk.sync.task.AbstractSyncWorker;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CloudalbumSyncService implements ICloudAlbumSyncService, SyncDispatcher, CloudalbumSyncConstants {
    public static final String LOG_TAG = "CloudalbumSyncService";
    private static final String TAG = LOG_TAG;
    public static final boolean DEBUG = true;

    /**
     * Created lazily by getsInstance; it cannot hold tasks until init supplies a Context.
     */
    private static CloudalbumSyncService sInstance;

    /**
     * Keyed by CloudAlbumSyncInfo.getId(); null until init and again after onDestroy, which is why
     * the lookups check for null.
     */
    private Map<String, CloudAlbumSyncInfo> mSyncTasks;
    /**
     * Holds task ids rather than task objects, so a queued id whose task has left the map is
     * skipped when popped.
     */
    private LinkedList<String> mWaitingQueue;
    private Context mContext;

    /**
     * Guards adding tasks and popping the waiting queue; the LinkedList queue is not thread-safe
     * by itself.
     */
    private Object mLocker = new Object();
    /**
     * Incremented for each started task, decremented once per completion or cancel callback, and
     * reset to zero by cancelAll.
     */
    private AtomicInteger mCurrentTaskCount = new AtomicInteger();
    private boolean mAlive = false;

    /**
     * The class lock makes concurrent first calls share one object.
     */
    public static synchronized CloudalbumSyncService getsInstance() {
        if (null == sInstance) {
            sInstance = new CloudalbumSyncService();
        }
        return sInstance;
    }

    /**
     * A new id gets a creation time only if it has none, so a re-added info keeps its timestamp;
     * it is bound to this dispatcher, set to state 0 and started once the map accepts it. For an
     * id already present, the stored instance is used instead of the argument: its state becomes 1
     * and it is started again. Returns false for an invalid info or an uninitialised map.
     */
    @Override
    public boolean addSyncTask(final CloudAlbumSyncInfo info) {
        if (DEBUG) log("addSyncTask");

        synchronized (mLocker) {
            if (info.isInvalid()) {
                return false;
            }

            if (!hasSyncTask(info)) {
                if (info.mCreateTime <= 0L)
                    info.mCreateTime = System.currentTimeMillis();
                // Workers of this task report back through this dispatcher's notify methods.
                info.mSyncDispatcher = this;
                info.mState = 0;

                boolean result = internalAddTask(info);
                if (result) {
                    startSyncTaskIfAllowed(info);
                }
                return result;
            } else {
                final String syncId = info.getId();
                final CloudAlbumSyncInfo curInfo = mSyncTasks.get(syncId);
                if (curInfo == null)  {
                    internalRemoveTask(curInfo);
                    return false;
                }

                curInfo.mState = 1;
                startSyncTaskIfAllowed(curInfo);
                return true;
            }
        }
    }

    /**
     * Stops every task in the map; cancelAll itself removes nothing from the map.
     */
    @Override
    public void cancelAllSyncTasks() {
        if (DEBUG) log("cancelAllSyncTasks");
        cancelAll();
    }

    /**
     * Removes the stored task's id from the waiting queue so it cannot be popped later, then stops
     * it. Returns whether the id was known, even if the entry vanished between the check and the
     * lookup.
     */
    @Override
    public boolean cancelSyncTask(final CloudAlbumSyncInfo tempInfo) {
        if (DEBUG) log("cancelSyncTask");

        boolean hasTask = hasSyncTask(tempInfo);
        if (hasTask) {
            final String curId = tempInfo.getId();
            final CloudAlbumSyncInfo info = mSyncTasks.get(curId);

            if (info != null) {
                removeFromWaitingQueue(info);
                info.stop();
            }
        }
        return hasTask;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Returns the stored instance for the id, which may be a different object from the argument.
     */
    @Override
    public CloudAlbumSyncInfo getSyncTask(final CloudAlbumSyncInfo info) {
        if (info == null || TextUtils.isEmpty(info.getId()) || mSyncTasks == null || mSyncTasks.isEmpty())
            return null;

        return mSyncTasks.get(info.getId());
    }

    @Override
    public int getTasksCount() {
        return (mSyncTasks != null) ? mSyncTasks.size() : 0;
    }

    /**
     * Matches by id only; a null info, an empty id, or an uninitialised or empty map all give
     * false.
     */
    @Override
    public boolean hasSyncTask(final CloudAlbumSyncInfo info) {
        if (info == null|| TextUtils.isEmpty(info.getId())|| mSyncTasks == null || mSyncTasks.isEmpty())
            return false;

        return mSyncTasks.containsKey(info.getId());
    }

    /**
     * Calling this again replaces both collections and forgets existing tasks.
     */
    public void init(Context context) {
        mContext = context;
        mSyncTasks = new ConcurrentHashMap<>();
        mWaitingQueue = new LinkedList<>();

        mAlive = true;
    }

    @Override
    public boolean isServiceAlive() {
        return mAlive;
    }

    /**
     * Marks the task state 3 and broadcasts the pre-complete action; unlike the completion
     * callback, it leaves the task in the map and does not touch the counter or queue.
     */
    @Override
    public void notifyPreSyncComplete(AbstractSyncWorker worker, Bundle resultBundle) {
        if (worker == null) return;

        final String syncId = worker.getSyncId();
        CloudAlbumSyncInfo curInfo = mSyncTasks.get(syncId);
        if (curInfo != null) {
            curInfo.mState = 3;
        }

        // Each broadcast carries the same three extras: the worker's own id, its parent id and its
        // progress as a float.
        Intent intent = new Intent("sync.ACTION_PRE_COMPELETE");
        String curId = worker.getId();
        String curParentId = worker.getParentId();
        float progress = worker.getProgress();

        intent.putExtra("sync.ID", curId);
        intent.putExtra("sync.PARENT_ID", curParentId);
        intent.putExtra("sync.PROGRESS", progress);
        sendSyncBroadcast(intent);

        if (DEBUG) log("【同步完成之前】 [ " + curId + " : " + curParentId + " ] :: " + progress);
    }

    /**
     * Only sets the stored state to 2; no broadcast is sent.
     */
    @Override
    public void notifyPreSyncing(AbstractSyncWorker worker, Bundle resultBundle) {
        if (worker == null) return;

        final String syncId = worker.getSyncId();
        CloudAlbumSyncInfo curInfo = mSyncTasks.get(syncId);
        if (curInfo != null) {
            curInfo.mState = 2;
        }
    }

    /**
     * Resets the stored task to state 0 and broadcasts the cancel action with a cause name and any
     * counts. If the task is already in state 0, no broadcast is sent; for example, a second
     * cancel callback for the same task stays silent. A task missing from the map still gets a
     * broadcast. The task stays in the map, so addSyncTask can restart it.
     */
    @Override
    public void notifyWhenSyncCancel(AbstractSyncWorker worker, Throwable throwable, Bundle resultBundle) {
        if (worker == null) return;

        final String syncId = worker.getSyncId();
        CloudAlbumSyncInfo curInfo = mSyncTasks.get(syncId);
        boolean needBroadcast = true;
        if (curInfo != null) {
            if (curInfo.mState != 0) {
                curInfo.mState = 0;
            } else {
                needBroadcast = false;
            }
        }

        final String curId = worker.getId();
        final String curParentId = worker.getParentId();
        final float curProgress = worker.getProgress();

        if (needBroadcast) {
            Intent intent = new Intent("sync.ACTION_CANCEL");
            intent.putExtra("sync.ID", curId);
            intent.putExtra("sync.PARENT_ID", curParentId);
            intent.putExtra("sync.PROGRESS", curProgress);

            // Only the three known exception subclasses add a cause name; any other throwable, or
            // null, leaves the extra out.
            if (throwable instanceof AbstractSyncException) {
                if (throwable instanceof UserCancelSyncException) {
                    intent.putExtra("sync.EXCEPTION_NAME", "sync.EXCEPTION_USER_CANCEL");
                } else if (throwable instanceof AlbumSyncRemovedException) {
                    intent.putExtra("sync.EXCEPTION_NAME", "sync.EXCEPTION_ALBUM_REMOVED");
                } else if (throwable instanceof AlbumSyncFailureException) {
                    intent.putExtra("sync.EXCEPTION_NAME", "sync.EXCEPTION_ALBUM_FAILURE");
                }
            }

            // Counts are copied only when present, so receivers must check for the keys rather
            // than rely on defaults.
            if (resultBundle != null) {
                if (resultBundle.containsKey("sync.TOTAL_COUNT")) {
                    intent.putExtra("sync.TOTAL_COUNT", resultBundle.getInt("sync.TOTAL_COUNT"));
                }
                if (resultBundle.containsKey("sync.COMPLETED_COUNT")) {
                    intent.putExtra("sync.COMPLETED_COUNT", resultBundle.getInt("sync.COMPLETED_COUNT"));
                }
            }
            sendSyncBroadcast(intent);
        }

        if (DEBUG) log("【同步中断】 [ " + curId + " : " + curParentId + " ] :: " + curProgress);
        // Runs whether or not a broadcast was sent, so each cancel callback decrements the counter
        // once.
        popNewTakIfNeed(true);
    }

    /**
     * Marks the task state 4, removes it from the map and queue, broadcasts the completed action
     * with any counts, then pops the next waiting task.
     */
    @Override
    public void notifyWhenSyncCompleted(AbstractSyncWorker worker, Bundle resultBundle) {
        if (worker == null) return;

        final String syncId = worker.getSyncId();
        CloudAlbumSyncInfo curInfo = mSyncTasks.get(syncId);
        if (curInfo != null) {
            curInfo.mState = 4;

            // Removal happens before the broadcast, so a receiver calling hasSyncTask for this id
            // already gets false.
            internalRemoveTask(curInfo);
        }

        Intent intent = new Intent("sync.ACTION_COMPELETED");
        String curId = worker.getId();
        String curParentId = worker.getParentId();
        float progress = worker.getProgress();

        intent.putExtra("sync.ID", curId);
        intent.putExtra("sync.PARENT_ID", curParentId);
        intent.putExtra("sync.PROGRESS", progress);

        if (resultBundle != null) {
            if (resultBundle.containsKey("sync.TOTAL_COUNT")) {
                intent.putExtra("sync.TOTAL_COUNT", resultBundle.getInt("sync.TOTAL_COUNT"));
            }
            if (resultBundle.containsKey("sync.COMPLETED_COUNT")) {
                intent.putExtra("sync.COMPLETED_COUNT", resultBundle.getInt("sync.COMPLETED_COUNT"));
            }
        }
        sendSyncBroadcast(intent);

        if (DEBUG) log("【同步完成】 [ " + curId + " : " + curParentId + " ] :: " + progress);

        popNewTakIfNeed(true);
    }

    /**
     * Sets the stored state to 2 and broadcasts the start action with the initial progress.
     */
    @Override
    public void notifyWhenSyncStart(AbstractSyncWorker worker, Bundle resultBundle) {
        if (worker == null) return;

        final String syncId = worker.getSyncId();
        CloudAlbumSyncInfo curInfo = mSyncTasks.get(syncId);
        if (curInfo != null) {
            curInfo.mState = 2;
        }

        Intent intent = new Intent("sync.ACTION_START");
        String curId = worker.getId();
        String curParentId = worker.getParentId();
        float progress = worker.getProgress();

        intent.putExtra("sync.ID", curId);
        intent.putExtra("sync.PARENT_ID", curParentId);
        intent.putExtra("sync.PROGRESS", progress);
        sendSyncBroadcast(intent);

        if (DEBUG) log("【同步开始】 [ " + curId + " : " + curParentId + " ] :: " + progress);
    }

    /**
     * Sent for each progress update: keeps the state at 2 and broadcasts the current progress.
     */
    @Override
    public void notifyWhenSyncing(AbstractSyncWorker worker, Bundle resultBundle) {
        if (worker == null) return;

        final String syncId = worker.getSyncId();
        CloudAlbumSyncInfo curInfo = mSyncTasks.get(syncId);
        if (curInfo != null) {
            curInfo.mState = 2;
        }

        Intent intent = new Intent("sync.ACTION_SYNCING");
        String curId = worker.getId();
        String curParentId = worker.getParentId();
        float progress = worker.getProgress();

        intent.putExtra("sync.ID", curId);
        intent.putExtra("sync.PARENT_ID", curParentId);
        intent.putExtra("sync.PROGRESS", progress);
        sendSyncBroadcast(intent);

        if (DEBUG) log("【同步中】 [ " + curId + " : " + curParentId + " ] :: " + progress);
    }

    /**
     * Appends an id at most once, so the queue keeps first-request order without duplicates.
     */
    private void addToWaitingQueue(CloudAlbumSyncInfo info) {
        if (info == null) return;

        if (mWaitingQueue != null) {
            final String curId = info.getId();
            if (!mWaitingQueue.contains(curId)) {
                mWaitingQueue.add(curId);
            }
        }
    }

    /**
     * The ConcurrentHashMap key iterator keeps working while callbacks remove tasks during the
     * loop.
     */
    private void cancelAll() {
        if (mSyncTasks != null && !mSyncTasks.isEmpty()) {
            Set<String> keySet = mSyncTasks.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                final String curKey = iterator.next();
                final CloudAlbumSyncInfo curInfo = mSyncTasks.get(curKey);
                if (curInfo != null) {
                    curInfo.stop();
                }
            }
        }

        // The counter is reset here rather than through each stopped task's cancel callback.
        mCurrentTaskCount.set(0);
    }

    /**
     * Rejects the task while either collection is null, and keeps an existing entry with the same
     * id.
     */
    private boolean internalAddTask(CloudAlbumSyncInfo info) {
        if (info == null || mSyncTasks == null || mWaitingQueue == null) return false;

        final String curId = info.getId();
        if (!mSyncTasks.containsKey(curId)) {
            mSyncTasks.put(curId, info);
            return true;
        }

        return false;
    }

    /**
     * Clears the id from both the map and the waiting queue so a later pop cannot pick it up.
     */
    private void internalRemoveTask(CloudAlbumSyncInfo info) {
        if (info == null) return;

        final String curId = info.getId();
        if (mSyncTasks != null && mSyncTasks.containsKey(curId)) {
            mSyncTasks.remove(curId);
        }

        if (mWaitingQueue != null && mWaitingQueue.contains(curId)) {
            mWaitingQueue.remove(curId);
        }
    }

    private static final void log(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * useLock decides whether to decrement the counter. Callbacks pass true once; the recursive
     * call passes false, so skipping stale ids does not decrement again. The lock is reentrant, so
     * the recursion holds it throughout.
     */
    private void popNewTakIfNeed(boolean useLock) {
        synchronized (mLocker) {
            if (useLock) {
                mCurrentTaskCount.decrementAndGet();
            }

            if (mWaitingQueue != null && !mWaitingQueue.isEmpty()) {
                String tempId = mWaitingQueue.pop();
                // An id can stay queued after its task left the map; such ids are discarded and
                // the next is tried. For example, with queue [a, b] and a removed, a is popped,
                // the call recurses and b starts.
                if (mSyncTasks.containsKey(tempId)) {
                    CloudAlbumSyncInfo info = mSyncTasks.get(tempId);
                    info.mState = 1;
                    startSyncTaskIfAllowed(info);
                } else {
                    popNewTakIfNeed(false);
                }
            }
        }
    }

    private void removeFromWaitingQueue(CloudAlbumSyncInfo info) {
        if (info == null) return;

        if (mWaitingQueue != null) {
            final String curId = info.getId();
            if (mWaitingQueue.contains(curId)) {
                mWaitingQueue.remove(curId);
            }
        }
    }

    /**
     * Uses LocalBroadcastManager, so only receivers registered in this app process see the sync
     * actions; it needs the Context set by init.
     */
    private void sendSyncBroadcast(Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "sendSyncBroadcast action = " + action);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * A non-null task is counted and started at once; the counter is not compared with any limit
     * here.
     */
    private void startSyncTaskIfAllowed(CloudAlbumSyncInfo info) {
        if (info != null) {
            mCurrentTaskCount.incrementAndGet();
            info.start();
        } else {
            addToWaitingQueue(info);
        }
    }

    /**
     * Stops all tasks, empties and drops the map, and marks the service not alive; init must run
     * again before new tasks are accepted.
     */
    public void onDestroy() {
        cancelAll();
        mSyncTasks.clear();
        mSyncTasks = null;
        mAlive = false;
    }
}
