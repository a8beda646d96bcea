// Stands in for Realm's io.realm.RealmObject: a model class kept by the stand-in store (see Realm).
package io.realm;

public abstract class RealmObject implements RealmModel {

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        // No transaction is checked here, unlike Realm, which throws IllegalStateException when
        // deleting outside a write transaction.
        Realm.Store store = Realm.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.remove(object);
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addChangeListener((E) this, listener);
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        Realm.Store store = Realm.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Only objects managed by Realm can have listeners.");
        }
        store.addListener(object, listener);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        Realm.Store store = Realm.storeOf(this);
        if (store != null) {
            store.removeListener(this, listener);
        }
    }
}
