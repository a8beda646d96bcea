// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A query of a model's table, giving its SQL (values as parameters) and its rows as models. */
public abstract class BaseModelQueriable<T> {
    public abstract String getQuery();

    public abstract List<T> queryList();

    public abstract T querySingle();
}
