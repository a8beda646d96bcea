/*
 * Records the last-modified value, held as a string, of each kind of stored data. Because
 * storeType is the primary key, there is one row per type.
 */
package com.nd.sdp.slp.datastore.realmdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 数据存储修改时间
 */
public class StoreModifyTime extends RealmObject{

    /**
     * 数据存储类型
     */
    public static final String KEY_STORE_TYPE = "storeType";
    @PrimaryKey
    private String storeType;

    private String lastModified;

    public StoreModifyTime() {
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }
}
