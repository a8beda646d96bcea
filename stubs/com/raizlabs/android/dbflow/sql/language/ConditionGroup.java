// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined with AND. */
public class ConditionGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder();
        for (SQLOperator condition : conditions) {
            query.append(query.length() == 0 ? "" : " AND ").append('(').append(condition.getQuery()).append(')');
        }
        return query.toString();
    }

    /**
     * DBFlow writes values into the SQL, but this stub binds them as ? arguments, gathered here in
     * order.
     */
    @Override
    public void appendArgs(List<String> args) {
        for (SQLOperator condition : conditions) {
            condition.appendArgs(args);
        }
    }
}
