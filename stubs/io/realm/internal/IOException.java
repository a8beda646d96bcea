// Stands in for Realm's io.realm.internal.IOException: a failure of the store's file.
package io.realm.internal;

public class IOException extends RuntimeException {
    public IOException(String message) {
        super(message);
    }
}
