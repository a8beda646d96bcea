/*
 * Maps user id strings to real names in a HashMap on a lazily created singleton, filled from
 * UserInfo objects and read by CommonBiz.getRealNameForCache. Every method ignores empty or null
 * ids: get returns null, while put, remove and contain return false.
 */
package com.nd.sdp.component.slp.health.util;

import android.text.TextUtils;

import com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealNameCacheBiz {
    private Map<String, String> mNameMap = new HashMap<>();

    private static RealNameCacheBiz instance;

    public static RealNameCacheBiz instance() {
        if (instance == null) {
            instance = new RealNameCacheBiz();
        }
        return instance;
    }

    public String get(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            return mNameMap.get(uid);
        }
        return null;
    }

    /**
     * A null or empty list is ignored; put skips null entries, and a repeated id keeps the last
     * name.
     */
    public void putAll(List<UserInfo> userInfoList) {
        if (!EmptyUtil.isEmpty(userInfoList)) {
            for (UserInfo userInfo : userInfoList) {
                put(userInfo);
            }
        }
    }

    public boolean put(UserInfo userInfo) {
        if (userInfo != null) {
            return put(userInfo.getId(), userInfo.getReal_name());
        }
        return false;
    }

    /**
     * A null realName is stored as is, so contain then returns true while get returns null.
     */
    public boolean put(String uid, String realName) {
        if (!TextUtils.isEmpty(uid)) {
            mNameMap.put(uid, realName);
            return true;
        }
        return false;
    }

    /**
     * Returns true for any non-empty id, whether or not it was present.
     */
    public boolean remove(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            mNameMap.remove(uid);
            return true;
        }
        return false;
    }

    public boolean contain(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            return mNameMap.containsKey(uid);
        }
        return false;
    }
}
