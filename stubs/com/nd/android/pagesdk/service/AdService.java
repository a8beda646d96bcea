// Stands in for the maker's page and advert SDK (com.nd.android.pagesdk): the advert service is not rebuilt:
// it has no adverts to give (getAdSimple answers none); adverts given to it are cached in memory per user, place,
// language and size.
package com.nd.android.pagesdk.service;

import com.nd.android.pagesdk.bean.AdSimple;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdService {
    private static final Map<String, AdSimple> CACHE = new ConcurrentHashMap<>();

    public AdSimple getAdSimple(String target, String placeId, String width, String height) throws DaoException {
        return null;
    }

    public AdSimple getAdSimpleCache(long uid, String placeId, String locale, String width, String height) {
        return CACHE.get(key(uid, locale));
    }

    public void insertAdCache(AdSimple adSimple) {
        if (adSimple != null) {
            CACHE.put(key(adSimple.getUid(), adSimple.getLocale()), adSimple);
        }
    }

    public void updateAdCache(long id, AdSimple adSimple) {
        insertAdCache(adSimple);
    }

    public void updateAdCloseState(AdSimple adSimple) {
        insertAdCache(adSimple);
    }

    private static String key(long uid, String locale) {
        return uid + "/" + locale;
    }
}
