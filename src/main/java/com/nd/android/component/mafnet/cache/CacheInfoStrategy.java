/*
 * Stores CacheInfo entries by string key in one static ConcurrentHashMap shared by every instance,
 * whatever T is, and answers presence and freshness queries against the system clock.
 */
package com.nd.android.component.mafnet.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheInfoStrategy<T> {
    /**
     * ConcurrentHashMap rejects null keys, so a null key throws NullPointerException from has,
     * getEntity, set and delete, whose catch does not cover it.
     */
    private static Map<String,CacheInfo> data = new ConcurrentHashMap<>();

    public boolean clear() {
        if (data != null) {
            data.clear();
        }
        return false;
    }

    public void delete(String key) {
        try {
            data.remove(key);
        }catch (UnsupportedOperationException e){
            e.printStackTrace();
        }
    }

    public CacheInfo<T> getEntity(String key) {
        CacheInfo<T> res = null;
        if (data != null && data.containsKey(key)) {
            res = data.get(key);
        }
        return res;
    }

    public  void set(String key, CacheInfo<T> value) {
        if(value == null){
            return;
        }
        data.put(key,value);
    }

    public boolean has(String key) {
        boolean res = false;
        if (data == null) {
            return res;
        }
        res = data.containsKey(key);
        return res;
    }

    public boolean isValid(String key){
        boolean res = false;
        if (data == null) {
            return res;
        }
        // Stale entries stay in the map; isValid only reports on them and never removes them.
        CacheInfo<T> cacheInfo = getEntity(key);
        if (cacheInfo == null) {
            return res;
        }
        // An entry stored at 10000 with a length of 3000 is valid at 13000 and stale at 13001.
        res = TimeValidUtil.isValid(cacheInfo.getStartTime(),cacheInfo.getValidLength(),System.currentTimeMillis());
        return res;
    }
}
