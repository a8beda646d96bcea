/*
 * Serializable holder whose fields mirror the t_sync_mark columns except owner. The sync and
 * parent types are typed as SyncType and the state as SyncState, instead of raw strings and ints.
 */
package com.nd.module_cloudalbum.sdk.sync.model;

import java.io.Serializable;

public class SyncMark implements Serializable{
    private String id;
    private SyncType syncType;
    private String parentId;
    /**
     * Typed as SyncType, the same enum as syncType.
     */
    private SyncType parentType;
    /**
     * Kept as a String to match the VARCHAR ver column, unlike PhotoBulk's long.
     */
    private String ver;
    private SyncState syncState;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public SyncType getParentType() {
        return parentType;
    }

    public SyncState getSyncState() {
        return syncState;
    }

    public SyncType getSyncType() {
        return syncType;
    }

    public String getVer() {
        return ver;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentType(SyncType parentType) {
        this.parentType = parentType;
    }

    public void setSyncState(SyncState syncState) {
        this.syncState = syncState;
    }

    public void setSyncType(SyncType syncType) {
        this.syncType = syncType;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
