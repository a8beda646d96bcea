// Stands in for Realm's io.realm.RealmResults: the objects that a query found, in store order.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A fixed list of the objects found, unlike Realm's results, which update themselves as the store
 * changes later.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(objects);
        if (!sorted.isEmpty()) {
            final Field field = Realm.field(sorted.get(0).getClass(), fieldName);
            Comparator<E> comparator = new Comparator<E>() {
                @Override
                public int compare(E left, E right) {
                    Comparable<Object> a = (Comparable<Object>) Realm.get(field, left);
                    Object b = Realm.get(field, right);
                    return a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareTo(b);
                }
            };
            Collections.sort(sorted, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        }
        return new RealmResults<>(realm, sorted);
    }

    /** Removes every object found from the store; in a transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        for (E object : objects) {
            realm.store.remove(object);
        }
        boolean deleted = !objects.isEmpty();
        objects.clear();
        return deleted;
    }
}
