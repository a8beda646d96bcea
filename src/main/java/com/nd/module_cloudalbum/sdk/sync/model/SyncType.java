/*
 * String codes for the three kinds of synced item.
 */
package com.nd.module_cloudalbum.sdk.sync.model;

public enum SyncType {
    ALBUM("album"),
    CATALOG("catalog"),
    PHOTO("photo");

    private String value;

    private SyncType(String value){
        setValue(value);
    }

    private void setValue(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }

    /**
     * Calls equals on the constant's value, so a null argument returns null instead of throwing.
     * Matching is case-sensitive, so "Album" also gives null.
     */
    public static SyncType from(String value){
        SyncType syncType = null;
        if(ALBUM.value.equals(value)){
            syncType = ALBUM;
        }
        else if(CATALOG.value.equals(value)){
            syncType = CATALOG;
        }
        else if(PHOTO.value.equals(value)){
            syncType = PHOTO;
        }
        return syncType;
    }
}
