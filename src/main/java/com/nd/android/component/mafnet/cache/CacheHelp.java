/*
 * Static helpers over an in-memory cache; each call builds a fresh CacheInfoStrategy, but every
 * instance reads and writes the same static map, so entries persist across calls.
 */
package com.nd.android.component.mafnet.cache;

public class CacheHelp {

    public static boolean hasCache(String key){
        return new CacheInfoStrategy().has(key);
    }

    public static boolean isValid(String key){
        return new CacheInfoStrategy().isValid(key);
    }

    /**
     * Returns null when the key is absent; T is not checked, so the caller's expected type must
     * match what was stored.
     */
    public static <T> CacheInfo<T> getCache(String key){
        CacheInfo<T> info = null;
        CacheInfoStrategy<T> strategy = new CacheInfoStrategy<>();
        if(strategy.has(key)){
            info = strategy.getEntity(key);
        }
        return info;
    }

    public static <T> void setCache(String key,CacheInfo<T> info){
        if(info == null){
            return;
        }
        new CacheInfoStrategy<T>().set(key,info);
    }

    public static void delCache(String key){
        new CacheInfoStrategy().delete(key);
    }

    public static void clearCache(){
        new CacheInfoStrategy().clear();
    }

}
