package com.raizlabs.android.dbflow.config;

/**
 * The DBFlow module of the mix gateway's statistics: its one database.
 */
public final class SdpMixGeneratedDatabaseHolder extends DatabaseHolder {
    public SdpMixGeneratedDatabaseHolder() {
        new com.nd.sdp.android.mixgateway.biz.statistics.model.StatisticsDatabase_Database(this);
    }
}
