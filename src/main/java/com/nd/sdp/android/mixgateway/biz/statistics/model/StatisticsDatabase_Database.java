package com.nd.sdp.android.mixgateway.biz.statistics.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The statistics database as DBFlow generates it: the Record table, registered with the module's holder.
 */
public final class StatisticsDatabase_Database extends DatabaseDefinition {
    public StatisticsDatabase_Database(DatabaseHolder holder) {
        holder.putDatabaseForTable(Record.class, this);
        modelAdapters.put(Record.class, new Record_Adapter(holder, this));
    }

    @Override
    public String getDatabaseName() {
        return StatisticsDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return StatisticsDatabase.VERSION;
    }
}
