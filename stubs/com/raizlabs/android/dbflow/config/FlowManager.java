// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {
    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> DATABASES = new HashMap<>();

    private FlowManager() {
    }

    /**
     * DBFlow also loads the generated database holder here, but this stub only keeps the context,
     * so each module needs initModule.
     */
    public static synchronized void init(FlowConfig config) {
        context = config.context;
    }

    static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return context;
    }

    /** Adds the databases of a generated module. */
    public static synchronized void initModule(Class<? extends DatabaseHolder> holderClass) {
        try {
            DATABASES.putAll(holderClass.getDeclaredConstructor().newInstance().databaseForTable);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + holderClass, e);
        }
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = DATABASES.get(table);
        if (definition == null) {
            // DBFlow throws InvalidDBConfiguration here.
            throw new IllegalArgumentException("no database holds " + table);
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
