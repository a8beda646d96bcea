/*
 * Builds album sync IDs from the decimal string of the hash of uid, "+" and album ID, so equal
 * inputs always give equal IDs. Example: "u" and "a" give "113867", and an empty uid or album ID
 * gives null.
 */
package com.nd.module_cloudalbum.sdk.sync.util;

import android.text.TextUtils;

/**
 * 同步过程中各种ID的生成
 */
public final class SyncIdGenerator {

    private SyncIdGenerator(){

    }

    /**
     * 获取相册的同步ID
     */
    public static String genAlbumSyncId(String uid, String albumId){
        if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(albumId)){
            return null;
        }
        // 将 uid+albumId 的hashcode值作为ID
        return String.valueOf((uid + "+" + albumId).hashCode());
    }
}
