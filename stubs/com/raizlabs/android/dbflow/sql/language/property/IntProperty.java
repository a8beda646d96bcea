// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class IntProperty extends BaseProperty {
    public IntProperty(Class<?> table, String name) {
        super(table, name);
    }

    public Condition eq(int value) {
        return new Condition(getCursorKey(), value);
    }
}
