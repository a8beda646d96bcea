/*
 * Ties the video and video-address models to this database, with one adapter for each, and reports
 * the name and version held in ElePlatformDatabase.
 */
package com.nd.hy.android.ele.platform.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The platform database as DBFlow generates it: its tables, registered with the module's holder.
 */
public final class ElePlatformDatabase_Database extends DatabaseDefinition {
    /**
     * The holder passed in maps each model class to this definition, so a lookup by table class
     * finds this database.
     */
    public ElePlatformDatabase_Database(DatabaseHolder holder) {
        holder.putDatabaseForTable(VideoResource.class, this);
        holder.putDatabaseForTable(VideoFileUrl.class, this);
        modelAdapters.put(VideoResource.class, new VideoResource_Adapter(holder, this));
        modelAdapters.put(VideoFileUrl.class, new VideoFileUrl_Adapter(holder, this));
    }

    @Override
    public String getDatabaseName() {
        return ElePlatformDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return ElePlatformDatabase.VERSION;
    }
}
