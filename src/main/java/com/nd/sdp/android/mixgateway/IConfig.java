package com.nd.sdp.android.mixgateway;

import java.util.List;

/**
 * The gateway's settings: whether it runs, where it sends batches, how often and how many at once.
 */
public interface IConfig {
    boolean isEnabled();

    String getHost();

    int getPeriod();

    int getMaxSize();

    boolean isStatistics();

    List<String> getFilterHosts();

    /** Called once the gateway has set itself up. */
    void afterInit();
}
