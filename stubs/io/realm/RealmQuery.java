// Stands in for Realm's io.realm.RealmQuery: conditions on the fields of one model class, matched against the store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery<E> condition(String fieldName, Object... values) {
        conditions.add(new Object[]{Realm.field(clazz, fieldName), values});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return condition(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return condition(fieldName, (Object[]) values);
    }

    private static boolean same(Object actual, Object expected) {
        if (actual instanceof Number && expected instanceof Number) {
            return ((Number) actual).doubleValue() == ((Number) expected).doubleValue();
        }
        return actual == null ? expected == null : actual.equals(expected);
    }

    private List<E> matches() {
        List<E> found = new ArrayList<>();
        for (E object : realm.store.objects(clazz)) {
            boolean match = true;
            for (Object[] condition : conditions) {
                Object actual = Realm.get((Field) condition[0], object);
                boolean any = false;
                for (Object expected : (Object[]) condition[1]) {
                    any |= same(actual, expected);
                }
                match &= any;
            }
            if (match) {
                found.add(object);
            }
        }
        return found;
    }

    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, matches());
    }

    /** The largest value of a number field among the objects found, or null when none is found. */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Number max = null;
        for (E object : matches()) {
            // A field that does not hold numbers ends in ClassCastException here, where Realm
            // throws IllegalArgumentException for the type mismatch.
            Number value = (Number) Realm.get(field, object);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }
}
