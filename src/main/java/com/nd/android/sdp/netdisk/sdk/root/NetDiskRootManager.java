/*
 * Caches one NetDiskRoot per user UID in memory, so repeated space queries for a user can be
 * served without going back to the network layer. getCurrentRoot looks up the signed-in user's
 * entry, free drops one user, and clear drops them all.
 */
package com.nd.android.sdp.netdisk.sdk.root;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;

/**
 * 网盘空间信息管理类
 *
 */
public class NetDiskRootManager {

    private static NetDiskRootManager sInstance;
    private ArrayMap<String, NetDiskRoot> mRootMap;

    private NetDiskRootManager() {
        mRootMap = new ArrayMap<String, NetDiskRoot>();
    }

    public final static NetDiskRootManager INSTANCE() {
        if (sInstance == null) {
            sInstance = new NetDiskRootManager();
        }
        return sInstance;
    }

    public void clear() {
        if (mRootMap != null) {
            mRootMap.clear();
        }
    }

    /**
     * Returns true only when a non-empty uid had an entry that was removed.
     */
    public boolean free(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        if (mRootMap == null || !mRootMap.containsKey(uid)) {
            return false;
        }
        mRootMap.remove(uid);

        return true;
    }

    public NetDiskRoot getCurrentRoot() {
        return getRoot(ImUtil.getCurrentUserUid());
    }

    public NetDiskRoot getRoot(String uid) {
        // An empty or null uid always yields null, as does a uid with no entry or one stored with
        // a null root.
        if (!TextUtils.isEmpty(uid) && mRootMap.containsKey(uid)) {
            return mRootMap.get(uid);
        }
        return null;
    }

    public void saveRoot(String uid, NetDiskRoot root) {
        mRootMap.put(uid, root);
    }
}
