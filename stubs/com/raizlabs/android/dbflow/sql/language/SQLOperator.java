// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A piece of a WHERE clause: its SQL with ? for each value, and the values in order. */
public interface SQLOperator {
    String getQuery();

    void appendArgs(List<String> args);
}
