// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class Method {
    private Method() {
    }

    public static IProperty count() {
        return new IProperty() {
            @Override
            public String getCursorKey() {
                return "COUNT(*)";
            }
        };
    }
}
