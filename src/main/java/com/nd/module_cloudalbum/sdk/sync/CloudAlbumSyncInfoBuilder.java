/*
 * Builds an ALBUM sync job whose parameter map holds the catalog id, uid and env, the three values
 * the job needs before it can create a worker.
 */
package com.nd.module_cloudalbum.sdk.sync;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.model.SyncType;

public final class CloudAlbumSyncInfoBuilder {

    public final static CloudAlbumSyncInfo buildAlbumSyncInfo(String syncId, String catalogId,
                                                              AlbumOwner owner, String uid,
                                                              String env, String bizContextId) {
        CloudAlbumSyncInfo info = new CloudAlbumSyncInfo(syncId, owner, SyncType.ALBUM, bizContextId);
        info.addParam(CloudAlbumSyncInfo.PARAMS_KEY_CATALOG_ID, catalogId);
        info.addParam(CloudAlbumSyncInfo.PARAMS_KEY_UID, uid);
        info.addParam(CloudAlbumSyncInfo.PARAMS_KEY_ENV, env);
        return info;
    }

}
