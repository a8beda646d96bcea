// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

/** The generated registry of a module's databases, by model class. */
public abstract class DatabaseHolder {
    final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition definition) {
        databaseForTable.put(table, definition);
    }
}
