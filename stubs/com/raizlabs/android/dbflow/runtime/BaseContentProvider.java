// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class BaseContentProvider {
    private BaseContentProvider() {
    }

    /** Finds a table's column property by column name. */
    public interface PropertyConverter {
        IProperty fromName(String name);
    }
}
