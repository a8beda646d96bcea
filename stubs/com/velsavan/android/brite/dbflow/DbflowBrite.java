// Stand-in for the maker's reactive DBFlow wrapper (com.velsavan.android.brite.dbflow): models saved through it
// notify their table, and a query of a table emits its rows at once and again after each such save.
package com.velsavan.android.brite.dbflow;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * All saves share one static PublishSubject of model classes. queryModels runs its raw SQL on each
 * subscription, then runs it again after every later save whose class is exactly the query's
 * table. querySingle maps each list to its first row, or to null when the list is empty.
 */
public class DbflowBrite {
    private static final PublishSubject<Class<?>> CHANGES = PublishSubject.create();

    @SuppressWarnings("unchecked")
    public static <T> void save(T model) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) FlowManager.getModelAdapter(model.getClass());
        adapter.save(model);
        CHANGES.onNext(model.getClass());
    }

    public static final class Query<T> {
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
            Observable<List<T>> read = Observable.defer(new Func0<Observable<List<T>>>() {
                @Override
                public Observable<List<T>> call() {
                    return Observable.just(read());
                }
            });
            return read.concatWith(CHANGES.filter(new Func1<Class<?>, Boolean>() {
                @Override
                public Boolean call(Class<?> changed) {
                    return changed == table;
                }
            }).concatMap(new Func1<Class<?>, Observable<List<T>>>() {
                @Override
                public Observable<List<T>> call(Class<?> changed) {
                    return Observable.just(read());
                }
            }));
        }

        public Observable<T> querySingle() {
            return queryModels().map(new Func1<List<T>, T>() {
                @Override
                public T call(List<T> models) {
                    return models.isEmpty() ? null : models.get(0);
                }
            });
        }

        private List<T> read() {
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
    }
}
