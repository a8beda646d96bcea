/*
 * Implements IConfigService by creating a new ConfigCacheDao for the given org id on every call.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.service.IConfigService;

public class ConfigService implements IConfigService {

    @Override
    public ConfigCacheDao getConfigCacheDao(long orgId) {
        return new ConfigCacheDao(orgId);
    }
}
