// Stands in for Realm's io.realm.RealmList: a list field of a model; the store copies its model elements with the owner.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    /** Removes every element from the store that keeps it, and then from this list. */
    public boolean deleteAllFromRealm() {
        boolean deleted = false;
        for (E element : this) {
            Realm.Store store = Realm.storeOf(element);
            if (store != null) {
                store.remove(element);
                deleted = true;
            }
        }
        clear();
        return deleted;
    }
}
