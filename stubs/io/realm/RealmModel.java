// Stands in for Realm's io.realm.RealmModel: a class that the store keeps.
package io.realm;

public interface RealmModel {
}
