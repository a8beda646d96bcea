// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {
    private QueryBuilder() {
    }

    /** The name in backquotes, unless it already has them. */
    public static String quoteIfNeeded(String name) {
        return name != null && !name.startsWith("`") ? "`" + name.replace(".", "`.`") + "`" : name;
    }
}
