// Stands in for Realm's io.realm.RealmChangeListener: told when a transaction that may have changed the object commits.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
