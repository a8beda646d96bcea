// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column of a query. */
public interface IProperty {
    String getCursorKey();
}
