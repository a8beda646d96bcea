package com.nd.android.storesdk.service;



public interface IConfigService {
    ConfigCacheDao getConfigCacheDao(long orgId);
}
