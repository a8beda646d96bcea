// Stand-in for the maker's reactive DBFlow helper: a query of a model's table by SQL as an Observable, and saving a
// model through its DBFlow adapter.
package com.velsavan.android.brite.dbflow;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class DbflowBrite {

    @SuppressWarnings("unchecked")
    public static <T> void save(T model) {
        FlowManager.getModelAdapter((Class<T>) model.getClass()).save(model);
    }

    public static class Query<T> {
        private final Class<T> table;
        private String sql;

        private Query(Class<T> table) {
            this.table = table;
        }

        public static <T> Query<T> from(String database, String tableName, Class<T> table) {
            return new Query<>(table);
        }

        public Query<T> sql(String sql) {
            this.sql = sql;
            return this;
        }

        public Observable<List<T>> queryModels() {
            return Observable.fromCallable(new Callable<List<T>>() {
                @Override
                public List<T> call() {
                    ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
                    List<T> models = new ArrayList<>();
                    try (Cursor cursor = FlowManager.getWritableDatabaseForTable(table).rawQuery(sql, null)) {
                        while (cursor.moveToNext()) {
                            T model = adapter.newInstance();
                            adapter.loadFromCursor(cursor, model);
                            models.add(model);
                        }
                    }
                    return models;
                }
            });
        }

        public Observable<T> querySingle() {
            return queryModels().map(new rx.functions.Func1<List<T>, T>() {
                @Override
                public T call(List<T> models) {
                    return models.isEmpty() ? null : models.get(0);
                }
            });
        }
    }
}
