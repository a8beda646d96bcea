// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.sql.language.property;

public class IntProperty extends BaseProperty {
    public IntProperty(Class<?> table, String name) {
        super(table, name);
    }
}
