package com.nd.android.storesdk;

/**
 * Where the logistics service is: the host component hands it in.
 */
public interface ILogisticsConfig {
    String getLogisticsUrl();
}
