/*
 * Holds one sync job: its id, owner, type, business context and a parameter map, plus a state code
 * and the worker that runs it. start builds a worker from the type and parameters through
 * createSyncTask and replaces any earlier worker; stop interrupts the worker and resets the state.
 * Only the ALBUM type produces a worker. It does so only when a dispatcher is set and the catalog
 * id, uid and env parameters are all non-empty. For album jobs, getId combines the catalog id with
 * the stored id.
 */
package com.nd.module_cloudalbum.sdk.sync;

import android.text.TextUtils;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.model.SyncType;
import com.nd.module_cloudalbum.sdk.sync.task.AbstractSyncWorker;
import com.nd.module_cloudalbum.sdk.sync.task.AlbumSyncTask;
import com.nd.module_cloudalbum.sdk.sync.util.SyncIdGenerator;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 同步信息
 * <p>同步任务信息</p>
 *
 */
public class CloudAlbumSyncInfo implements Serializable {

    /**
     * Not a state the job sets on itself; callers return it for a job that cannot be found.
     */
    public static final int STATE_NONE = -100;

    public static final int STATE_STOP = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_SYNCING = 2;  //正在同步
    public static final int STATE_PRE_COMPLETE = 3; //预完成
    public static final int STATE_COMPLETED = 4; //同步完成

    private String mId;
    private AlbumOwner mOwner;
    private SyncType mSyncType;
    private String mBizContextId;

    public int mState = STATE_STOP;

    /**
     * Filled through addParam with the PARAMS_KEY_* keys; values are read back as strings with
     * String.valueOf.
     */
    private Map<String, Object> mParams = new HashMap<>();

    /**
     * Must be set before start, or start does nothing.
     */
    public SyncDispatcher mSyncDispatcher;

    public long mCreateTime;    //创建(入队)时间

    private AbstractSyncWorker mSyncWorker;

    /**
     * Set by stop and cleared only when start manages to create a new worker.
     */
    public boolean mCancelFromOutside = false;  //同步任务被外部打断

    public static final String PARAMS_KEY_CATALOG_ID = "params_key_catalog_id";
    public static final String PARAMS_KEY_UID = "params_key_uid";
    public static final String PARAMS_KEY_ENV = "params_key_env";
    public static final String PARAMS_KEY_ALBUM = "params_key_album";
    public static final String PARAMS_KEY_PHOTO_LIST = "params_key_photo_list";

    public CloudAlbumSyncInfo(String id, AlbumOwner owner, SyncType syncType, String bizContextId) {
        mId = id;
        mOwner = owner;
        mSyncType = syncType;
        mBizContextId = bizContextId;
    }

    public void addParam(String key, Object value) {
        mParams.put(key, value);
    }

    protected AlbumSyncTask createAlbumSyncTask() {
        if (mSyncDispatcher == null) {
            return null;
        }
        if (mParams == null || !mParams.containsKey(PARAMS_KEY_CATALOG_ID) || !mParams.containsKey(PARAMS_KEY_UID)
                || !mParams.containsKey(PARAMS_KEY_ENV)) {
            return null;
        }

        String id = mId;
        // A key that is present with a null value gives null here, so the emptiness check below
        // rejects it.
        String catalogId = mParams.get(PARAMS_KEY_CATALOG_ID) == null ? null : String.valueOf(mParams.get(PARAMS_KEY_CATALOG_ID));
        String uid = mParams.get(PARAMS_KEY_UID) == null ? null : String.valueOf(mParams.get(PARAMS_KEY_UID));
        String env = mParams.get(PARAMS_KEY_ENV) == null ? null : String.valueOf(mParams.get(PARAMS_KEY_ENV));
        if (!TextUtils.isEmpty(catalogId) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(env)) {
            AlbumSyncTask task = new AlbumSyncTask(mSyncDispatcher, id, catalogId, mOwner,
                    uid, env, mBizContextId);
            return task;
        }
        return null;
    }

    protected AbstractSyncWorker createSyncTask() {
        AbstractSyncWorker task = null;
        switch (mSyncType) {
            case ALBUM :
                task = createAlbumSyncTask();
                break;
            default:
                break;
        }
        return task;
    }

    public String getId() {
        String id = mId;
        switch (mSyncType) {
            case ALBUM :
                // For ALBUM jobs the id comes from SyncIdGenerator using the catalog id and the
                // stored id; if that gives an empty string, the stored id is returned instead.
                String catalogId = String.valueOf(mParams.get(PARAMS_KEY_CATALOG_ID));
                if (!TextUtils.isEmpty(catalogId)) {
                    id = SyncIdGenerator.genAlbumSyncId(catalogId, mId);
                }
                break;
            default:
                break;
        }
        return TextUtils.isEmpty(id) ? mId : id;
    }

    public Map<String, Object> getParams() {
        return mParams;
    }

    public int getState() {
        return mState;
    }

    public boolean isInvalid() {
        return TextUtils.isEmpty(mId);
    }

    public void setId(String id) {
        mId = id;
    }

    public void setState(int state) {
        mState = state;
    }

    public void start() {
        if (mSyncDispatcher == null || isInvalid()) {
            return;
        }
        // An earlier worker is interrupted with false, unlike stop, which passes true, and is
        // dropped before a new one is built.
        if (mSyncWorker != null) {
            if (!mSyncWorker.isInterrupted()) {
                mSyncWorker.interrupt(false);
            }
            mSyncWorker = null;
        }

        mSyncWorker = createSyncTask();
        if (mSyncWorker != null) {
            mSyncWorker.start();
            mCancelFromOutside = false;
        }
    }

    public void stop() {
        // The state becomes STATE_STOP even when no worker exists.
        mCancelFromOutside = true;
        if (mSyncWorker != null) {
            if (!mSyncWorker.isInterrupted()) {
                mSyncWorker.interrupt(true);
            }
        }
        mState = STATE_STOP;
    }
}
