// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by Maven Central): generated model adapters over SQLite.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** A statement on one table, with its WHERE conditions; values are bound as parameters. */
public class Where<T> extends BaseModelQueriable<T> {
    private final String statement;
    private final Class<T> table;
    final ConditionGroup conditions = ConditionGroup.clause();

    Where(String statement, Class<T> table) {
        this.statement = statement;
        this.table = table;
    }

    @Override
    public String getQuery() {
        String query = statement + FlowManager.getModelAdapter(table).getTableName();
        return conditions.isEmpty() ? query : query + " WHERE " + conditions.getQuery();
    }

    private String[] getArgs() {
        List<String> args = new ArrayList<>();
        conditions.appendArgs(args);
        return args.toArray(new String[0]);
    }

    public void execute() {
        FlowManager.getWritableDatabaseForTable(table).execSQL(getQuery(), getArgs());
    }

    /**
     * DBFlow's query() returns a cursor, but this stub returns nothing and just runs the
     * statement, as execute does.
     */
    public void query() {
        execute();
    }

    public long count(DatabaseWrapper wrapper) {
        try (Cursor cursor = wrapper.rawQuery(getQuery(), getArgs())) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    @Override
    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        try (Cursor cursor = FlowManager.getWritableDatabaseForTable(table).rawQuery(getQuery(), getArgs())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    @Override
    public T querySingle() {
        // DBFlow limits the query to one row, but this stub loads every row and keeps the first.
        List<T> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }
}
