// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** A column of a model's table. */
public class BaseProperty implements IProperty {
    private final String name;

    public BaseProperty(Class<?> table, String name) {
        this.name = name;
    }

    @Override
    public String getCursorKey() {
        return QueryBuilder.quoteIfNeeded(name);
    }
}
