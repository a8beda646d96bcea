/*
 * Holds one process-wide catalog list behind a synchronized lazy singleton; getCatalogs hands out
 * the live list, so every holder sees the same changes.
 */
package com.nd.module_cloudalbum.cache;

import com.nd.module_cloudalbum.sdk.bean.Catalog;

import java.util.ArrayList;
import java.util.List;

public final class CatalogCache {
    private static CatalogCache instance;
    private List<Catalog> catalogs;

    private CatalogCache() {
        catalogs = new ArrayList<>();
    }

    public static synchronized CatalogCache getInstance() {
        if(instance == null)
            instance = new CatalogCache();
        return instance;
    }

    public List<Catalog> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<Catalog> catalogs) {
        // Null or empty input is ignored, so the cache cannot be emptied through this method.
        if(catalogs==null || catalogs.isEmpty())
            return;
        if(this.catalogs != null){
            // Copying first keeps this working when the argument is the cached list itself, which
            // clear would otherwise empty before addAll.
            List<Catalog> copy = new ArrayList<>(catalogs);
            this.catalogs.clear();
            this.catalogs.addAll(copy);
        }
    }
}
