package com.raizlabs.android.dbflow.config;

/**
 * The DBFlow module of the e-learning platform data: its one database.
 */
public final class ElePlatformSdkGeneratedDatabaseHolder extends DatabaseHolder {
    public ElePlatformSdkGeneratedDatabaseHolder() {
        new com.nd.hy.android.ele.platform.data.model.ElePlatformDatabase_Database(this);
    }
}
