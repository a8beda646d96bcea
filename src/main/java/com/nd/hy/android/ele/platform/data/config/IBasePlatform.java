package com.nd.hy.android.ele.platform.data.config;

/**
 * A platform the data client talks to: its base URL, or mock data.
 */
public interface IBasePlatform {

    String getBaseUrl();

    boolean isMock();
}
