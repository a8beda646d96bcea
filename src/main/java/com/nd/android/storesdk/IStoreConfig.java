package com.nd.android.storesdk;

/**
 * Where the store service is: the host component hands it in.
 */
public interface IStoreConfig {
    String getStoreUrl();
}
