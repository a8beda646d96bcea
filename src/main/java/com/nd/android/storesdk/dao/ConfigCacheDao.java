/*
 * Cached configuration lookup for one org id, read from config/{orgId} with expire value 86400.
 * That is a tenth of the 864000 used by the other cache DAOs here.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.config.ConfigInfo;
import com.nd.android.storesdk.common.RequireUrl;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

public class ConfigCacheDao extends CacheDao<ConfigInfo> {

    private long orgId;

    public ConfigCacheDao(long id) {
        orgId = id;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {

        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/").append(orgId);
        return super.getDefaultDetailDefine().withApi(builder.toString())
                .withExpire(86400);
    }

    /**
     * Lets the caller decide on each call whether to use the cache. It passes the default detail
     * data layer and a null second argument to the inherited get.
     */
    public ConfigInfo get(boolean useCache) throws DaoException {
        return get(getDefaultDetailDataLayer(), null, useCache);
    }

    @Override
    protected String getResourceUri() {
        return RequireUrl.CONFIG_URL;
    }

}
