// Stands in for Realm's io.realm.internal.RealmObjectProxy, the type of its generated proxies; the stand-in store keeps
// the model objects themselves, so no object is one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
