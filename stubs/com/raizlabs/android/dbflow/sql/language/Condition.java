// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** column = value */
public class Condition implements SQLOperator {
    private final String column;
    private final Object value;

    public Condition(String column, Object value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public String getQuery() {
        return value == null ? column + " IS NULL" : column + " = ?";
    }

    @Override
    public void appendArgs(List<String> args) {
        if (value != null) {
            args.add(String.valueOf(value));
        }
    }
}
