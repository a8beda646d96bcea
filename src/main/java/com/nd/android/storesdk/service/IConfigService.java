/*
 * Declares one method that returns a config cache DAO for an organisation id.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.dao.ConfigCacheDao;

public interface IConfigService {
    ConfigCacheDao getConfigCacheDao(long orgId);
}
