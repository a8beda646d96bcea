/*
 * Process-wide singleton that maps each business code to its own CreateAlarmCache. An empty cache
 * is created the first time a code is requested, so getCache never returns null. clear() drops
 * every cache, so later lookups start with fresh, unloaded ones.
 */
package com.nd.android.im.remind.sdk.domainModel.alarmList;

import java.util.HashMap;
import java.util.Map;

/**
 * 提醒列表缓存管理类
 */

public class CreateAlarmCacheManager {
    private static CreateAlarmCacheManager ourInstance = new CreateAlarmCacheManager();

    public static CreateAlarmCacheManager getInstance() {
        return ourInstance;
    }

    private CreateAlarmCacheManager() {
        mData = new HashMap<>();
    }

    private Map<String, CreateAlarmCache> mData;

    public CreateAlarmCache getCache(String pBizCode) {
        if (mData.containsKey(pBizCode)) {
            return mData.get(pBizCode);
        } else {
            CreateAlarmCache newCache = new CreateAlarmCache();
            mData.put(pBizCode, newCache);
            return newCache;
        }
    }

    public void clear() {
        mData.clear();
    }
}
