/*
 * Caches users' real names by user id in one process-wide HashMap, created on the first instance()
 * call. Every method rejects a null or empty id: lookups return null or false and writes are
 * skipped.
 */
package com.nd.android.slp.doubleteacher.biz;

import android.text.TextUtils;

import com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.nd.slp.exam.teacher.utils.EmptyUtil;

public class RealNameCacheBiz {
    private static RealNameCacheBiz instance;
    private Map<String, String> mNameMap = new HashMap<>();

    public static RealNameCacheBiz instance(){
        if(instance == null){
            instance = new RealNameCacheBiz();
        }
        return instance;
    }

    public String get(String id){
        if(!TextUtils.isEmpty(id)){
            return mNameMap.get(id);
        } else {
            return null;
        }
    }

    /**
     * Null or empty lists are ignored; each user goes through put(UserInfo), so null entries and
     * users with empty ids are skipped.
     */
    public void putAll(List<UserInfo> userList){
        if(!EmptyUtil.isEmpty(userList)){
            for(UserInfo user : userList){
                put(user);
            }
        }
    }

    public boolean put(UserInfo user){
        if(user != null){
            return put(user.getId(), user.getReal_name());
        } else {
            return false;
        }
    }

    /**
     * Returns true whenever the id is non-empty, even if name is null; a name already stored under
     * the id is overwritten.
     */
    public boolean put(String id, String name){
        if(!TextUtils.isEmpty(id)){
            mNameMap.put(id, name);
            return true;
        } else {
            return false;
        }
    }

    public boolean remove(String id){
        if(!TextUtils.isEmpty(id)){
            mNameMap.remove(id);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses containsKey, so an id stored with a null name counts as present while get still returns
     * null for it.
     */
    public boolean contain(String id){
        if(!TextUtils.isEmpty(id)){
            return mNameMap.containsKey(id);
        } else {
            return false;
        }
    }
}
