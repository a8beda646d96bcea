/*
 * Holds the statistics database's name and schema version constants.
 */
package com.nd.sdp.android.mixgateway.biz.statistics.model;

public class StatisticsDatabase {

    static final String NAME = "mix_gateway";

    static final int VERSION = 2;
}
