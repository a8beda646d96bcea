package com.nd.sdp.android.mixgateway.biz.statistics;

import com.nd.sdp.android.mixgateway.statistics.IStatisticsCallback;

/**
 * Records the gateway's requests and exports them.
 */
public interface IStatistics extends IStatisticsCallback {
    /** Writes the records out; false when that fails. */
    boolean export();
}
