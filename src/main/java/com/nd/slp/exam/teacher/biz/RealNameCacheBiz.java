/*
 * In-memory cache from user id to real name, shared through a lazily created instance(). Entries
 * come from UserInfo lists, single users or raw id/name pairs. Every method ignores a null or
 * empty uid, returning null or false. Because the constructor is public, separate instances with
 * their own maps can also exist beside the shared one.
 */
package com.nd.slp.exam.teacher.biz;

import android.text.TextUtils;

import com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @category 真实姓名缓存
 */
public class RealNameCacheBiz {

    /**
     * Keys are never null or empty; values can be null, because put stores whatever name it is
     * given.
     */
    private Map<String, String> mNameMap;

    private static RealNameCacheBiz instance;

    public static RealNameCacheBiz instance() {
        if (instance == null) {
            instance = new RealNameCacheBiz();
        }
        return instance;
    }

    public RealNameCacheBiz() {
        mNameMap = new HashMap<>();
    }

    /**
     * A null result means either that the uid is unknown or that a null name was stored; contain
     * tells these apart.
     */
    public String get(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            return mNameMap.get(uid);
        }
        return null;
    }

    /**
     * A null or empty list is ignored; null users and users with empty ids are skipped by put, and
     * a repeated id keeps the last name.
     */
    public void putAll(List<UserInfo> users) {
        if (!EmptyUtil.isEmpty(users)) {
            for (UserInfo user : users) {
                put(user);
            }
        }
    }

    public boolean put(UserInfo user) {
        if (user != null) {
            return put(user.getId(), user.getReal_name());
        }
        return false;
    }

    /**
     * Returns true whenever the uid is non-empty, overwriting any name already cached for it.
     */
    public boolean put(String uid, String name) {
        if (!TextUtils.isEmpty(uid)) {
            mNameMap.put(uid, name);
            return true;
        }
        return false;
    }

    /**
     * Returns true for any non-empty uid, even if it was not cached.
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
